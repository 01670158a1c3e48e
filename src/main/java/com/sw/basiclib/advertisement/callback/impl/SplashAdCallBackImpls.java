/*
 * Splash-ad callback with empty methods, overridden as needed; AdManage calls all three.
 */
package com.sw.basiclib.advertisement.callback.impl;

public class SplashAdCallBackImpls {
    public void onAdShow() {
    }

    public void onError(String msg) {
    }

    public void onAdDismissed() {
    }
}
