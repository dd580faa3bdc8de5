/*
 * current is a boxed Integer, so it can be null when no episode is recorded.
 */
package com.garrilix.common.bean.drama;

/** A drama in the watch history: its id, title, and the episode (from 0) watched last. */
public class DramaBean {
    public String id;
    public String title;
    public Integer current;
}
