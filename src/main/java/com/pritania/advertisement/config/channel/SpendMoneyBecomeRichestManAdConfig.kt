/*
 * Supplies this channel's ad settings to AdConfig by overriding its values with fixed strings.
 * These are GroMore slot IDs, a TopOn app ID, key, per-format placement IDs and a default splash
 * config in JSON, plus applog and risk IDs. All are vals with initializers, so each is stored once
 * when the instance is built.
 */
package com.pritania.advertisement.config.channel

import com.sw.basiclib.advertisement.config.AdConfig

/**消费致富*/
class SpendMoneyBecomeRichestManAdConfig : AdConfig() {
    override val groMoreDefaultCsjSplash: String = ""

    override val groMoreAppId: String = "1"

    override val groMoreSplash: String = ""

    override val groMoreRewardVideo: String = ""

    override val groMoreInfoFlow: String = ""

    override val groMoreNewInsert: String = ""

    override val groMoreBanner: String = ""


    /**
     * JSON whose content field is itself escaped JSON holding slot_id and app_id, so each quote
     * inside it needs three backslashes in Kotlin source.
     */
    override val topOnDefaultSplashConfig: String =
        "{\"unit_id\":2687447,\"ad_type\":4,\"nw_firm_id\":15,\"adapter_class\":\"com.anythink.network.toutiao.TTATSplashAdapter\",\"content\":\"{\\\"slot_id\\\":\\\"888142647\\\",\\\"zoomoutad_sw\\\":\\\"2\\\",\\\"button_type\\\":\\\"0\\\",\\\"orientation\\\":\\\"1\\\",\\\"personalized_template\\\":\\\"0\\\",\\\"dl_type\\\":\\\"0\\\",\\\"app_id\\\":\\\"YOUR_CSJ_APP_ID\\\"}\"}"
    override val topOnAppId: String = "YOUR_TOPON_APP_ID"
    override val topOnAppKey: String = "YOUR_TOPON_APP_KEY"
    override val topOnSplash: String = "b63f84ee0b4efd"
    override val topOnRewardVideo: String = "b63f84edebfe81"
    override val topOnInfoFlow: String = "b63f84ede61fa4"
    override val topOnInsert: String = "b63f84ee11fb9f"
    override val topOnBanner: String = "b63f84ee0579e3"
    /**
     * Reuses the placement ID of topOnInsert.
     */
    override val topOnRewardHalfInsert: String = "b63f84ee11fb9f"
    override val topOnRewardFullInsert: String = "b63f84ee17bc70"

    override val applogAppID: String = ""

    override val riskAppID: String = "YOUR_RISK_APP_ID"

    override val riskLicense: String = "YOUR_RISK_LICENSE"
}
