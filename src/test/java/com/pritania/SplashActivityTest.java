package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.pritania.activity.EmulatorActivity;
import com.pritania.cache.first.SpFirst;
import com.pritania.cache.permission.SpPermission;
import com.pritania.config.APP;
import com.pritania.config.Config;
import com.pritania.config.ConfigManager;
import com.pritania.core.main.MainActivity;
import com.sw.basiclib.advertisement.cache.SpInitConfig;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.cache.user.UserInfoEntity;
import com.sw.basiclib.enums.LoginPlatform;
import com.sw.basiclib.http.BaseHttpConfig;
import com.sw.risk.api.RiskApi;
import com.tencent.mmkv.MMKV;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import topon.AdNetwork;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    /**
     * Marks the disclaimer as known and the permission prompt as already shown, then starts a new
     * process so the next launch runs as a returning user.
     */
    private void laterLaunchSetUp() {
        SpFirst.save();
        SpPermission.saveShowPermissionTime();
        driver.newProcess();
    }

    @Test
    public void firstLaunchAgreesStartsSdksAsksPermissionsShowsAdAndReachesMainWithFourTabs() throws Exception {
        Activity splash = driver.launch();
        // The first dialog a new install sees is the one agree answers.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        driver.agree();
        assertTrue(SpFirst.isKnow());
        assertTrue(MMKV.defaultMMKV().decodeLong("risk_install_time", -1) > 0);
        // The ad config is not requested until the permission prompt is answered.
        assertTrue(driver.backend.calls("showNewAd3").isEmpty());
        driver.answerPermissions(true);
        assertFalse(SpPermission.isShowPermission());
        driver.pass(1);
        ViewGroup container = splash.findViewById(R.id.splashContainer);
        // After one second the stub's placeholder ad, loaded after 500 ms, is the container's only
        // child.
        assertEquals(1, container.getChildCount());
        driver.pass(3);
        // The ad closes at 500 + 3000 = 3500 ms, within the four seconds passed, and MainActivity
        // is then started.
        Activity main = driver.next();
        assertEquals(MainActivity.class, main.getClass());
        assertEquals(4, ((TabLayout) main.findViewById(R.id.tabLayout)).getTabCount());
        driver.pass(5);
        // Nothing else is started in the next five seconds.
        assertNull(driver.next());
    }

    @Test
    public void deniedPermissionsGoOnAndLaterLaunchAsksNothing() throws Exception {
        driver.firstLaunch(false);
        // Even with denied permissions, the config is requested.
        assertEquals(1, driver.backend.calls("showNewAd3").size());
        driver.pass(4);
        assertEquals(MainActivity.class, driver.next().getClass());

        driver.newProcess();
        // 600 equals the default adConfig riskScore.
        MMKV.defaultMMKV().encode("risk_score", 600);
        assertTrue(RiskApi.isDanger()); // the application started the risk SDK with its threshold
        // The score is set back to 0 before launching, so the risk check does not decide where
        // this launch goes.
        MMKV.defaultMMKV().encode("risk_score", 0);
        driver.launch();
        assertEquals(2, driver.backend.calls("showNewAd3").size());
        // A returning user sees no disclaimer dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        driver.pass(4);
        assertEquals(MainActivity.class, driver.next().getClass());
    }

    @Test
    public void appStoreSkipsThePromptAndBytedanceAsksItAfterTheConfig() throws Exception {
        driver.setAppStore();
        driver.launch();
        driver.agree();
        assertEquals(1, driver.backend.calls("showNewAd3").size());
        // In an app-store build the config is requested right after the disclaimer, and no
        // activity has been started yet.
        assertNull(shadowOf(driver.app).peekNextStartedActivity());

        driver.setMetaData("CHANNEL", "bytedance");
        driver.newProcess();
        // A permission_time of 0 makes the prompt due again for the bytedance channel.
        MMKV.defaultMMKV().encode("permission_time", 0L);
        driver.launch();
        assertEquals(2, driver.backend.calls("showNewAd3").size());
        driver.answerPermissions(true);
        driver.pass(4);
        assertEquals(MainActivity.class, driver.next().getClass());
    }

    @Test
    public void adConfigIsRequestedAndItsSwitchesRiskScoreAndInsertTimeApplied() throws Exception {
        driver.setMetaData("SUB_CHANNEL", "sub1");
        driver.setAppStore();
        // With a riskScore of 800, the saved risk_score of 700 is below the threshold, so the user
        // is not risky; under the default threshold of 600 the same score would be.
        driver.backend.adConfig = Map.of("open", false, "insertion_time", 45, "riskInterval", 2, "riskScore", 800);
        laterLaunchSetUp();
        MMKV.defaultMMKV().encode("risk_score", 700);
        driver.launch();
        // The channel is the default official, and childChannel comes from the SUB_CHANNEL
        // meta-data.
        assertEquals(Map.of("channel", "official", "childChannel", "sub1", "appId", "YFullSkinBoss214", "version_code", "1"),
                driver.backend.calls("showNewAd3").get(0));
        assertFalse(AdConfig.OPEN_AD);
        assertFalse(AdConfig.OPEN_BYTEDANCE_AD);
        assertEquals(45, Config.INSERT_TIME);
        assertEquals(800, SpInitConfig.getInitConfig().getRiskScore());
        assertFalse(RiskApi.isDanger());
        assertEquals(MainActivity.class, driver.next().getClass());

        // the saved config's threshold is the one the next process starts with
        driver.backend.adConfig = null;
        driver.newProcess();
        AdConfig.OPEN_AD = false;
        // risk_score is still 700, so the threshold in effect before launch is the saved 800.
        assertFalse(RiskApi.isDanger());
        driver.launch();
        assertTrue(AdConfig.OPEN_AD);

        // A config answer with code 0 also leaves ads on.
        driver.backend.configCode = 0;
        driver.newProcess();
        AdConfig.OPEN_AD = false;
        driver.launch();
        assertTrue(AdConfig.OPEN_AD);
    }

    @Test
    public void failedConfigRetriesOnceOnTheBackupHostThenGoesOnWithAds() throws Exception {
        // failConfig makes the backend answer showNewAd3 with status 500.
        driver.backend.failConfig = true;
        laterLaunchSetUp();
        driver.launch();
        assertEquals("https://api-backup.example/", BaseHttpConfig.BASE_URL);
        assertEquals(BaseHttpConfig.HOST_EMERGENT_PROMISUS, BaseHttpConfig.HOST_PROMISUS);
        // Only the first config request reaches this backend; the retry goes to the backup URL.
        assertEquals(1, driver.backend.calls("showNewAd3").size());
        // The activation report is sent on the emergent path.
        assertEquals(1, driver.backend.calls("emergent/csj/activation").size());
        assertTrue(AdConfig.OPEN_AD);
    }

    @Test
    public void signedInRiskyUserGoesToEmulatorAtInit() throws Exception {
        laterLaunchSetUp();
        // A signed-in user whose saved risk_score of 600 meets the default threshold.
        SpUser.saveUserInfo(new UserInfoEntity("1", "u1", "0", "tourist1", "", "", LoginPlatform.Tourist));
        MMKV.defaultMMKV().encode("risk_score", 600);
        driver.launch();
        assertEquals(EmulatorActivity.class, driver.next().getClass());
        // Going to the emulator screen happens before any activation report.
        assertTrue(driver.backend.calls("csj/activation").isEmpty());
    }

    @Test
    public void newTouristScoredRiskyAfterSignInGoesToEmulator() throws Exception {
        // verifyNew scores an account it has not seen yet with this value.
        driver.backend.newAccountRiskScore = 900;
        driver.firstLaunch(true);
        driver.pass(4);
        assertEquals(EmulatorActivity.class, driver.next().getClass());
    }

    @Test
    public void splashAdErrorIsRetriedOnceThenGoesOn() throws Exception {
        ConfigManager.app = APP.YFunnySkinGrab215;
        laterLaunchSetUp();
        ConfigManager.app = APP.YFunnySkinGrab215;
        // Cleared so that only this launch's AdNetwork warnings are counted.
        ShadowLog.clear();
        driver.launch();
        // The ad stub logs one warning per failed show, so two warnings mean the splash ad was
        // tried exactly twice.
        assertEquals(2, ShadowLog.getLogsForTag("AdNetwork").size());
        assertEquals(MainActivity.class, driver.next().getClass());
        driver.pass(5);
        assertNull(driver.next());
    }

    @Test
    public void noSplashAdWithinFiveSecondsGoesOn() throws Exception {
        laterLaunchSetUp();
        // The ad would appear only after 10 s. The splash therefore gives up at five seconds, and
        // the late ad starts nothing more.
        AdNetwork.loadMillis = 10000;
        driver.launch();
        driver.pass(4);
        assertNull(driver.next());
        driver.pass(1);
        assertEquals(MainActivity.class, driver.next().getClass());
        driver.pass(10);
        assertNull(driver.next());
    }
}
