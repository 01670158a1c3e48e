/*
 * Picks the ad config class for the app that ConfigManager.app names.
 */
package com.pritania.advertisement.config;

import com.pritania.advertisement.config.channel.SpendMoneyBecomeRichestManAdConfig;
import com.pritania.advertisement.config.channel.YFullSkinBoss214AdConfig;
import com.pritania.advertisement.config.channel.YFunnySkinGrab215AdConfig;
import com.pritania.advertisement.config.channel.YV10God216AdConfig;
import com.pritania.config.ConfigManager;
import com.sw.basiclib.advertisement.config.AdConfig;

public class AdConfigManager {
    /**
     * The ad config of ConfigManager.app; apps without a config of their own get this build's.
     */
    public static AdConfig getInstance() {
        // Returns a new object on each call. Of the nine APP values only three have a case; the
        // other six, YFullSkinBoss214 among them, fall to the default.
        switch (ConfigManager.app) {
            case SpendMoneyBecomeRichestMan:
                return new SpendMoneyBecomeRichestManAdConfig();
            case YFunnySkinGrab215:
                return new YFunnySkinGrab215AdConfig();
            case YV10God216:
                return new YV10God216AdConfig();
            default:
                return new YFullSkinBoss214AdConfig();
        }
    }
}
