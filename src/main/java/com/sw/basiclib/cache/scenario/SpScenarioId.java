/*
 * Stores a scenario id string in MMKV; getScenarioId gives null until one is saved.
 */
package com.sw.basiclib.cache.scenario;

import com.tencent.mmkv.MMKV;

public class SpScenarioId {
    public static void saveScenarioId(String scenarioId) {
        MMKV.defaultMMKV().encode("scenario_id", scenarioId);
    }

    public static String getScenarioId() {
        return MMKV.defaultMMKV().decodeString("scenario_id");
    }
}
