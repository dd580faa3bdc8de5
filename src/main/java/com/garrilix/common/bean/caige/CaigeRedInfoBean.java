package com.garrilix.common.bean.caige;

/** The lottery's red packet from the backend: its gold and yuanbao. */
public class CaigeRedInfoBean {
    private int gold;
    private int yb;

    public int getGold() {
        return gold;
    }

    public int getYb() {
        return yb;
    }
}
