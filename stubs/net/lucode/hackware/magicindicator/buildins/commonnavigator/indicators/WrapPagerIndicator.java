// Stand-in for MagicIndicator's WrapPagerIndicator (not served): a filled pill behind the
// selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class WrapPagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Rect> titleBounds = new ArrayList<>();
    private int selected;

    public WrapPagerIndicator(Context context) {
        super(context);
    }

    public int getFillColor() {
        return paint.getColor();
    }

    public void setFillColor(int fillColor) {
        paint.setColor(fillColor);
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
        RectF r = new RectF(titleBounds.get(selected));
        // The library wraps the title's text with set paddings; this stub fills the title's full
        // width, trimming a sixth of its height top and bottom.
        r.inset(0, r.height() / 6);
        canvas.drawRoundRect(r, r.height() / 2, r.height() / 2, paint);
    }
}
