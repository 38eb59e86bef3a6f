/*
 * Declares the six view fields and the bean variable of a mall goods item layout. It also provides
 * factories that inflate R.layout.f_fragment_find_mall_item or attach to an existing view built
 * from it. The subclass fills the view fields from the inflated layout and implements setBean, and
 * getBean hands back the stored MallBean.Good.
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

public abstract class FFragmentFindMallItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.ImageView ivMargin;

  @NonNull
  public final android.widget.TextView tvCountDown;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView tvPriceOld;

  /**
   * Set by the subclass's setBean, and null until then.
   */
  @Bindable
  protected com.evvevik.find.bean.MallBean.Good mBean;

  /**
   * The subclass passes the views in this order, matching its binding slots 1 to 6.
   */
  protected FFragmentFindMallItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCover, android.widget.ImageView ivMargin, android.widget.TextView tvCountDown, android.widget.TextView tvName, android.widget.TextView tvPrice, android.widget.TextView tvPriceOld) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivMargin = ivMargin;
    this.tvCountDown = tvCountDown;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvPriceOld = tvPriceOld;
  }

  /**
   * Implemented by the subclass, which stores the good and schedules the image, name and price
   * update.
   */
  public abstract void setBean(@Nullable com.evvevik.find.bean.MallBean.Good bean);

  @Nullable
  public com.evvevik.find.bean.MallBean.Good getBean() {
    return mBean;
  }

  /**
   * Uses the default component. With attachToRoot true, the item is attached to root immediately.
   */
  @NonNull
  public static FFragmentFindMallItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant that takes a component supplied by the caller.
   */
  @NonNull
  @Deprecated
  public static FFragmentFindMallItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FFragmentFindMallItemBinding>inflateInternal(inflater, R.layout.f_fragment_find_mall_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is returned unattached.
   */
  @NonNull
  public static FFragmentFindMallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FFragmentFindMallItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FFragmentFindMallItemBinding>inflateInternal(inflater, R.layout.f_fragment_find_mall_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static FFragmentFindMallItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FFragmentFindMallItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view from f_fragment_find_mall_item.
    return (FFragmentFindMallItemBinding)bind(component, view, R.layout.f_fragment_find_mall_item);
  }
}
