/*
 * Gives every Robolectric test a reachable shop server, a WiFi network and a main looper it can
 * drive. Once per class, unless huiju.baseUrl is already set, it starts ShopServer and derives the
 * app and payment-kit URLs from the root that ShopServer returns. Before each test it installs a
 * connected WiFi network that has a type name. After each test it waits until Volley has no
 * unfinished requests left. waitFor is the shared way to block on anything that answers through
 * the main looper.
 */
package com.minonix.huiju;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.minonix.huiju.notify.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.Set;
import java.util.function.BooleanSupplier;

import stubs.server.ShopServer;

/**
 * Runs each test against the shop-server stand-in on this machine: the app reaches it through the
 * huiju.baseUrl setting, the payment kit through xfbpay.gatewayUrl.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    @BeforeClass
    public static void startServer() {
        // System properties last for the whole JVM, so after the first class sets them, every
        // later class in the same run also returns here and shares that one server.
        if (System.getProperty("huiju.baseUrl") != null) {
            return; // a server given on the command line (the README's run command)
        }
        String root = ShopServer.start(0);
        // root is used as a plain prefix for both settings, so it must end with a slash.
        System.setProperty("huiju.baseUrl", root + "eshop/app/");
        System.setProperty("xfbpay.gatewayUrl", root + "xfbpay/");
    }

    /** A WiFi network with its type name, which the app sends as netType (Robolectric's default network has none). */
    @Before
    public void connectWifi() {
        // The arguments are the detailed state, type TYPE_WIFI, subtype 0, available true and
        // state CONNECTED.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // getTypeName() reads this private field, and newInstance leaves it unset.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
    }

    /**
     * Lets the test's requests finish: Volley holds back a request while one to the same URL is in
     * flight, so one left unanswered would stop the next test's.
     */
    @After
    public void finishRequests() {
        // ApiClient is a singleton, so its queue carries over from one test to the next.
        Object queue = ReflectionHelpers.getField(ApiClient.getInstance(), "requestQueue");
        // Volley's RequestQueue keeps each request that has been added but not yet finished in
        // mCurrentRequests.
        Set<?> inFlight = ReflectionHelpers.getField(queue, "mCurrentRequests");
        waitFor(inFlight::isEmpty);
    }

    /** Runs the main looper until the condition holds, as the app's HTTP answers arrive on it. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 10 seconds of wall-clock time, checked before each round of idling.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round runs whatever is queued on the main looper, then sleeps 10 ms so the
            // network threads can post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed, which would leave the
                // loop spinning.
                throw new AssertionError(e);
            }
        }
        // One last idle runs any work queued after the condition became true, so the asserts that
        // follow see it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
