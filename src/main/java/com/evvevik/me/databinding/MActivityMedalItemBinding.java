/*
 * Declares the typed handle for one medal item layout: a single ivIcon view, plus a bound
 * MedalBean.Record held in mBean. getBean reads it and the subclass's setBean writes it. Each
 * static inflate or bind overload resolves R.layout.m_activity_medal_item through ViewDataBinding,
 * using the default component unless one is given.
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.me.R;
import com.evvevik.me.bean.MedalBean;

public abstract class MActivityMedalItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @Bindable
  protected MedalBean.Record mBean;

  protected MActivityMedalItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
  }

  public abstract void setBean(@Nullable MedalBean.Record Bean);

  @Nullable
  public MedalBean.Record getBean() {
    return mBean;
  }

  @NonNull
  public static MActivityMedalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot follow LayoutInflater rules. Passing a parent with false gives the
    // item that parent's layout params without adding the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // component is the DataBindingComponent, passed as Object
  @Deprecated
  @NonNull
  public static MActivityMedalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MActivityMedalItemBinding>inflateInternal(inflater, R.layout.m_activity_medal_item, root, attachToRoot, component);
  }

  @NonNull
  public static MActivityMedalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  // component is the DataBindingComponent, passed as Object
  @Deprecated
  @NonNull
  public static MActivityMedalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller adds the returned root itself.
    return ViewDataBinding.<MActivityMedalItemBinding>inflateInternal(inflater, R.layout.m_activity_medal_item, null, false, component);
  }

  public static MActivityMedalItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  // component is the DataBindingComponent, passed as Object
  @Deprecated
  public static MActivityMedalItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an m_activity_medal_item tree; the library result is cast to
    // this type.
    return (MActivityMedalItemBinding)bind(component, view, R.layout.m_activity_medal_item);
  }
}
