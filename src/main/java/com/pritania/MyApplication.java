/*
 * Process entry point: keeps the Application for getAppContext, opens MMKV storage, and starts the
 * risk and ad SDKs once the disclaimer is known. score and active are in-memory copies of stored
 * values, and they stay as they are until updateScore or updateActive reads them again.
 */
package com.pritania;

import android.app.Application;
import android.content.Context;

import com.pritania.advertisement.config.AdConfigManager;
import com.pritania.cache.first.SpFirst;
import com.pritania.config.ConfigManager;
import com.sw.basiclib.advertisement.cache.SpInitConfig;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.cache.active.SpActive;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.entity.OpenAdBean;
import com.sw.basiclib.utils.ChannelHelper;
import com.sw.risk.api.RiskApi;
import com.tencent.mmkv.MMKV;

import topon.AdNetwork;

public class MyApplication extends Application {
    private static MyApplication appContext;
    /**
     * Set only by updateScore, so it reads 0 until that runs.
     */
    public static int score;
    public static int active;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        // Must come before SpFirst.isKnow, which reads MMKV.
        MMKV.initialize(this);
        // Until the disclaimer is accepted, SplashActivity starts the SDKs itself.
        if (SpFirst.isKnow()) {
            initSDK();
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Needs onCreate to have set appContext first. The risk interval and score come from the last
     * saved backend config, or from OpenAdBean's defaults if none was saved.
     */
    public static void initSDK() {
        AdConfig adConfig = AdConfigManager.getInstance();
        OpenAdBean openAdBean = SpInitConfig.getInitConfig();
        RiskApi.init(appContext, ConfigManager.getInstance().getAD_ID(), adConfig.getRiskAppID(), adConfig.getRiskLicense(),
                ChannelHelper.getChannel(appContext), openAdBean.getRiskInterval(), openAdBean.getRiskScore());
        AdNetwork.init(appContext, adConfig.getTopOnAppId(), adConfig.getTopOnAppKey());
    }

    public static void updateScore() {
        score = SpScore.getScore();
    }

    public static void updateActive() {
        active = SpActive.getActive();
    }
}
