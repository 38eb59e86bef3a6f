/*
 * Typed binding for one collect-course list row, exposing a cover ImageView, an icon ImageView and
 * the message and title TextViews. It declares no bindable variable, so callers fill these views
 * directly through the public fields. Every inflate and bind overload resolves to
 * m_fragment_collect_course_item. The shorter overloads supply DataBindingUtil's default
 * component.
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MFragmentCollectCourseItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.TextView tvMsg;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Each field is final and set once here, from views the subclass casts out of the array that
   * mapBindings builds.
   */
  protected MFragmentCollectCourseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivCover,
      android.widget.ImageView ivIcon,
      android.widget.TextView tvMsg,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivIcon = ivIcon;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MFragmentCollectCourseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // For a list row, pass the RecyclerView as root with attachToRoot false. The row then gets the
    // list's layout params without being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MFragmentCollectCourseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MFragmentCollectCourseItemBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_fragment_collect_course_item, root, attachToRoot, component);
  }

  @NonNull
  public static MFragmentCollectCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MFragmentCollectCourseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and never attaches, so the row's root layout params from the XML are
    // not applied.
    return ViewDataBinding.<MFragmentCollectCourseItemBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_fragment_collect_course_item, null, false, component);
  }

  public static MFragmentCollectCourseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MFragmentCollectCourseItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a layout inflated from
    // m_fragment_collect_course_item.
    return (MFragmentCollectCourseItemBinding)bind(component, view, com.evvevik.me.R.layout.m_fragment_collect_course_item);
  }
}
