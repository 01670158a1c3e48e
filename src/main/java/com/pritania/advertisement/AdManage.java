/*
 * Shows splash and rewarded-video ads through AdNetwork, taking each ad unit id from the config
 * that AdConfigManager picks for ConfigManager.app. Each listener turns AdNetwork events into
 * calls on the basiclib callback object that the caller passes.
 */
package com.pritania.advertisement;

import android.app.Activity;
import android.view.ViewGroup;

import com.pritania.advertisement.config.AdConfigManager;
import com.sw.basiclib.advertisement.callback.impl.RewardAdCallBackImpls;
import com.sw.basiclib.advertisement.callback.impl.SplashAdCallBackImpls;
import com.sw.risk.api.RiskApi;

import topon.AdNetwork;

/**
 * Shows the current app's ads through the ad network.
 */
public class AdManage {
    private static final AdManage instance = new AdManage();

    public static AdManage getInstance() {
        return instance;
    }

    public void showSplashAd(Activity activity, ViewGroup container, SplashAdCallBackImpls callBack) {
        // Show maps to onAdShow, close to onAdDismissed and errors to onError; the caller's
        // container holds the splash.
        AdNetwork.show(activity, container, AdConfigManager.getInstance().getTopOnSplash(), new AdNetwork.Listener() {
            @Override
            public void onShow() {
                callBack.onAdShow();
            }

            @Override
            public void onClose() {
                callBack.onAdDismissed();
            }

            @Override
            public void onError(String msg) {
                callBack.onError(msg);
            }
        });
    }

    public void showRewardVideoAd(Activity activity, RewardAdCallBackImpls callBack) {
        // The activity's root content view is the container, so the caller passes none.
        AdNetwork.show(activity, activity.findViewById(android.R.id.content), AdConfigManager.getInstance().getTopOnRewardVideo(), new AdNetwork.Listener() {
            @Override
            public void onReward() {
                // The risk SDK is told of the reward before the caller's onReward runs.
                RiskApi.reward();
                callBack.onReward();
            }

            @Override
            public void onError(String msg) {
                callBack.onError(msg);
            }
        });
    }
}
