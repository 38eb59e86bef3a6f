/*
 * Abstract binding for the user-manager screen. It exposes the RecyclerView and the add-user
 * TextView found by id, plus a variable v held in mV. The subclass's setV must store into mV,
 * which getV returns, and the static inflate and bind methods return the binding the library
 * creates for R.layout.d_activity_scale_user_manager.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.R;

/**
 * Binding of d_activity_scale_user_manager: the views with ids that the module's code reaches.
 */
public abstract class DActivityScaleUserManagerBinding extends ViewDataBinding {
  /**
   * The list view, exposed so that screen code can attach its own adapter and layout manager.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * The add-user control. The subclass connects its clicks to the v variable.
   */
  @NonNull
  public final android.widget.TextView tvAddUser;

  @Bindable
  protected Object mV;

  protected DActivityScaleUserManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvAddUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvAddUser = tvAddUser;
  }

  /**
   * Implemented by the subclass, which stores v and may use it as a click listener.
   */
  public abstract void setV(@Nullable Object v);

  @Nullable
  public Object getV() {
    return mV;
  }

  @NonNull
  public static DActivityScaleUserManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A true attachToRoot adds the inflated screen to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<DActivityScaleUserManagerBinding>inflateInternal(inflater, R.layout.d_activity_scale_user_manager, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DActivityScaleUserManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DActivityScaleUserManagerBinding>inflateInternal(inflater, R.layout.d_activity_scale_user_manager, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DActivityScaleUserManagerBinding bind(@NonNull View view) {
    return (DActivityScaleUserManagerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.d_activity_scale_user_manager);
  }
}
