/*
 * Declares the two view fields and the bean variable of the shortcut-grid item layout. It also
 * provides the factories that inflate R.layout.f_fragment_find_king_kong_item or attach to a view
 * already built from it. The concrete subclass supplies the views and implements setBean, and
 * getBean returns whatever the last setBean stored.
 */
package com.evvevik.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.find.R;

public abstract class FFragmentFindKingKongItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * Written by the subclass's setBean, and null until a bean is set.
   */
  @Bindable
  protected com.evvevik.common.bean.BannerBean mBean;

  protected FFragmentFindKingKongItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCover, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvName = tvName;
  }

  /**
   * Implemented by the subclass, which stores the bean and schedules the image and name update.
   */
  public abstract void setBean(@Nullable com.evvevik.common.bean.BannerBean bean);

  @Nullable
  public com.evvevik.common.bean.BannerBean getBean() {
    return mBean;
  }

  /**
   * Uses the default component. With attachToRoot true, the item view is added to root at once.
   */
  @NonNull
  public static FFragmentFindKingKongItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant that takes a component supplied by the caller.
   */
  @NonNull
  @Deprecated
  public static FFragmentFindKingKongItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FFragmentFindKingKongItemBinding>inflateInternal(inflater, R.layout.f_fragment_find_king_kong_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view comes back unattached for the caller to add.
   */
  @NonNull
  public static FFragmentFindKingKongItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FFragmentFindKingKongItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FFragmentFindKingKongItemBinding>inflateInternal(inflater, R.layout.f_fragment_find_king_kong_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static FFragmentFindKingKongItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FFragmentFindKingKongItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view from f_fragment_find_king_kong_item.
    return (FFragmentFindKingKongItemBinding)bind(component, view, R.layout.f_fragment_find_king_kong_item);
  }
}
