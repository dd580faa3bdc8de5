/*
 * A JUnit rule with static helpers for Robolectric tests against the local backend. before()
 * starts the server, resets the click guard's static time, points the app.base_url system property
 * at the server's port and makes shadow media load at once; after() stops the server. openTab and
 * await drive the main looper, whose queued work runs only when it is idled.
 */
package com.brivalio.v.show;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import unnamed.FastClickChecker;

/** Runs the replacement backend on a free port for one test and points the app at it. */
public class BackendRule extends ExternalResource {
    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = BackendServer.start(0);
        // each test's clock starts over, so a tap guarded in an earlier test must not count against this one's
        Field lastClick = FastClickChecker.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        // Long.MIN_VALUE / 2 lies far in the past, yet a current millisecond time minus it still
        // fits in a long, which Long.MIN_VALUE itself would overflow; setLong takes null because
        // the field is static, and setAccessible reaches it whatever its access.
        lastClick.setLong(null, Long.MIN_VALUE / 2);
        System.setProperty("app.base_url", "http://127.0.0.1:" + server.port() + "/");
        // its videos (the discover tab plays one at start) "load" at once and last ten minutes
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Taps MainActivity's tab with this title. */
    public static void openTab(Activity activity, String title) {
        ViewGroup bar = activity.findViewById(R.id.main_tab_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Every child whose text matches is clicked, and each child of the bar is cast to
            // TextView.
            if (title.contentEquals(((TextView) bar.getChildAt(i)).getText())) bar.getChildAt(i).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the network answers on other threads). */
    public static void await(BooleanSupplier condition) {
        // The wait fails with "timed out" once ten seconds have passed.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives the backend's threads time to answer between idles.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
