/*
 * handleClick takes the listener, the clicked view, the item position and the join point, and
 * ignores them all, so the item click does nothing.
 */
package com.brivalio.v.show.ui.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

/** The item click of VipRechargeDialog2 (with the item's position); nothing opens that popup. */
class VipRechargeItemClick {
    static void handleClick(VipRechargeItemClick listener, View view, int position, JoinPoint joinPoint) {
    }
}
