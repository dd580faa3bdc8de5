package com.garrilix.common.bean.drama;

/** What an unlock earns: the episodes opened, gold and yuanbao, a note, and the progress start/end. */
public class DramaRedBean {
    private int unlockCount;
    private int gold;
    private int yb;
    private String str;
    private String start;
    private Integer end;

    public int getUnlockCount() {
        return unlockCount;
    }

    public int getGold() {
        return gold;
    }

    public int getYb() {
        return yb;
    }

    public String getStr() {
        return str;
    }

    public String getStart() {
        return start;
    }

    public Integer getEnd() {
        return end;
    }
}
