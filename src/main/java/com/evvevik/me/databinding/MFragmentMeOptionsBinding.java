/*
 * Declares the binding for the m_fragment_me_options layout: three non-null views and a bindable
 * MeFragment variable, with static factories that inflate or bind that layout. Each factory
 * without a component argument delegates to its overload with
 * DataBindingUtil.getDefaultComponent(), and those overloads call inflateInternal or bind on
 * ViewDataBinding.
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

import com.evvevik.me.MeFragment;
import com.evvevik.me.R;

public abstract class MFragmentMeOptionsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read back through getV; setV is left to the subclass, which decides whether storing a new
   * value triggers a rebind.
   */
  @Bindable
  protected MeFragment mV;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the
   * three views are stored as passed.
   */
  protected MFragmentMeOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, ImageView ivLine, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivLine = ivLine;
    this.tvTitle = tvTitle;
  }

  public abstract void setV(@Nullable MeFragment V);

  @Nullable
  public MeFragment getV() {
    return mV;
  }

  /**
   * Inflates with the default binding component; root and attachToRoot have their usual
   * LayoutInflater meaning.
   */
  @NonNull
  public static MFragmentMeOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MFragmentMeOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MFragmentMeOptionsBinding>inflateInternal(inflater, R.layout.m_fragment_me_options, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, since the overload below passes null and false.
   */
  @NonNull
  public static MFragmentMeOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MFragmentMeOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MFragmentMeOptionsBinding>inflateInternal(inflater, R.layout.m_fragment_me_options, null, false, component);
  }

  /**
   * Binds a view already inflated from m_fragment_me_options instead of inflating a new one; the
   * overload below casts the result to this type.
   */
  @NonNull
  public static MFragmentMeOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MFragmentMeOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    return (MFragmentMeOptionsBinding)bind(component, view, R.layout.m_fragment_me_options);
  }
}
