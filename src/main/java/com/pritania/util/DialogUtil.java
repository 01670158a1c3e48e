/*
 * Shows the app's two confirm dialogs. The disclaimer's confirm saves acceptance and then runs the
 * caller's action; the integral tip's buttons go to IntegralTipListener.
 */
package com.pritania.util;

import androidx.fragment.app.FragmentManager;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.cache.first.SpFirst;
import com.pritania.dialog.SimpleTipDialog;

public class DialogUtil {
    /**
     * Agreeing saves that the disclaimer is known, then calls onAgree.
     */
    public static void showDisclaimerDialog(FragmentManager fragmentManager, Runnable onAgree) {
        new SimpleTipDialog(R.string.disclaimer, new SimpleTipDialog.Listener() {
            @Override
            public void onConfirm() {
                // Saved first, so SpFirst.isKnow is already true inside onAgree.
                SpFirst.save();
                onAgree.run();
            }

            @Override
            public void onCancel() {
            }
        }).show(fragmentManager, "disclaimer");
    }

    /**
     * Offers a rewarded video that completes the integral activity.
     */
    public static void showIntegralTipDialog(BaseActivity activity, String integralActivityId) {
        new SimpleTipDialog(R.string.integral_tip, new IntegralTipListener(activity, integralActivityId))
                .show(activity.getSupportFragmentManager(), "integral_tip");
    }
}
