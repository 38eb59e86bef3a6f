/*
 * Declares the abstract binding for l_dialog_first_login: three TextView fields fixed at
 * construction and a bindable mV of type FirstLoginDialog, read through getV. The static inflate
 * methods create a new view tree from that layout, and the bind methods wrap a view already
 * inflated. Overloads without a component fall through to the deprecated ones with
 * DataBindingUtil.getDefaultComponent(). setV is left to a subclass, which decides how a new value
 * reaches the views.
 */
package com.evvevik.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evvevik.login.R;
import com.evvevik.login.dialog.FirstLoginDialog;

/**
 * Binding of l_dialog_first_login; v is the page that handles its clicks.
 */
public abstract class LDialogFirstLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @Bindable
  protected FirstLoginDialog mV;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The three views are
   * stored as given, with no null check.
   */
  protected LDialogFirstLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent,
      TextView tvLeft,
      TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  public abstract void setV(@Nullable FirstLoginDialog v);

  @Nullable
  public FirstLoginDialog getV() {
    return mV;
  }

  @NonNull
  public static LDialogFirstLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LDialogFirstLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.l_dialog_first_login and builds the binding for it through
    // the given component.
    return ViewDataBinding.<LDialogFirstLoginBinding>inflateInternal(inflater, R.layout.l_dialog_first_login, root, attachToRoot, component);
  }

  @NonNull
  public static LDialogFirstLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LDialogFirstLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view gets no parent layout parameters and is not attached.
    return ViewDataBinding.<LDialogFirstLoginBinding>inflateInternal(inflater, R.layout.l_dialog_first_login, null, false, component);
  }

  public static LDialogFirstLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LDialogFirstLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this layout; bind(component, view, layoutId) is the
    // parent's lookup.
    return (LDialogFirstLoginBinding)bind(component, view, R.layout.l_dialog_first_login);
  }
}
