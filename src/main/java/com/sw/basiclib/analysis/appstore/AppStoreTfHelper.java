/*
 * Reports app-store events through HttpRequest.report with the stored token and the build channel.
 */
package com.sw.basiclib.analysis.appstore;

import android.content.Context;

import com.sw.basiclib.http.HttpRequest;
import com.sw.basiclib.utils.ChannelHelper;

/**
 * App-store traffic reports, sent with the user's token.
 */
public class AppStoreTfHelper {
    /**
     * Read at each report call, so updateToken must run first for a report to carry the user's
     * token.
     */
    public static String token;

    public static void updateToken(String token) {
        AppStoreTfHelper.token = token;
    }

    public static void bindPlatform(Context context) {
        HttpRequest.report("appStore/bindPlatform", "token", token, "channel", ChannelHelper.getChannel(context));
    }

    public static void reportRetainedNextDay(Context context) {
        HttpRequest.report("appStore/retainedNextDay", "token", token, "channel", ChannelHelper.getChannel(context));
    }
}
