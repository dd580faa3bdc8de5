/*
 * Immutable; status holds one of RewardStatus's values, for example 3 for SJTX.
 */
package com.garrilix.common.event;

/** A reward video's result: the ad type it was shown for and the reward it was for (RewardStatus). */
public class DpRewardEvent {
    public final int type;
    public final int status;

    public DpRewardEvent(int type, int status) {
        this.type = type;
        this.status = status;
    }
}
