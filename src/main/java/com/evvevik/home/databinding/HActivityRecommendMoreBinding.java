/*
 * Declares the typed handle for the recommend-more screen: a RecyclerView, a SmartRefreshLayout
 * and a tvMore TextView, plus a bindable RecommendMoreActivity stored as v. Instances come from
 * inflate or bind, all routed to the h_activity_recommend_more layout; the overloads that take no
 * component pass DataBindingUtil's default one. The subclass implements setV and keeps mV current,
 * and getV only returns it.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.R;

public abstract class HActivityRecommendMoreBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.TextView tvMore;

  @Bindable
  protected com.evvevik.home.RecommendMoreActivity mV;

  /**
   * The subclass finds these views in the inflated tree; because the fields are final, they stay
   * fixed for the binding's lifetime.
   */
  protected HActivityRecommendMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, android.widget.TextView tvMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvMore = tvMore;
  }

  /**
   * Implementations store v, flag it dirty and schedule a rebind instead of writing views at once.
   */
  public abstract void setV(@Nullable com.evvevik.home.RecommendMoreActivity v);

  @Nullable
  public com.evvevik.home.RecommendMoreActivity getV() {
    return mV;
  }

  @NonNull
  public static HActivityRecommendMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HActivityRecommendMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HActivityRecommendMoreBinding>inflateInternal(inflater, R.layout.h_activity_recommend_more, root, attachToRoot, component);
  }

  @NonNull
  public static HActivityRecommendMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HActivityRecommendMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching: the caller adds getRoot() to a container itself.
    return ViewDataBinding.<HActivityRecommendMoreBinding>inflateInternal(inflater, R.layout.h_activity_recommend_more, null, false, component);
  }

  public static HActivityRecommendMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HActivityRecommendMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from h_activity_recommend_more.
    return (HActivityRecommendMoreBinding)bind(component, view, R.layout.h_activity_recommend_more);
  }
}
