package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_dp_classify_drama_list: the root view only.
 */
public abstract class FragmentDpClassifyDramaListBinding extends ViewDataBinding {
  protected FragmentDpClassifyDramaListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
