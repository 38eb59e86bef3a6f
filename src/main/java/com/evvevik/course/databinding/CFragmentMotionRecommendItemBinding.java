/*
 * Defines a binding for the motion-recommend item layout that exposes no view fields. It holds
 * only a bindable MotionRecommendBean in mBean, with getBean and an abstract setBean. The static
 * inflate and bind methods create or attach the binding for
 * R.layout.c_fragment_motion_recommend_item through ViewDataBinding. The overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;

/**
 * Base for c_fragment_motion_recommend_item.
 */
public abstract class CFragmentMotionRecommendItemBinding extends ViewDataBinding {
  /**
   * getBean returns whatever was last stored here; the field is protected so subclasses can assign
   * it directly.
   */
  @Bindable
  @Nullable
  protected com.evvevik.course.bean.MotionRecommendBean mBean;

  public abstract void setBean(@Nullable com.evvevik.course.bean.MotionRecommendBean bean);

  @Nullable
  public com.evvevik.course.bean.MotionRecommendBean getBean() {
    return mBean;
  }

  /**
   * No views are passed in, so callers reach the layout only through getRoot(). The local field
   * count is passed straight through.
   */
  protected CFragmentMotionRecommendItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CFragmentMotionRecommendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Parent-aware inflation: root supplies layout params, and attachToRoot decides whether the
    // tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CFragmentMotionRecommendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CFragmentMotionRecommendItemBinding>inflateInternal(inflater, R.layout.c_fragment_motion_recommend_item, root, attachToRoot, component);
  }

  @NonNull
  public static CFragmentMotionRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CFragmentMotionRecommendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation with a null parent and attach false.
    return ViewDataBinding.<CFragmentMotionRecommendItemBinding>inflateInternal(inflater, R.layout.c_fragment_motion_recommend_item, null, false, component);
  }

  public static CFragmentMotionRecommendItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CFragmentMotionRecommendItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast assumes that layout.
    return (CFragmentMotionRecommendItemBinding)bind(component, view, R.layout.c_fragment_motion_recommend_item);
  }
}
