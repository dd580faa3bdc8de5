/*
 * Computes the millisecond time of the next local midnight, using a Calendar in the default time
 * zone.
 */
package unnamed;

import java.util.Calendar;

public class TimeUtil {
    /** The coming midnight (start of tomorrow, local time) in milliseconds. */
    public static long getNextDayTime() {
        Calendar calendar = Calendar.getInstance();
        // The day is added before the fields are zeroed, so month and year ends roll over: at
        // 23:59 on 31 December the result is 1 January 00:00.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
