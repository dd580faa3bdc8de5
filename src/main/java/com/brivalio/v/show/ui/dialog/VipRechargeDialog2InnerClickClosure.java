package com.brivalio.v.show.ui.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.AbstractClosure;
import unnamed.ValueUnwrapper;

/**
 * This closure takes four slots: listener, view, a wrapped value unwrapped through ValueUnwrapper,
 * then the join point, in that order.
 */
public class VipRechargeDialog2InnerClickClosure extends AbstractClosure {
    public VipRechargeDialog2InnerClickClosure(Object[] functionBody) {
        super(functionBody);
    }

    @Override
    public Object run(Object[] objects) {
        VipRechargeDialog2$2.handleClick(
                (VipRechargeDialog2$2)state[0],
                (View) state[1],
                ValueUnwrapper.unwrap(state[2]),
                (JoinPoint) state[3]);
        return null;
    }
}
