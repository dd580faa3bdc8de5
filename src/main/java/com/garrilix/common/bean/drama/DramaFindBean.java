/*
 * Read-only through getters, so reflection fills it; compilationsId is a String, the type
 * getDramaInfo and getDramaEpisodes take as dramaId.
 */
package com.garrilix.common.bean.drama;

/** A drama in the discover feed: its id, title, blurb, cover and the video of its first episode. */
public class DramaFindBean {
    private String compilationsId;
    private String title;
    private String introduce;
    private String coverImgUrl;
    private String originalVideoUrl;

    public String getCompilationsId() {
        return compilationsId;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getOriginalVideoUrl() {
        return originalVideoUrl;
    }
}
