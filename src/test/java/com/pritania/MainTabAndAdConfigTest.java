/*
 * Robolectric tests of MainActivity's tab bar and of the ad config chosen per app. Each case sets
 * ConfigManager.app and AdConfig.OPEN_AD before opening MainActivity, and the expected adapter,
 * tab count, labels and icons follow from that pair. AdConfigManager's class and the splash ad's
 * outcome are checked per app the same way. A fresh AppDriver rule per test resets these statics
 * through newProcess.
 */
package com.pritania;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pritania.advertisement.AdManage;
import com.pritania.advertisement.config.AdConfigManager;
import com.pritania.advertisement.config.channel.SpendMoneyBecomeRichestManAdConfig;
import com.pritania.advertisement.config.channel.YFullSkinBoss214AdConfig;
import com.pritania.advertisement.config.channel.YFunnySkinGrab215AdConfig;
import com.pritania.advertisement.config.channel.YV10God216AdConfig;
import com.pritania.config.APP;
import com.pritania.config.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.core.main.MainActivity;
import com.pritania.core.main.MainAdapter;
import com.pritania.core.main.SelectSkinMainAdapter;
import com.pritania.core.main.VerticalAndTurkeyMainAdapter;
import com.pritania.core.main.VerticalCarMainAdapter;
import com.pritania.core.main.VerticalMainAdapter;
import com.sw.basiclib.advertisement.callback.impl.SplashAdCallBackImpls;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.tencent.mmkv.MMKV;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainTabAndAdConfigTest {
    @Rule
    public final AppDriver driver = new AppDriver();

    /**
     * Sets the app and ad switch first, so the activity is built with them. It returns the tab
     * layout, and tests reach the activity through its getContext().
     */
    private TabLayout openMain(APP app, boolean openAd) {
        ConfigManager.app = app;
        AdConfig.OPEN_AD = openAd;
        return Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.tabLayout);
    }

    /**
     * Reads each tab's custom-view text, in tab order.
     */
    private static String[] labels(TabLayout tabs) {
        String[] labels = new String[tabs.getTabCount()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_text)).getText().toString();
        }
        return labels;
    }

    /**
     * Records the resource id each tab icon's background was created from, so the selection state
     * compares as drawable ids.
     */
    private static int[] icons(TabLayout tabs) {
        int[] icons = new int[tabs.getTabCount()];
        for (int i = 0; i < icons.length; i++) {
            ImageView image = tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_image);
            icons[i] = shadowOf(image.getBackground()).getCreatedFromResId();
        }
        return icons;
    }

    @Test
    public void eachAppAndAdSwitchGetsItsAdapter() {
        // Each row holds the app, the ad switch, the expected adapter class and the page count.
        // That count must match the item count, the offscreen limit and the tabs.
        // SpendMoneyBecomeRichestMan gets MainAdapter with four pages when ads are on, but
        // SelectSkinMainAdapter with three when ads are off.
        Object[][] cases = {
                {APP.FullSkinBoss, true, VerticalCarMainAdapter.class, 4}, {APP.YV10God216, false, VerticalMainAdapter.class, 4},
                {APP.SpendMoneyBecomeRichestMan, true, MainAdapter.class, 4}, {APP.YFunnySkinGrab215, false, VerticalAndTurkeyMainAdapter.class, 3},
                {APP.SpendMoneyBecomeRichestMan, false, SelectSkinMainAdapter.class, 3}};
        for (Object[] c : cases) {
            // Checked before each open, so the first four setups must leave the guide flag unset;
            // the final check shows the fifth case, SelectSkinMainAdapter with ads off, sets it.
            assertFalse(MMKV.defaultMMKV().decodeBool("guide"));
            TabLayout tabs = openMain((APP) c[0], (boolean) c[1]);
            ViewPager2 pager = ((Activity) tabs.getContext()).findViewById(R.id.viewPager);
            assertEquals(c[2], pager.getAdapter().getClass());
            assertEquals(c[3], pager.getAdapter().getItemCount());
            assertEquals(c[3], pager.getOffscreenPageLimit());
            assertEquals(c[3], tabs.getTabCount());
            // Swiping between pages is disabled in every case.
            assertFalse(pager.isUserInputEnabled());
        }
        assertTrue(MMKV.defaultMMKV().decodeBool("guide"));
    }

    @Test
    public void tabsShowTheirLabelsAndSwapIconsOnSelectionWithAClick() {
        // Counts data sources the shadow MediaPlayer is asked about; the two selections below must
        // make exactly two, one click sound each.
        int[] clicks = {0};
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            clicks[0]++;
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        TabLayout tabs = openMain(APP.YFullSkinBoss214, true);
        // With ads on, YFullSkinBoss214 shows four tabs, and only the first starts with its
        // checked icon.
        assertArrayEquals(new String[]{"福利", "活跃度", "活动", "我的"}, labels(tabs));
        assertArrayEquals(new int[]{R.mipmap.icon_pic_checked, R.mipmap.icon_welfare, R.mipmap.icon_luck_draw, R.mipmap.icon_mine}, icons(tabs));
        // With the reply flag on, the last tab uses red icons, checked when selected and plain red
        // otherwise.
        Constant.isHasRedReply = true;
        tabs.getTabAt(3).select();
        assertArrayEquals(new int[]{R.mipmap.icon_pic, R.mipmap.icon_welfare, R.mipmap.icon_luck_draw, R.mipmap.icon_mine_checked_red}, icons(tabs));
        // Selecting another tab puts the previous one back to its unchecked icon and checks the
        // new one.
        tabs.getTabAt(1).select();
        assertArrayEquals(new int[]{R.mipmap.icon_pic, R.mipmap.icon_welfare_checked, R.mipmap.icon_luck_draw, R.mipmap.icon_mine_red}, icons(tabs));
        assertEquals(2, clicks[0]);

        Constant.isHasRedReply = false;
        // With ads off, the four-tab set loses its second entry, leaving three tabs.
        tabs = openMain(APP.SpendMoneyBecomeRichestMan, false);
        assertArrayEquals(new String[]{"福利", "活动", "我的"}, labels(tabs));
        assertArrayEquals(new int[]{R.mipmap.icon_pic_checked, R.mipmap.icon_luck_draw, R.mipmap.icon_mine}, icons(tabs));
        // Selecting tab 2 and then tab 1 leaves only tab 1 checked; going back to tab 0 restores
        // the initial icons.
        tabs.getTabAt(2).select();
        tabs.getTabAt(1).select();
        assertArrayEquals(new int[]{R.mipmap.icon_pic, R.mipmap.icon_luck_draw_checked, R.mipmap.icon_mine}, icons(tabs));
        tabs.getTabAt(0).select();
        assertArrayEquals(new int[]{R.mipmap.icon_pic_checked, R.mipmap.icon_luck_draw, R.mipmap.icon_mine}, icons(tabs));
    }

    @Test
    public void eachAppShowsAdsWithItsOwnConfig() {
        // Each row holds the app, the AdConfigManager class expected for it, and the text the
        // splash ad shows, or "error" when it fails. DailyGetSkin shares YFullSkinBoss214's config
        // and text, and YFunnySkinGrab215 fails.
        Object[][] cases = {
                {APP.SpendMoneyBecomeRichestMan, SpendMoneyBecomeRichestManAdConfig.class, "AD b63f84ee0b4efd"},
                {APP.YFullSkinBoss214, YFullSkinBoss214AdConfig.class, "AD b1es5kvh8kbovm"},
                {APP.YFunnySkinGrab215, YFunnySkinGrab215AdConfig.class, "error"},
                {APP.YV10God216, YV10God216AdConfig.class, "AD b1es5haukoq7v8"},
                {APP.DailyGetSkin, YFullSkinBoss214AdConfig.class, "AD b1es5kvh8kbovm"}};
        // One bare activity hosts every case, and each case gets a fresh container as its content
        // view.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (Object[] c : cases) {
            ConfigManager.app = (APP) c[0];
            assertEquals(c[1], AdConfigManager.getInstance().getClass());
            // Re-initialises the SDK for the app just selected, before the ad is shown.
            MyApplication.initSDK();
            FrameLayout container = new FrameLayout(activity);
            activity.setContentView(container);
            String[] shown = {null};
            AdManage.getInstance().showSplashAd(activity, container, new SplashAdCallBackImpls() {
                @Override
                public void onAdShow() {
                    // The shown ad is expected to be a TextView added as the container's first
                    // child.
                    shown[0] = ((TextView) container.getChildAt(0)).getText().toString();
                }

                @Override
                public void onError(String msg) {
                    shown[0] = "error";
                }
            });
            // Lets one second pass on the main looper so the ad can load or fail before the check.
            driver.pass(1);
            assertEquals(c[2], shown[0]);
        }
    }
}
