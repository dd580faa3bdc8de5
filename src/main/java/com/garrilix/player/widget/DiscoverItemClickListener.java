/*
 * Sends each tap on the discover controller view through ClickAspect.aroundClick, wrapped in a
 * DiscoverItemClickClosure together with a join point for onClick. handleClick, where the tap
 * lands, does nothing, so a tap has no effect beyond passing through the aspect. The join point's
 * static part is built once, when the class loads.
 */
package com.garrilix.player.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ClickAspect;

/**
 * Listener set on the whole controller view.
 */
class DiscoverItemClickListener implements View.OnClickListener {

  /**
   * The view argument is not kept.
   */
  DiscoverItemClickListener(DramaDiscoverControlView view) {
  }

  // The click body runs through the aspect's around advice.
  @Override
  public void onClick(View v) {
    // Goes through the aspect's around advice, which ends in handleClick.
    JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
    ClickAspect.aspectOf().aroundClick(new DiscoverItemClickClosure(new Object[] { this, v, joinPoint }).linkClosureAndJoinPoint(69648));
  }

  /**
   * Has no initializer of its own, so only the static block below sets it, and it is set before
   * any onClick can read it.
   */
  private static JoinPoint.StaticPart onClickJoinPoint;

  private static void initJoinPoints() {
    Factory factory = new Factory("DramaDiscoverControlView.java", DiscoverItemClickListener.class);
    // The signature describes this class's onClick(View v) returning void, so the aspect sees that
    // method as the one it wraps.
    onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrilix.player.widget.DiscoverItemClickListener", "android.view.View", "v", "", "void"), 81);
  }

  static {
    initJoinPoints();
  }

  // A click on the controller itself has no action of its own.
  static final void handleClick(DiscoverItemClickListener thiz, android.view.View v, JoinPoint joinPoint) {
  }

}
