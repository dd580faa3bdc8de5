package unnamed;

import android.app.Activity;

/** The screen's size in pixels. */
public class ScreenUtils {
    public static int screenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
