package com.sw.basiclib.utils;

import android.content.Context;

public class AppStoreHelper {
    /**
     * App-store builds set the manifest's APP_STORE meta-data.
     */
    public static boolean isAppStore(Context context) {
        // Bundle.getBoolean gives false when the key is absent or holds a string such as "true".
        return ChannelHelper.getMetaData(context).getBoolean("APP_STORE");
    }
}
