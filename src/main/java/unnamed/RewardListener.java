/*
 * RewardAdCallback calls onRewardError with a message that includes the failure status.
 */
package unnamed;

/** Told how a reward video went: an error by its message, or its progress. */
public interface RewardListener {
    void onRewardError(String error);

    void onRewardProgress(float progress, String message);
}
