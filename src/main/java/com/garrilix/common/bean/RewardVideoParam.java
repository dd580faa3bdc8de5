/*
 * A mutable holder filled through setters; type and position read 0 until set.
 */
package com.garrilix.common.bean;

/**
 * What a reward video is shown for: the ad type, the position it is shown at, and the custom data the
 * ad network hands back in its server-side reward callback (empty: none is made).
 */
public class RewardVideoParam {
    private int type;
    private int position;
    /**
     * Starts as a non-null empty string, so getExtra returns a string when setExtra was never
     * called; setExtra can still store null.
     */
    private String extra = "";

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

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
