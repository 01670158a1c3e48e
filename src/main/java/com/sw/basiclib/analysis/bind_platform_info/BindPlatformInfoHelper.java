/*
 * Unlike AppStoreTfHelper, this takes the token as an argument rather than reading a stored field.
 */
package com.sw.basiclib.analysis.bind_platform_info;

import android.content.Context;

import com.sw.basiclib.http.HttpRequest;
import com.sw.basiclib.utils.ChannelHelper;

public class BindPlatformInfoHelper {
    /**
     * Binds the user's token to this build's channel.
     */
    public static void bindInfo(Context context, String token) {
        // Arguments go as key, value pairs in order: token, then channel.
        HttpRequest.report("bindPlatformInfo", "token", token, "channel", ChannelHelper.getChannel(context));
    }
}
