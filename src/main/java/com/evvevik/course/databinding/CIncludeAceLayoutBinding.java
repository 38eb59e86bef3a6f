/*
 * Gives typed access to the views of c_include_ace_layout: a SmartRefreshLayout, the rvAce
 * RecyclerView and the tvMore TextView, assigned once in the constructor. No bindable variable is
 * declared, so callers work with these view fields directly. Instances come from inflate, which
 * builds the layout from its resource id, or from bind, on views already inflated from it.
 * Overloads without a component pass DataBindingUtil's default component on to the deprecated
 * ones.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.evvevik.course.R;

/**
 * Base for c_include_ace_layout.
 */
public abstract class CIncludeAceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvAce;

  @NonNull
  public final TextView tvMore;

  /**
   * The subclass passes refreshLayout, rvAce and tvMore in that order, matching its bindings-array
   * slots 1 to 3.
   */
  protected CIncludeAceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView rvAce, TextView tvMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvAce = rvAce;
    this.tvMore = tvMore;
  }

  @NonNull
  public static CIncludeAceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true the views join root, and when false root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CIncludeAceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by resource id and returns the binding for the new root, cast to
    // this type.
    return ViewDataBinding.<CIncludeAceLayoutBinding>inflateInternal(inflater, R.layout.c_include_ace_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CIncludeAceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CIncludeAceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new root detached.
    return ViewDataBinding.<CIncludeAceLayoutBinding>inflateInternal(inflater, R.layout.c_include_ace_layout, null, false, component);
  }

  public static CIncludeAceLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CIncludeAceLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from c_include_ace_layout.
    return (CIncludeAceLayoutBinding)bind(component, view, R.layout.c_include_ace_layout);
  }
}
