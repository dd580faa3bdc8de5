package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_drama_search_content: the root view only.
 */
public abstract class FragmentDramaSearchContentBinding extends ViewDataBinding {
  protected FragmentDramaSearchContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
