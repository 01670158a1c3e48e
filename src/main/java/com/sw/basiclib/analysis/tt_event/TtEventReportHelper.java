/*
 * Sends a tt/apiReport with the event's enum name, RetainedNextDay being the only one, and the
 * build channel.
 */
package com.sw.basiclib.analysis.tt_event;

import android.content.Context;

import com.sw.basiclib.http.HttpRequest;
import com.sw.basiclib.utils.ChannelHelper;

public class TtEventReportHelper {
    public static void apiReport(Context context, TtEventEnum event) {
        HttpRequest.report("tt/apiReport", "event", event.name(), "channel", ChannelHelper.getChannel(context));
    }
}
