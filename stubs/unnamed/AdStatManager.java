/*
 * One shared instance keeps a single running count.
 */
package unnamed;

/** Stand-in for the ad SDK's show statistics: counts the ad dialogs shown and logs the count. */
public class AdStatManager {
    private static final AdStatManager INSTANCE = new AdStatManager();
    private int shows;

    public static AdStatManager getInstance() {
        return INSTANCE;
    }

    public void recordShow() {
        shows++;
        AppLogger.log("AdStatManager", "ad dialog shows: " + shows);
    }
}
