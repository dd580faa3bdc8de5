package com.brivalio.v.show.adapter;

import com.ctetin.expandabletextviewlibrary.app.StatusType;

import org.aspectj.lang.JoinPoint;

/** The expand/collapse listener of the drama intro list; nothing in the app builds that list. */
class NewDPDramaIntroAdapter$1 {
    static void onStatusClickAroundBody(NewDPDramaIntroAdapter$1 listener, StatusType status, JoinPoint joinPoint) {
    }
}
