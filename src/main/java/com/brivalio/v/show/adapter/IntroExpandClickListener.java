/*
 * Stores the expand or collapse the user picks on one intro row in the adapter's statuses map,
 * keyed by that row's item. onClick does not write the map itself: it builds a join point and a
 * closure over its arguments and passes them to ClickAspect's aroundClick, and the write sits in
 * onStatusClickAroundBody.
 */
package com.brivalio.v.show.adapter;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ctetin.expandabletextviewlibrary.app.StatusType;
import com.garrilix.common.bean.drama.DramaFindBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ClickAspect;

/**
 * The expand/collapse listener of an intro row. onClick hands a closure to the click aspect; the
 * body, reached through DPDramaIntroInvoker, keeps the item's new status in the adapter.
 */
class IntroExpandClickListener implements ExpandableTextView.OnExpandOrContractClickListener {
    /**
     * Built once in the static block and shared by every instance; it describes onClick, which
     * takes one StatusType named type and returns void.
     */
    private static final JoinPoint.StaticPart pointcut;
    final NewDPDramaIntroAdapter adapter;
    final DramaFindBean item;

    static {
        Factory factory = new Factory("NewDPDramaIntroAdapter.java", IntroExpandClickListener.class);
        pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.brivalio.v.show.adapter.IntroExpandClickListener",
                "com.ctetin.expandabletextviewlibrary.app.StatusType", "type", "", "void"), 1);
    }

    IntroExpandClickListener(NewDPDramaIntroAdapter adapter, DramaFindBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(StatusType type) {
        JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, type);
        // Kept in the same order as onStatusClickAroundBody's parameters: listener, status, join
        // point.
        Object[] state = {this, type, joinPoint};
        ClickAspect.aspectOf().aroundClick(new DPDramaIntroInvoker(state).linkClosureAndJoinPoint(69648));
    }

    static void onStatusClickAroundBody(IntroExpandClickListener listener, StatusType status, JoinPoint joinPoint) {
        // A later tap replaces the earlier status, so the map holds the last choice per item; the
        // join point is not used here.
        listener.adapter.statuses.put(listener.item, status);
    }
}
