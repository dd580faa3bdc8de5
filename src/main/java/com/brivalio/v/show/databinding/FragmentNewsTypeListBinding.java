/*
 * Abstract binding for a layout that exposes no views and no variables; the base class keeps only
 * the root.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_news_type_list: the root view only.
 */
public abstract class FragmentNewsTypeListBinding extends ViewDataBinding {
  protected FragmentNewsTypeListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
