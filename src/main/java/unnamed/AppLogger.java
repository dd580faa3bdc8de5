/*
 * Sends every message to Logcat at debug level under the given tag.
 */
package unnamed;

import android.util.Log;

/** The app's logger. */
public class AppLogger {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
