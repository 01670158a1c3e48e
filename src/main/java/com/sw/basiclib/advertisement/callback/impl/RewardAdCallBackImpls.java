/*
 * Rewarded-ad callback whose methods do nothing; callers override the ones they need.
 */
package com.sw.basiclib.advertisement.callback.impl;

public class RewardAdCallBackImpls {
    public void onReward() {
    }

    public void onError(String msg) {
    }
}
