/*
 * Gives typed access to the views of c_include_rank_item: the rlRank RelativeLayout and the rv
 * RecyclerView, assigned once in the constructor. No bindable variable is declared, so callers
 * reach these views through the fields. inflate creates the layout from its resource id, and bind
 * wraps views already inflated from it. Overloads without a component hand DataBindingUtil's
 * default component to the deprecated versions.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.course.R;

/**
 * Base for c_include_rank_item.
 */
public abstract class CIncludeRankItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlRank;

  @NonNull
  public final RecyclerView rv;

  /**
   * The subclass passes rlRank then rv, matching its bindings-array slots 1 and 2.
   */
  protected CIncludeRankItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rlRank, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlRank = rlRank;
    this.rv = rv;
  }

  @NonNull
  public static CIncludeRankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true the views join root, and when false root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CIncludeRankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by resource id and returns the binding for the new root, cast to
    // this type.
    return ViewDataBinding.<CIncludeRankItemBinding>inflateInternal(inflater, R.layout.c_include_rank_item, root, attachToRoot, component);
  }

  @NonNull
  public static CIncludeRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CIncludeRankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new root detached.
    return ViewDataBinding.<CIncludeRankItemBinding>inflateInternal(inflater, R.layout.c_include_rank_item, null, false, component);
  }

  public static CIncludeRankItemBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CIncludeRankItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from c_include_rank_item.
    return (CIncludeRankItemBinding)bind(component, view, R.layout.c_include_rank_item);
  }
}
