/*
 * Shows a short toast on the app instance's context, so callers need no Context of their own.
 */
package unnamed;

import android.widget.Toast;

import com.garrilix.common.app.GarrilixApp;

/** The app's short toast. */
public class ToastUtils {
    public static void showToast(String msg) {
        Toast.makeText(GarrilixApp.instance, msg, Toast.LENGTH_SHORT).show();
    }
}
