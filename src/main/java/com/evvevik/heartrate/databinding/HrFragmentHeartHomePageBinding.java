/*
 * Gives typed access to the hr_fragment_heart_home_page layout: a RecyclerView and a
 * SmartRefreshLayout found by id, plus a HeartHomePageFragment variable v. The subclass resolves
 * both views and passes them to the protected constructor. The constructor stores them in final
 * public fields, so callers use them without findViewById. Inflate and bind overloads all route to
 * ViewDataBinding with this layout's id, and the shorter ones use
 * DataBindingUtil.getDefaultComponent().
 */
package com.evvevik.heartrate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.R;

/**
 * Binding for the hr_fragment_heart_home_page layout (generated form).
 */
public abstract class HrFragmentHeartHomePageBinding extends ViewDataBinding {
  /**
   * Final and non-null: it is set once from the subclass's mapped view array. So it is usable
   * right after inflation, before any bind pass runs.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * Read by getV and written only through the subclass's setV; it is null until set.
   */
  @Bindable
  protected com.evvevik.heartrate.heart.HeartHomePageFragment mV;

  protected HrFragmentHeartHomePageBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setV(@Nullable com.evvevik.heartrate.heart.HeartHomePageFragment v);

  @Nullable
  public com.evvevik.heartrate.heart.HeartHomePageFragment getV() {
    return mV;
  }

  @NonNull
  public static HrFragmentHeartHomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component, so only the layout id and parent choice vary between
    // callers.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrFragmentHeartHomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HrFragmentHeartHomePageBinding>inflateInternal(inflater, R.layout.hr_fragment_heart_home_page, root, attachToRoot, component);
  }

  @NonNull
  public static HrFragmentHeartHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrFragmentHeartHomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the root is not attached anywhere and the caller must add
    // it.
    return ViewDataBinding.<HrFragmentHeartHomePageBinding>inflateInternal(inflater, R.layout.hr_fragment_heart_home_page, null, false, component);
  }

  public static HrFragmentHeartHomePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrFragmentHeartHomePageBinding bind(@NonNull View view, @Nullable Object component) {
    return (HrFragmentHeartHomePageBinding)bind(component, view, R.layout.hr_fragment_heart_home_page);
  }
}
