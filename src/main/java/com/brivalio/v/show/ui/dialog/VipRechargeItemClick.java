package com.brivalio.v.show.ui.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

/** The item click of VipRechargeDialog2 (with the item's position); nothing opens that popup. */
class VipRechargeDialog2$2 {
    static void handleClick(VipRechargeDialog2$2 listener, View view, int position, JoinPoint joinPoint) {
    }
}
