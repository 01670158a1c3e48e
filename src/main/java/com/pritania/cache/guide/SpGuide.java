package com.pritania.cache.guide;

import com.tencent.mmkv.MMKV;

/**
 * Whether the select-skin guide is to show.
 */
public class SpGuide {
    public static void setGuide(boolean guide) {
        // Written under the key "guide"; any reader must use the same key.
        MMKV.defaultMMKV().encode("guide", guide);
    }
}
