/*
 * Declares the binding for the l_activity_login layout. It holds final references to five views
 * and one bindable variable, mV. A subclass supplies setV and the update logic. The static inflate
 * overloads go through ViewDataBinding.inflateInternal with the layout id, and the bind overloads
 * through bind with that same id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent.
 */
package com.evvevik.login.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evvevik.login.LoginActivity;
import com.evvevik.login.R;

/**
 * Binding of l_activity_login; v is the page that handles its clicks.
 */
public abstract class LActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView ivLoginWechat;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvAgreement;

  /**
   * Null until setV is called, so getV returns null before then.
   */
  @Bindable
  protected LoginActivity mV;

  /**
   * The views are assigned once here and never change. _localFieldCount tells ViewDataBinding how
   * many observed fields it tracks.
   */
  protected LActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox,
      ImageView ivLoginWechat,
      FrameLayout layoutContent,
      SurfaceView surfaceView,
      TextView tvAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.ivLoginWechat = ivLoginWechat;
    this.layoutContent = layoutContent;
    this.surfaceView = surfaceView;
    this.tvAgreement = tvAgreement;
  }

  public abstract void setV(@Nullable LoginActivity v);

  @Nullable
  public LoginActivity getV() {
    return mV;
  }

  @NonNull
  public static LActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false still lets the layout's root take layout params from
    // root without being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LActivityLoginBinding>inflateInternal(inflater, R.layout.l_activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static LActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout root's layout params from the XML are not applied.
    return ViewDataBinding.<LActivityLoginBinding>inflateInternal(inflater, R.layout.l_activity_login, null, false, component);
  }

  public static LActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from l_activity_login.
    return (LActivityLoginBinding)bind(component, view, R.layout.l_activity_login);
  }
}
