/*
 * Holds final references to the square screen's tab indicator, page container, search entry and
 * VIP view; the subclass sets them once and no data is bound.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import androidx.viewpager2.widget.ViewPager2;
import com.brivalio.v.show.ui.view.VipActiveChannelView;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.fragment_dpdrama_square: the tab titles and pages, the search entry and the VIP banner.
 */
public abstract class FragmentDpdramaSquareBinding extends ViewDataBinding {
  @NonNull public final MagicIndicator tabIndicator;
  @NonNull public final ViewPager2 viewPager;
  /**
   * Typed as a plain View, so any view carrying R.id.search_layout fits, and only View methods are
   * available without a cast.
   */
  @NonNull public final View searchLayout;
  @NonNull public final VipActiveChannelView vipActive;

  /**
   * Parameters arrive in the same order as the subclass's mapped slots 1 to 4.
   */
  protected FragmentDpdramaSquareBinding(Object _bindingComponent, View _root, int _localFieldCount, MagicIndicator tabIndicator, ViewPager2 viewPager, View searchLayout, VipActiveChannelView vipActive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabIndicator = tabIndicator;
    this.viewPager = viewPager;
    this.searchLayout = searchLayout;
    this.vipActive = vipActive;
  }
}
