/*
 * Around-closure for DramaHistoryRecycerView3 clicks: run ignores its argument and reads the
 * stored state as view, adapter, clicked View, position (unboxed with Conversions.intValue) and
 * join point, then passes them to handleClick.
 */
package com.brivalio.v.show.ui.view;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DramaHistoryClickClosure extends AroundClosure {
    public DramaHistoryClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] obj) {
        DramaHistoryRecycerView3.handleClick((DramaHistoryRecycerView3) state[0], (BaseQuickAdapter) state[1], (View) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
