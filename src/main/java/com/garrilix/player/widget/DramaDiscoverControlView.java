/*
 * Drives a video item's overlay for a player control wrapper: a seek bar, a remaining-time label,
 * a mute toggle, a thumbnail, and replay and continue-watching prompts shown when playback ends.
 * The wrapper handed to attach feeds setProgress and onPlayStateChanged, which redraw the overlay,
 * and a user drag on the bar seeks through the same wrapper. The isDragging flag, set and cleared
 * by the seek bar's start and stop callbacks, keeps setProgress from redrawing mid-drag. Clicks on
 * child views pass through the click aspect to handleViewClick, while a tap on the view itself,
 * detected in onTouchEvent, goes to a separate item click listener.
 */
package com.garrilix.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.player.R;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;

import unnamed.AppLogger;
import unnamed.ClickAspect;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class DramaDiscoverControlView
    extends FrameLayout
    implements IControlComponent, SeekBar.OnSeekBarChangeListener, View.OnClickListener {

  // The click body runs through the aspect's around advice.
  @Override
  public void onClick(View v) {
    // Pairs the static part built in the class initializer with this instance as both caller and
    // target, and with the clicked view as the single argument.
    JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
    // The closure carries this view, the clicked child and the join point in that order, matching
    // the casts in ViewClickClosure.run; handleViewClick runs only when the aspect's around advice
    // proceeds into that closure.
    ClickAspect.aspectOf().aroundClick(new ViewClickClosure(new Object[] { this, v, joinPoint }).linkClosureAndJoinPoint(69648));
  }

  /**
   * Set only by attach; setProgress, onProgressChanged and onStopTrackingTouch dereference it
   * without a null check, so they rely on attach having run first.
   */
  private ControlWrapper mMediaPlayer;
  private final ImageView thumb;
  private final SeekBar mSeekBar;
  private final TextView mRemainingTime;
  private final ImageView muteIcon;
  private final ImageView replayButton;
  /**
   * Public together with continueWatchText; inside this class the two are only shown on completion
   * and hidden in other states, and no click listener is set on them here.
   */
  public final ImageView continueWatch;
  private final TextView mReplayText;
  public final TextView continueWatchText;
  /**
   * Platform-scaled distance in pixels below which finger movement still counts as a tap in
   * onTouchEvent.
   */
  private final int mTouchSlop;
  /**
   * True from onStartTrackingTouch until onStopTrackingTouch; while set, setProgress returns early
   * so periodic updates do not pull the thumb away from the finger.
   */
  private boolean isDragging;
  /**
   * Position of the down event, compared with the up event's position to measure how far the
   * finger moved.
   */
  private int downX;
  private int downY;

  /**
   * Inflates the controller layout straight into this frame and looks up the children. Replay,
   * time and mute clicks are routed to onClick, while clicks on the frame itself go to a
   * DiscoverItemClickListener.
   */
  public DramaDiscoverControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    LayoutInflater.from(getContext()).inflate(R.layout.jldrama_layout_drama_discover_controller, this, true);
    thumb = findViewById(R.id.iv_thumb);
    mSeekBar = findViewById(R.id.seekBar);
    replayButton = findViewById(R.id.iv_replay);
    continueWatch = findViewById(R.id.iv_continue_watch);
    mReplayText = findViewById(R.id.tv_replay);
    continueWatchText = findViewById(R.id.tv_continue_watch);
    mRemainingTime = findViewById(R.id.tv_time);
    muteIcon = findViewById(R.id.iv_mute);
    mSeekBar.setOnSeekBarChangeListener(this);
    replayButton.setOnClickListener(this);
    mRemainingTime.setOnClickListener(this);
    muteIcon.setOnClickListener(this);
    setOnClickListener(new DiscoverItemClickListener(this));
    mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
  }

  /**
   * Same setup as the two-argument constructor, passing the default style attribute on to the
   * superclass.
   */
  public DramaDiscoverControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);


    LayoutInflater.from(getContext()).inflate(R.layout.jldrama_layout_drama_discover_controller, this, true);
    thumb = findViewById(R.id.iv_thumb);
    mSeekBar = findViewById(R.id.seekBar);
    replayButton = findViewById(R.id.iv_replay);
    continueWatch = findViewById(R.id.iv_continue_watch);
    mReplayText = findViewById(R.id.tv_replay);
    continueWatchText = findViewById(R.id.tv_continue_watch);
    mRemainingTime = findViewById(R.id.tv_time);
    muteIcon = findViewById(R.id.iv_mute);
    mSeekBar.setOnSeekBarChangeListener(this);
    replayButton.setOnClickListener(this);
    mRemainingTime.setOnClickListener(this);
    muteIcon.setOnClickListener(this);
    setOnClickListener(new DiscoverItemClickListener(this));
    mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

  }

  @Override
  public void setProgress(int duration, int position) {
    // Returning here also leaves the remaining-time label frozen until the drag ends.
    if (isDragging) {
      return;
    }
    Log.d("TikTokView", "setProgress() called with: duration = [" + duration + "], position = [" + position + "]");
    if (mSeekBar != null) {
      // A zero or negative duration cannot be mapped onto the bar, so the bar is disabled and its
      // progress is left as it was.
      if (duration > 0) {
        mSeekBar.setEnabled(true);
        // Multiplying by 1.0 forces floating-point division. For example, position 15000 of
        // duration 60000 with a max of 1000 gives 0.25 × 1000 = 250, where integer division would
        // give 0.
        int pos = (int) (1.0 * position / duration * mSeekBar.getMax());
        mSeekBar.setProgress(pos);
      } else {
        mSeekBar.setEnabled(false);
      }
      int percent = mMediaPlayer.getBufferedPercentage();
      if (percent >= 95) { //解决缓冲进度不能100%问题
        mSeekBar.setSecondaryProgress(mSeekBar.getMax());
      } else {
        // The buffered percentage is scaled by ten, so 40 percent becomes 400; anything from 95 up
        // snaps to the bar's maximum instead.
        mSeekBar.setSecondaryProgress(percent * 10);
      }
    }
    // Shows the time left, for example 60000 − 15000 = 45000 ms, formatted by PlayerUtils.
    if (mRemainingTime != null)
      mRemainingTime.setText(PlayerUtils.stringForTime(duration - position));
  }

  @Override
  public void attach(@NonNull ControlWrapper mediaPlayer) {
    // Syncs the icon with the player on attach: when isMute() is true the mute icon is shown, otherwise
    // the speaker icon.
    this.mMediaPlayer = mediaPlayer;
    if (mMediaPlayer != null) {
      if (mMediaPlayer.isMute()) {
        muteIcon.setImageResource(R.drawable.icon_drama_recommend_mute);
      } else {
        muteIcon.setImageResource(R.drawable.icon_drama_recommend_laba);
      }
    }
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
    Log.d("TikTokView", "onPlayStateChanged() called with: playState = [" + playState + "]");
    // Cases are the player's numeric play states, and any value without a case leaves the overlay
    // as it is.
    switch (playState) {
      case 0: // idle
        AppLogger.log("TikTokView", "STATE_IDLE " + hashCode());
        thumb.setVisibility(View.VISIBLE);
        replayButton.setVisibility(View.GONE);
        continueWatch.setVisibility(View.GONE);
        mReplayText.setVisibility(View.GONE);
        continueWatchText.setVisibility(View.GONE);
        break;
      // Hides the end prompts but leaves the thumbnail's visibility unchanged.
      case 1: // preparing
        replayButton.setVisibility(View.GONE);
        continueWatch.setVisibility(View.GONE);
        mReplayText.setVisibility(View.GONE);
        continueWatchText.setVisibility(View.GONE);
        break;
      case 2: // prepared
        AppLogger.log("TikTokView", "STATE_PREPARED " + hashCode());
        break;
      case 3: // playing
        AppLogger.log("TikTokView", "STATE_PLAYING " + hashCode());
        thumb.setVisibility(View.GONE);
        replayButton.setVisibility(View.GONE);
        continueWatch.setVisibility(View.GONE);
        mReplayText.setVisibility(View.GONE);
        continueWatchText.setVisibility(View.GONE);
        // Restarts the wrapper's periodic progress updates once playback is running.
        mMediaPlayer.startProgress();
        break;
      case 4: // paused
        AppLogger.log("TikTokView", "STATE_PAUSED " + hashCode());
        thumb.setVisibility(View.GONE);
        break;
      case -1: // error
        AppLogger.log("TikTokView", "STATE_ERROR " + hashCode());
        Toast.makeText(getContext(), R.string.dkplayer_error_message, Toast.LENGTH_SHORT).show();
        break;
      case 5: // playback completed
        // Resets both bar layers and clears the time label before the replay and continue prompts
        // appear.
        mSeekBar.setProgress(0);
        mSeekBar.setSecondaryProgress(0);
        mRemainingTime.setText("");

        replayButton.setVisibility(View.VISIBLE);
        continueWatch.setVisibility(View.VISIBLE);
        mReplayText.setVisibility(View.VISIBLE);
        continueWatchText.setVisibility(View.VISIBLE);
        break;
      default:
        break;
    }
  }

  @Override
  public void onPlayerStateChanged(int playerState) {

  }

  @Override
  public void onLockStateChanged(boolean isLocked) {

  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Calls made through setProgress in code arrive with fromUser false and are ignored here.
    if (!fromUser) {
      return;
    }
    long duration = mMediaPlayer.getDuration();
    long newPosition = (duration * progress) / mSeekBar.getMax();
  }


  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    // Stops the wrapper's progress updates and fade-out, so the overlay neither moves the thumb
    // nor fades during the drag.
    isDragging = true;
    if (mMediaPlayer != null) {
      mMediaPlayer.stopProgress();
      mMediaPlayer.stopFadeOut();
    }
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    // Converts the bar position to milliseconds, multiplying in long before dividing: duration
    // 60000 at progress 500 of 1000 gives 30000000 / 1000 = 30000.
    long duration = mMediaPlayer.getDuration();
    long newPosition = (duration * seekBar.getProgress()) / mSeekBar.getMax();
    Log.d("TikTokView", "onStopTrackingTouch() called with: newPosition = [" + newPosition + "]");
    // Seeks first, then clears isDragging and restarts progress and fade-out, undoing what
    // onStartTrackingTouch stopped.
    mMediaPlayer.seekTo((int) newPosition);
    isDragging = false;
    if (mMediaPlayer != null) {
      mMediaPlayer.startProgress();
      mMediaPlayer.startFadeOut();
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      // Returning true on the down event keeps this view receiving the rest of the gesture,
      // including the up event.
      case MotionEvent.ACTION_DOWN:
        downX = (int) event.getX();
        downY = (int) event.getY();
        return true;
      case MotionEvent.ACTION_UP:
        int tx = (int) event.getX();
        int ty = (int) event.getY();
        int deltaX = tx - downX;
        int deltaY = ty - downY;
        int absDeltaX = Math.abs(deltaX);
        int absDeltaY = Math.abs(deltaY);
        // Only a release within the slop on both axes counts as a tap; with a slop of 24, a move
        // of 10 by 30 pixels triggers no click. performClick dispatches to the listener set on
        // this view in the constructor.
        if (absDeltaX < mTouchSlop && absDeltaY < mTouchSlop) {
          performClick();
        }
        break;
    }
    // Every event except the down event returns false.
    return false;
  }

  /**
   * Describes the execution of onClick. It is built once in the static initializer, before any
   * instance exists, and reused for every click.
   */
  private static JoinPoint.StaticPart onClickJoinPoint;

  private static void initJoinPoints() {
    Factory factory = new Factory("DramaDiscoverControlView.java", DramaDiscoverControlView.class);
    // Signature fields are modifiers, name, declaring type, parameter types, parameter names,
    // exceptions and return type, with modifier 1 meaning public.
    onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrilix.player.widget.DramaDiscoverControlView", "android.view.View", "v", "", "void"), 256);
  }

  static {
    initJoinPoints();
  }

  /**
   * Replay calls replay(true), and mute flips the player's mute and icon. A click on the time label
   * matches no branch and does nothing.
   */
  static final void handleViewClick(DramaDiscoverControlView thiz, android.view.View v, JoinPoint joinPoint) {
    // With no player attached, both branches do nothing.
    if (v.getId() == R.id.iv_replay) {
      if (thiz.mMediaPlayer != null) {
        thiz.mMediaPlayer.replay(true);
      }
    } else if (v.getId() != R.id.iv_continue_watch && v.getId() == R.id.iv_mute) {
      if (thiz.mMediaPlayer != null) {
        // Reads the player's current mute state and sets the opposite, switching the icon to the
        // same drawables that attach uses.
        if (thiz.mMediaPlayer.isMute()) {
          thiz.mMediaPlayer.setMute(false);
          thiz.muteIcon.setImageResource(R.drawable.icon_drama_recommend_laba);
        } else {
          thiz.mMediaPlayer.setMute(true);
          thiz.muteIcon.setImageResource(R.drawable.icon_drama_recommend_mute);
        }
      }
    }
  }

}
