/*
 * Abstract binding for h_layout_record_weight that exposes eleven child views as final fields and
 * one bindable Boolean, isJy. The constructor receives the views that the concrete subclass has
 * already found and stores each one. setIsJy is abstract, so the subclass decides how a new value
 * is stored and bound, while getIsJy returns the protected field. The static factories come in
 * pairs: the versions without a component supply DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated versions, which pass the layout id to ViewDataBinding.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.R;

public abstract class HLayoutRecordWeightBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clCheckWeight;

  @NonNull
  public final android.widget.ImageView ivEye;

  @NonNull
  public final android.widget.RelativeLayout rlRecord;

  @NonNull
  public final android.widget.TextView tvCheckWeight;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.TextView tvRecodeWeight;

  @NonNull
  public final android.widget.TextView tvRecordTitle;

  @NonNull
  public final android.widget.TextView tvUnit;

  @NonNull
  public final android.widget.TextView tvUnit2;

  @NonNull
  public final android.widget.TextView tvUpdate;

  @NonNull
  public final android.widget.TextView tvWeight;

  @Bindable
  protected java.lang.Boolean mIsJy;

  /**
   * The views arrive already found in the inflated tree; because the fields are final, each one
   * stays fixed for the life of the binding.
   */
  protected HLayoutRecordWeightBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clCheckWeight, android.widget.ImageView ivEye, android.widget.RelativeLayout rlRecord, android.widget.TextView tvCheckWeight, android.widget.TextView tvDesc, android.widget.TextView tvRecodeWeight, android.widget.TextView tvRecordTitle, android.widget.TextView tvUnit, android.widget.TextView tvUnit2, android.widget.TextView tvUpdate, android.widget.TextView tvWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCheckWeight = clCheckWeight;
    this.ivEye = ivEye;
    this.rlRecord = rlRecord;
    this.tvCheckWeight = tvCheckWeight;
    this.tvDesc = tvDesc;
    this.tvRecodeWeight = tvRecodeWeight;
    this.tvRecordTitle = tvRecordTitle;
    this.tvUnit = tvUnit;
    this.tvUnit2 = tvUnit2;
    this.tvUpdate = tvUpdate;
    this.tvWeight = tvWeight;
  }

  /**
   * Abstract, so storing the value and scheduling a rebind are left to the subclass.
   */
  public abstract void setIsJy(@Nullable java.lang.Boolean isJy);

  @Nullable
  public java.lang.Boolean getIsJy() {
    return mIsJy;
  }

  @NonNull
  public static HLayoutRecordWeightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HLayoutRecordWeightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HLayoutRecordWeightBinding>inflateInternal(inflater, R.layout.h_layout_record_weight, root, attachToRoot, component);
  }

  @NonNull
  public static HLayoutRecordWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HLayoutRecordWeightBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller has to add the returned root to a
    // parent itself.
    return ViewDataBinding.<HLayoutRecordWeightBinding>inflateInternal(inflater, R.layout.h_layout_record_weight, null, false, component);
  }

  public static HLayoutRecordWeightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HLayoutRecordWeightBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is h_layout_record_weight, so the cast depends on the view being the root of
    // that layout.
    return (HLayoutRecordWeightBinding)bind(component, view, R.layout.h_layout_record_weight);
  }
}
