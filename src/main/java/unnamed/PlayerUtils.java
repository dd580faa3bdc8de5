/*
 * Detaches a view from whatever ViewGroup holds it; a null view, or one whose parent is not a
 * ViewGroup, is left unchanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** The player's view helper. */
public class PlayerUtils {
    /** Takes the view out of its parent, so it can be added to another page. */
    public static void removeViewFormParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
