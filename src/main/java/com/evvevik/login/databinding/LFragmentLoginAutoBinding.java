/*
 * Declares the abstract binding for l_fragment_login_auto, which has no view fields and one
 * bindable mV of type LoginAutoFragment. mV is read through getV and written by a subclass's setV.
 * inflate builds a new view tree from the layout, and bind wraps an existing one. The short
 * overloads supply DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.evvevik.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evvevik.login.LoginAutoFragment;
import com.evvevik.login.R;

/**
 * Binding of l_fragment_login_auto; v is the page that handles its clicks.
 */
public abstract class LFragmentLoginAutoBinding extends ViewDataBinding {
  @Bindable
  protected LoginAutoFragment mV;

  /**
   * Takes no views; only the root and the observed-field count reach the parent.
   */
  protected LFragmentLoginAutoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setV(@Nullable LoginAutoFragment v);

  @Nullable
  public LoginAutoFragment getV() {
    return mV;
  }

  @NonNull
  public static LFragmentLoginAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root supplies layout parameters only.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LFragmentLoginAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.l_fragment_login_auto and builds its binding through
    // component.
    return ViewDataBinding.<LFragmentLoginAutoBinding>inflateInternal(inflater, R.layout.l_fragment_login_auto, root, attachToRoot, component);
  }

  @NonNull
  public static LFragmentLoginAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LFragmentLoginAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the view unattached.
    return ViewDataBinding.<LFragmentLoginAutoBinding>inflateInternal(inflater, R.layout.l_fragment_login_auto, null, false, component);
  }

  public static LFragmentLoginAutoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LFragmentLoginAutoBinding bind(@NonNull View view, @Nullable Object component) {
    // Assumes view is the root of this layout.
    return (LFragmentLoginAutoBinding)bind(component, view, R.layout.l_fragment_login_auto);
  }
}
