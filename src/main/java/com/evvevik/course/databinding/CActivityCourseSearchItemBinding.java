/*
 * Gives typed access to the views of the course search item layout, through seven public final
 * fields that point at the layout's views with ids. The static inflate methods create the view
 * tree from that layout, and bind wraps a tree that already exists; each returns an instance with
 * those fields filled. The layout declares no variables, so callers set the views' content
 * themselves. The subclass CActivityCourseSearchItemBindingImpl looks the views up and runs the
 * layout's own bindings.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;

public abstract class CActivityCourseSearchItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTable;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVip;

  /**
   * Receives the views that the subclass has already found and stores them; the local field count
   * tells ViewDataBinding how many observable fields the binding watches.
   */
  protected CActivityCourseSearchItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDeviceIcon, ImageView ivIcon, ImageView ivRank,
      TextView tvMsg, TextView tvTable, TextView tvTitle, TextView tvVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivIcon = ivIcon;
    this.ivRank = ivRank;
    this.tvMsg = tvMsg;
    this.tvTable = tvTable;
    this.tvTitle = tvTitle;
    this.tvVip = tvVip;
  }

  /**
   * Passes on the default binding component. With attachToRoot true the new tree is added to root;
   * with false, a non-null root only supplies layout parameters.
   */
  @NonNull
  public static CActivityCourseSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.c_activity_course_search_item and hands the component on to the binding it
   * creates.
   */
  @Deprecated
  @NonNull
  public static CActivityCourseSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CActivityCourseSearchItemBinding>inflateInternal(inflater, R.layout.c_activity_course_search_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root carries no parent layout parameters until the
   * caller adds it to a parent.
   */
  @NonNull
  public static CActivityCourseSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CActivityCourseSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CActivityCourseSearchItemBinding>inflateInternal(inflater, R.layout.c_activity_course_search_item, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from the course search item layout instead of building
   * a new one.
   */
  public static CActivityCourseSearchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CActivityCourseSearchItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CActivityCourseSearchItemBinding)bind(component, view, R.layout.c_activity_course_search_item);
  }
}
