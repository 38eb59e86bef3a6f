/*
 * Typed handle for the o_activity_other_sports_add layout. It exposes the RecyclerView and the
 * SmartRefreshLayout around it, holds the bindable OtherSportsAddActivity reference mV, and offers
 * static factories. The inflate overloads fill in the default component when none is given and all
 * reach ViewDataBinding.inflateInternal with this layout id. The bind overloads pass the same id
 * to ViewDataBinding.bind, so the mapper's tag check decides which subclass is built.
 */
package com.evvevik.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.other.OtherSportsAddActivity;
import com.evvevik.other.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class OActivityOtherSportsAddBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  protected OtherSportsAddActivity mV;

  /**
   * Subclasses supply both views after locating them in the inflated tree, and the final fields
   * keep them fixed for the binding's life.
   */
  protected OActivityOtherSportsAddBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setV(@Nullable OtherSportsAddActivity v);

  @Nullable
  public OtherSportsAddActivity getV() {
    // Returns the last reference given to setV, or null before any call.
    return mV;
  }

  @NonNull
  public static OActivityOtherSportsAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OActivityOtherSportsAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OActivityOtherSportsAddBinding>inflateInternal(inflater, R.layout.o_activity_other_sports_add, root, attachToRoot, component);
  }

  @NonNull
  public static OActivityOtherSportsAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OActivityOtherSportsAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and still
    // needs adding to a container.
    return ViewDataBinding.<OActivityOtherSportsAddBinding>inflateInternal(inflater, R.layout.o_activity_other_sports_add, null, false, component);
  }

  public static OActivityOtherSportsAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OActivityOtherSportsAddBinding bind(@NonNull View view,
      @Nullable Object component) {
    // A view not tagged for o_activity_other_sports_add makes the mapper throw instead of
    // returning a binding.
    return (OActivityOtherSportsAddBinding)bind(component, view, R.layout.o_activity_other_sports_add);
  }
}
