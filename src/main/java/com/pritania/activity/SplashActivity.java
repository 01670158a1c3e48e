/*
 * Runs the app's launch sequence. A first-run disclaimer and an optional permission prompt come
 * first. Then the screen fetches the splash-ad switch for this channel and version, sets up the
 * user session and shows a splash ad before leaving. Control passes initLayout, checkPermission,
 * request, preInit, init and showSplashAd, each started from the previous step's callback, so
 * nothing runs past a prompt or network call until it answers. The steps share static flags in
 * AdConfig and three instance flags that bound retries and the timeout. Most exits go through
 * toMainLayout, but init's first risk check opens EmulatorActivity itself.
 */
package com.pritania.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.silas.umeng.OaidHelper;
import com.pritania.BaseActivity;
import com.pritania.MyApplication;
import com.pritania.R;
import com.pritania.advertisement.AdManage;
import com.pritania.advertisement.config.AdConfigManager;
import com.pritania.cache.first.SpFirst;
import com.pritania.cache.permission.SpPermission;
import com.pritania.cache.token.SpToken;
import com.pritania.config.Config;
import com.pritania.config.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.core.login.LoginUtil;
import com.pritania.core.main.MainActivity;
import com.pritania.core.main.MainViewModel;
import com.pritania.entity.LoginBean;
import com.pritania.event.HasReplyInfoEvent;
import com.pritania.event.RedPointEvent;
import com.pritania.http.MyHttpUtil;
import com.pritania.model.ExchangeModel;
import com.pritania.plugs.NormalCallBack;
import com.pritania.plugs.login.ThreePlatformUserInfoEntity;
import com.pritania.util.AppUtils;
import com.pritania.util.CommonUtil;
import com.pritania.util.DeviceUtils;
import com.pritania.util.DialogUtil;
import com.pritania.util.PlatformUtil;
import com.sw.basiclib.advertisement.cache.SpInitConfig;
import com.sw.basiclib.advertisement.cache.SpRetained;
import com.sw.basiclib.advertisement.callback.impl.SplashAdCallBackImpls;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.analysis.ad_cpm_only_save.AdCpmOnlySaveHelper;
import com.sw.basiclib.analysis.appstore.AppStoreTfHelper;
import com.sw.basiclib.analysis.bind_platform_info.BindPlatformInfoHelper;
import com.sw.basiclib.analysis.csj_active.CsjActivationAnalysisReportHelper;
import com.sw.basiclib.analysis.ks_event.KsEventEnum;
import com.sw.basiclib.analysis.ks_event.KsEventReportHelper;
import com.sw.basiclib.analysis.other_cpm_report.OtherCpmReportHelper;
import com.sw.basiclib.analysis.reward_cpm_report.RewardCpmReportHelper;
import com.sw.basiclib.analysis.tt_event.TtEventEnum;
import com.sw.basiclib.analysis.tt_event.TtEventReportHelper;
import com.sw.basiclib.cache.active.SpActive;
import com.sw.basiclib.cache.scenario.SpScenarioId;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.cache.user.UserInfoEntity;
import com.sw.basiclib.entity.OpenAdBean;
import com.sw.basiclib.enums.LoginPlatform;
import com.sw.basiclib.event.base.EventBusHelper;
import com.sw.basiclib.http.BaseHttpConfig;
import com.sw.basiclib.http.ClassCallBack;
import com.sw.basiclib.http.Result;
import com.sw.basiclib.http.Result2;
import com.sw.basiclib.utils.AppStoreHelper;
import com.sw.basiclib.utils.ChannelHelper;
import com.sw.risk.api.RiskApi;
import com.yanzhenjie.permission.AndPermission;

import java.util.HashMap;
import java.util.Random;

import okhttp3.Call;

public class SplashActivity extends BaseActivity {
    /**
     * AndPermission checks these together, so the prompt is skipped only when each one is already
     * granted.
     */
    private static String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * Holds the splash ad; init and showSplashAd check it for null before using it.
     */
    @BindView(R.id.splashContainer)
    FrameLayout mFlContainer;

