/*
 * Abstract base for the weight-entry screen binding of d_activity_pop_weight. It keeps five views,
 * the included title-bar binding and a bindable PopWeightActivity. setV is left to a subclass. The
 * static inflate and bind overloads fill in DataBindingUtil's default component and resolve
 * through ViewDataBinding with this layout id.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.databinding.DLayoutTitleBarBinding;
import com.evvevik.common.view.NoPaddingTextView;
import com.evvevik.device.R;
import com.evvevik.device.healthviews.PopWeightActivity;
import com.calderel.scalruerview.HorizontalScaleRulerView;

public abstract class DActivityPopWeightBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgHead;

  /**
   * This field is a binding object for the included title-bar layout, not a view; the subclass
   * invalidates and rebinds it together with this binding.
   */
  @NonNull
  public final DLayoutTitleBarBinding ccTitleBar;

  @NonNull
  public final ImageView ivHead;

  /**
   * Typed as the ruler view from the scalruerview library; the subclass only passes it through and
   * binds nothing to it.
   */
  @NonNull
  public final HorizontalScaleRulerView scaleWeight;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final NoPaddingTextView tvWeight;

  /**
   * Stored here so that getV can return it; the subclass's setV assigns it and marks it dirty.
   */
  @Bindable
  protected PopWeightActivity mV;

  protected DActivityPopWeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgHead, DLayoutTitleBarBinding ccTitleBar, ImageView ivHead,
      HorizontalScaleRulerView scaleWeight, TextView tvCommit, NoPaddingTextView tvWeight) {
    // The subclass passes 1 here, because the included title bar is its single observed field.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgHead = bgHead;
    this.ccTitleBar = ccTitleBar;
    this.ivHead = ivHead;
    this.scaleWeight = scaleWeight;
    this.tvCommit = tvCommit;
    this.tvWeight = tvWeight;
  }

  public abstract void setV(@Nullable PopWeightActivity v);

  @Nullable
  public PopWeightActivity getV() {
    return mV;
  }

  @NonNull
  public static DActivityPopWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root or only laid out against it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DActivityPopWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DActivityPopWeightBinding>inflateInternal(inflater, R.layout.d_activity_pop_weight, root, attachToRoot, component);
  }

  @NonNull
  public static DActivityPopWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DActivityPopWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root stays detached until the caller attaches it.
    return ViewDataBinding.<DActivityPopWeightBinding>inflateInternal(inflater, R.layout.d_activity_pop_weight, null, false, component);
  }

  @NonNull
  public static DActivityPopWeightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DActivityPopWeightBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of a d_activity_pop_weight layout, or the cast does not
    // hold.
    return (DActivityPopWeightBinding)bind(component, view, R.layout.d_activity_pop_weight);
  }
}
