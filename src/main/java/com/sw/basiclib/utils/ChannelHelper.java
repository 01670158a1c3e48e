package com.sw.basiclib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The channel and sub-channel of this build, from the manifest's meta-data.
 */
public class ChannelHelper {
    private static String channel;

    /**
     * Also stores the value for getChannel(), overwriting it even with null.
     */
    public static String getChannel(Context context) {
        return channel = getMetaData(context).getString("CHANNEL");
    }

    /**
     * The channel last read with a context.
     */
    public static String getChannel() {
        // Null until getChannel(Context) has run in this process.
        return channel;
    }

    public static String getSubChannel(Context context) {
        return getMetaData(context).getString("SUB_CHANNEL");
    }

    static Bundle getMetaData(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty Bundle, so getString reads null and getBoolean
            // reads false.
            return new Bundle();
        }
    }
}
