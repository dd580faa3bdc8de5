package com.brivalio.v.show.ui.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Invoked on proceed. Slots 0 to 2 must hold the dialog, clicked view and join point, in that
 * order.
 */
public class VipRechargeDialog2ClickClosure extends AroundClosure {
    public VipRechargeDialog2ClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        VipRechargeDialog2.handleClick((VipRechargeDialog2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
