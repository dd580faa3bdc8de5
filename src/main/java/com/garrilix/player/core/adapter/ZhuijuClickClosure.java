/*
 * Carries a zhuiju tap from the click aspect back to its listener: run unpacks the state array
 * built in ZhuijuClickListener.onClick and passes it to handleClick.
 */
package com.garrilix.player.core.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * The tracer runs this closure to carry out a zhuiju click. state must hold the handler, the view
 * and the join point, in that order.
 */
public class ZhuijuClickClosure extends AroundClosure {
    public ZhuijuClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts throw ClassCastException if the array is not in the order onClick builds it.
        ZhuijuClickListener.handleClick((ZhuijuClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
