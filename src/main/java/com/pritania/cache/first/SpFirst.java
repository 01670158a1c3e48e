/*
 * Stores in MMKV, under one flag, whether the disclaimer was accepted; isKnow is false until save
 * runs.
 */
package com.pritania.cache.first;

import com.tencent.mmkv.MMKV;

/**
 * Whether the disclaimer has been accepted.
 */
public class SpFirst {
    public static boolean isKnow() {
        return MMKV.defaultMMKV().decodeBool("first_know");
    }

    public static void save() {
        MMKV.defaultMMKV().encode("first_know", true);
    }
}
