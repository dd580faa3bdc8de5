package com.brivalio.v.show.ui.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class VipActiveChannelClickClosure extends AroundClosure {
    public VipActiveChannelClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] obj) {
        // Reads the channel view, the clicked View and the join point in the order they were packed.
        VipActiveChannelView.handleClick((VipActiveChannelView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
