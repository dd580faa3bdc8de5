/*
 * Exposes the detail screen's container and title as final fields set once by the subclass; no
 * variables or expressions are bound.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_drama_detail3: the pager's container and the drama title.
 */
public abstract class FragmentDramaDetail3Binding extends ViewDataBinding {
  /**
   * Holds whatever view the subclass found under R.id.fl_container; other code places content
   * inside it.
   */
  public final FrameLayout flContainer;

  public final TextView tvTitle;

  protected FragmentDramaDetail3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.tvTitle = tvTitle;
  }
}
