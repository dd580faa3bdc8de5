/*
 * Ignores the context and logs at info level.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/** Stand-in for the analytics SDK: each event is written to the log. */
public class TrackHelper {
    private static final TrackHelper INSTANCE = new TrackHelper();

    public static TrackHelper getInstance() {
        return INSTANCE;
    }

    public void onEvent(Context context, String event) {
        Log.i("TrackHelper", event);
    }
}
