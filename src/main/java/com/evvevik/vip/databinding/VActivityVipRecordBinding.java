/*
 * Declares the binding for v_activity_vip_record. Six views from that layout (an avatar image, a
 * title bar, two text views, a MagicIndicator and a ViewPager) are held in public final fields,
 * and a VipRecordActivity sits in mV for the subclass's setV to fill. The static inflate and bind
 * methods all end in ViewDataBinding calls keyed by R.layout.v_activity_vip_record. The overloads
 * that take no component fall back to DataBindingUtil's default.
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

public abstract class VActivityVipRecordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;

  @NonNull
  public final com.v.base.VBTitleBar titleBar;

  @NonNull
  public final android.widget.TextView tvInfo;

  @NonNull
  public final android.widget.TextView tvNickName;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  @Bindable
  protected com.evvevik.vip.VipRecordActivity mV;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes
   * 0.
   */
  protected VActivityVipRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivAvatar, net.lucode.hackware.magicindicator.MagicIndicator magicIndicator, com.v.base.VBTitleBar titleBar, android.widget.TextView tvInfo, android.widget.TextView tvNickName, androidx.viewpager.widget.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.magicIndicator = magicIndicator;
    this.titleBar = titleBar;
    this.tvInfo = tvInfo;
    this.tvNickName = tvNickName;
    this.viewPager = viewPager;
  }

  public abstract void setV(@Nullable com.evvevik.vip.VipRecordActivity v);

  @Nullable
  public com.evvevik.vip.VipRecordActivity getV() {
    // Null until setV has run, and again after setV(null).
    return mV;
  }

  @NonNull
  public static VActivityVipRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VActivityVipRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Takes the binding component as a plain Object; the three-argument form above reaches it with
    // the default component.
    return ViewDataBinding.<VActivityVipRecordBinding>inflateInternal(inflater, R.layout.v_activity_vip_record, root, attachToRoot, component);
  }

  @NonNull
  public static VActivityVipRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VActivityVipRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the new view is left detached.
    return ViewDataBinding.<VActivityVipRecordBinding>inflateInternal(inflater, R.layout.v_activity_vip_record, null, false, component);
  }

  public static VActivityVipRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VActivityVipRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a v_activity_vip_record layout.
    return (VActivityVipRecordBinding)bind(component, view, R.layout.v_activity_vip_record);
  }
}
