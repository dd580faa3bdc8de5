// Stand-in for MagicIndicator's ViewPagerHelper (not served): keeps the indicator on the pager's page.
package net.lucode.hackware.magicindicator;

import androidx.viewpager2.widget.ViewPager2;

public class ViewPagerHelper {
    /**
     * Only selections are passed on, so the indicator does not follow scrolling, while the
     * library's helper binds a ViewPager, not a ViewPager2, and also forwards scroll offsets and
     * state.
     */
    public static void bind(MagicIndicator indicator, ViewPager2 viewPager) {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
    }
}
