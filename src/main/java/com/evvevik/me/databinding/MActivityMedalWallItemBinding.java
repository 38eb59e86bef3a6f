/*
 * Typed access to the m_activity_medal_wall_item layout: two TextViews and a RecyclerView, with no
 * bindable variables. The inflate and bind overloads all resolve to ViewDataBinding's
 * inflateInternal or bind for that layout, with DataBindingUtil's default component filling in
 * when none is passed.
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MActivityMedalWallItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvNum;

  @NonNull
  public final android.widget.TextView tvTime;

  /**
   * The constructor only stores views the subclass has already found; the fields are final and set
   * once.
   */
  protected MActivityMedalWallItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.TextView tvNum,
      android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvNum = tvNum;
    this.tvTime = tvTime;
  }

  @NonNull
  public static MActivityMedalWallItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityMedalWallItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root is added to the parent at once; with false the parent only
    // supplies layout params, which is the usual choice for RecyclerView items.
    return ViewDataBinding.<MActivityMedalWallItemBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_activity_medal_wall_item, root, attachToRoot, component);
  }

  @NonNull
  public static MActivityMedalWallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityMedalWallItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MActivityMedalWallItemBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_activity_medal_wall_item, null, false, component);
  }

  public static MActivityMedalWallItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MActivityMedalWallItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from m_activity_medal_wall_item, the layout
    // id handed to bind.
    return (MActivityMedalWallItemBinding)bind(component, view, com.evvevik.me.R.layout.m_activity_medal_wall_item);
  }
}
