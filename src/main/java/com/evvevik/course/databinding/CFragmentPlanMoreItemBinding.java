/*
 * Gives typed access to the five views of a plan item row: the cover image and the difficulty,
 * duration, title and VIP texts. There is no bindable variable, so code holding the binding fills
 * the views directly through these fields. inflate and bind turn a LayoutInflater or an existing
 * row view into this type through ViewDataBinding and R.layout.c_fragment_plan_more_item.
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

import com.evvevik.course.R;

/**
 * Base for c_fragment_plan_more_item.
 */
public abstract class CFragmentPlanMoreItemBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor; the implementation fills them from
   * bindings indexes 1 to 5 in the order ivCover, tvDifficulty, tvDuration, tvTitle, tvVip.
   */
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvDifficulty;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVip;

  /**
   * The argument order must match the implementation's casts of bindings[1] to bindings[5]; two
   * TextViews swapped here would still compile but would put the wrong view behind each field
   * name.
   */
  protected CFragmentPlanMoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCover, TextView tvDifficulty, TextView tvDuration, TextView tvTitle, TextView tvVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvDifficulty = tvDifficulty;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
    this.tvVip = tvVip;
  }

  /**
   * attachToRoot true adds the row to root, while false uses root only for layout params, which is
   * the usual choice for a RecyclerView item.
   */
  @NonNull
  public static CFragmentPlanMoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CFragmentPlanMoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CFragmentPlanMoreItemBinding>inflateInternal(inflater, R.layout.c_fragment_plan_more_item, root, attachToRoot, component);
  }

  /**
   * With no parent, the row gets no layout params from a container.
   */
  @NonNull
  public static CFragmentPlanMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CFragmentPlanMoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CFragmentPlanMoreItemBinding>inflateInternal(inflater, R.layout.c_fragment_plan_more_item, null, false, component);
  }

  /**
   * view must be the root of a c_fragment_plan_more_item layout, because bind resolves the binding
   * by that layout id.
   */
  public static CFragmentPlanMoreItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CFragmentPlanMoreItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CFragmentPlanMoreItemBinding)bind(component, view, R.layout.c_fragment_plan_more_item);
  }
}
