/*
 * Getters only and no constructor arguments, so reflection must fill the fields; any value left
 * unset reads as 0.
 */
package com.garrilix.common.bean;

/** A red packet from the backend: its gold and yuanbao, and the smaller gold taken without the ad. */
public class HomeCircleRedBean {
    private int gold;
    private int yb;
    private int xiao_gold;

    public int getGold() {
        return gold;
    }

    public int getYb() {
        return yb;
    }

    public int getXiao_gold() {
        return xiao_gold;
    }
}
