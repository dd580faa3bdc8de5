package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs tasks on the main thread. */
public class UiHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void postDelayed(UiTask task, long delayMillis) {
        HANDLER.postDelayed(task, delayMillis);
    }
}
