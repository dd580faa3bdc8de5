/*
 * Read through getters only; nothing here sets the four ints, so any value the data lacks reads as
 * 0.
 */
package com.garrilix.common.bean;

/** The home data the reward circle runs on: seconds per lap, laps, laps done, auto-claim switch. */
public class HomePageBean {
    private int zqj_time;
    private int zqj_num;
    private int circles_num;
    private int zj_kai_guan;

    public int getZqj_time() {
        return zqj_time;
    }

    public int getZqj_num() {
        return zqj_num;
    }

    public int getCircles_num() {
        return circles_num;
    }

    public int getZj_kai_guan() {
        return zj_kai_guan;
    }
}
