/*
 * Per-app ad identifiers. TopOn ids and the app-log and risk ids must be given by each subclass,
 * while the GroMore ids default to empty and the scenario names to fixed values.
 */
package com.sw.basiclib.advertisement.config

/** The ad, app-log and risk ids of one app; each channel config overrides them. */
abstract class AdConfig {
    open val groMoreDefaultCsjSplash: String = ""
    open val groMoreAppId: String = ""
    open val groMoreSplash: String = ""
    open val groMoreRewardVideo: String = ""
    open val groMoreInfoFlow: String = ""
    open val groMoreNewInsert: String = ""
    open val groMoreBanner: String = ""

    /**
     * MyApplication.initSDK reads topOnAppId, topOnAppKey, riskAppID and riskLicense, and AdManage
     * reads the splash and reward units.
     */
    abstract val topOnDefaultSplashConfig: String
    abstract val topOnAppId: String
    abstract val topOnAppKey: String
    abstract val topOnSplash: String
    abstract val topOnRewardVideo: String
    abstract val topOnInfoFlow: String
    abstract val topOnInsert: String
    abstract val topOnBanner: String
    abstract val topOnRewardHalfInsert: String
    abstract val topOnRewardFullInsert: String
    open val topOnScenarioE: String = "scenario_e"
    open val topOnScenarioF: String = "scenario_f"

    abstract val applogAppID: String
    abstract val riskAppID: String
    abstract val riskLicense: String

    companion object {
        @JvmField
        var OPEN_AD = true
        @JvmField
        var OPEN_BYTEDANCE_AD = true
        @JvmField
        var OPEN_DOWNLOAD_DIALOG = false
    }
}
