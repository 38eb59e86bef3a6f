/*
 * Abstract binding for the heart-rate guide layout, holding an image, two texts and two bindable
 * variables, title and view, both typed Object. The getters return the stored fields; the setters
 * are left to the concrete binding, which stores the value and reports the change. inflate and
 * bind resolve that concrete binding by the layout id through ViewDataBinding.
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
 * Binding of d_activity_heart_guid: the views with ids that the module's code reaches.
 */
public abstract class DActivityHeartGuidBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBand;

  @NonNull
  public final android.widget.TextView tvBindDevice;

  @NonNull
  public final android.widget.TextView tvTips;

  @Bindable
  protected Object mTitle;

  @Bindable
  protected Object mView;

  protected DActivityHeartGuidBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBand, android.widget.TextView tvBindDevice, android.widget.TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBand = ivBand;
    this.tvBindDevice = tvBindDevice;
    this.tvTips = tvTips;
  }

  /**
   * Abstract so the concrete binding can store the value and notify BR.title observers.
   */
  public abstract void setTitle(@Nullable Object title);

  @Nullable
  public Object getTitle() {
    return mTitle;
  }

  public abstract void setView(@Nullable Object view);

  @Nullable
  public Object getView() {
    return mView;
  }

  @NonNull
  public static DActivityHeartGuidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<DActivityHeartGuidBinding>inflateInternal(inflater, R.layout.d_activity_heart_guid, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DActivityHeartGuidBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DActivityHeartGuidBinding>inflateInternal(inflater, R.layout.d_activity_heart_guid, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DActivityHeartGuidBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; the cast assumes the binding found is of this
    // type.
    return (DActivityHeartGuidBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.d_activity_heart_guid);
  }
}
