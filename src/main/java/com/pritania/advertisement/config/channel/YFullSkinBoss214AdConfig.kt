/*
 * Gives this channel's TopOn, applog and risk settings to AdConfig, each through a getter that
 * returns its literal on every read. No GroMore values are overridden, so those come from AdConfig
 * itself.
 */
package com.pritania.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class YFullSkinBoss214AdConfig : AdConfig() {

    /**
     * Stored once, unlike the getters below. Its content field is escaped JSON holding slot_id and
     * app_id.
     */
    override val topOnDefaultSplashConfig: String =
        "{\"unit_id\":3261934,\"ad_type\":4,\"nw_firm_id\":15,\"adapter_class\":\"com.anythink.network.toutiao.TTATSplashAdapter\",\"content\":\"{\\\"app_id\\\":\\\"YOUR_CSJ_APP_ID\\\",\\\"button_type\\\":\\\"0\\\",\\\"dl_type\\\":\\\"0\\\",\\\"orientation\\\":\\\"1\\\",\\\"personalized_template\\\":\\\"0\\\",\\\"slot_id\\\":\\\"888370364\\\",\\\"zoomoutad_sw\\\":\\\"1\\\"}\"}"

    override val topOnAppId: String
        get() = "YOUR_TOPON_APP_ID"
    override val topOnAppKey: String
        get() = "YOUR_TOPON_APP_KEY"
    override val topOnSplash: String
        get() = "b1es5kvh8kbovm"
    override val topOnRewardVideo: String
        get() = "b1es5kvh8kbepq"
    override val topOnInfoFlow: String
        get() = "b1es5kvh8kbm0l"
    override val topOnInsert: String
        get() = "b1es5kvh8kb50n"
    override val topOnBanner: String
        get() = "b1es5kvh8kbquj"
    /**
     * Same placement ID as topOnInsert, so changing only one makes them differ.
     */
    override val topOnRewardHalfInsert: String
        get() = "b1es5kvh8kb50n"
    override val topOnRewardFullInsert: String
        get() = "b1es5kvh8kbbh5"

    override val applogAppID: String
        get() = ""

    override val riskAppID: String
        get() = "YOUR_RISK_APP_ID"

    override val riskLicense: String
        get() = "YOUR_RISK_LICENSE"
}
