/*
 * Turns a centred text view into a MagicIndicator tab title. onSelected and onDeselected swap both
 * the text colour and the text size to the matching pair set beforehand. All four values start at
 * 0, so an unset size gives text of size zero.
 */
package com.brivalio.v.show.ui.view;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/** A tab title: on its page in the selected colour and size (sp), elsewhere in the normal ones. */
public class JLSimplePagerTitleView extends AppCompatTextView implements IPagerTitleView {
    private int normalColor, selectedColor, normalSize, selectedSize;

    public JLSimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setNormalSize(int normalSize) {
        this.normalSize = normalSize;
    }

    public void setSelectedSize(int selectedSize) {
        this.selectedSize = selectedSize;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        // setTextSize(int) uses the TextView default unit, sp, so a selectedSize of 16 means 16
        // sp; a size change also changes the title's measured width.
        setTextSize(selectedSize);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setTextSize(normalSize);
    }
}
