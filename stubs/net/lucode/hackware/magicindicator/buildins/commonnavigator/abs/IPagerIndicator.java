// Stand-in for MagicIndicator's IPagerIndicator (not served): the mark under the selected title;
// told the titles' bounds after layout and the selected page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageSelected(int position);

    /**
     * The library passes PositionData, which also holds the bounds of the title's text; here only
     * the title's Rect is passed.
     */
    void onPositionDataProvide(List<Rect> titleBounds);
}
