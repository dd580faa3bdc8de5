package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_dpddrama_good_recommend: the root view only.
 */
public abstract class FragmentDpddramaGoodRecommendBinding extends ViewDataBinding {
  protected FragmentDpddramaGoodRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
