/*
 * Declares the typed handle for the medal screen layout. Public final fields expose the avatar
 * images, the background, the indicator, the title bar, two text views and the pager. The
 * protected field mV holds the bound MedalActivity; getV reads it and the subclass's setV writes
 * it. Each static inflate and bind method ends in the ViewDataBinding helpers with
 * R.layout.m_activity_medal, and the result is cast to this type.
 */
package com.evvevik.me.databinding;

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
import androidx.viewpager.widget.ViewPager;

import com.evvevik.me.MedalActivity;
import com.evvevik.me.R;
import com.v.base.VBTitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class MActivityMedalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarMask;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final VBTitleBar titleBar;

  @NonNull
  public final TextView tvMedal;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected MedalActivity mV;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the subclass passes
   * 0. The views arrive already cast by the subclass and are stored in the same order.
   */
  protected MActivityMedalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, ImageView ivAvatarMask, ImageView ivBg, MagicIndicator magicIndicator,
      VBTitleBar titleBar, TextView tvMedal, TextView tvNickName, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivAvatarMask = ivAvatarMask;
    this.ivBg = ivBg;
    this.magicIndicator = magicIndicator;
    this.titleBar = titleBar;
    this.tvMedal = tvMedal;
    this.tvNickName = tvNickName;
    this.viewPager = viewPager;
  }

  public abstract void setV(@Nullable MedalActivity V);

  @Nullable
  public MedalActivity getV() {
    return mV;
  }

  @NonNull
  public static MActivityMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both paths inflate the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // component is the DataBindingComponent, passed as Object
  @Deprecated
  @NonNull
  public static MActivityMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MActivityMedalBinding>inflateInternal(inflater, R.layout.m_activity_medal, root, attachToRoot, component);
  }

  @NonNull
  public static MActivityMedalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given: the tree is inflated with a null root and not attached, so layout params
    // declared on the root are not applied until the caller adds it to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  // component is the DataBindingComponent, passed as Object
  @Deprecated
  @NonNull
  public static MActivityMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MActivityMedalBinding>inflateInternal(inflater, R.layout.m_activity_medal, null, false, component);
  }

  public static MActivityMedalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  // component is the DataBindingComponent, passed as Object
  @Deprecated
  public static MActivityMedalBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result. The view is expected to be the root of an m_activity_medal
    // inflation.
    return (MActivityMedalBinding)bind(component, view, R.layout.m_activity_medal);
  }
}
