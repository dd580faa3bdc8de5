/*
 * Carries a player-view tap from the click aspect back to its listener: run unpacks the three-slot
 * state array built in PlayerViewClickListener.onClick and passes it to handleClick.
 */
package com.garrilix.player.core.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * The tracer runs this closure to carry out a player-view click. state must hold the handler, the
 * view and the join point, in that order.
 */
public class PlayerViewClickClosure extends AroundClosure {
    public PlayerViewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // If the array's order differs from what onClick builds, these casts throw
        // ClassCastException.
        PlayerViewClickListener.handleClick((PlayerViewClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
