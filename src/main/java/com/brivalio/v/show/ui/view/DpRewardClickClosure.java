/*
 * Around-closure for DpRewardCircleView taps: run ignores its argument and passes the widget, the
 * tapped View and the join point from the packed state to handleClick.
 */
package com.brivalio.v.show.ui.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class DpRewardClickClosure extends AroundClosure {
    public DpRewardClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] obj) {
        DpRewardCircleView.handleClick((DpRewardCircleView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
