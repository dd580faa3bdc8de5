/*
 * Read-only through getters; red_id is a String, the type RequestManager.saveLotteryRed takes as
 * redId.
 */
package com.garrilix.common.bean.caige;

/** The lottery's red packet from the backend: its id, its gold and yuanbao. */
public class CaigeRedInfoBean {
    private String red_id;
    private int gold;
    private int yb;

    public String getRed_id() {
        return red_id;
    }

    public int getGold() {
        return gold;
    }

    public int getYb() {
        return yb;
    }
}
