/*
 * Wraps the activity's back action in a join point and a closure, so ClickAspect's aroundClick
 * decides whether it runs. The static part describing onClick is built once for the class.
 */
package com.brivalio.v.show.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ClickAspect;

/**
 * Click handler of the back button. onClick hands a closure to the aspect; the page goes back (or closes) in
 * goBackOnClick, reached through WebView7ClickClosure.
 */
class WebBackClickListener implements View.OnClickListener {
    final WebViewActivityNew activity;

    WebBackClickListener(WebViewActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);
        // The array holds the listener, the view and the join point, in the same order
        // goBackOnClick takes them.
        Object[] state = {this, v, joinPoint};
        // onClick does nothing else, so if aroundClick never proceeds, the click has no effect.
        ClickAspect.aspectOf().aroundClick(new WebView7ClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final void goBackOnClick(WebBackClickListener click, View view, JoinPoint joinPoint) {
        // view and joinPoint are not read. goBack steps back in page history or finishes the
        // activity.
        click.activity.goBack();
    }

    private static JoinPoint.StaticPart pointcut = null;

    static {
        // Field initializers and static blocks run in textual order, so pointcut is first set to
        // null and then replaced here; this block has to stay below the field.
        Factory factory = new Factory("WebViewActivityNew.java", WebBackClickListener.class);
        pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.brivalio.v.show.ui.activity.WebBackClickListener", "android.view.View", "v", "", "void"), 1);
    }
}
