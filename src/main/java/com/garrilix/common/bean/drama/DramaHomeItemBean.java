package com.garrilix.common.bean.drama;

/** A drama in a list from the backend: its id, title and intro, and whether it opens (is_lock 0: it does not). */
public class DramaHomeItemBean {
    private String compilationsId;
    private String title;
    private String intro;
    private int is_lock;

    public String getCompilationsId() {
        return compilationsId;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public int getIs_lock() {
        return is_lock;
    }
}