    /**
     * Set on the first ad error so that onError calls showSplashAd a single extra time; the next
     * error goes to toMainLayout.
     */
    private boolean splashLoadErrored = false;//splash广告failed标记（用于重试一次）
    /**
     * Read by the five-second fallback posted in init: once an impression is reported, only the
     * ad's dismissal or a later error leaves the screen.
     */
    private boolean splashAdShow = false;//开屏广告曝光标记
    /**
     * Lets request fall back to the backup host once before giving up on the config call.
     */
    private boolean errorTry = false;//请求失败重试标记

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    /**
     * On first launch the SDKs start only after the disclaimer is accepted. Later launches prompt
     * for permissions only when SpPermission allows it, and otherwise go straight to the config
     * request.
     */
    @Override
    protected void initLayout() {
        if (!SpFirst.isKnow()) {
            DialogUtil.showDisclaimerDialog(getSupportFragmentManager(), () -> {
                runOnUiThread(() -> MyApplication.initSDK());
                checkPermission();
            });
        } else {
            if (SpPermission.isShowPermission()) {
                checkPermission();
            } else {
                request();
            }

        }
    }

    private void checkPermission() {
        // The prompt is skipped when all permissions are held, in app store builds, or for this
        // one channel, which is prompted later in preInit instead.
        if (AndPermission.hasPermissions(this, permissions) || AppStoreHelper.isAppStore(this) || TextUtils.equals("bytedance", ChannelHelper.getChannel(this))) {
            request();
        } else {
            // Granted or denied, the flow continues to request, so refusing permissions never
            // blocks start-up.
            AndPermission.with(this)
                    .runtime()
                    .permission(permissions)
                    .onGranted(permissions -> request())
                    .onDenied(permissions -> request())
                    .start();
            // The time is saved as soon as the prompt starts, not when the user answers it.
            SpPermission.saveShowPermissionTime();
        }
    }

