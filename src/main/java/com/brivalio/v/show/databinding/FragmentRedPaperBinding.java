/*
 * Declares the options list and two bindable variables, a withdraw handler and a view model, which
 * the implementation reads when binding and on taps. No getters are offered, so the values are
 * readable only from this package and from subclasses.
 */
package com.brivalio.v.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalio.v.show.ui.fragment.RedPaperFragment;
import com.brivalio.v.show.viewmodel.RedPaperViewModel;

/**
 * Binding for R.layout.fragment_red_paper: the options list; the balance, today's count, the
 * WeChat/Alipay choice and the buttons follow the view model.
 */
public abstract class FragmentRedPaperBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvRedPaper;

  /** Read at click time. */
  @Bindable
  protected RedPaperFragment.WithdrawHandler click;

  /**
   * Provides every value the implementation shows; while it is null, nothing is bound.
   */
  @Bindable
  protected RedPaperViewModel viewModel;

  protected FragmentRedPaperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvRedPaper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRedPaper = rvRedPaper;
  }

  public abstract void setClick(@Nullable RedPaperFragment.WithdrawHandler click);

  public abstract void setViewModel(@Nullable RedPaperViewModel viewModel);
}
