package com.pritania;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pritania.activity.SplashActivity;
import com.pritania.config.APP;
import com.pritania.config.Config;
import com.pritania.config.ConfigManager;
import com.pritania.config.Constant;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.http.BaseHttpConfig;
import com.sw.risk.api.RiskApi;
import com.sw.risk.api.RiskManager;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import topon.AdNetwork;

/**
 * Runs the app under Robolectric as a user would, against the backend stand-in on loopback.
 */
public class AppDriver extends ExternalResource {
    public final Backend backend = new Backend();
    public final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every media source plays as a 100 ms clip with no preparation delay, so players prepare
     * instead of failing.
     */
    public AppDriver() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        newProcess();
    }

    /**
     * Robolectric keeps static fields from one test to the next: this starts each test, and each
     * later launch, as a new process, with the hosts pointed at the stand-in.
     */
    public void newProcess() {
        // The hosts are set before app.onCreate() below, so requests made during startup already
        // reach the loopback backend.
        BaseHttpConfig.BASE_URL = backend.url() + "api/";
        BaseHttpConfig.HOST_PROMISUS = backend.url() + "promisus/";
        BaseHttpConfig.HOST_EMERGENT_PROMISUS = backend.url() + "emergent/";
        RiskManager.RISK_URL = backend.url() + "risk-server/risk/verifyNew";
        AdConfig.OPEN_AD = true;
        AdConfig.OPEN_BYTEDANCE_AD = true;
        AdConfig.OPEN_DOWNLOAD_DIALOG = false;
        Config.INSERT_TIME = 0;
        Constant.OPEN_NORMAL_LOGOUT = true;
        Constant.isHasRedRank = false;
        Constant.isHasRedReply = false;
        ConfigManager.app = APP.YFullSkinBoss214;
        // Private risk and ad statics are cleared by reflection so nothing carries over from the
        // previous test.
        setStatic(RiskApi.class, "INTERCEPT", -1);
        setStatic(RiskApi.class, "token", null);
        setStatic(RiskManager.class, "_instance", null);
        setStatic(AdNetwork.class, "appKey", null);
        AdNetwork.loadMillis = 500;
        // Runs last, so onCreate sees every value set above.
        app.onCreate();
    }

    /** Sets one of the manifest's meta-data, as another build of the app would have it. */
    public void setMetaData(String key, String value) {
        // Stores a string. A boolean key such as APP_STORE needs setAppStore, because getBoolean
        // reads a string as false.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putString(key, value);
    }

    public void setAppStore() {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putBoolean("APP_STORE", true);
    }

    /**
     * The field must be static. A wrong name fails the test with an AssertionError rather than
     * being skipped.
     */
    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    protected void after() {
        // ExternalResource runs this even when the test fails, so the backend never outlives it.
        backend.stop();
    }

    /** Starts the launcher activity as Android does. */
    public Activity launch() {
        // A launcher intent, so SplashActivity gets the same action and category as a start from
        // the home screen.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        settle();
        return splash;
    }

    /** Presses a button of the dialog on screen. */
    public void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        settle();
    }

    public void agree() {
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** A first launch: agrees to the disclaimer and answers the permission prompt. */
    public Activity firstLaunch(boolean grant) throws Exception {
        Activity splash = launch();
        agree();
        answerPermissions(grant);
        return splash;
    }

    /** Answers the permission prompt that AndPermission opened. */
    public void answerPermissions(boolean grant) throws Exception {
        // The prompt can start late, so this polls up to 50 × 100 ms, about 5 s, before failing.
        Intent intent = shadowOf(app).getNextStartedActivity();
        for (int i = 0; intent == null && i < 50; i++) {
            Thread.sleep(100);
            intent = shadowOf(app).getNextStartedActivity();
        }
        if (intent == null || !BridgeActivity.class.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("no permission prompt, but " + intent);
        }
        String[] permissions = intent.getStringArrayExtra("KEY_PERMISSIONS");
        // Permissions are granted before the prompt is built, so checks made after the answer see
        // them.
        if (grant) {
            shadowOf(app).grantPermissions(permissions);
        }
        BridgeActivity prompt = Robolectric.buildActivity(BridgeActivity.class, intent).setup().get();
        shadowOf(app).getNextStartedActivity(); // the system's permission screen, answered here
        int[] results = new int[permissions.length];
        // All requested permissions get the same answer.
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        prompt.onRequestPermissionsResult(1, permissions, results);
        settle();
    }

    /**
     * Runs posted work and waits for the HTTP calls and background tasks until nothing more happens.
     */
    public void settle() {
        // Needs three rounds in a row with no new request and an idle main looper. seen starts at
        // -1 so round one never counts. A quiet app returns after four rounds (400 ms of sleep);
        // an app that keeps sending never returns.
        int seen = -1;
        for (int quiet = 0; quiet < 3; ) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            quiet = backend.requests.size() == seen && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            seen = backend.requests.size();
        }
    }

    /** Lets the given seconds pass on the main looper's clock. */
    public void pass(int seconds) {
        // One second at a time with a settle in between, so replies that arrive between timers are
        // handled before the next second's work.
        for (int i = 0; i < seconds; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            settle();
        }
    }

    /** Opens the activity that was started last, as Android would. */
    public Activity next() throws Exception {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Null when no activity was started since the last call.
        if (intent == null) {
            return null;
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        settle();
        return activity;
    }

    /** What a screen shows: its views, with their ids and texts. */
    public static String describe(View view) {
        StringBuilder out = new StringBuilder();
        describe(view, "  ", out);
        return out.toString();
    }

    private static void describe(View view, String indent, StringBuilder out) {
        int id = view.getId();
        out.append(indent).append(view.getClass().getSimpleName());
        // Only ids with a package byte in the top 8 bits are resource ids. Generated ids, below
        // 0x01000000, have no entry name to look up.
        if (id != View.NO_ID && (id >>> 24) != 0) {
            out.append(" #").append(view.getResources().getResourceEntryName(id));
        }
        // Empty texts are left out, and each level indents two more spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
