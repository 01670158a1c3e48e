/*
 * Stores the active value in MMKV, reading 0 before any save; MyApplication.updateActive copies it
 * into memory.
 */
package com.sw.basiclib.cache.active;

import com.tencent.mmkv.MMKV;

public class SpActive {
    public static void saveActive(int active) {
        MMKV.defaultMMKV().encode("active", active);
    }

    public static int getActive() {
        return MMKV.defaultMMKV().decodeInt("active", 0);
    }
}
