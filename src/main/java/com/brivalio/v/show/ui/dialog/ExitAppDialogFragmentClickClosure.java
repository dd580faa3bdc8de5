/*
 * Carries a click on ExitAppDialogFragment through to its static handleClick once the aspect
 * proceeds.
 */
package com.brivalio.v.show.ui.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Invoked on proceed. Slots 0 to 2 must hold the fragment, clicked view and join point, in that
 * order.
 */
public class ExitAppDialogFragmentClickClosure extends AroundClosure {
    public ExitAppDialogFragmentClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        // The objects argument is ignored and state comes from construction; a wrong slot order
        // fails with ClassCastException.
        ExitAppDialogFragment.handleClick((ExitAppDialogFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
