/*
 * Exposes the parts of c_layout_item_course_live_action: an image view, three text views and a
 * nested binding for the included c_include_rank_item layout. Static factories inflate the layout
 * or wrap an existing root, always through ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this layout's resource id. The concrete subclass builds the nested binding and passes it
 * together with the views to the protected constructor. The layout has no variables, so callers
 * set view content directly and reach the rank views through includeRank.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evvevik.course.databinding.CIncludeRankItemBinding;

import com.evvevik.course.R;

/**
 * Base for c_layout_item_course_live_action.
 */
public abstract class CLayoutItemCourseLiveActionBinding extends ViewDataBinding {
  /**
   * Not a View but the binding object of the included rank layout; its own fields give access to
   * that layout's views, and its root is part of this row's tree.
   */
  @NonNull
  public final CIncludeRankItemBinding includeRank;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvChallenge;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVip;

  /**
   * The subclass passes the nested binding first, then ivCover, tvChallenge, tvTitle and tvVip,
   * matching its slot order, with 0 for _localFieldCount.
   */
  protected CLayoutItemCourseLiveActionBinding(Object _bindingComponent, View _root, int _localFieldCount, CIncludeRankItemBinding includeRank, ImageView ivCover, TextView tvChallenge, TextView tvTitle, TextView tvVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeRank = includeRank;
    this.ivCover = ivCover;
    this.tvChallenge = tvChallenge;
    this.tvTitle = tvTitle;
    this.tvVip = tvVip;
  }

  /**
   * Fills in DataBindingUtil.getDefaultComponent(). With attachToRoot false, the parent only
   * supplies layout parameters.
   */
  @NonNull
  public static CLayoutItemCourseLiveActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CLayoutItemCourseLiveActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards the component as given; the non-deprecated overloads pass the default component.
    return ViewDataBinding.<CLayoutItemCourseLiveActionBinding>inflateInternal(inflater, R.layout.c_layout_item_course_live_action, root, attachToRoot, component);
  }

  /**
   * With no parent, layout parameters on the root are applied only once the view is added to a
   * container.
   */
  @NonNull
  public static CLayoutItemCourseLiveActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CLayoutItemCourseLiveActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CLayoutItemCourseLiveActionBinding>inflateInternal(inflater, R.layout.c_layout_item_course_live_action, null, false, component);
  }

  /**
   * Expects the root of an inflated c_layout_item_course_live_action, since the result is cast to
   * this type.
   */
  public static CLayoutItemCourseLiveActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CLayoutItemCourseLiveActionBinding bind(@NonNull View view, @Nullable Object component) {
    return (CLayoutItemCourseLiveActionBinding)bind(component, view, R.layout.c_layout_item_course_live_action);
  }
}
