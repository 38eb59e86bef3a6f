/*
 * Exposes the views of one history-course list item as public final fields: the cover and icon
 * images and the date, message and title text. Static factories inflate the item layout or bind an
 * existing view of it. The overloads without a component fetch the default binding component and
 * delegate to the deprecated overloads, which pass the fixed item layout resource to
 * inflateInternal.
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MFragmentHistoryCourseItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.TextView tvDate;

  @NonNull
  public final android.widget.TextView tvMsg;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Stores the views that the subclass has already resolved from its bindings array. The item has
   * no variables, so the subclass passes 0 local fields.
   */
  protected MFragmentHistoryCourseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivCover,
      android.widget.ImageView ivIcon,
      android.widget.TextView tvDate,
      android.widget.TextView tvMsg,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivIcon = ivIcon;
    this.tvDate = tvDate;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MFragmentHistoryCourseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MFragmentHistoryCourseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root. Root may be null, and then no
    // parent supplies layout params.
    return ViewDataBinding.<MFragmentHistoryCourseItemBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_fragment_history_course_item, root, attachToRoot, component);
  }

  @NonNull
  public static MFragmentHistoryCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MFragmentHistoryCourseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller has to add the returned root
    // view to a container itself.
    return ViewDataBinding.<MFragmentHistoryCourseItemBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_fragment_history_course_item, null, false, component);
  }

  public static MFragmentHistoryCourseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MFragmentHistoryCourseItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view inflated from the item layout and casts it to this
    // type.
    return (MFragmentHistoryCourseItemBinding)bind(component, view, com.evvevik.me.R.layout.m_fragment_history_course_item);
  }
}
