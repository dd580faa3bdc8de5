/*
 * Public, mutable fields; the ints read 0 and the strings null when unset.
 */
package com.garrilix.common.bean.drama;

/** A drama as lists show it: id, title, cover, episode count, episodes one unlock opens, is_lock. */
public class DramaHomeItemBean {
    public String compilationsId;
    public String title;
    public String cover;
    public int total;
    public int unlock_count;
    public int is_lock;
}
