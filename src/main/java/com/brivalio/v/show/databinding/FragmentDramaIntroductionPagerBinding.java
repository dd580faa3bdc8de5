/*
 * Holds the typed view reference for a layout whose root is a RecyclerView. The implementation
 * subclass supplies that view and the data-binding callbacks.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for R.layout.fragment_drama_introduction_pager: the dramas with their introductions (the root view).
 */
public abstract class FragmentDramaIntroductionPagerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass passes the root itself, cast to RecyclerView, as recyclerView.
   */
  protected FragmentDramaIntroductionPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
