/*
 * Exposes the device model, brand and OS release string, read from android.os.Build.
 */
package com.sw.risk.api.util;

import android.os.Build;

public class DevUtil {
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }
}
