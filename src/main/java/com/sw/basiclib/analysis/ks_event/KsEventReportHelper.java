/*
 * Sends a ks/apiReport with the event's enum name, such as Retained2Day, and the build channel.
 */
package com.sw.basiclib.analysis.ks_event;

import android.content.Context;

import com.sw.basiclib.http.HttpRequest;
import com.sw.basiclib.utils.ChannelHelper;

public class KsEventReportHelper {
    public static void apiReport(Context context, KsEventEnum event) {
        HttpRequest.report("ks/apiReport", "event", event.name(), "channel", ChannelHelper.getChannel(context));
    }
}
