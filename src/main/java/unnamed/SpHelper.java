package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.garrilix.common.app.GarrilixApp;

/** The app's key-value store, over one SharedPreferences file. */
public class SpHelper {
    private static SharedPreferences prefs() {
        return GarrilixApp.instance.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
