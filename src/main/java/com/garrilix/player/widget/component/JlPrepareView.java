/*
 * Subclasses the player library's PrepareView with no behaviour of its own; both constructors pass
 * straight through to it.
 */
package com.garrilix.player.widget.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videocontroller.component.PrepareView;

/** An episode page's cover and loading view until the video plays. */
public class JlPrepareView extends PrepareView {

    public JlPrepareView(@NonNull Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this constructor when the view is declared in XML.
     */
    public JlPrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
