package com.sw.basiclib.analysis.reward_cpm_report;

/**
 * Keeps the user's token for the cpm reports of rewarded videos.
 */
public class RewardCpmReportHelper {
    /**
     * Null until updateToken runs; it is held only in memory.
     */
    public static String token;

    public static void updateToken(String token) {
        RewardCpmReportHelper.token = token;
    }
}
