/*
 * Holds the listener, clicked view and join point captured at the click so the click aspect can
 * later proceed into DiscoverItemClickListener.handleClick.
 */
package com.garrilix.player.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

// Runs the woven click body of DiscoverItemClickListener.
public class DiscoverItemClickClosure extends AroundClosure {

  public DiscoverItemClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {

    // Arguments come from the state array given to the constructor, not from run's own parameter,
    // and the null return stands in for a void body.
    DiscoverItemClickListener.handleClick(
        (DiscoverItemClickListener) this.state[0],
        (View) this.state[1],
        (JoinPoint) this.state[2]);

    return null;
  }

}
