package com.sw.basiclib.analysis.other_cpm_report;

/**
 * Keeps the user's token for the cpm reports of non-reward ads.
 */
public class OtherCpmReportHelper {
    /**
     * Null until updateToken runs; it is held only in memory.
     */
    public static String token;

    public static void updateToken(String token) {
        OtherCpmReportHelper.token = token;
    }
}
