/*
 * Provides this channel's TopOn, applog and risk values to AdConfig through getters that return
 * constant strings. It uses the same layout as the other getter-based configs, and GroMore values
 * are left to AdConfig.
 */
package com.pritania.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

class YV10God216AdConfig : AdConfig() {

    /**
     * JSON with unit_id, ad_type, nw_firm_id and adapter_class at the top level. The slot_id and
     * app_id sit inside the content field, which is escaped JSON, so its quotes carry three
     * backslashes in source.
     */
    override val topOnDefaultSplashConfig: String =
        "{\"unit_id\":3261446,\"ad_type\":4,\"nw_firm_id\":15,\"adapter_class\":\"com.anythink.network.toutiao.TTATSplashAdapter\",\"content\":\"{\\\"app_id\\\":\\\"YOUR_CSJ_APP_ID\\\",\\\"button_type\\\":\\\"0\\\",\\\"dl_type\\\":\\\"0\\\",\\\"orientation\\\":\\\"1\\\",\\\"personalized_template\\\":\\\"0\\\",\\\"slot_id\\\":\\\"888370220\\\",\\\"zoomoutad_sw\\\":\\\"1\\\"}\"}"

    override val topOnAppId: String
        get() = "YOUR_TOPON_APP_ID"
    override val topOnAppKey: String
        get() = "YOUR_TOPON_APP_KEY"
    override val topOnSplash: String
        get() = "b1es5haukoq7v8"
    override val topOnRewardVideo: String
        get() = "b1es5haukoqivd"
    override val topOnInfoFlow: String
        get() = "b1es5haukoq3dl"
    override val topOnInsert: String
        get() = "b1es5haukoqdmc"
    override val topOnBanner: String
        get() = "b1es5haukoqapn"
    /**
     * Reuses the topOnInsert placement ID, so both must be changed together to stay equal.
     */
    override val topOnRewardHalfInsert: String
        get() = "b1es5haukoqdmc"
    override val topOnRewardFullInsert: String
        get() = "b1es5haukoqg7f"

    /**
     * Empty, as in the other channel configs, so no applog app ID is set here.
     */
    override val applogAppID: String
        get() = ""

    override val riskAppID: String
        get() = "YOUR_RISK_APP_ID"

    override val riskLicense: String
        get() = "YOUR_RISK_LICENSE"

}
