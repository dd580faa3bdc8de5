/*
 * Holds one reference to the history list, handed in by the subclass, over the usual root state;
 * there are no bound variables.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.ui.view.DramaHistoryRecycerView3;

/**
 * Binding for R.layout.fragment_dpdrama_history: the watch history (the root view).
 */
public abstract class FragmentDpdramaHistoryBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so the same list object is returned for the
   * binding's lifetime.
   */
  @NonNull
  public final DramaHistoryRecycerView3 rvHistory;

  protected FragmentDpdramaHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DramaHistoryRecycerView3 rvHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvHistory = rvHistory;
  }
}
