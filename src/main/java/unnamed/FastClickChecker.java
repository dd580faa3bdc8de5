package unnamed;

import android.os.SystemClock;

/** Drops repeated taps: a click counts only 500 ms after the last one that counted. */
public class FastClickChecker {
    private static long last = -500;

    /** True when this click counts. */
    public static boolean checkClick() {
        long now = SystemClock.uptimeMillis();
        if (now - last < 500) return false;
        last = now;
        return true;
    }
}
