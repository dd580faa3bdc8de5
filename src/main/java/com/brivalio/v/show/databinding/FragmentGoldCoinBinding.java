/*
 * Declares the list view plus two bindable variables, a click proxy and a view model, which the
 * implementation reads when binding and when views are tapped. The getters return whatever the
 * setters last stored, null included.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalio.v.show.ui.fragment.GoldCoinFragment;
import com.brivalio.v.show.viewmodel.RedPaperViewModel;

/**
 * Binding for R.layout.fragment_gold_coin: the options list; the balance and the WeChat/Alipay
 * choice follow the view model.
 */
public abstract class FragmentGoldCoinBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvRedPaper;

  /** Read at click time. */
  @Bindable
  protected GoldCoinFragment.ClickProxy mClick;

  /**
   * Source of every value shown in the views; while it is null, nothing is bound.
   */
  @Bindable
  protected RedPaperViewModel mVm;

  protected FragmentGoldCoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvRedPaper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRedPaper = rvRedPaper;
  }

  /**
   * The implementation only stores the proxy and neither notifies nor rebinds, since no bound view
   * depends on it.
   */
  public abstract void setClick(@Nullable GoldCoinFragment.ClickProxy click);

  @Nullable
  public GoldCoinFragment.ClickProxy getClick() {
    return mClick;
  }

  public abstract void setVm(@Nullable RedPaperViewModel vm);

  @Nullable
  public RedPaperViewModel getVm() {
    return mVm;
  }
}
