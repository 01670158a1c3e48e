/*
 * Answers, from ConfigManager.app, which main-screen style the build uses.
 */
package com.pritania.util;

import com.pritania.config.APP;
import com.pritania.config.ConfigManager;

/**
 * The main screen's style of each app.
 */
public class ConfigStyleHelper {
    /**
     * Seven of the nine apps are vertical. SpendMoneyBecomeRichestMan and YFunnySkinGrab215 are
     * not, and each has its own check below, so exactly one of the three checks is true for every
     * app.
     */
    public static boolean useVerticalStyle() {
        switch (ConfigManager.app) {
            case FullSkinBoss:
            case YFullSkinBoss214:
            case FullSkinBossHuaWei:
            case FullSkinBossVivo127:
            case FunnySkinGrabOppo:
            case DailyGetSkin:
            case YV10God216:
                return true;
            default:
                return false;
        }
    }

    public static boolean useSelectSkinStyle() {
        return ConfigManager.app == APP.SpendMoneyBecomeRichestMan;
    }

    public static boolean useVerticalAndTurkeyStyle() {
        return ConfigManager.app == APP.YFunnySkinGrab215;
    }
}
