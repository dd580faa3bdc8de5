/*
 * Moves the whole canvas sideways before the normal TextView drawing, so the side drawable and the
 * text land as one centered block. The shift is recomputed on every draw from the text width, the
 * drawable's intrinsic width and the compound padding.
 */
package com.garrilix.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose left (or right) compound drawable and text are drawn together in the middle of
 * the view, instead of the drawable at the edge.
 */
public class DrawableCenterTextView extends AppCompatTextView {
    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        // When both a left and a right drawable are set, only the left one is measured. Top and
        // bottom drawables are never considered.
        Drawable side = drawables[0] != null ? drawables[0] : drawables[2];
        if (side != null) {
            float content = getPaint().measureText(getText().toString()) + side.getIntrinsicWidth()
                    + getCompoundDrawablePadding();
            // This is half the spare room between the paddings: a width of 300 with no padding and
            // 200 of content gives 50. The whole text is measured as a single run.
            float shift = (getWidth() - getPaddingLeft() - getPaddingRight() - content) / 2;
            // Text and drawable start at the left edge (or end at the right one): move both in.
            canvas.translate(drawables[0] != null ? shift : -shift, 0);
        }
        super.onDraw(canvas);
    }
}
