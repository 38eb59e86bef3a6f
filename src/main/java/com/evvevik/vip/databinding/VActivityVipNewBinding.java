/*
 * Declares the binding for the v_activity_vip_new layout. It holds the three views from that
 * layout as final fields and one bindable VipNewActivity in mV, whose setter the subclass
 * supplies. Static inflate and bind overloads create a binding or attach one to an existing view.
 * The overloads without a component pass DataBindingUtil's default, and every path ends in a
 * ViewDataBinding call keyed by R.layout.v_activity_vip_new.
 */
package com.evvevik.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.vip.R;

public abstract class VActivityVipNewBinding extends ViewDataBinding {
  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;

  @NonNull
  public final android.widget.TextView tvRecord;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  /**
   * Holds the activity set through setV; getV returns null until then.
   */
  @Bindable
  protected com.evvevik.vip.VipNewActivity mV;

  protected VActivityVipNewBinding(Object _bindingComponent, View _root, int _localFieldCount, net.lucode.hackware.magicindicator.MagicIndicator magicIndicator, android.widget.TextView tvRecord, androidx.viewpager.widget.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.tvRecord = tvRecord;
    this.viewPager = viewPager;
  }

  public abstract void setV(@Nullable com.evvevik.vip.VipNewActivity v);

  @Nullable
  public com.evvevik.vip.VipNewActivity getV() {
    return mV;
  }

  @NonNull
  public static VActivityVipNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives the new view its layout parameters and becomes its parent only when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VActivityVipNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VActivityVipNewBinding>inflateInternal(inflater, R.layout.v_activity_vip_new, root, attachToRoot, component);
  }

  @NonNull
  public static VActivityVipNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VActivityVipNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and without attaching, so the root view gets no layout
    // parameters from a parent.
    return ViewDataBinding.<VActivityVipNewBinding>inflateInternal(inflater, R.layout.v_activity_vip_new, null, false, component);
  }

  public static VActivityVipNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VActivityVipNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a v_activity_vip_new layout, since the layout id
    // is what picks the binding class.
    return (VActivityVipNewBinding)bind(component, view, R.layout.v_activity_vip_new);
  }
}
