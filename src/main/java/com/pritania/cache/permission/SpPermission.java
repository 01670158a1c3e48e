package com.pritania.cache.permission;

import com.tencent.mmkv.MMKV;

/**
 * When the permission prompt was last shown; it comes back at most once a day.
 */
public class SpPermission {
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
     */
    private static final long INTERVAL = 24 * 60 * 60 * 1000L;

    public static boolean isShowPermission() {
        // With nothing saved the time reads 0, so the first check shows the prompt.
        return System.currentTimeMillis() - MMKV.defaultMMKV().decodeLong("permission_time", 0) >= INTERVAL;
    }

    public static void saveShowPermissionTime() {
        MMKV.defaultMMKV().encode("permission_time", System.currentTimeMillis());
    }
}
