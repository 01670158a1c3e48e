/*
 * Robolectric tests of RiskApi, checked through the risk/verifyNew calls AppDriver's backend
 * records and the MMKV values RiskApi keeps. They cover how init keeps the device token and first
 * install time, and which login and withdrawal replies update the cached score. They also cover
 * how often rewards are reported, and how a negative threshold stops reports and danger.
 */
package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sw.risk.api.RiskApi;
import com.sw.risk.api.RiskManager;
import com.sw.risk.api.callback.WithdrawCallBack;
import com.sw.risk.api.common.LoginType;
import com.sw.risk.api.common.WithDrawType;
import com.tencent.mmkv.MMKV;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RiskApiTest {
    @Rule
    public final AppDriver driver = new AppDriver();
    /**
     * Last outcome seen by callBack, "score N" or "error"; tests reset it to null before each
     * withdrawal they check.
     */
    private String withdrawn;
    private final WithdrawCallBack callBack = new WithdrawCallBack() {
        @Override
        public void onCall(Integer score) {
            withdrawn = "score " + score;
        }

        @Override
        public void onError(String msg) {
            withdrawn = "error";
        }
    };

    /**
     * The last two arguments are the reward interval and the danger threshold: a score of 650 is
     * danger against 600 but not against 700.
     */
    private void init(int interval, int threshold) {
        RiskApi.init(driver.app, "app1", "risk1", "license1", "official", interval, threshold);
    }

    private void login(String uid) {
        RiskApi.login(uid, "nick", "100", LoginType.TOURIST);
        driver.settle();
    }

    private int reports() {
        return driver.backend.calls("risk/verifyNew").size();
    }

    @Test
    public void initKeepsTheDeviceTokenAndTheFirstInstallTime() {
        init(0, 600);
        String token = RiskApi.getToken();
        assertNotNull(token);
        // The install time is stored once; a second init keeps the planted 5 and the same token.
        assertTrue(MMKV.defaultMMKV().decodeLong("risk_install_time", -1) > 0);
        MMKV.defaultMMKV().encode("risk_install_time", 5L);
        init(0, 600);
        assertEquals(5L, MMKV.defaultMMKV().decodeLong("risk_install_time", -1));
        assertEquals(token, RiskApi.getToken());
    }

    @Test
    public void loginReportsTheUserAndCachesAnAcceptedScore() throws Exception {
        init(0, 600);
        // Before any reply the cached score reads -2.
        assertEquals(-2, RiskApi.getScore());
        assertFalse(RiskApi.isDanger());
        driver.backend.riskScores.put("u1", 650);
        login("u1");
        Map<String, String> report = driver.backend.calls("risk/verifyNew").get(0);
        // The report carries the scene, the user fields, login type code 1, and the app id,
        // channel and version given to init.
        assertEquals("login u1 nick 100 1 app1 official 1.0", String.join(" ", report.get("Service"), report.get("account_id"),
                report.get("nick_name"), report.get("register_time"), report.get("login_type"), report.get("appId"), report.get("channel"), report.get("app_version")));
        assertEquals(RiskApi.getToken(), report.get("dev_token"));
        assertEquals(650, RiskApi.getScore());
        assertTrue(RiskApi.isDanger());

        // Code 0 still caches 100; the code 2 reply, the new account with no score and the stopped
        // backend all leave it at 100.
        driver.backend.riskCode = 0;
        driver.backend.riskScores.put("u1", 100);
        login("u1");
        assertEquals(100, RiskApi.getScore());
        driver.backend.riskCode = 2;
        driver.backend.riskScores.put("u1", 300);
        login("u1");
        driver.backend.riskCode = 1;
        driver.backend.newAccountRiskScore = null;
        login("u2");
        driver.backend.stop();
        login("u1");
        assertEquals(100, RiskApi.getScore());

        // Only the four logins made before the backend stopped are recorded; these calls, with an
        // empty nick name, a null login type or an empty fourth argument, add none.
        RiskApi.login("u1", "", "100", LoginType.TOURIST);
        RiskApi.login("u1", "nick", "100", null);
        RiskManager.getInstance().login("u1", "nick", "100", "", LoginType.TOURIST);
        driver.settle();
        assertEquals(4, driver.backend.requests.size());
    }

    @Test
    public void rewardIsReportedAfterALoginOnceEveryIntervalPlusOne() {
        // With interval 2, rewards before any login send nothing. After updateLoginParams only
        // every third reward is sent: i / 3 gives 0,0,1,1,1,2 for i = 1..6.
        init(2, 600);
        RiskApi.reward();
        driver.settle();
        assertEquals(0, reports());
        RiskApi.updateLoginParams("u1", "nick", "100", LoginType.TOURIST);
        for (int i = 1; i <= 6; i++) {
            RiskApi.reward();
            driver.settle();
            assertEquals(i / 3, reports());
        }
        // Interval 0 sends the very next reward, the third report overall, under the reward scene.
        RiskApi.updateConfig(0, 700);
        RiskApi.reward();
        driver.settle();
        assertEquals(3, reports());
        assertEquals("reward", driver.backend.calls("risk/verifyNew").get(2).get("Service"));
        // isDanger reads the stored risk_score; 650 is under the new 700 threshold, so it is
        // false.
        MMKV.defaultMMKV().encode("risk_score", 650);
        assertFalse(RiskApi.isDanger());
    }

    @Test
    public void withDrawCachesTheScoreOnCodeOneAndElseCallsOnError() {
        // An accepted reply passes 640 to onCall and caches it, and the amount is sent as
        // withdrawal_amount.
        init(0, 600);
        driver.backend.riskScores.put("u1", 640);
        RiskApi.withDraw("u1", "nick", "100", LoginType.TOURIST, WithDrawType.WECHAT, "1.5", callBack);
        driver.settle();
        assertEquals("score 640", withdrawn);
        assertEquals(640, RiskApi.getScore());
        assertEquals("1.5", driver.backend.calls("risk/verifyNew").get(0).get("withdrawal_amount"));

        // For withdrawal, code 0 goes to onError, unlike login, where it still updated the score.
        driver.backend.riskCode = 0;
        withdrawn = null;
        RiskApi.withDraw("u1", "nick", "100", LoginType.TOURIST, WithDrawType.WECHAT, "1.5", callBack);
        driver.settle();
        assertEquals("error", withdrawn);
        withdrawn = null;
        // A null login type or withdrawal type fails at once, since onError runs before any
        // settle.
        RiskApi.withDraw("u1", "nick", "100", null, WithDrawType.WECHAT, "1.5", callBack);
        assertEquals("error", withdrawn);
        withdrawn = null;
        RiskApi.withDraw("u1", "nick", "100", LoginType.TOURIST, null, "1.5", callBack);
        assertEquals("error", withdrawn);
        withdrawn = null;
        // A stopped backend also ends in onError.
        driver.backend.stop();
        RiskApi.withDraw("u1", "nick", "100", LoginType.TOURIST, WithDrawType.WECHAT, "1.5", callBack);
        driver.settle();
        assertEquals("error", withdrawn);
    }

    @Test
    public void aThresholdBelowZeroTurnsReportsAndDangerOffButNotSceneReports() {
        // A threshold of -1 stops the login, reward and withdrawal reports, and isDanger stays
        // false even for a stored 900.
        init(0, -1);
        ShadowLog.clear();
        MMKV.defaultMMKV().encode("risk_score", 900);
        RiskApi.updateLoginParams("u1", "nick", "100", LoginType.TOURIST);
        login("u1");
        RiskApi.reward();
        RiskApi.withDraw("u1", "nick", "100", LoginType.TOURIST, WithDrawType.WECHAT, "1.5", callBack);
        driver.settle();
        assertEquals(0, driver.backend.requests.size());
        assertFalse(RiskApi.isDanger());
        // These calls must leave exactly four log lines under the MSManager tag.
        assertEquals(4, ShadowLog.getLogsForTag("MSManager").size());
    }
}
