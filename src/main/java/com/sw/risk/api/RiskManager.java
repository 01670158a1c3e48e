/*
 * Singleton that sends login, reward and withdrawal reports to the risk server at RISK_URL and
 * stores the returned score in MMKV under risk_score. User fields set by login, updateLoginParams
 * or withDraw are kept in instance state and read by every later report. Reward is therefore
 * dropped until one of those calls has supplied uid, nickname and loginType. Login and reward pass
 * through MHandler before posting, while withDraw posts directly and reports its outcome through a
 * WithdrawCallBack. init must run first so that channel, appVersion and swAppId are filled.
 */
package com.sw.risk.api;

import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.sw.risk.api.callback.HttpCallback;
import com.sw.risk.api.callback.WithdrawCallBack;
import com.sw.risk.api.common.ActivityType;
import com.sw.risk.api.common.LoginType;
import com.sw.risk.api.common.Scene;
import com.sw.risk.api.common.WithDrawType;
import com.sw.risk.api.model.RiskResp;
import com.sw.risk.api.util.AppUtil;
import com.sw.risk.api.util.DevUtil;
import com.sw.risk.api.util.JsonUtil;
import com.sw.risk.api.util.OkHttpUtil;
import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 调用风控api
 */
public class RiskManager {
    /**
     * The risk server's report address; a run can point it at another server.
     */
    public static String RISK_URL = "https://www.risk-service.example/risk/verifyNew";
    private static volatile RiskManager _instance;
    /**
     * Created with Handler's no-argument constructor, so it binds to the Looper of the thread that
     * first calls getInstance, and that thread must have a Looper. Login and reward reports are
     * built on that thread.
     */
    private final MHandler mHandler = new MHandler(this);
    private String uid; // 用户id
    private String nickname; //用户名称
    private String regTime; //用户注册时间
    private LoginType loginType; // 登录类型
    private WithDrawType withDrawType; // 提现类型
    private String channel;
    private String appVersion;
    private String swAppId;


    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a half-built
     * instance.
     */
    public static RiskManager getInstance() {
        if (_instance == null) {
            synchronized (RiskManager.class) {
                if (_instance == null) {
                    _instance = new RiskManager();
                }
            }
        }
        return _instance;
    }

    private RiskManager() {
    }

    /**
     * Records the install time in seconds since the epoch, and only the first time; the -1 default
     * marks a value that was never stored.
     */
    public void init(Application context, String channel, String appId) {
        this.swAppId = appId;
        this.channel = channel;
        appVersion = AppUtil.getVersionName(context);
        MMKV mmkv = MMKV.defaultMMKV();
        long time = mmkv.decodeLong("risk_install_time", -1);
        if (time < 0) {
            mmkv.encode("risk_install_time", System.currentTimeMillis() / 1000L);
        }
    }

