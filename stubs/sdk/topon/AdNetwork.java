/*
 * Stand-in for the TopOn ad network behind AdManage (an ad service, not rebuilt): an ad loads for a
 * moment, then a plain placeholder shows over the given container for three seconds.
 */
package topon;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdNetwork {
    public interface Listener {
        default void onShow() {
        }

        default void onReward() {
        }

        default void onClose() {
        }

        void onError(String msg);
    }

    private static String appKey;
    /** How long an ad takes to load. */
    public static int loadMillis = 500;

    public static void init(Context context, String appId, String appKey) {
        AdNetwork.appKey = TextUtils.isEmpty(appId) ? null : appKey;
    }

    public static void show(Activity activity, ViewGroup container, String placementId, Listener listener) {
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(placementId)) {
            Log.w("AdNetwork", "no ad for placement \"" + placementId + "\"");
            listener.onError("no ad for placement \"" + placementId + "\"");
            return;
        }
        TextView ad = new TextView(activity);
        ad.setText("AD " + placementId);
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.BLACK);
        ad.setBackgroundColor(Color.YELLOW);
        container.postDelayed(() -> {
            container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            listener.onShow();
        }, loadMillis);
        container.postDelayed(() -> {
            container.removeView(ad);
            listener.onReward();
            listener.onClose();
        }, loadMillis + 3000);
    }
}
