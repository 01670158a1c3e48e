/*
 * Stand-in for the OAID device id service (not served): an id made once for this install and kept.
 */
package com.silas.umeng;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class OaidHelper {
    public static String getOaid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("oaid", Context.MODE_PRIVATE);
        if (!preferences.contains("oaid")) {
            preferences.edit().putString("oaid", UUID.randomUUID().toString()).commit();
        }
        return preferences.getString("oaid", null);
    }
}
