package unnamed;

/** Stand-in for the ad SDK's reward-video preloader: there is no ad to fetch ahead, so it logs the request. */
public class RewardHelper {
    private static final RewardHelper INSTANCE = new RewardHelper();

    public static RewardHelper getInstance() {
        return INSTANCE;
    }

    public void preload() {
        AppLogger.log("RewardHelper", "preload");
    }
}
