/*
 * Declares the sport item layout's binding type. It holds an icon, a ShadowLayout container and
 * three TextViews, along with a nullable DataCenterSportBean whose setter a subclass supplies.
 * Static inflate and bind helpers create the binding for m_activity_data_center_sport_item or
 * attach one to an existing view. The shorter overloads forward to the deprecated ones, passing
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.evvevik.me.R;
import com.evvevik.me.bean.DataCenterSportBean;

public abstract class MActivityDataCenterSportItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  /**
   * Root of the item layout, held as the library ShadowLayout type.
   */
  @NonNull
  public final ShadowLayout layoutSchedule;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  /**
   * Last bean passed to setBean, or null before the first call; getBean returns it unchanged.
   */
  @Bindable
  protected DataCenterSportBean mBean;

  /**
   * The argument order fixes which view lands in which field. Three TextViews share one type, so a
   * swap is not caught at compile time.
   */
  protected MActivityDataCenterSportItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, ShadowLayout layoutSchedule, TextView tvContent,
      TextView tvTitle, TextView tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.layoutSchedule = layoutSchedule;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  public abstract void setBean(@Nullable DataCenterSportBean bean);

  @Nullable
  public DataCenterSportBean getBean() {
    return mBean;
  }

  @NonNull
  public static MActivityDataCenterSportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityDataCenterSportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<MActivityDataCenterSportItemBinding>inflateInternal(inflater, R.layout.m_activity_data_center_sport_item, root, attachToRoot, component);
  }

  @NonNull
  public static MActivityDataCenterSportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityDataCenterSportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller must place the returned root view.
    return ViewDataBinding.<MActivityDataCenterSportItemBinding>inflateInternal(inflater, R.layout.m_activity_data_center_sport_item, null, false, component);
  }

  public static MActivityDataCenterSportItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MActivityDataCenterSportItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type and is meant for a view inflated from this layout.
    return (MActivityDataCenterSportItemBinding)bind(component, view, R.layout.m_activity_data_center_sport_item);
  }
}
