/*
 * Typed access to the two TextViews of the l_item_user_area_code layout, with static factories
 * that either inflate that layout or attach to a view already inflated from it. Every inflate
 * overload ends in inflateInternal with that layout id, and the overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.evvevik.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evvevik.login.R;

/**
 * Binding of l_item_user_area_code.
 */
public abstract class LItemUserAreaCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvContent;

  /**
   * The views arrive already found in the inflated tree, so the constructor only stores them and
   * both final fields are set once.
   */
  protected LItemUserAreaCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvArea,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvArea = tvArea;
    this.tvContent = tvContent;
  }

  @NonNull
  public static LItemUserAreaCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LItemUserAreaCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LItemUserAreaCodeBinding>inflateInternal(inflater, R.layout.l_item_user_area_code, root, attachToRoot, component);
  }

  @NonNull
  public static LItemUserAreaCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LItemUserAreaCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached and gets no layout
    // params from a parent until the caller adds it somewhere.
    return ViewDataBinding.<LItemUserAreaCodeBinding>inflateInternal(inflater, R.layout.l_item_user_area_code, null, false, component);
  }

  public static LItemUserAreaCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LItemUserAreaCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from l_item_user_area_code, the layout id
    // handed to bind.
    return (LItemUserAreaCodeBinding)bind(component, view, R.layout.l_item_user_area_code);
  }
}
