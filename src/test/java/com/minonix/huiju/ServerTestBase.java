package com.minonix.huiju;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        if (System.getProperty("huiju.baseUrl") != null) {
            return; // a server given on the command line (the README's run command)
        }
        String root = ShopServer.start(0);
        System.setProperty("huiju.baseUrl", root + "eshop/app/");
        System.setProperty("xfbpay.gatewayUrl", root + "xfbpay/");
    }

    /** Runs the main looper until the condition holds, as the app's HTTP answers arrive on it. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
