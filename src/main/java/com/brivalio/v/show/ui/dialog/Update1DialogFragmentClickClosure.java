package com.brivalio.v.show.ui.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Invoked on proceed. Slots 0 to 2 must match the array built in Update1DialogFragment.onClick:
 * fragment, view, join point.
 */
public class Update1DialogFragmentClickClosure extends AroundClosure {
    public Update1DialogFragmentClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Update1DialogFragment.handleClick((Update1DialogFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
