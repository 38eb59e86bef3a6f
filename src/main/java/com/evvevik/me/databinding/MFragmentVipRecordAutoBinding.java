/*
 * Gives typed access to the layout m_fragment_vip_record_auto, which holds seven text views and
 * one VipRecordAutoFragment variable named v. Each static inflate or bind overload that takes no
 * component fetches DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload.
 * That overload passes the layout resource to ViewDataBinding. setV is abstract, so a concrete
 * binding class supplies the code that stores the value and schedules any update, while getV only
 * reads the field.
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MFragmentVipRecordAutoBinding extends ViewDataBinding {
  /**
   * Each text view is public and final, so the owner can write it directly after inflation,
   * independent of any bound variable.
   */
  @NonNull
  public final android.widget.TextView tvAutoPayDesc;

  @NonNull
  public final android.widget.TextView tvNextPayTime;

  @NonNull
  public final android.widget.TextView tvOriginalPrice;

  @NonNull
  public final android.widget.TextView tvPayTitle;

  @NonNull
  public final android.widget.TextView tvPayType;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView tvSubmit;

  /**
   * Changed only through setV, whose concrete implementation writes this field.
   */
  @Bindable
  protected VipRecordAutoFragment mV;

  /**
   * The views are passed in alphabetical parameter order, from tvAutoPayDesc to tvSubmit, once the
   * caller has found them in the layout.
   */
  protected MFragmentVipRecordAutoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvAutoPayDesc,
      android.widget.TextView tvNextPayTime,
      android.widget.TextView tvOriginalPrice,
      android.widget.TextView tvPayTitle,
      android.widget.TextView tvPayType,
      android.widget.TextView tvPrice,
      android.widget.TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAutoPayDesc = tvAutoPayDesc;
    this.tvNextPayTime = tvNextPayTime;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPayTitle = tvPayTitle;
    this.tvPayType = tvPayType;
    this.tvPrice = tvPrice;
    this.tvSubmit = tvSubmit;
  }

  /**
   * Abstract, so setVariable or the owner must call the concrete override to change the value.
   */
  public abstract void setV(@Nullable VipRecordAutoFragment v);

  @Nullable
  public VipRecordAutoFragment getV() {
    return mV;
  }

  /**
   * When attachToRoot is true the new view is added to root; a null root leaves it detached.
   */
  @NonNull
  public static MFragmentVipRecordAutoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MFragmentVipRecordAutoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MFragmentVipRecordAutoBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_fragment_vip_record_auto, root, attachToRoot, component);
  }

  @NonNull
  public static MFragmentVipRecordAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Always inflates with a null parent and attachToRoot false, so the caller must add the returned
   * root view.
   */
  @NonNull
  @Deprecated
  public static MFragmentVipRecordAutoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MFragmentVipRecordAutoBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_fragment_vip_record_auto, null, false, component);
  }

  /**
   * Wraps a view already inflated from m_fragment_vip_record_auto instead of inflating a new one.
   */
  public static MFragmentVipRecordAutoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MFragmentVipRecordAutoBinding bind(@NonNull View view, @Nullable Object component) {
    return (MFragmentVipRecordAutoBinding)bind(component, view, com.evvevik.me.R.layout.m_fragment_vip_record_auto);
  }
}
