/*
 * Abstract binding for the m_activity_medal_wall_item_item layout: it keeps the icon ImageView and
 * content TextView from the inflated tree, and it holds a MedalWallBean.Item in mBean. Callers set
 * the item with setBean, which subclasses must implement; getBean only reads the field back. Every
 * static inflate and bind method passes this layout's id to ViewDataBinding.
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

public abstract class MActivityMedalWallItemItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.TextView tvContent;

  @Bindable
  protected com.evvevik.me.bean.MedalWallBean.Item mBean;

  protected MActivityMedalWallItemItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivIcon,
      android.widget.TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
  }

  public abstract void setBean(@Nullable com.evvevik.me.bean.MedalWallBean.Item bean);

  @Nullable
  public com.evvevik.me.bean.MedalWallBean.Item getBean() {
    return mBean;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot false, the parent only supplies
   * layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static MActivityMedalWallItemItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated form takes an explicit component. The non-deprecated overloads pass
   * DataBindingUtil.getDefaultComponent() here.
   */
  @NonNull
  @Deprecated
  public static MActivityMedalWallItemItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MActivityMedalWallItemItemBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_activity_medal_wall_item_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy.
   */
  @NonNull
  public static MActivityMedalWallItemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityMedalWallItemItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MActivityMedalWallItemItemBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_activity_medal_wall_item_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one. The cast relies
   * on the layout id matching.
   */
  public static MActivityMedalWallItemItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MActivityMedalWallItemItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MActivityMedalWallItemItemBinding)bind(component, view, com.evvevik.me.R.layout.m_activity_medal_wall_item_item);
  }
}
