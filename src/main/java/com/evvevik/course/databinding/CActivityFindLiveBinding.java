/*
 * Holds typed references to the live section's list and its two text views, and provides static
 * factories that either inflate c_activity_find_live or bind an existing view of it. Overloads
 * without a component use DataBindingUtil's default component. A concrete subclass fills the final
 * fields through the protected constructor. The layout declares no variables, so there are no
 * getters or setters.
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

import com.evvevik.course.R;

public abstract class CActivityFindLiveBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvLive;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the views in parameter order list, more and title. The subclass chooses which slots feed
   * them.
   */
  protected CActivityFindLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvLive, TextView tvMore, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvLive = rvLive;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CActivityFindLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form of the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CActivityFindLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and casts the result to this type. With attachToRoot false, root only
    // provides layout parameters.
    return ViewDataBinding.<CActivityFindLiveBinding>inflateInternal(inflater, R.layout.c_activity_find_live, root, attachToRoot, component);
  }

  @NonNull
  public static CActivityFindLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CActivityFindLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and no parent layout parameters.
    return ViewDataBinding.<CActivityFindLiveBinding>inflateInternal(inflater, R.layout.c_activity_find_live, null, false, component);
  }

  public static CActivityFindLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CActivityFindLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from c_activity_find_live.
    return (CActivityFindLiveBinding)bind(component, view, R.layout.c_activity_find_live);
  }
}
