package com.app.skz;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.app.skz.http.Const;
import com.app.skz.http.HttpManager;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import skzapi.ApiServer;

/**
 * Starts the API stand-in once, points the app at it, and lets a test wait for replies.
 */
public final class StandIn {

    private static ApiServer server;

    private StandIn() {
    }

    /** The running stand-in, with Const.Config.base pointing at it. */
    public static synchronized ApiServer use() throws Exception {
        if (server == null) {
            server = ApiServer.start();
        }
        point(server.base());
        return server;
    }

    /** Sets Const.Config.base; HttpManager is made again on its next get(). */
    public static void point(String base) throws Exception {
        Const.Config.base = base;
        Field instance = HttpManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the screen");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A user's tap: the click, then whatever it posted to the main thread. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
