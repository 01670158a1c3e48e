/*
 * Overrides AdConfig with getters that return fixed values for this channel. The GroMore default
 * CSJ splash, the TopOn splash config, key and every placement ID are empty strings, while
 * topOnAppId is "1".
 */
package com.pritania.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class YFunnySkinGrab215AdConfig : AdConfig() {

    override val groMoreDefaultCsjSplash: String
        get() = ""

    /**
     * Initialized val, unlike the getters around it, so it is stored once at construction.
     */
    override val topOnDefaultSplashConfig: String = ""

    override val topOnAppId: String
        get() = "1"
    override val topOnAppKey: String
        get() = ""
    override val topOnSplash: String
        get() = ""
    override val topOnRewardVideo: String
        get() = ""
    override val topOnInfoFlow: String
        get() = ""
    override val topOnInsert: String
        get() = ""
    override val topOnBanner: String
        get() = ""
    override val topOnRewardHalfInsert: String
        get() = ""
    override val topOnRewardFullInsert: String
        get() = ""

    override val applogAppID: String
        get() = ""

    override val riskAppID: String
        get() = "YOUR_RISK_APP_ID"

    override val riskLicense: String
        get() = "YOUR_RISK_LICENSE"
}
