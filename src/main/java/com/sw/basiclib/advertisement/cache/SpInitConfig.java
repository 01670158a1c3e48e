package com.sw.basiclib.advertisement.cache;

import com.google.gson.Gson;
import com.sw.basiclib.entity.OpenAdBean;
import com.tencent.mmkv.MMKV;

/**
 * The last ad config that the backend sent.
 */
public class SpInitConfig {
    public static void saveInitConfig(OpenAdBean openAdBean) {
        // Stored as JSON, so a renamed OpenAdBean field reads back with its default value.
        MMKV.defaultMMKV().encode("init_config", new Gson().toJson(openAdBean));
    }

    /**
     * The saved config, or one with OpenAdBean's defaults before any is saved.
     */
    public static OpenAdBean getInitConfig() {
        // Gson returns null for a null string, and the fallback below covers that case.
        OpenAdBean openAdBean = new Gson().fromJson(MMKV.defaultMMKV().decodeString("init_config"), OpenAdBean.class);
        return openAdBean != null ? openAdBean : new OpenAdBean();
    }
}
