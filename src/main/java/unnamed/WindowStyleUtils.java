package unnamed;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;

/** Keeps the host activity's status bar see-through while a top dialog covers it. */
public class WindowStyleUtils {
    public static void apply(Application application, Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
