/*
 * Declares the binding type for the history-course list footer, a layout with no named views and
 * no variables. Every static inflate and bind method resolves to the footer layout resource. The
 * overloads without a component look up the default binding component and delegate to the
 * deprecated overloads that accept one.
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MFragmentHistoryCourseItemFooterBinding extends ViewDataBinding {
  /**
   * Passes the local field count straight to the base class, because the footer has no views of
   * its own to store.
   */
  protected MFragmentHistoryCourseItemFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MFragmentHistoryCourseItemFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MFragmentHistoryCourseItemFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The footer layout id is fixed here, so this factory only ever returns a footer binding.
    return ViewDataBinding.<MFragmentHistoryCourseItemFooterBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_fragment_history_course_item_footer, root, attachToRoot, component);
  }

  @NonNull
  public static MFragmentHistoryCourseItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MFragmentHistoryCourseItemFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller decides where the footer view is
    // placed.
    return ViewDataBinding.<MFragmentHistoryCourseItemFooterBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_fragment_history_course_item_footer, null, false, component);
  }

  public static MFragmentHistoryCourseItemFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MFragmentHistoryCourseItemFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or created for the view, so the view must come from the footer
    // layout.
    return (MFragmentHistoryCourseItemFooterBinding)bind(component, view, com.evvevik.me.R.layout.m_fragment_history_course_item_footer);
  }
}
