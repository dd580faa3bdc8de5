/*
 * handleClick ignores its popup, clicked view and join point, so a click routed here does nothing
 * at all.
 */
package com.brivalio.v.show.ui.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

/** Only this popup's click entry is in the app; nothing opens it, so it has no view of its own. */
public class UnlockPassCardDialog {
    static void handleClick(UnlockPassCardDialog dialog, View view, JoinPoint joinPoint) {
    }
}
