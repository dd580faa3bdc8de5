// Stand-in for MagicIndicator's LinePagerIndicator (not served): a rounded line under the selected
// title; MODE_EXACTLY gives it lineWidth, otherwise it spans the title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /**
     * Only this mode exists here; any other value, the default 0 too, spans the whole title like
     * the library's MODE_MATCH_EDGE.
     */
    public static final int MODE_EXACTLY = 2;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Rect> titleBounds = new ArrayList<>();
    private int selected, mode;
    private float roundRadius, lineHeight, lineWidth;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    /** The line takes the first colour. */
    public void setColors(Integer... colors) {
        // The library picks a colour per page and blends the colours while swiping.
        paint.setColor(colors[0]);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        this.titleBounds = titleBounds;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (selected >= titleBounds.size()) return;
        Rect title = titleBounds.get(selected);
        float half = mode == MODE_EXACTLY ? lineWidth / 2 : title.width() / 2f;
        canvas.drawRoundRect(title.exactCenterX() - half, getHeight() - lineHeight, title.exactCenterX() + half, getHeight(),
                roundRadius, roundRadius, paint);
    }
}
