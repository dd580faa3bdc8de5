/*
 * list starts as an empty ArrayList, so a page with no episodes loops zero times; total is kept
 * apart from the list's size.
 */
package com.garrilix.common.bean.drama;

import java.util.ArrayList;
import java.util.List;

/** A page of a drama's episodes: each one's video and whether it is locked (1) or open (0). */
public class DramasListBean {
    public int total;
    public List<Data> list = new ArrayList<>();

    public static class Data {
        public int index;
        public String originalVideoUrl;
        public int is_lock;
    }
}
