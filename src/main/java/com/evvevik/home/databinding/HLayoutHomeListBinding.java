/*
 * Gives typed access to the six views of h_layout_home_list, among them a RecyclerView and a
 * SmartRefreshHorizontal, and to one bindable nullable Boolean, isJy. isJy has a getter and an
 * abstract setter that a subclass implements. inflate creates the views from the layout, while
 * bind wraps views already inflated from it. Both return the binding type that ViewDataBinding
 * provides for R.layout.h_layout_home_list.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.home.R;
import com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal;

public abstract class HLayoutHomeListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutList;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshHorizontal refreshLayout;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * May be null. When the views are styled, null behaves like false.
   */
  @Bindable
  protected Boolean mIsJy;

  /**
   * The view arguments are stored one for one in the final fields; _localFieldCount goes to the
   * base class.
   */
  protected HLayoutHomeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutList, ConstraintLayout layoutRoot, RecyclerView recyclerView,
      SmartRefreshHorizontal refreshLayout, TextView tvMore, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutList = layoutList;
    this.layoutRoot = layoutRoot;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the value and queue a rebind that restyles tvMore and tvTitle.
   */
  public abstract void setIsJy(@Nullable Boolean isJy);

  @Nullable
  public Boolean getIsJy() {
    return mIsJy;
  }

  @NonNull
  public static HLayoutHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot true adds the new root to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HLayoutHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, and the binding returned already holds all six views.
    return ViewDataBinding.<HLayoutHomeListBinding>inflateInternal(inflater, R.layout.h_layout_home_list, root, attachToRoot, component);
  }

  @NonNull
  public static HLayoutHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload above but with no parent, so nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HLayoutHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root to a container.
    return ViewDataBinding.<HLayoutHomeListBinding>inflateInternal(inflater, R.layout.h_layout_home_list, null, false, component);
  }

  /**
   * For a view tree already inflated from h_layout_home_list.
   */
  public static HLayoutHomeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HLayoutHomeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on ViewDataBinding.bind returning the class registered for this layout id.
    return (HLayoutHomeListBinding)bind(component, view, R.layout.h_layout_home_list);
  }
}
