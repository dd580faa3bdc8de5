/*
 * Turns a centred text view into a MagicIndicator tab title. The navigator calls onSelected or
 * onDeselected as the pager moves, and each call swaps the text colour between the two values set
 * through the accessors. Both colours start as 0, a fully transparent colour int, so set them
 * before the first selection or the text cannot be seen.
 */
package com.brivalio.v.show.ui.view;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import unnamed.ScreenUtils;

/** A tab title in a pill: its text takes the selected colour on its page, the normal one elsewhere. */
public class JLCirclePagerTitleView extends AppCompatTextView implements IPagerTitleView {
    private int normalColor;
    private int selectedColor;

    public JLCirclePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // The 14 dp is converted to px for the horizontal padding only, so a title is its text
        // plus 28 dp wide.
        int padding = ScreenUtils.dp2px(context, 14f);
        setPadding(padding, 0, padding, 0);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }
}
