/*
 * Holds a single list reference, handed in by the subclass, on top of the usual ViewDataBinding
 * root state; nothing is bound to data.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for R.layout.fragment_dpddrama_good_recommend: the recommended dramas' list (the root view).
 */
public abstract class FragmentDpddramaGoodRecommendBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so callers can keep this reference for the binding's
   * whole lifetime.
   */
  @NonNull
  public final RecyclerView recyclerView;

  protected FragmentDpddramaGoodRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
