/*
 * Turns a tap on an episode page's TikTokView into either a play request for a locked page or a
 * play/pause toggle. onClick wraps the tap in an ItemClickClosure and hands it to
 * ClickAspect.aroundClick. Proceeding reaches handleClick, which reads the view's listener and
 * control wrapper at tap time.
 */
package com.garrilix.player.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ClickAspect;

/**
 * Listener set on the whole TikTokView.
 */
class ItemClickListener implements View.OnClickListener {
  /**
   * Kept so handleClick can reach the view's listener and controlWrapper, which TikTokView sets
   * only after construction.
   */
  private final TikTokView view;

  ItemClickListener(TikTokView view) {
    this.view = view;
  }

  // The click body runs through the aspect's around advice, which ends in handleClick.
  @Override
  public void onClick(View v) {
    JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
    ClickAspect.aspectOf().aroundClick(new ItemClickClosure(new Object[] { this, v, joinPoint }).linkClosureAndJoinPoint(69648));
  }

  private static JoinPoint.StaticPart onClickJoinPoint;

  static {
    Factory factory = new Factory("TikTokView.java", ItemClickListener.class);
    onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrilix.player.widget.ItemClickListener", "android.view.View", "v", "", "void"), 48);
  }

  // A locked page asks to be played (the host opens the unlock); any other toggles play and pause.
  static final void handleClick(ItemClickListener thiz, View v, JoinPoint joinPoint) {
    TikTokView view = thiz.view;
    // A locked page never toggles playback from this method. With no listener and no attached
    // wrapper, the tap does nothing.
    if (view.listener != null && view.listener.isPlay()) {
      view.listener.onPlayNeeded();
    } else if (view.controlWrapper != null) {
      view.controlWrapper.togglePlay();
    }
  }
}
