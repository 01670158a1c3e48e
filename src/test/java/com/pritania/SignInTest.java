package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pritania.cache.token.SpToken;
import com.pritania.config.Constant;
import com.pritania.core.main.MainViewModel;
import com.pritania.event.HasReplyInfoEvent;
import com.pritania.event.RedPointEvent;
import com.pritania.util.DeviceUtils;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.analysis.ad_cpm_only_save.AdCpmOnlySaveHelper;
import com.sw.basiclib.analysis.appstore.AppStoreTfHelper;
import com.sw.basiclib.analysis.other_cpm_report.OtherCpmReportHelper;
import com.sw.basiclib.analysis.reward_cpm_report.RewardCpmReportHelper;
import com.sw.basiclib.cache.active.SpActive;
import com.sw.basiclib.cache.scenario.SpScenarioId;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.risk.api.RiskApi;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    @Rule
    public final AppDriver driver = new AppDriver();
    /**
     * Filled by the two subscribers with strings such as "rank true" or "reply false". The tests
     * check it with contains, so the order of posting does not matter.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        // Registration must come before any launch so that events posted while the app starts are
        // caught.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Without this, the instance of a finished test would stay subscribed on the shared
        // default bus and keep adding to its own list.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRedPoint(RedPointEvent event) {
        events.add("rank " + event.show);
    }

    @Subscribe
    public void onReply(HasReplyInfoEvent event) {
        events.add("reply " + event.show);
    }

    /**
     * Puts a user under this device's id before launch, so the backend's appLogin returns it
     * through computeIfAbsent instead of registering a new one. Its newRanks of 2 and its default
     * newReplies of 0 are what hasTowerCount and hasReplyInfo answer.
     */
    private Backend.User knownDevice() {
        Backend.User user = new Backend.User();
        user.userId = "7";
        user.uid = "u7";
        user.name = "tourist7";
        user.token = "token7";
        user.integral = 120;
        user.activity = 3;
        user.newRanks = 2;
        driver.backend.usersByDevice.put(DeviceUtils.getDeviceId(driver.app), user);
        return user;
    }

    @Test
    public void firstLaunchSignsATouristInAndSavesTheUser() throws Exception {
        knownDevice();
        driver.firstLaunch(true);
        // calls lists forms in the order received, so get(0) is the first login.
        Map<String, String> form = driver.backend.calls("app/appLogin").get(0);
        assertEquals(DeviceUtils.getDeviceId(driver.app), form.get("openId"));
        assertEquals("Tourist", form.get("loginPlatform"));
        assertEquals("u7", SpUser.getUserInfo().getUid());
        assertEquals("token7", SpToken.getToken());
        assertEquals(120, SpScore.getScore());
        assertEquals(120, MyApplication.score);
        assertEquals(3, SpActive.getActive());
        assertEquals(3, MyApplication.active);
        assertEquals("token7", driver.backend.calls("bindPlatformInfo").get(0).get("token"));
        assertEquals(1, driver.backend.calls("appStore/bindPlatform").size());
        assertTrue(Constant.isHasRedRank);
        assertFalse(Constant.isHasRedReply);
        assertTrue(events.contains("rank true") && events.contains("reply false"));
        assertEquals("u7", driver.backend.calls("risk/verifyNew").get(0).get("account_id"));
    }

    @Test
    public void rejectedLoginSavesNothing() throws Exception {
        driver.backend.rejectLogin = true;
        driver.firstLaunch(true);
        // The login is still sent exactly once; the backend answers resultCode 0 because
        // rejectLogin is set.
        assertEquals(1, driver.backend.calls("app/appLogin").size());
        assertFalse(SpUser.checkLogin());
        assertNull(SpToken.getToken());
        // No red-point query is sent when login fails.
        assertTrue(driver.backend.calls("hasTowerCount").isEmpty());
    }

    @Test
    public void laterLaunchReusesTheSavedUserAndTokenAndRedPointsGoOffOnFailure() throws Exception {
        knownDevice();
        driver.firstLaunch(true);
        driver.newProcess();
        driver.launch();
        // The second process sends no new login: the count stays at one from the first launch.
        assertEquals(1, driver.backend.calls("app/appLogin").size());
        for (String token : new String[]{RewardCpmReportHelper.token, OtherCpmReportHelper.token, AdCpmOnlySaveHelper.token, AppStoreTfHelper.token}) {
            assertEquals("token7", token);
        }
        // bindPlatformInfo and hasTowerCount are each sent once per launch, so two launches give
        // two of each.
        assertEquals(2, driver.backend.calls("bindPlatformInfo").size());
        assertEquals(2, driver.backend.calls("hasTowerCount").size());
        assertTrue(Constant.isHasRedRank);
        // updateLoginParams gave the risk library the saved user: a reward is reported for it
        RiskApi.reward();
        // Gives the reward report time to reach the backend before its requests are read.
        driver.settle();
        List<Map<String, String>> risk = driver.backend.calls("risk/verifyNew");
        // Only the newest risk request is checked, because earlier ones come from the launches.
        assertEquals("reward u7", risk.get(risk.size() - 1).get("Service") + " " + risk.get(risk.size() - 1).get("account_id"));

        // With the backend stopped, the red-point requests of the next launch fail.
        driver.backend.stop();
        driver.newProcess();
        // The flag is set true and the events are cleared first, so the assertions show that this
        // failing launch turned the flag off.
        Constant.isHasRedRank = true;
        events.clear();
        driver.launch();
        assertFalse(Constant.isHasRedRank);
        assertTrue(events.contains("rank false") && events.contains("reply false"));
    }

    @Test
    public void retentionIsReportedByRegisterDayAndTheScenarioIdKept() throws Exception {
        driver.firstLaunch(true);
        assertEquals(List.of(Map.of("package", "com.sw.app214", "channel", "official")), driver.backend.calls("csj/activation"));
        assertTrue(driver.backend.calls("apiReport").isEmpty());
        // Kept so that the end of the test can show that none of the ten later launches changed
        // it.
        String scenarioId = SpScenarioId.getScenarioId();
        assertTrue(scenarioId.equals("scenario_e") || scenarioId.equals("scenario_f"));
        // Each row starts with the number of days since registration, followed by the expected
        // "host event" reports in sorted order. Day 8 expects none, and day 1 expects three.
        Object[][] days = {
                {1, "ks Retained24H", "ks RetainedNextDay", "tt RetainedNextDay"}, {2, "ks Retained2Day"}, {3, "ks Retained3Day"},
                {4, "ks Retained4Day"}, {5, "ks Retained5Day"}, {6, "ks Retained6Day"}, {7, "ks Retained7Day"},
                {8}, {14, "ks Retained14Day"}, {30, "ks Retained30Day"}};
        for (Object[] day : days) {
            // Cleared so that each pass sees only the requests of its own launch.
            driver.backend.requests.clear();
            // For row {2, ...} this is now minus 172,800,000 ms.
            long registered = System.currentTimeMillis() - (int) day[0] * DAY;
            MMKV.defaultMMKV().encode("register_time", registered);
            driver.newProcess();
            driver.launch();
            List<String> reports = new ArrayList<>();
            for (Backend.Request request : driver.backend.requests) {
                if (request.path.endsWith("apiReport")) {
                    // A path such as /p/ks/apiReport splits into "", p, ks and apiReport, so index
                    // 2 is the host segment, here ks.
                    reports.add(request.path.split("/")[2] + " " + request.params.get("event"));
                }
            }
            Collections.sort(reports);
            // subList drops the day count, leaving only the expected reports.
            assertEquals(List.of(day).subList(1, day.length), reports);
            // appStore/retainedNextDay is sent only on the day after registration.
            assertEquals((int) day[0] == 1 ? 1 : 0, driver.backend.calls("appStore/retainedNextDay").size());
            // The launch must not overwrite the registration time it reports from.
            assertEquals(registered, MMKV.defaultMMKV().decodeLong("register_time", 0));
        }
        assertEquals(scenarioId, SpScenarioId.getScenarioId());
    }

    @Test
    public void vivoTurnsNormalLogoutOffAndAppStoreTheDownloadDialogOn() throws Exception {
        // Sets the vivo channel and an app-store build before launch; both flags are read after
        // the disclaimer is agreed to.
        driver.setMetaData("CHANNEL", "vivo");
        driver.setAppStore();
        driver.launch();
        driver.agree();
        assertFalse(Constant.OPEN_NORMAL_LOGOUT);
        assertTrue(AdConfig.OPEN_DOWNLOAD_DIALOG);
    }

    @Test
    public void mainViewModelKeepsWhatTheBackendAnswers() {
        MainViewModel model = new MainViewModel();
        model.getCommonConfig();
        model.getWaterfallFlowGroup();
        driver.settle();
        // The values are read only after settle. The waterfall group named skins is the backend's
        // first entry.
        assertEquals(driver.backend.commonConfig, model.commonConfig.getValue());
        assertEquals("skins", ((Map<?, ?>) model.waterfallFlowGroup.getValue().get(0)).get("name"));
    }
}
