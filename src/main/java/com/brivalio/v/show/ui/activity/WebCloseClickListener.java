/*
 * Wraps the activity's finish in a join point and a closure handed to ClickAspect's aroundClick,
 * which decides whether the close happens. The onClick static part is made once for the class.
 */
package com.brivalio.v.show.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ClickAspect;

/**
 * Click handler of the close button. onClick hands a closure to the aspect; the page is closed in
 * finishOnClick, reached through WebView4ClickClosure.
 */
class WebCloseClickListener implements View.OnClickListener {
    final WebViewActivityNew activity;

    WebCloseClickListener(WebViewActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);
        // The array is listener, view, join point, the parameter order of finishOnClick.
        Object[] state = {this, v, joinPoint};
        // Nothing else runs in onClick, so a click that aroundClick does not proceed with leaves
        // the page open.
        ClickAspect.aspectOf().aroundClick(new WebView4ClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final void finishOnClick(WebCloseClickListener click, View view, JoinPoint joinPoint) {
        // Closes the activity outright, whatever the page history; view and joinPoint go unused.
        click.activity.finish();
    }

    private static JoinPoint.StaticPart pointcut = null;

    static {
        // Runs after pointcut's null initializer because it comes later in the source; placing it
        // above the field would let the null win.
        Factory factory = new Factory("WebViewActivityNew.java", WebCloseClickListener.class);
        pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brivalio.v.show.ui.activity.WebCloseClickListener", "android.view.View", "v", "", "void"), 1);
    }
}
