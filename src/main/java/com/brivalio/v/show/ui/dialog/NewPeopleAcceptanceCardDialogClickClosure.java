/*
 * Replays a stored click for the around advice: run ignores its argument and passes state slots
 * 0–2 (dialog, view, join point) to NewPeopleAcceptanceCardDialog.handleClick, returning null;
 * wrong slot order fails the casts.
 */
package com.brivalio.v.show.ui.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class NewPeopleAcceptanceCardDialogClickClosure extends AroundClosure {
    public NewPeopleAcceptanceCardDialogClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        NewPeopleAcceptanceCardDialog.handleClick((NewPeopleAcceptanceCardDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
