package com.brivalio.v.show.adapter;

import com.ctetin.expandabletextviewlibrary.app.StatusType;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Replays the intercepted onClick body. The state must hold the listener, the status and the
 * join point, in that order.
 */
public class DPDramaIntroInvoker extends AroundClosure {
    public DPDramaIntroInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state holds the listener, the clicked status and the join point of the woven call
        IntroExpandClickListener.onStatusClickAroundBody((IntroExpandClickListener) this.state[0], (StatusType) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
