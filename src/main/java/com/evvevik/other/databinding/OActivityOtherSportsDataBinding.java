/*
 * Declares the view handles and the one bindable variable of the o_activity_other_sports_data
 * layout, along with the static entry points that return a binding for it. The inflate overloads
 * load that layout and bind it. The bind overloads wrap a view that was already inflated from it.
 * OActivityOtherSportsDataBindingImpl fills the fields and runs the binding pass.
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

public abstract class OActivityOtherSportsDataBinding extends ViewDataBinding {
  /**
   * Views from the layout. Each is set once in the constructor from the subclass's bindings array
   * and never reassigned. ivCover, tvTitle, tvSyncTime, refreshLayout and recyclerView are looked
   * up by id; tvSubmit is reached as a bound view.
   */
  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.TextView tvSubmit;

  @NonNull
  public final android.widget.TextView tvSyncTime;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Holds the OtherSportsDataActivity last passed to setV. It is null until then, and getV returns
   * it as stored.
   */
  @Bindable
  protected com.evvevik.other.OtherSportsDataActivity mV;

  protected OActivityOtherSportsDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivCover,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
      android.widget.TextView tvSubmit,
      android.widget.TextView tvSyncTime,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvSubmit = tvSubmit;
    this.tvSyncTime = tvSyncTime;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the activity, marks the binding dirty and schedules a rebind, so tvSubmit
   * is rebound to the new value.
   */
  public abstract void setV(@Nullable com.evvevik.other.OtherSportsDataActivity v);

  @Nullable
  public com.evvevik.other.OtherSportsDataActivity getV() {
    return mV;
  }

  @NonNull
  public static OActivityOtherSportsDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload. With attachToRoot
    // false, the parent only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OActivityOtherSportsDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OActivityOtherSportsDataBinding>inflateInternal(inflater, com.evvevik.other.R.layout.o_activity_other_sports_data, root, attachToRoot, component);
  }

  @NonNull
  public static OActivityOtherSportsDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OActivityOtherSportsDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OActivityOtherSportsDataBinding>inflateInternal(inflater, com.evvevik.other.R.layout.o_activity_other_sports_data, null, false, component);
  }

  public static OActivityOtherSportsDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OActivityOtherSportsDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view inflated from o_activity_other_sports_data. The cast
    // narrows the base type that ViewDataBinding.bind returns.
    return (OActivityOtherSportsDataBinding)bind(component, view, com.evvevik.other.R.layout.o_activity_other_sports_data);
  }
}
