/*
 * Declares the abstract binding for l_fragment_login_manual: two EditText, one ImageView and four
 * TextView fields fixed at construction, plus a bindable mV of type LoginManualFragment read
 * through getV. inflate creates the view tree from the layout, and bind wraps a tree already
 * inflated. The short overloads pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 * setV is implemented by a subclass, which decides how the fragment reaches the views.
 */
package com.evvevik.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evvevik.login.LoginManualFragment;
import com.evvevik.login.R;

/**
 * Binding of l_fragment_login_manual; v is the page that handles its clicks.
 */
public abstract class LFragmentLoginManualBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvLoginAuto;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvSubmit;

  @Bindable
  protected LoginManualFragment mV;

  /**
   * Views are stored in the order given, with no null check, so a subclass must pass them in
   * exactly this parameter order.
   */
  protected LFragmentLoginManualBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAccount,
      EditText etCode,
      ImageView ivClose,
      TextView tvAreaCode,
      TextView tvLoginAuto,
      TextView tvSendCode,
      TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccount = etAccount;
    this.etCode = etCode;
    this.ivClose = ivClose;
    this.tvAreaCode = tvAreaCode;
    this.tvLoginAuto = tvLoginAuto;
    this.tvSendCode = tvSendCode;
    this.tvSubmit = tvSubmit;
  }

  public abstract void setV(@Nullable LoginManualFragment v);

  @Nullable
  public LoginManualFragment getV() {
    return mV;
  }

  @NonNull
  public static LFragmentLoginManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters, and the caller attaches the
    // returned view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LFragmentLoginManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.l_fragment_login_manual and builds the binding through
    // component.
    return ViewDataBinding.<LFragmentLoginManualBinding>inflateInternal(inflater, R.layout.l_fragment_login_manual, root, attachToRoot, component);
  }

  @NonNull
  public static LFragmentLoginManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LFragmentLoginManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view gets no parent layout parameters and nothing is
    // attached.
    return ViewDataBinding.<LFragmentLoginManualBinding>inflateInternal(inflater, R.layout.l_fragment_login_manual, null, false, component);
  }

  public static LFragmentLoginManualBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LFragmentLoginManualBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of this layout.
    return (LFragmentLoginManualBinding)bind(component, view, R.layout.l_fragment_login_manual);
  }
}
