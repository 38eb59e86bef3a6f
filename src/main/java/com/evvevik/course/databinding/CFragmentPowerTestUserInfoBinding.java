/*
 * Typed access to the power-test user-info layout. It exposes the sex, height and weight row
 * containers, their value texts and the sex icon. It also holds the bindable v, which stores the
 * PowerTestUserInfoFragment. Instances come from inflate or bind on
 * R.layout.c_fragment_power_test_user_info through ViewDataBinding, and v is set through setV.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;

/**
 * Base for c_fragment_power_test_user_info.
 */
public abstract class CFragmentPowerTestUserInfoBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor from the argument of the same name.
   */
  @NonNull
  public final ImageView ivSexIcon;

  @NonNull
  public final RelativeLayout rlHeight;

  @NonNull
  public final RelativeLayout rlSex;

  @NonNull
  public final RelativeLayout rlWeight;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvWeight;

  @Bindable
  @Nullable
  protected com.evvevik.course.powertest.PowerTestUserInfoFragment mV;

  /**
   * Subclasses decide whether setting v triggers a rebind; here only the contract is declared.
   */
  public abstract void setV(@Nullable com.evvevik.course.powertest.PowerTestUserInfoFragment v);

  @Nullable
  public com.evvevik.course.powertest.PowerTestUserInfoFragment getV() {
    return mV;
  }

  /**
   * The three RelativeLayouts and the three TextViews sit side by side in this parameter list, so
   * swapping two views of the same type would still compile but would put the wrong view behind
   * each field name.
   */
  protected CFragmentPowerTestUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSexIcon, RelativeLayout rlHeight, RelativeLayout rlSex, RelativeLayout rlWeight, TextView tvHeight, TextView tvSex, TextView tvWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSexIcon = ivSexIcon;
    this.rlHeight = rlHeight;
    this.rlSex = rlSex;
    this.rlWeight = rlWeight;
    this.tvHeight = tvHeight;
    this.tvSex = tvSex;
    this.tvWeight = tvWeight;
  }

  /**
   * attachToRoot true adds the inflated layout to root, while false uses root only for layout
   * params.
   */
  @NonNull
  public static CFragmentPowerTestUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CFragmentPowerTestUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CFragmentPowerTestUserInfoBinding>inflateInternal(inflater, R.layout.c_fragment_power_test_user_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller places the returned root view itself.
   */
  @NonNull
  public static CFragmentPowerTestUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CFragmentPowerTestUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CFragmentPowerTestUserInfoBinding>inflateInternal(inflater, R.layout.c_fragment_power_test_user_info, null, false, component);
  }

  /**
   * view must be the root of a c_fragment_power_test_user_info layout, because bind resolves the
   * binding by that layout id.
   */
  public static CFragmentPowerTestUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CFragmentPowerTestUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (CFragmentPowerTestUserInfoBinding)bind(component, view, R.layout.c_fragment_power_test_user_info);
  }
}
