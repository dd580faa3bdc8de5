/*
 * Takes its horizontal look from the platform's horizontal progress style, passed as the default
 * style resource with no default style attribute.
 */
package com.garrilix.common.widget.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A horizontal progress bar (0 to 100). */
public class StripeProgressBar extends ProgressBar {
    public StripeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0, android.R.style.Widget_ProgressBar_Horizontal);
    }
}
