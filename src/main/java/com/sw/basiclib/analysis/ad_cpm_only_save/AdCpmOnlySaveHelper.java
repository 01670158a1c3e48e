package com.sw.basiclib.analysis.ad_cpm_only_save;

/**
 * Keeps the user's token for the ad cpm records.
 */
public class AdCpmOnlySaveHelper {
    /**
     * Null until updateToken runs; it is held only in memory.
     */
    public static String token;

    public static void updateToken(String token) {
        AdCpmOnlySaveHelper.token = token;
    }
}
