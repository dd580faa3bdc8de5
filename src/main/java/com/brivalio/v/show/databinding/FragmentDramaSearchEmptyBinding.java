package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_drama_search_empty: the root view only.
 */
public abstract class FragmentDramaSearchEmptyBinding extends ViewDataBinding {
  protected FragmentDramaSearchEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
