/*
 * Draws a translucent white full ring as the track, then a colored arc over it whose sweep is the
 * stored percentage, starting at the top. setProgressNormal clamps the value and requests a
 * redraw, and onDraw derives stroke and bounds from the current width on every pass.
 */
package com.garrilix.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills clockwise from the top with its progress (0-100). */
public class CustomCircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgressNormal(int progress) {
        // Values outside the range are clamped: 150 draws a full ring and -5 an empty one.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twelfth of the width, and the oval is inset by half a stroke so the
        // thick line stays inside the view. At 120px wide the stroke is 10 and the oval spans 5 to
        // 115.
        float stroke = getWidth() / 12f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(Color.parseColor("#66FFFFFF"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#FFC107"));
        // -90 degrees is twelve o'clock and each percent is 3.6 degrees, so 25 sweeps 90 degrees,
        // to three o'clock.
        canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
    }
}
