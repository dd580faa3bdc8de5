/*
 * check answers from one saved boolean stored under KEY_REMIND, which is false until it has been
 * saved.
 */
package unnamed;

/** The daily sign-in reminder, set through the "添加提醒" preference. */
public class RemindUtils {
    public static final String KEY_REMIND = "添加提醒";

    /** Whether the daily reminder (at the given hour) is set. */
    public static boolean check(int hour) {
        return SpHelper.getBoolean(KEY_REMIND, false);
    }
}
