/*
 * Abstract binding for a layout with no named views or variables; the base class keeps only the
 * root view.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_draw_video: the root view only.
 */
public abstract class FragmentDrawVideoBinding extends ViewDataBinding {
  protected FragmentDrawVideoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
