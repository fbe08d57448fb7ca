package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu statistics SDK (com.baidu.mobstat.StatService), written from this app's calls. Nothing is
 * sent: the debug flag, the channel and the ids of the events given are kept here.
 */
public class StatService {

    public static boolean debugOn;

    public static String appChannel;

    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }

    public static void setAppChannel(Context context, String channel, boolean withChannel) {
        appChannel = channel;
    }

    public static void onEvent(Context context, String eventId, String label) {
        // The label is dropped here; the Baidu SDK reports it along with the event id.
        events.add(eventId);
    }
}
