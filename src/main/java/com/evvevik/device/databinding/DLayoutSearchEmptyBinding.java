/*
 * Holds typed references to the ten views of the d_layout_search_empty layout and three bindable
 * variables: a String deviceType and two host objects, v of type ScaleUserDataActivity and v2 of
 * type HeartSearchActivity. The static inflate and bind methods go through ViewDataBinding, which
 * locates the views and passes them to the protected constructor. Each variable has an abstract
 * setter and a getter that returns the protected field. A value read back is therefore whatever
 * the implementing setter stored, or null if the variable was never set.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.R;
import com.evvevik.device.healthviews.HeartSearchActivity;
import com.evvevik.device.healthviews.ScaleUserDataActivity;

public abstract class DLayoutSearchEmptyBinding extends ViewDataBinding {
  public final ConstraintLayout clNoFound;

  public final ImageView iv;

  public final TextView tvContent;

  public final TextView tvCopyWX;

  public final TextView tvHint;

  public final TextView tvReconnect;

  public final TextView tvSearchExplain;

  public final TextView tvSearchExplainTitle;

  public final TextView tvWX;

  public final TextView tvWXLabel;

  @Bindable
  protected String mDeviceType;

  /**
   * v and v2 are independent variables of unrelated activity types, so setting one leaves the
   * other as it was.
   */
  @Bindable
  protected ScaleUserDataActivity mV;

  @Bindable
  protected HeartSearchActivity mV2;

  /**
   * The views arrive already located. _localFieldCount is the number of observable fields the
   * implementation tracks.
   */
  protected DLayoutSearchEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clNoFound, ImageView iv, TextView tvContent, TextView tvCopyWX,
      TextView tvHint, TextView tvReconnect, TextView tvSearchExplain, TextView tvSearchExplainTitle,
      TextView tvWX, TextView tvWXLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clNoFound = clNoFound;
    this.iv = iv;
    this.tvContent = tvContent;
    this.tvCopyWX = tvCopyWX;
    this.tvHint = tvHint;
    this.tvReconnect = tvReconnect;
    this.tvSearchExplain = tvSearchExplain;
    this.tvSearchExplainTitle = tvSearchExplainTitle;
    this.tvWX = tvWX;
    this.tvWXLabel = tvWXLabel;
  }

  /**
   * Abstract. getDeviceType returns mDeviceType directly, so it shows a value only after an
   * implementation of this setter assigns the field.
   */
  public abstract void setDeviceType(@Nullable String deviceType);

  @Nullable
  public String getDeviceType() {
    return mDeviceType;
  }

  /**
   * Like setDeviceType, this only fills mV once an implementation runs, and getV returns null
   * until then.
   */
  public abstract void setV(@Nullable ScaleUserDataActivity v);

  @Nullable
  public ScaleUserDataActivity getV() {
    return mV;
  }

  public abstract void setV2(@Nullable HeartSearchActivity v2);

  @Nullable
  public HeartSearchActivity getV2() {
    return mV2;
  }

  /**
   * Uses DataBindingUtil's default component. The view is attached to root only when attachToRoot
   * is true.
   */
  @NonNull
  public static DLayoutSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DLayoutSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DLayoutSearchEmptyBinding>inflateInternal(inflater, R.layout.d_layout_search_empty, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds getRoot() to its own
   * hierarchy.
   */
  @NonNull
  public static DLayoutSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DLayoutSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DLayoutSearchEmptyBinding>inflateInternal(inflater, R.layout.d_layout_search_empty, null, false, component);
  }

  /**
   * For a view already inflated from d_layout_search_empty. The cast assumes the binding returned
   * for that layout id is of this type.
   */
  @NonNull
  public static DLayoutSearchEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DLayoutSearchEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    return (DLayoutSearchEmptyBinding)bind(component, view, R.layout.d_layout_search_empty);
  }
}
