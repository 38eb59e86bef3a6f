/*
 * Declares the views and the GradeLabelBean variable of the grade list item layout, plus static
 * factories that inflate that layout or attach to an existing view. The subclass supplies setBean
 * and the rebinding; this class only stores the view references given to its constructor and
 * exposes mBean.
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.me.R;
import com.evvevik.me.bean.GradeLabelBean;

public abstract class MActivityGradeItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvContent;

  @Bindable
  protected GradeLabelBean mBean;

  protected MActivityGradeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, LinearLayout layoutContent, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.layoutContent = layoutContent;
    this.tvContent = tvContent;
  }

  /**
   * The implementation stores the bean, sets its dirty flag and schedules a rebind of the item
   * views.
   */
  public abstract void setBean(@Nullable GradeLabelBean Bean);

  @Nullable
  public GradeLabelBean getBean() {
    return mBean;
  }

  @NonNull
  public static MActivityGradeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityGradeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the item layout resource to inflateInternal, so the returned binding always belongs
    // to m_activity_grade_item.
    return ViewDataBinding.<MActivityGradeItemBinding>inflateInternal(inflater, R.layout.m_activity_grade_item, root, attachToRoot, component);
  }

  @NonNull
  public static MActivityGradeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityGradeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to add the root view.
    return ViewDataBinding.<MActivityGradeItemBinding>inflateInternal(inflater, R.layout.m_activity_grade_item, null, false, component);
  }

  public static MActivityGradeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MActivityGradeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated m_activity_grade_item; the result is cast
    // to this type.
    return (MActivityGradeItemBinding)bind(component, view, R.layout.m_activity_grade_item);
  }
}
