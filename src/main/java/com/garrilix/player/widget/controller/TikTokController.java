/*
 * Apart from its two constant answers, this controller keeps all of the library's
 * BaseVideoController behaviour.
 */
package com.garrilix.player.widget.controller;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/** The episode pager's controller: no layout of its own (each page brings its components), no mobile-data warning. */
public class TikTokController extends BaseVideoController {

    public TikTokController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public boolean showNetWarning() {
        // Returns false on every call, whatever the network state.
        return false;
    }
}
