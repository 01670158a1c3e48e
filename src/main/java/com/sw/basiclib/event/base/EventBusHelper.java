/*
 * Hands any event object to EventBus's default bus for its subscribers.
 */
package com.sw.basiclib.event.base;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {
    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
