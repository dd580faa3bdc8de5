/*
 * Overlay component for a video controller on each episode page. It inflates its layout into
 * itself, shows the episode number given to setEpisode, and shows the play mark only while the
 * player is paused. Taps go to an ItemClickListener set in the constructor. That listener needs
 * the TikTokListener from setTikTokListener and the ControlWrapper from attach; both start null
 * and are read on every tap.
 */
package com.garrilix.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.player.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * An episode page's overlay: its number, and a play mark while paused. A tap on a locked page asks
 * for it to be played (which opens the unlock), otherwise it toggles play and pause.
 */
public class TikTokView extends FrameLayout implements IControlComponent {

    /** isPlay() is true when the current page is locked. */
    public interface TikTokListener {
        /**
         * Decides whether a tap calls onPlayNeeded instead of toggling playback.
         */
        boolean isPlay();

        void onPlayNeeded();
    }

    /**
     * Package-private so ItemClickListener can read it; null until attach is called.
     */
    ControlWrapper controlWrapper;
    TikTokListener listener;
    private final ImageView playView;
    private final TextView episodeView;

    public TikTokView(@NonNull Context context) {
        this(context, null);
    }

    public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the inflated views children of this FrameLayout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_tiktok_view, this, true);
        playView = findViewById(R.id.iv_play);
        episodeView = findViewById(R.id.tv_episode);
        setOnClickListener(new ItemClickListener(this));
    }

    public void setTikTokListener(TikTokListener listener) {
        this.listener = listener;
    }

    /** index counts from 0. */
    public void setEpisode(int index) {
        // Index 0 shows 第1集, and index 4 shows 第5集.
        episodeView.setText("第" + (index + 1) + "集");
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Every state other than paused, including playing, hides the mark.
        playView.setVisibility(playState == VideoView.STATE_PAUSED ? VISIBLE : GONE);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
