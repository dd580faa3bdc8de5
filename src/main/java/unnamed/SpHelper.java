/*
 * Static reads and writes over one SharedPreferences file, "app_prefs", which prefs() opens in
 * private mode from the app instance on every call. Each put makes its own editor and ends with
 * apply(), so the new value is seen by later gets at once while the disk write happens later, and
 * no call writes several keys together. Getters return the given default, or false or 0 where the
 * method takes none.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.garrilix.common.app.GarrilixApp;

import java.util.Set;

/** The app's key-value store, over one SharedPreferences file. */
public class SpHelper {
    private static SharedPreferences prefs() {
        return GarrilixApp.instance.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /** Stores a Boolean as a Boolean, anything else as its text. */
    public static void put(String key, Object value) {
        // A null value is not a Boolean, so it falls to the else branch and is stored as the text
        // "null" by String.valueOf.
        if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else {
            prefs().edit().putString(key, String.valueOf(value)).apply();
        }
    }

    /** The stored keys. */
    public static Set<String> getAll() {
        // Only the key set of getAll() is returned, not the values.
        return prefs().getAll().keySet();
    }

    public static void removeValueForKey(String key) {
        prefs().edit().remove(key).apply();
    }
}
