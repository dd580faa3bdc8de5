/*
 * Keeps the click's listener, view and join point in the closure state. When run is called, it
 * ignores its own args, unpacks those three by position, calls handleClick, and returns null
 * because the wrapped onClick returns nothing.
 */
package com.garrilix.player.core.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * The tracer runs this closure to carry out a continue-watch click. state must hold the handler,
 * the view and the join point, in that order.
 */
public class CoverClickClosure extends AroundClosure {
    public CoverClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CoverClickListener.handleClick((CoverClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
