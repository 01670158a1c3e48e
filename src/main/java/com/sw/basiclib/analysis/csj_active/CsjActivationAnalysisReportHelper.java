/*
 * Reports an activation with only the package name and the build channel, and no token.
 */
package com.sw.basiclib.analysis.csj_active;

import android.content.Context;

import com.sw.basiclib.http.HttpRequest;
import com.sw.basiclib.utils.ChannelHelper;

public class CsjActivationAnalysisReportHelper {
    public static void reportActivation(Context context) {
        HttpRequest.report("csj/activation", "package", context.getPackageName(), "channel", ChannelHelper.getChannel(context));
    }
}
