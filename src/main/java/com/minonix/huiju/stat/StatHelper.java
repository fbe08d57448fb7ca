/*
 * Records a single statistics event through the Baidu mobstat StatService, passing the event id as
 * both the id and the label.
 */
package com.minonix.huiju.stat;

import com.baidu.mobstat.StatService;
import com.minonix.huiju.App;

public class StatHelper {

    public static void logEvent(String eventId) {
        StatService.onEvent(App.instance, eventId, eventId);
    }
}
