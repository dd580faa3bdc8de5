/*
 * Every number is a boxed Integer and can come back null, so a caller must check before unboxing;
 * start is a String while end is an Integer.
 */
package com.garrilix.common.bean.drama;

/** What unlocking episodes earned: gold, yuanbao, a note (HTML) and the progress towards the next reward. */
public class DramaRedBean {
    private Integer unlockCount;
    private Integer gold;
    private Integer yb;
    private String str;
    private String start;
    private Integer end;

    public Integer getUnlockCount() {
        return unlockCount;
    }

    public Integer getGold() {
        return gold;
    }

    public Integer getYb() {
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
