/*
 * handleClick ignores its popup, view and join point, so a click that reaches it does nothing at
 * all.
 */
package com.brivalio.v.show.ui.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

/** Only this popup's click entry is in the app; nothing opens it, so it has no view of its own. */
public class NewPeopleWelfareDialog {
    static void handleClick(NewPeopleWelfareDialog dialog, View view, JoinPoint joinPoint) {
    }
}
