/*
 * Static front end for risk reporting: init sets up the device-fingerprint SDK and RiskManager.
 * After that, login, updateLoginParams, withDraw and reward each first report their scene to the
 * SDK. Only when a non-negative minimum intercept score is set do they pass user data and the
 * device token on to RiskManager. Scores that RiskManager saves under the MMKV key risk_score are
 * read back by isDanger and getScore. All state is static, so init must run before any other call.
 */
package com.sw.risk.api;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.sw.risk.api.callback.WithdrawCallBack;
import com.sw.risk.api.common.LoginType;
import com.sw.risk.api.common.Scene;
import com.sw.risk.api.common.WithDrawType;
import com.tencent.mmkv.MMKV;
import com.volcengine.mobsecBiz.metasec.ml.MSConfig;
import com.volcengine.mobsecBiz.metasec.ml.MSManagerUtils;

/**
 * api
 */
public class RiskApi {
    private static String token; // 设备指纹
    private static String riskAppID; // 风控key
    private static String swAppID; // 应用key
    /**
     * A negative value turns risk checking off: the reporting methods then stop after the SDK
     * report, and isDanger returns false.
     */
    private static int INTERCEPT = -1; // 最小风控拦截分值
    private static int INTERVAL = 1; //请求风控记录间隔
    /**
     * Counts skipped reward calls; init sets it equal to the interval so that the first reward
     * call is sent.
     */
    private static int rewardInterval = 0; // 激励上报计数
    private static int loginInterval = 0;

    /**
     * 初始化
     *
     * @param context    上下文Application
     * @param swAppID    应用key
     * @param appID      风控需要的appid
     * @param apiKey     风控需要的apiKey
     * @param channel    渠道
     * @param interval   请求风控记录间隔
     * @param minIntercept 最小风控拦截分值
     */
    public static void init(Application context, String swAppID, String appID, String apiKey, String channel, int interval, int minIntercept) {
        // MMKV must be initialized before RiskManager.init reads defaultMMKV below.
        MMKV.initialize(context);
        RiskApi.riskAppID = appID;
        RiskApi.swAppID = swAppID;
        RiskApi.INTERCEPT = minIntercept;
        RiskApi.INTERVAL = interval;
        RiskApi.loginInterval = interval;
        RiskApi.rewardInterval = interval;
        // The token arrives asynchronously through this observer; until it does, getToken falls
        // back to the SDK's own getToken.
        MSConfig msConfig = new MSConfig.Builder(appID, apiKey, 99999).setChannel(channel).addDataObserver(s -> {
                    Log.e("sw_risk", "init success");
                    token = s;
                }
        ).build();
        MSManagerUtils.init(context, msConfig);
        RiskManager.getInstance().init(context, channel, RiskApi.swAppID);
    }

    /**
     * Does not reset rewardInterval, so the new interval applies from the current count onward.
     */
    public static void updateConfig(int interval, int minIntercept) {
        RiskApi.INTERCEPT = minIntercept;
        RiskApi.INTERVAL = interval;
    }

    /**
     * 上报登录
     *
     * @param userId   用户id
     * @param name     用户名称
     * @param regTime  注册时间
     * @param loginType 登录类型
     */
    public static void login(String userId, String name, String regTime, LoginType loginType) {
        MSManagerUtils.get(riskAppID).report(Scene.LOGIN.getScene());
        if (INTERCEPT < 0) {
            return;
        }
        RiskManager.getInstance().login(userId, name, regTime, getToken(), loginType);
    }

    public static void updateLoginParams(String userId, String name, String regTime, LoginType loginType) {
        MSManagerUtils.get(riskAppID).report(Scene.LOGIN.getScene());
        if (INTERCEPT < 0) {
            return;
        }
        RiskManager.getInstance().updateLoginParams(userId, name, regTime, loginType);
    }

    public static void withDraw(String userId, String name, String regTime, LoginType loginType, WithDrawType withDrawType, String amount, WithdrawCallBack callBack) {
        MSManagerUtils.get(riskAppID).report(Scene.WITHDRAWAL.getScene());
        if (INTERCEPT < 0) {
            return;
        }
        RiskManager.getInstance().withDraw(userId, name, regTime, getToken(), loginType, withDrawType, amount, callBack);
    }


    /**
     * 上报激励
     */
    public static void reward() {
        MSManagerUtils.get(riskAppID).report(Scene.REWARD.getScene());
        if (INTERCEPT < 0) {
            return;
        }
        // With INTERVAL 2 and the counter starting at 2: call one is sent and resets the counter
        // to 0, calls two and three raise it to 1 and 2, and call four is sent. So after the first
        // call, one call in every INTERVAL+1 is sent.
        if (rewardInterval >= INTERVAL) {
            rewardInterval = 0;
            RiskManager.getInstance().reward(getToken());
        } else {
            Log.e("sw_risk", "interval limit. " + rewardInterval);
            rewardInterval++;
        }
    }

    public static boolean isDanger() {
        if (INTERCEPT < 0) {
            return false;
        }
        // -2 is the default when no score has been stored yet, so with a non-negative threshold a
        // missing score means not dangerous.
        int riskScore = MMKV.defaultMMKV().decodeInt("risk_score", -2);
        return riskScore >= INTERCEPT;
    }

    public static int getScore() {
        return MMKV.defaultMMKV().decodeInt("risk_score", -2);
    }



    public static String getToken() {
        if (!TextUtils.isEmpty(token)) {
            return token;
        }
        return MSManagerUtils.get(riskAppID).getToken();
    }
}
