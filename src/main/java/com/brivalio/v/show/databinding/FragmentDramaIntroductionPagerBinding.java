package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_drama_introduction_pager: the root view only.
 */
public abstract class FragmentDramaIntroductionPagerBinding extends ViewDataBinding {
  protected FragmentDramaIntroductionPagerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
