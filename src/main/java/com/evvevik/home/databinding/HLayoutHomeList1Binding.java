/*
 * Gives typed access to the four views of h_layout_home_list1 and to one bindable nullable
 * Boolean, isJy. isJy is read through getIsJy, and its setter is left abstract for a subclass to
 * apply. inflate builds a new view tree from the layout, while bind wraps one already inflated.
 * Both go through ViewDataBinding with the layout id R.layout.h_layout_home_list1 and return this
 * type.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.home.R;

public abstract class HLayoutHomeList1Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * May be null. The views are then styled exactly as for false.
   */
  @Bindable
  protected Boolean mIsJy;

  protected HLayoutHomeList1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutRoot, RecyclerView recyclerView, TextView tvMore, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.recyclerView = recyclerView;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the value and schedule a rebind, so the text colours and arrow of the
   * views follow it.
   */
  public abstract void setIsJy(@Nullable Boolean isJy);

  @Nullable
  public Boolean getIsJy() {
    return mIsJy;
  }

  @NonNull
  public static HLayoutHomeList1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root and attachToRoot have their usual LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HLayoutHomeList1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HLayoutHomeList1Binding>inflateInternal(inflater, R.layout.h_layout_home_list1, root, attachToRoot, component);
  }

  @NonNull
  public static HLayoutHomeList1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HLayoutHomeList1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HLayoutHomeList1Binding>inflateInternal(inflater, R.layout.h_layout_home_list1, null, false, component);
  }

  /**
   * For a view already inflated from h_layout_home_list1; no new views are created.
   */
  public static HLayoutHomeList1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HLayoutHomeList1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes ViewDataBinding.bind returns the binding registered for this layout id.
    return (HLayoutHomeList1Binding)bind(component, view, R.layout.h_layout_home_list1);
  }
}
