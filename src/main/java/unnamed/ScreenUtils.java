/*
 * Reads sizes from the context's display metrics at call time. dp2px rounds to the nearest pixel:
 * 10 dp at density 2.75 gives 27.5, which is returned as 28.
 */
package unnamed;

import android.content.Context;

/** Screen sizes and dp conversion. */
public class ScreenUtils {
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
