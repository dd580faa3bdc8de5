package com.garrilix.common.bean;

/** What a reward video is shown for: the ad type and the position it is shown at. */
public class RewardVideoParam {
    private int type;
    private int position;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
