/*
 * For clicks at 1000, 1300 and 1500 ms, the first passes, the second is refused without moving
 * lastClick, and the third passes. The state is static, so all callers share one window.
 */
package unnamed;

import android.os.SystemClock;

/**
 * The app's double-tap guard: a click is let through 500 ms after the last one let through (or once
 * the clock is set back).
 */
public class FastClickChecker {
    /**
     * Set far below any uptime so the first click always passes, yet far enough from the limit
     * that now - lastClick does not overflow.
     */
    private static long lastClick = Long.MIN_VALUE / 2;

    public static boolean checkClick() {
        long now = SystemClock.uptimeMillis();
        if (now >= lastClick && now - lastClick < 500) return false;
        lastClick = now;
        return true;
    }
}
