/*
 * Stores the score in MMKV, reading 0 before any save; IntegralRewardAdListener writes it.
 */
package com.sw.basiclib.cache.score;

import com.tencent.mmkv.MMKV;

public class SpScore {
    public static void saveScore(int score) {
        MMKV.defaultMMKV().encode("score", score);
    }

    public static int getScore() {
        return MMKV.defaultMMKV().decodeInt("score", 0);
    }
}
