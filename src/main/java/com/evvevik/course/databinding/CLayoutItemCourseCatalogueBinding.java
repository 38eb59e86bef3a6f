/*
 * Exposes the id-mapped views of the c_layout_item_course_catalogue layout, one ImageView and four
 * TextViews, as public final fields. It also provides static factories that inflate the layout or
 * wrap an existing root. All inflation ends in ViewDataBinding.inflateInternal with this layout's
 * resource id, and binding an existing root ends in ViewDataBinding.bind. The concrete subclass
 * locates the five views and passes them to the protected constructor. The layout declares no
 * variables, so a caller only reads these fields, typically to fill them from an item in a list.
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
 * Base for c_layout_item_course_catalogue.
 */
public abstract class CLayoutItemCourseCatalogueBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvKcal;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views arrive already located in the inflated tree, in the order ivCover, tvDuration,
   * tvKcal, tvSpeed, tvTitle. The subclass passes 0 for _localFieldCount because nothing is
   * observed.
   */
  protected CLayoutItemCourseCatalogueBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCover, TextView tvDuration, TextView tvKcal, TextView tvSpeed, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvDuration = tvDuration;
    this.tvKcal = tvKcal;
    this.tvSpeed = tvSpeed;
    this.tvTitle = tvTitle;
  }

  /**
   * Fills in DataBindingUtil.getDefaultComponent(). With attachToRoot false, the parent only
   * supplies layout parameters, which suits adapters that add the row view themselves.
   */
  @NonNull
  public static CLayoutItemCourseCatalogueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CLayoutItemCourseCatalogueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the component to inflateInternal unchanged; the non-deprecated overloads supply the
    // default component here.
    return ViewDataBinding.<CLayoutItemCourseCatalogueBinding>inflateInternal(inflater, R.layout.c_layout_item_course_catalogue, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root's layout parameters are not applied until the view is
   * placed in a container.
   */
  @NonNull
  public static CLayoutItemCourseCatalogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CLayoutItemCourseCatalogueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CLayoutItemCourseCatalogueBinding>inflateInternal(inflater, R.layout.c_layout_item_course_catalogue, null, false, component);
  }

  /**
   * Expects the root view of an inflated c_layout_item_course_catalogue, since the result is cast
   * to this type.
   */
  public static CLayoutItemCourseCatalogueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CLayoutItemCourseCatalogueBinding bind(@NonNull View view, @Nullable Object component) {
    return (CLayoutItemCourseCatalogueBinding)bind(component, view, R.layout.c_layout_item_course_catalogue);
  }
}
