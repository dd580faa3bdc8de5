/*
 * Makes a tap on a discover page's player view report that page's drama to the adapter's click
 * listener. onClick wraps itself, the view and a fresh join point in a PlayerViewClickClosure and
 * gives it to ClickAspect.aroundClick. When the aspect proceeds, the closure calls handleClick.
 * The join point's static part is built once at class load and shared by every instance.
 */
package com.garrilix.player.core.adapter;

import android.view.View;

import com.garrilix.common.bean.drama.DramaFindBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ClickAspect;

/**
 * Click handler for the player view. onClick only hands a closure to the tracer's aroundClick. The
 * listener is called in handleClick, reached through PlayerViewClickClosure.
 */
class PlayerViewClickListener implements View.OnClickListener {
    /**
     * The adapter's listener is read here at tap time rather than copied, so a listener set after
     * this object was made still gets the tap.
     */
    final DramaDiscoverPagerAdapter adapter;

    final DramaFindBean bean;

    PlayerViewClickListener(DramaDiscoverPagerAdapter adapter, DramaFindBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The join point travels with the closure so the tracer can see which click it wraps.
        JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, v);
        Object[] state = {this, v, joinPoint};
        ClickAspect.aspectOf().aroundClick(new PlayerViewClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final void handleClick(PlayerViewClickListener click, View view, JoinPoint joinPoint) {
        // If no listener is set, the click is dropped.
        if (click.adapter.listener != null) {
            click.adapter.listener.onDramaClick(click.bean);
        }

    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DramaDiscoverPagerAdapter.java", PlayerViewClickListener.class);
        pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrilix.player.core.adapter.PlayerViewClickListener", "android.view.View", "v", "", "void"), 66);
    }

    /**
     * Static initializers run in textual order, so this null assignment happens before the static
     * block below fills pointcut. Moving that block above this line would leave pointcut null
     * after initJoinPoints set it.
     */
    private static JoinPoint.StaticPart pointcut = null;

    static {
        // This runs at class load, so pointcut is set before any onClick passes it to
        // Factory.makeJP.
        initJoinPoints();
    }
}
