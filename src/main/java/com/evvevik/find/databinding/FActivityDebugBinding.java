/*
 * Abstract binding type for the f_activity_debug layout, exposing its FrameLayout root and a
 * nullable DebugActivity variable v. Every inflate and bind factory passes
 * R.layout.f_activity_debug to ViewDataBinding, and the runtime resolves that to
 * FActivityDebugBindingImpl through DataBinderMapperImpl. The overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent().
 */
package com.evvevik.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.find.R;
import com.evvevik.find.debug.DebugActivity;

public abstract class FActivityDebugBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutRoot;

  /**
   * Only the subclass's setV writes this field. getV returns it as stored, so it is null until
   * set.
   */
  @Bindable
  protected DebugActivity mV;

  protected FActivityDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
  }

  public abstract void setV(@Nullable DebugActivity v);

  @Nullable
  public DebugActivity getV() {
    return mV;
  }

  @NonNull
  public static FActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root may be null. attachToRoot decides whether the inflated view is added to root,
    // following LayoutInflater's rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FActivityDebugBinding>inflateInternal(inflater, R.layout.f_activity_debug, root, attachToRoot, component);
  }

  @NonNull
  public static FActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This passes no parent and no attachment, so the inflated root gets no layout params from a
    // parent.
    return ViewDataBinding.<FActivityDebugBinding>inflateInternal(inflater, R.layout.f_activity_debug, null, false, component);
  }

  public static FActivityDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FActivityDebugBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's tag is "layout/f_activity_debug_0". Any other tag makes
    // DataBinderMapperImpl throw IllegalArgumentException.
    return (FActivityDebugBinding)bind(component, view, R.layout.f_activity_debug);
  }
}
