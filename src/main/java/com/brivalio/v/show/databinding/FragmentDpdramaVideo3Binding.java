/*
 * Holds final references to the nine views of the drama home layout, from the collapsing app bar
 * to the bottom widgets; the subclass sets them all in one constructor call and no variables are
 * bound.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.brivalio.v.show.ui.view.DramaHistoryRecycerView3;
import com.brivalio.v.show.ui.view.LastWatchView;
import com.brivalio.v.show.ui.view.MkggView;
import com.brivalio.v.show.ui.view.banner.DPDramaBanner;
import com.google.android.material.appbar.AppBarLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.fragment_dpdrama_video3: the app bar (recommendations, history, the 追剧 entry, category tabs), the category pages, the last-watch bar and the ad-free widget.
 */
public abstract class FragmentDpdramaVideo3Binding extends ViewDataBinding {
  @NonNull public final AppBarLayout appBarLayout;
  @NonNull public final DPDramaBanner banner;
  /**
   * Container of the history row; rvHistory is a separate reference to the list itself.
   */
  @NonNull public final LinearLayout llHistory;
  @NonNull public final DramaHistoryRecycerView3 rvHistory;
  /**
   * Held as a plain View, so only View methods can be called on it without a cast.
   */
  @NonNull public final View zjyjl;
  @NonNull public final MagicIndicator magicIndicator;
  @NonNull public final ViewPager2 viewPager;
  @NonNull public final LastWatchView lwvLastwatch;
  @NonNull public final MkggView mkgg;

  /**
   * Arguments must stay in the subclass's cast order, slots 1 to 9; reordering puts views into the
   * wrong fields or fails a cast.
   */
  protected FragmentDpdramaVideo3Binding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, DPDramaBanner banner, LinearLayout llHistory, DramaHistoryRecycerView3 rvHistory, View zjyjl, MagicIndicator magicIndicator, ViewPager2 viewPager, LastWatchView lwvLastwatch, MkggView mkgg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.llHistory = llHistory;
    this.rvHistory = rvHistory;
    this.zjyjl = zjyjl;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
    this.lwvLastwatch = lwvLastwatch;
    this.mkgg = mkgg;
  }
}
