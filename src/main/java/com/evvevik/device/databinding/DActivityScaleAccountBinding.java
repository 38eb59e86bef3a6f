/*
 * Holds typed references to the d_activity_scale_account layout, a RecyclerView and a TextView,
 * together with one bindable ScaleAccountActivity in mV. The inflate overloads create the layout
 * and the bind overloads wrap an existing view. Both return the concrete subclass that
 * ViewDataBinding builds, and that subclass implements setV.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.device.R;
import com.evvevik.device.healthviews.ScaleAccountActivity;

@SuppressWarnings("unused")
public abstract class DActivityScaleAccountBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAddUser;

  /**
   * Set only through the subclass's setV; null until then.
   */
  @Bindable
  protected ScaleAccountActivity mV;

  protected DActivityScaleAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView tvAddUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvAddUser = tvAddUser;
  }

  public abstract void setV(@Nullable ScaleAccountActivity v);

  @Nullable
  public ScaleAccountActivity getV() {
    return mV;
  }

  @NonNull
  public static DActivityScaleAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component on; attachToRoot decides whether the inflated tree is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DActivityScaleAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DActivityScaleAccountBinding>inflateInternal(inflater, R.layout.d_activity_scale_account, root, attachToRoot, component);
  }

  @NonNull
  public static DActivityScaleAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DActivityScaleAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DActivityScaleAccountBinding>inflateInternal(inflater, R.layout.d_activity_scale_account, null, false, component);
  }

  public static DActivityScaleAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DActivityScaleAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for view under the d_activity_scale_account layout id.
    return (DActivityScaleAccountBinding)bind(component, view, R.layout.d_activity_scale_account);
  }
}