    /**
     * 登录上报
     */
    public void login(String uid, String nickname, String regTime, String token, LoginType loginType) {
        // When either check fails the method returns before storing anything, so earlier user
        // fields stay in place.
        if (TextUtils.isEmpty(token)) {
            Log.e("sw_risk", "login dev token is empty");
            return;
        }
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(nickname) || loginType == null) {
            Log.e("sw_risk", "login param is empty");
            return;
        }
        this.uid = uid;
        this.nickname = nickname;
        this.regTime = regTime;
        this.loginType = loginType;
        // The token travels in msg.obj; what=1 selects the login report in MHandler.
        Message message = mHandler.obtainMessage();
        message.what = 1;
        message.obj = token;
        mHandler.sendMessage(message);
    }

    /**
     * Same validation as login, but it only stores the fields and sends no report.
     */
    public void updateLoginParams(String uid, String nickname, String regTime, LoginType loginType) {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(nickname) || loginType == null) {
            Log.e("sw_risk", "login param is empty");
            return;
        }
        this.uid = uid;
        this.nickname = nickname;
        this.regTime = regTime;
        this.loginType = loginType;
    }

    /**
     * Unlike login, failures here are passed to callBack.onError as well as logged; callBack must
     * not be null.
     */
    public void withDraw(String uid, String nickname, String regTime, String token, LoginType loginType, WithDrawType withDrawType, String amount, WithdrawCallBack callBack) {
        if (TextUtils.isEmpty(token)) {
            Log.e("sw_risk", "login dev token is empty");
            callBack.onError("login dev token is empty");
            return;
        }
        // This check covers withDrawType but not loginType; a null loginType throws inside
        // reportWithDraw's try and ends in callBack.onError with an empty message.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(nickname) || withDrawType== null) {
            Log.e("sw_risk", "login param is empty");
            callBack.onError("login param is empty");
            return;
        }
        this.uid = uid;
        this.nickname = nickname;
        this.regTime = regTime;
        this.loginType = loginType;
        this.withDrawType = withDrawType;
        reportWithDraw(Scene.WITHDRAWAL, token, null, amount, callBack);
    }


    /**
     * 上报
     */
    public void reward(String token) {
        // Requires uid, nickname and loginType to be set already by an earlier login,
        // updateLoginParams or withDraw; otherwise the reward is only logged and dropped.
        if (TextUtils.isEmpty(token)) {
            Log.e("sw_risk", "dev token is empty");
            return;
        }
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(nickname) || loginType == null) {
            Log.e("sw_risk", "login param is empty");
            return;
        }
        Message message = mHandler.obtainMessage();
        message.what = 2;
        message.obj = token;
        mHandler.sendMessage(message);
    }

    /**
     * Static, with a WeakReference, so queued messages do not keep the RiskManager itself strongly
     * reachable.
     */
    private static class MHandler extends Handler {

        private final WeakReference<RiskManager> weakReference;

        public MHandler(RiskManager riskManager) {
            weakReference = new WeakReference<>(riskManager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what=1 sends a login report with no activity type; what=2 sends a reward report
            // tagged ActivityType.OTHER.
            if (msg.what == 1) {
                weakReference.get().report(Scene.LOGIN, msg.obj, null);
            } else if (msg.what == 2) {
                weakReference.get().report(Scene.REWARD, msg.obj, ActivityType.OTHER);
            }
        }
    }

    /**
     * Sends the same fields as report plus withdrawal_type and withdrawal_amount; withDraw passes
     * a null activityType, so activity_type is left out.
     */
    private void reportWithDraw(Scene scene, Object token, ActivityType activityType, String withDrawAmount, WithdrawCallBack callBack) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("Service", scene.getScene());
            params.put("account_id", uid);
            params.put("dev_token", token);
            params.put("app_version", appVersion);
            params.put("device_type", DevUtil.getDeviceModel());
            params.put("device_brand", DevUtil.getDeviceBrand());
            params.put("os_version", DevUtil.getOSVersion());
            params.put("channel", channel);
            params.put("nick_name", nickname);
            params.put("register_time", regTime);
            params.put("login_type", loginType.getType());
            params.put("appId", swAppId);
            params.put("withdrawal_type", withDrawType.getType());
            params.put("withdrawal_amount", withDrawAmount);
            if (activityType != null) {
                params.put("activity_type", activityType.getType());
            }
            OkHttpUtil.post(RISK_URL, params, new HttpCallback<RiskResp>() {
                @Override
                public void onResponse(RiskResp response, int id) {
                    // Only resultCode 1 counts as success here: the score is saved and passed to
                    // callBack.onCall. Any other code, or a null response, calls onError with an
                    // empty message.
                    if (response != null && response.getResultCode() != null && response.getResultCode() == 1) {
                        Log.e("sw_risk", "提现成功");
                        Log.e("sw_risk", "report result:" + JsonUtil.toJson(response));
                        MMKV.defaultMMKV().encode("risk_score", response.getScore());
                        callBack.onCall(response.getScore());
                    } else {
                        Log.e("sw_risk", "提现失败");
                        callBack.onError("");
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    Log.e("sw_risk", "report post exception", e);
                    callBack.onError(e.toString());
                }
            });
        } catch (Exception e) {
            // Exceptions while building the request, such as from a null loginType or
            // withDrawType, end in onError with an empty message.
            callBack.onError("");
            Log.e("sw_risk", "report exception", e);
        }
    }

    /**
     * 上报
     */
    private void report(Scene scene, Object token, ActivityType activityType) {
        // Any failure while building params, such as from a null loginType, is caught and only
        // logged.
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("Service", scene.getScene());
            params.put("account_id", uid);
            params.put("dev_token", token);
            params.put("app_version", appVersion);
            params.put("device_type", DevUtil.getDeviceModel());
            params.put("device_brand", DevUtil.getDeviceBrand());
            params.put("os_version", DevUtil.getOSVersion());
            params.put("channel", channel);
            params.put("nick_name", nickname);
            params.put("register_time", regTime);
            params.put("login_type", loginType.getType());
            params.put("appId", swAppId);
            if (activityType != null) {
                params.put("activity_type", activityType.getType());
            }
            OkHttpUtil.post(RISK_URL, params, new HttpCallback<RiskResp>() {
                @Override
                public void onResponse(RiskResp response, int id) {
                    // A response is accepted only when it exists, resultCode is 0 or 1 and score
                    // is present; anything else leaves the previously stored risk_score unchanged.
                    if (response == null) {
                        Log.e("sw_risk", "report fail. response null");
                        return;
                    }
                    if (response.getResultCode() == null || (response.getResultCode() != 0 && response.getResultCode() != 1)) {
                        Log.e("sw_risk", "report fail. result:" + JsonUtil.toJson(response));
                        return;
                    }
                    if (response.getScore() == null) {
                        Log.e("sw_risk", "report score is empty. result:" + JsonUtil.toJson(response));
                        return;
                    }
                    Log.e("sw_risk", "report result:" + JsonUtil.toJson(response));
                    // Saved under the key that RiskApi.isDanger and getScore read.
                    MMKV.defaultMMKV().encode("risk_score", response.getScore());
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    // Network errors are only logged; no caller is told, and the stored score
                    // stays as it was.
                    Log.e("sw_risk", "report post exception", e);
                }
            });
        } catch (Exception e) {
            Log.e("sw_risk", "report exception", e);
        }
    }

}
