/*
 * Exposes the empty-state container, a MagicIndicator and a ViewPager2 as final fields, set once
 * by the implementation subclass; the base class keeps the root.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.fragment_drama_search_empty: the no-result note and the category tabs and pages.
 */
public abstract class FragmentDramaSearchEmptyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters arrive in the same order as slots 1, 2 and 3 of the subclass's bindings array.
   */
  protected FragmentDramaSearchEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clEmpty, MagicIndicator magicIndicator, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clEmpty = clEmpty;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }
}
