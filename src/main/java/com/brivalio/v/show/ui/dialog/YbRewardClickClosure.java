package com.brivalio.v.show.ui.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * When the aspect proceeds, this unpacks fragment, view and join point by position and calls
 * handleClick.
 */
public class YbRewardClickClosure extends AroundClosure {
    public YbRewardClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        YbRewardDialogFragment.handleClick((YbRewardDialogFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
