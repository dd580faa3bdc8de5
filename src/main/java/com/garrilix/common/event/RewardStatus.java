package com.garrilix.common.event;

/** What a reward video is watched for. */
public class RewardStatus {
    /** Unlocks a locked red-packet option. */
    public static final int WITHDRAW = 1;
    /** Counts toward the videos an option asks for today. */
    public static final int DAY_VIDEO = 2;
    /** The red-packet page's random-withdraw video. */
    public static final int SJTX = 3;
    /** The new-user red packet's video. */
    public static final int SUCCESS = 4;
}
