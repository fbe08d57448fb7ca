/*
 * Reads StatService's recorded channel and events. The app must have set the channel by the time
 * tests run, and building HomeActivity must add exactly one event 10000. The event is counted
 * before and after, so events recorded earlier do not matter.
 */
package com.minonix.huiju.activity.user;

import static org.junit.Assert.assertEquals;

import com.baidu.mobstat.StatService;
import com.minonix.huiju.ServerTestBase;
import com.minonix.huiju.activity.main.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

public class StatPushTest extends ServerTestBase {

    @Test
    public void appSetsTheStatChannelAndTheHomeScreenRecordsItsEvent() {
        assertEquals("huiju", StatService.appChannel);
        int before = Collections.frequency(StatService.events, "10000");
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(before + 1, Collections.frequency(StatService.events, "10000"));
    }
}
