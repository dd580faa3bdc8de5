/*
 * Lets AspectJ around-advice proceed with a back click: run ignores its argument, unpacks the
 * listener, view and join point from state, then calls goBackOnClick.
 */
package com.brivalio.v.show.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class WebView7ClickClosure extends AroundClosure {
    public WebView7ClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] target) {
        WebBackClickListener.goBackOnClick((WebBackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
