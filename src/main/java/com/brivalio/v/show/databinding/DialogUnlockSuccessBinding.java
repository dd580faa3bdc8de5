/*
 * Abstract binding for the unlock-success dialog: seven views as final fields plus one bindable
 * variable, actions. Unlike DialogNewUserGuideBinding it has no getter; the subclass sets actions
 * through setActions and reads the field when a click comes in.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.ui.dialog.DramaUnlockSuccessDialog.UnlockActions;

/**
 * Binding for R.layout.dialog_unlock_success: the views DramaUnlockSuccessDialog fills.
 */
public abstract class DialogUnlockSuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView goldText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView unlockText;

  @NonNull
  public final TextView ybText;

  /** Confirm and cancel call it when tapped. */
  @Bindable
  protected UnlockActions actions;

  /**
   * Views come in field order, not slot order; DialogUnlockSuccessBindingImpl picks each from its
   * slot, for example confirmButton from slot 7.
   */
  protected DialogUnlockSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirmButton, TextView descText, TextView goldText, ProgressBar progressBar,
      TextView progressText, TextView unlockText, TextView ybText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.descText = descText;
    this.goldText = goldText;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.unlockText = unlockText;
    this.ybText = ybText;
  }

  /**
   * Null is allowed and makes the dialog's clicks do nothing.
   */
  public abstract void setActions(@Nullable UnlockActions actions);
}
