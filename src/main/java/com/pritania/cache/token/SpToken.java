/*
 * Stores the backend login token in MMKV; getToken gives null before any token is saved.
 */
package com.pritania.cache.token;

import com.tencent.mmkv.MMKV;

public class SpToken {
    public static void saveToken(String token) {
        MMKV.defaultMMKV().encode("token", token);
    }

    public static String getToken() {
        return MMKV.defaultMMKV().decodeString("token");
    }
}
