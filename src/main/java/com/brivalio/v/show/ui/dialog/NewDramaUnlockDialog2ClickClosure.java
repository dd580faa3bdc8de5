/*
 * Replays a stored click for the around advice: run ignores its argument and passes state slots
 * 0–2 (dialog, view, join point) to NewDramaUnlockDialog2.onClickAdvice, returning null.
 */
package com.brivalio.v.show.ui.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class NewDramaUnlockDialog2ClickClosure extends AroundClosure {
    public NewDramaUnlockDialog2ClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        NewDramaUnlockDialog2.onClickAdvice((NewDramaUnlockDialog2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
