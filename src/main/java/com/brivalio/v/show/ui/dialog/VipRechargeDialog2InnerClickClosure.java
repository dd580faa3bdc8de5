package com.brivalio.v.show.ui.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * This closure takes four slots: listener, view, a wrapped position unwrapped by Conversions.intValue,
 * then the join point, in that order.
 */
public class VipRechargeDialog2InnerClickClosure extends AroundClosure {
    public VipRechargeDialog2InnerClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        VipRechargeItemClick.handleClick(
                (VipRechargeItemClick) state[0],
                (View) state[1],
                Conversions.intValue(state[2]),
                (JoinPoint) state[3]);
        return null;
    }
}
