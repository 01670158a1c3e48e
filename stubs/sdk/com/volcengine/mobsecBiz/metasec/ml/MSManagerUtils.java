/*
 * Stand-in for the device-fingerprint SDK (not served): a device token made once and kept, handed to
 * the config's observer; scene reports are only logged.
 */
package com.volcengine.mobsecBiz.metasec.ml;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class MSManagerUtils {
    private static String token;

    public static void init(Context context, MSConfig config) {
        SharedPreferences preferences = context.getSharedPreferences("metasec", Context.MODE_PRIVATE);
        if (!preferences.contains("token")) {
            preferences.edit().putString("token", UUID.randomUUID().toString()).commit();
        }
        token = preferences.getString("token", null);
        if (config.observer != null) {
            config.observer.onToken(token);
        }
    }

    public static MSManager get(String appId) {
        return new MSManager(appId);
    }

    public static class MSManager {
        private final String appId;

        MSManager(String appId) {
            this.appId = appId;
        }

        public void report(String scene) {
            Log.i("MSManager", appId + " report " + scene);
        }

        public String getToken() {
            return token;
        }
    }
}
