/*
 * Abstract binding for the new-user guide dialog: eleven views held as final fields and one
 * bindable variable, the ClickHandler. The subclass supplies the views in constructor order and
 * implements setClickHandler. getClickHandler returns whatever was last set, which may be null.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.brivalio.v.show.ui.dialog.NewUserGuideDialog.ClickHandler;

/**
 * Binding for R.layout.dialog_new_user_guide: the cards, the offer's texts and its buttons, whose
 * clicks go to clickHandler (pay, watch an ad, give up).
 */
public abstract class DialogNewUserGuideBinding extends ViewDataBinding {
  @NonNull public final ViewPager2 viewPager;
  @NonNull public final TextView tvGuideName;
  @NonNull public final TextView tvGuideDesc;
  @NonNull public final TextView tvProtocol;
  @NonNull public final TextView tvUnlockAd;
  @NonNull public final TextView tvGiveUp;
  @NonNull public final TextView tvCountdown;
  @NonNull public final TextView tvMinPrice;
  @NonNull public final TextView tvName;
  @NonNull public final TextView tvBottomCopy;
  /**
   * Typed as a plain View, so the layout may use any view there; the subclass only attaches a
   * click listener to it.
   */
  @NonNull public final View btnUnlock;

  @Bindable
  protected ClickHandler mClickHandler;

  protected DialogNewUserGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 viewPager,
      TextView tvGuideName, TextView tvGuideDesc, TextView tvProtocol, TextView tvUnlockAd, TextView tvGiveUp,
      TextView tvCountdown, TextView tvMinPrice, TextView tvName, TextView tvBottomCopy, View btnUnlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.tvGuideName = tvGuideName;
    this.tvGuideDesc = tvGuideDesc;
    this.tvProtocol = tvProtocol;
    this.tvUnlockAd = tvUnlockAd;
    this.tvGiveUp = tvGiveUp;
    this.tvCountdown = tvCountdown;
    this.tvMinPrice = tvMinPrice;
    this.tvName = tvName;
    this.tvBottomCopy = tvBottomCopy;
    this.btnUnlock = btnUnlock;
  }

  /**
   * DialogNewUserGuideBindingImpl stores it and announces the change under BR.clickHandler.
   */
  public abstract void setClickHandler(@Nullable ClickHandler clickHandler);

  @Nullable
  public ClickHandler getClickHandler() {
    return mClickHandler;
  }
}
