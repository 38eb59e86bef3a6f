/*
 * Declares the body item layout's binding type: five view references plus a nullable
 * DataCenterBodyBean, with the setter left to a subclass. The static inflate and bind methods
 * create or attach a binding for layout m_activity_data_center_body_item through ViewDataBinding.
 * Overloads without a component delegate to the deprecated ones, passing
 * DataBindingUtil.getDefaultComponent().
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.me.R;
import com.evvevik.me.bean.DataCenterBodyBean;

public abstract class MActivityDataCenterBodyItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRemake;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the last value given to setBean. The subclass writes it and getBean returns it, so it
   * may be null before any set.
   */
  @Bindable
  protected DataCenterBodyBean mBean;

  /**
   * Subclasses pass views in this parameter order. Swapping two TextViews still compiles but binds
   * text to the wrong views.
   */
  protected MActivityDataCenterBodyItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivStatus, ConstraintLayout layoutContent, TextView tvContent,
      TextView tvRemake, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStatus = ivStatus;
    this.layoutContent = layoutContent;
    this.tvContent = tvContent;
    this.tvRemake = tvRemake;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the bean, mark it dirty and schedule a rebind rather than updating views
   * at once.
   */
  public abstract void setBean(@Nullable DataCenterBodyBean bean);

  @Nullable
  public DataCenterBodyBean getBean() {
    return mBean;
  }

  @NonNull
  public static MActivityDataCenterBodyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityDataCenterBodyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding. With attachToRoot false, the root only supplies
    // layout parameters and the caller must add the view.
    return ViewDataBinding.<MActivityDataCenterBodyItemBinding>inflateInternal(inflater, R.layout.m_activity_data_center_body_item, root, attachToRoot, component);
  }

  @NonNull
  public static MActivityDataCenterBodyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityDataCenterBodyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root view has no layout
    // parameters from a container.
    return ViewDataBinding.<MActivityDataCenterBodyItemBinding>inflateInternal(inflater, R.layout.m_activity_data_center_body_item, null, false, component);
  }

  public static MActivityDataCenterBodyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MActivityDataCenterBodyItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of this layout; the result is cast to this type.
    return (MActivityDataCenterBodyItemBinding)bind(component, view, R.layout.m_activity_data_center_body_item);
  }
}
