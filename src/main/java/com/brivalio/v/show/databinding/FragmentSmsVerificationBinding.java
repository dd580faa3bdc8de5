/*
 * Abstract binding for the SMS verification screen. The subclass constructor fills the title bar,
 * phone field, code field and get-code view once. It also holds the click proxy and view model
 * that the subclass setters write.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.ui.fragment.SMSVerificationFragment;
import com.brivalio.v.show.viewmodel.SMSVerificationViewModel;
import com.hjq.bar.TitleBar;

/** Binding for R.layout.fragment_sms_verification: the phone and code fields, get-code and submit. */
public abstract class FragmentSmsVerificationBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final TextView tvGetCode;

  /** Read at click time. */
  @Bindable
  protected SMSVerificationFragment.ClickProxy clickProxy;

  /**
   * Stored by setViewModel; no view in this layout reads it, so changing it updates nothing on
   * screen.
   */
  @Bindable
  protected SMSVerificationViewModel viewModel;

  /**
   * The four views arrive already looked up by the subclass, so each final field is set once and
   * never changes.
   */
  protected FragmentSmsVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar, EditText etPhone, EditText etVerificationCode, TextView tvGetCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.etPhone = etPhone;
    this.etVerificationCode = etVerificationCode;
    this.tvGetCode = tvGetCode;
  }

  public abstract void setClickProxy(@Nullable SMSVerificationFragment.ClickProxy clickProxy);

  public abstract void setViewModel(@Nullable SMSVerificationViewModel viewModel);
}
