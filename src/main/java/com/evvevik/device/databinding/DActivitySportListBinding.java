/*
 * Abstract binding for the sport-list screen. It exposes the RecyclerView and the search TextView
 * found by id, plus a variable v in mV. The subclass's setV must store into mV, which getV
 * returns, and the static inflate and bind methods return the binding the library creates for
 * R.layout.d_activity_sport_list.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.R;

/**
 * Binding of d_activity_sport_list: the views with ids that the module's code reaches.
 */
public abstract class DActivitySportListBinding extends ViewDataBinding {
  /**
   * Exposed so that screen code can attach its own adapter and layout manager.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * The subclass connects this search view's clicks to v when setV is called.
   */
  @NonNull
  public final android.widget.TextView tvSearch;

  @Bindable
  protected Object mV;

  protected DActivitySportListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvSearch = tvSearch;
  }

  /**
   * Implemented by the subclass, which stores v and uses it as a click listener where it
   * implements one.
   */
  public abstract void setV(@Nullable Object v);

  @Nullable
  public Object getV() {
    return mV;
  }

  @NonNull
  public static DActivitySportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the screen is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<DActivitySportListBinding>inflateInternal(inflater, R.layout.d_activity_sport_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DActivitySportListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DActivitySportListBinding>inflateInternal(inflater, R.layout.d_activity_sport_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DActivitySportListBinding bind(@NonNull View view) {
    return (DActivitySportListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.d_activity_sport_list);
  }
}
