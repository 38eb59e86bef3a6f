/*
 * Typed view holder for p_activity_debug that exposes four buttons and one bindable variable of
 * type DebugActivity. The variable lives in mV and is read back through getV. setV is left to the
 * concrete subclass, so that it can mark the binding dirty and schedule a rebind. The static
 * inflate and bind methods resolve the instance through ViewDataBinding for
 * R.layout.p_activity_debug.
 */
package com.evvevik.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.R;
import com.evvevik.player.debug.DebugActivity;

public abstract class PActivityDebugBinding extends ViewDataBinding {
  @NonNull
  public final Button btLive;

  @NonNull
  public final Button btMusic;

  @NonNull
  public final Button btRecord;

  @NonNull
  public final Button btVideo;

  /**
   * Holds the activity passed to setV; getV returns null until the first call.
   */
  @Bindable
  protected DebugActivity mV;

  protected PActivityDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btLive, Button btMusic, Button btRecord, Button btVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLive = btLive;
    this.btMusic = btMusic;
    this.btRecord = btRecord;
    this.btVideo = btVideo;
  }

  /**
   * Implementations must update mV and request a rebind so that the button bindings pick up the
   * new value.
   */
  public abstract void setV(@Nullable DebugActivity v);

  @Nullable
  public DebugActivity getV() {
    return mV;
  }

  @NonNull
  public static PActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PActivityDebugBinding>inflateInternal(inflater, R.layout.p_activity_debug, root, attachToRoot, component);
  }

  @NonNull
  public static PActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and has no parent
    // layout params.
    return ViewDataBinding.<PActivityDebugBinding>inflateInternal(inflater, R.layout.p_activity_debug, null, false, component);
  }

  public static PActivityDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PActivityDebugBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from p_activity_debug.
    return (PActivityDebugBinding)bind(component, view, R.layout.p_activity_debug);
  }
}
