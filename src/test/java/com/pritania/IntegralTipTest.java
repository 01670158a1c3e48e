/*
 * Robolectric tests that drive the app through AppDriver. One confirms the integral tip, lets the
 * rewarded video complete the sign_in activity and credit 20 points, then checks that a declined
 * tip or a failing ad changes nothing. The other checks the exported WeChat entry activity.
 */
package com.pritania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

import com.pritania.config.APP;
import com.pritania.config.ConfigManager;
import com.pritania.util.DialogUtil;
import com.sw.app214.wxapi.WXEntryActivity;
import com.sw.basiclib.cache.score.SpScore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class IntegralTipTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    /**
     * Shows the tip for sign_in, presses the given button, then lets four seconds of main-looper
     * time pass, settling after each.
     */
    private void tip(BaseActivity activity, int button) {
        DialogUtil.showIntegralTipDialog(activity, "sign_in");
        driver.settle();
        driver.press(button);
        driver.pass(4);
    }

    @Test
    public void confirmedTipPlaysARewardedVideoThatCompletesTheIntegralActivity() throws Exception {
        driver.firstLaunch(true);
        driver.pass(4);
        BaseActivity main = (BaseActivity) driver.next();
        tip(main, DialogInterface.BUTTON_POSITIVE);
        // The first finish call carries the activity id, and 20 points appear in SpScore and
        // MyApplication.
        assertEquals("sign_in", driver.backend.calls("integral/finish").get(0).get("integralActivityId"));
        assertEquals(20, SpScore.getScore());
        assertEquals(20, MyApplication.score);
        List<Map<String, String>> risk = driver.backend.calls("risk/verifyNew");
        assertEquals("reward", risk.get(risk.size() - 1).get("Service"));

        tip(main, DialogInterface.BUTTON_NEGATIVE);
        ConfigManager.app = APP.YFunnySkinGrab215; // no rewarded video placement: the ad fails
        tip(main, DialogInterface.BUTTON_POSITIVE);
        // Neither the declined tip nor the failed ad may finish the activity again or change the
        // score.
        assertEquals(1, driver.backend.calls("integral/finish").size());
        assertEquals(20, SpScore.getScore());
    }

    @Test
    public void wxEntryIsExportedAndHandsTheCallbackOnThenCloses() throws Exception {
        assertTrue(driver.app.getPackageManager().getActivityInfo(new ComponentName(driver.app, WXEntryActivity.class), 0).exported);
        // Built with command type 1, the activity finishes during setup and logs once under
        // WXCallback.
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("_wxapi_command_type", 1)).setup().get();
        assertTrue(entry.isFinishing());
        assertEquals(1, ShadowLog.getLogsForTag("WXCallback").size());
    }
}