    private void request() {
        HashMap<String, String> map = new HashMap<>();
        map.put("channel", ChannelHelper.getChannel(this));
        // childChannel is sent only when a sub channel exists; an empty one leaves the key out of
        // the body.
        if (!TextUtils.isEmpty(ChannelHelper.getSubChannel(this))) {
            map.put("childChannel", ChannelHelper.getSubChannel(this));
        }
        map.put("appId", ConfigManager.getInstance().getAD_ID());
        map.put("version_code", String.valueOf(AppUtils.getVersionCode(this)));

        MyHttpUtil.post("config/showNewAd3", map).execute(new ClassCallBack<Result2<OpenAdBean>>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // The first failure swaps BaseHttpConfig to the backup base URL and host and calls
                // request again. A second failure turns ads on and continues to preInit, so an
                // outage costs at most two requests and never stalls the splash.
                if (errorTry) {
                    AdConfig.OPEN_AD = true;
                    preInit();
                } else {
                    //主域名请求失败时使用备用域名再请求
                    BaseHttpConfig.BASE_URL = "https://api-backup.example/";
                    BaseHttpConfig.HOST_PROMISUS = BaseHttpConfig.HOST_EMERGENT_PROMISUS;
                    request();
                    errorTry = true;
                }
            }

            @Override
            public void onResponse(Result2<OpenAdBean> result, int i) {
                // Server values apply only for code 1 with non-null data; both ad flags then take
                // isOpen, and the insertion time, saved config and risk thresholds are updated.
                // Any other reply, for example code 0, leaves OPEN_AD true.
                if (result != null && result.getCode() == 1) {
                    OpenAdBean openAdBean = result.getData();
                    if (openAdBean != null) {
                        AdConfig.OPEN_AD = openAdBean.isOpen();
                        AdConfig.OPEN_BYTEDANCE_AD = openAdBean.isOpen();
                        Config.INSERT_TIME = openAdBean.getInsertionTime();
                        SpInitConfig.saveInitConfig(openAdBean);
                        RiskApi.updateConfig(openAdBean.getRiskInterval(), openAdBean.getRiskScore());
                    } else {
                        AdConfig.OPEN_AD = true;
                    }
                } else {
                    AdConfig.OPEN_AD = true;
                }
                // Every response path, success or not, continues to preInit.
                preInit();
            }
        });
    }

    private void preInit() {
        // A second permission prompt exists only for this channel, only with ads on, and only when
        // SpPermission allows a prompt. For example, with the channel matching, ads on and a
        // permission missing, the prompt runs and init follows whichever answer is given. Every
        // other case calls init at once.
        if (AdConfig.OPEN_AD) {
            if (TextUtils.equals("bytedance", ChannelHelper.getChannel(this))) {
                // 字节跳动渠道先预请求权限
                if (SpPermission.isShowPermission()) {
                    if (!AndPermission.hasPermissions(this, permissions)) {
                        AndPermission.with(this)
                                .runtime()
                                .permission(permissions)
                                .onGranted(permissions -> init())
                                .onDenied(permissions -> init())
                                .start();
                        SpPermission.saveShowPermissionTime();
                    } else {
                        init();
                    }
                } else {
                    init();
                }
            } else {
                init();
            }
        } else {
            init();
        }
    }

    private void init() {
        // Outside app store builds the server's switch is overridden, so only app store builds can
        // reach the checks below with ads off.
        if (!AppStoreHelper.isAppStore(this)) {
            AdConfig.OPEN_AD = true;
        }

        // A logged-in user flagged by RiskApi leaves before any login, config or ad work starts. A
        // tourist who is not logged in yet passes here and is checked again in toMainLayout.
        if (AdConfig.OPEN_AD && SpUser.checkLogin() && RiskApi.isDanger()) {
            Log.e("sw_risk", "risk danger limit. score:" + RiskApi.getScore());
            startActivity(new Intent(this, EmulatorActivity.class));
            finish();
            return;
        }

        if (mFlContainer != null) {
            // The fallback fires five seconds after init. Without an impression by then, the
            // screen leaves. If an impression came first, the fallback does nothing, and
            // toMainLayout ignores a second call because the activity is already finishing.
            mFlContainer.postDelayed(() -> {
                if (!splashAdShow) {
                    toMainLayout();
                }
            }, 5000);
        }
        OaidHelper.getOaid(this);
        CsjActivationAnalysisReportHelper.reportActivation(this);

        if (TextUtils.equals("vivo", ChannelHelper.getChannel(this))) {
            Constant.OPEN_NORMAL_LOGOUT = false;
        }

        // The register time is written only once, so the retention day counts below are measured
        // from the first launch.
        if (!SpRetained.isSaveRegisterTime()) {
            SpRetained.saveRegisterTime();
        }

        // The download dialog flag follows the app store check, separate from OPEN_AD.
        AdConfig.OPEN_DOWNLOAD_DIALOG = AppStoreHelper.isAppStore(this);

        // Without a stored login, a tourist account is created from the device id and a generated
        // uid. The request is asynchronous, so init goes on before it answers. With a stored
        // login, the saved token is handed to each report helper and the red-point checks are
        // refreshed.
        if (!SpUser.checkLogin()) {
            login(new ThreePlatformUserInfoEntity(DeviceUtils.getDeviceId(this), CommonUtil.genUid(), "http://www.avatar-host.example/static/head/black_head.png", LoginPlatform.Tourist));
        } else {
            UserInfoEntity userInfoEntity = SpUser.getUserInfo();
            if (userInfoEntity != null) {
                RiskApi.updateLoginParams(userInfoEntity.getUid(), userInfoEntity.getName(), userInfoEntity.getRegTime(), PlatformUtil.getRiskType(userInfoEntity.getLoginPlatform()));
            }
            BindPlatformInfoHelper.bindInfo(this, SpToken.getToken());
            RewardCpmReportHelper.updateToken(SpToken.getToken());
            OtherCpmReportHelper.updateToken(SpToken.getToken());
            AdCpmOnlySaveHelper.updateToken(SpToken.getToken());
            AppStoreTfHelper.updateToken(SpToken.getToken());
            AppStoreTfHelper.bindPlatform(this);
            initRedPoint();
        }

        // The ViewModel is scoped to this activity; its two loads are only started here and their
        // results are not observed in this class.
        MainViewModel viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        viewModel.getCommonConfig();
        viewModel.getWaterfallFlowGroup();

        // The ad is shown unless ads are off, or the channel is this one and its own flag is off.
        // For example, with OPEN_AD true and OPEN_BYTEDANCE_AD false on that channel, the else
        // branch goes straight to toMainLayout.
        if (AdConfig.OPEN_AD && !(TextUtils.equals("bytedance", ChannelHelper.getChannel()) && !AdConfig.OPEN_BYTEDANCE_AD)) {
            showSplashAd();
            //次日留存上报
            if (SpRetained.isRegisterSecondDay()) {
                KsEventReportHelper.apiReport(this, KsEventEnum.RetainedNextDay);
                TtEventReportHelper.apiReport(this, TtEventEnum.RetainedNextDay);
                AppStoreTfHelper.reportRetainedNextDay(this);
            } else if (SpRetained.getRegisterDay() == 2) {
                //两日留存上报
                KsEventReportHelper.apiReport(this, KsEventEnum.Retained2Day);
            } else if (SpRetained.getRegisterDay() == 3) {
                //三日留存上报
                KsEventReportHelper.apiReport(this, KsEventEnum.Retained3Day);
            } else if (SpRetained.getRegisterDay() == 4) {
                //四日留存上报
                KsEventReportHelper.apiReport(this, KsEventEnum.Retained4Day);
            } else if (SpRetained.getRegisterDay() == 5) {
                //五日留存上报
                KsEventReportHelper.apiReport(this, KsEventEnum.Retained5Day);
            } else if (SpRetained.getRegisterDay() == 6) {
                //六日留存上报
                KsEventReportHelper.apiReport(this, KsEventEnum.Retained6Day);
            } else if (SpRetained.getRegisterDay() == 7) {
                //七日留存上报
                KsEventReportHelper.apiReport(this, KsEventEnum.Retained7Day);
            } else if (SpRetained.getRegisterDay() == 14) {
                //十四日留存上报
                KsEventReportHelper.apiReport(this, KsEventEnum.Retained14Day);
            } else if (SpRetained.getRegisterDay() == 30) {
                //三十日留存上报
                KsEventReportHelper.apiReport(this, KsEventEnum.Retained30Day);
            }

            // Checked apart from the chain above, so the 24-hour event can be sent on the same
            // launch as a daily one.
            if (SpRetained.isRegister24H()) {
                KsEventReportHelper.apiReport(this, KsEventEnum.Retained24H);
            }

            // The scenario id is picked once, with even odds between the two TopOn values, and
            // kept; later launches find it non-empty and reuse it.
            if (TextUtils.isEmpty(SpScenarioId.getScenarioId())) {
                SpScenarioId.saveScenarioId(new Random().nextInt(2) == 0 ? AdConfigManager.getInstance().getTopOnScenarioE() : AdConfigManager.getInstance().getTopOnScenarioF());
            }
        } else {
            toMainLayout();
        }
    }

    private void showSplashAd() {
        // OPEN_AD is checked again because this method also runs as the retry from onError.
        if (AdConfig.OPEN_AD && mFlContainer != null) {
            AdManage.getInstance().showSplashAd(this, mFlContainer, new SplashAdCallBackImpls() {

                @Override
                public void onAdShow() {
                    super.onAdShow();
                    splashAdShow = true;
                }

                @Override
                public void onError(String s) {
                    // After the one retry allowed by splashLoadErrored, the next error ends the
                    // splash instead of trying again.
                    if (splashLoadErrored) {
                        toMainLayout();
                    } else {
                        splashLoadErrored = true;
                        showSplashAd();
                    }
                }

                @Override
                public void onAdDismissed() {
                    toMainLayout();
                }
            });
        } else {
            toMainLayout();
        }
    }

    /**
     * Each exit from the splash ends here, once: a later exit (the five-second fallback, a late ad)
     * finds the splash finishing. The risk check runs again because a new tourist user may only be
     * scored after login.
     */
    private void toMainLayout() {
        if (isFinishing()) {
            return;
        }
        // The check requires OPEN_AD, so with ads off the user reaches MainActivity whatever the
        // risk score.
        if (AdConfig.OPEN_AD && RiskApi.isDanger()) {
            Log.e("sw_risk", "risk danger limit. score:" + RiskApi.getScore());
            startActivity(new Intent(this, EmulatorActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    /**
     * Posts the tourist login built by LoginUtil. Only a reply with code 1 and a body is stored:
     * user info with the entity's icon and platform, token, score and activity, followed by
     * platform binding, red points and RiskApi registration. An error stores nothing, so the user
     * stays logged out.
     */
    private void login(ThreePlatformUserInfoEntity entity) {
        MyHttpUtil.post("app/appLogin", LoginUtil.INSTANCE.getLoginParameter(entity, MyApplication.getAppContext())).execute(new ClassCallBack<Result<LoginBean>>() {
            @Override
            public void onResponse(Result<LoginBean> result, int i) {
                if (result != null && result.getResultCode() == 1 && result.getResultBody() != null) {
                    SpUser.saveUserInfo(new UserInfoEntity(result.getResultBody().getUserId(), result.getResultBody().getUid(), result.getResultBody().getRegTime(), result.getResultBody().getName(), result.getResultBody().getTelephone(), entity.getIconUrl(), entity.getLoginPlatform()));
                    SpToken.saveToken(result.getResultBody().getToken());
                    SpScore.saveScore(result.getResultBody().getIntegral());
                    MyApplication.updateScore();
                    SpActive.saveActive(result.getResultBody().getActivity());
                    MyApplication.updateActive();
                    BindPlatformInfoHelper.bindInfo(SplashActivity.this, SpToken.getToken());
                    AppStoreTfHelper.bindPlatform(SplashActivity.this);
                    initRedPoint();
                    RiskApi.login(result.getResultBody().getUid(), result.getResultBody().getName(), result.getResultBody().getRegTime(), PlatformUtil.getRiskType(entity.getLoginPlatform()));
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {

            }
        });
    }

    /**
     * Sends two independent requests whose replies may arrive in any order. Each sets its static
     * flag in Constant and posts its event: a success sets true, an error sets false.
     */
    private void initRedPoint() {
        ExchangeModel.getInstance().hasTowerCount(this, new NormalCallBack() {
            @Override
            public void onCall() {
                Constant.isHasRedRank = true;
                EventBusHelper.post(new RedPointEvent(true));
            }

            @Override
            public void onError(String msg) {
                Constant.isHasRedRank = false;
                EventBusHelper.post(new RedPointEvent(false));
            }
        });
        ExchangeModel.getInstance().hasReplyInfo(this, new NormalCallBack() {
            @Override
            public void onCall() {
                Constant.isHasRedReply = true;
                EventBusHelper.post(new HasReplyInfoEvent(true));
            }

            @Override
            public void onError(String msg) {
                Constant.isHasRedReply = false;
                EventBusHelper.post(new HasReplyInfoEvent(false));
            }
        });
    }

    /**
     * Left empty so the back key does nothing while the launch sequence is still running.
     */
    @Override
    public void onBackPressed() {

    }
}
