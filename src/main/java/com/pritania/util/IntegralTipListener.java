/*
 * Confirming the tip dialog shows a reward video ad on the stored activity, with a callback built
 * from this listener.
 */
package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.dialog.SimpleTipDialog;

class IntegralTipListener implements SimpleTipDialog.Listener {

    final BaseActivity activity;
    final String integralActivityId;

    IntegralTipListener(BaseActivity activity, String integralActivityId) {
        this.activity = activity;
        this.integralActivityId = integralActivityId;
    }

    @Override
    public void onConfirm() {
        // Passing this listener gives the ad callback access to the activity and
        // integralActivityId set in the constructor.
        MediaPlayerUtil.showRewardVideoAd(activity, 16,
                new IntegralRewardAdListener(this));
    }

    @Override
    public void onCancel() {

    }
}
