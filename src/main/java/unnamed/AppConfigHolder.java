/*
 * Holds a single public static config that the whole app reads and that any code may replace.
 */
package unnamed;

import com.garrilix.common.bean.AppConfigBean;

/** Holds the server's app config; default values until the backend's answer arrives. */
public class AppConfigHolder {
    public static AppConfigBean config = new AppConfigBean();
}
