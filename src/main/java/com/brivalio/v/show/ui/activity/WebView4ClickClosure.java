/*
 * Lets AspectJ around-advice proceed with a close click: run ignores its argument, unpacks the
 * listener, view and join point from state, then calls finishOnClick.
 */
package com.brivalio.v.show.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class WebView4ClickClosure extends AroundClosure {
    public WebView4ClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] target) {
        WebCloseClickListener.finishOnClick((WebCloseClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
