/*
 * Declares the binding for the w_item_activity_dialog_award row: two TextViews and an ImageView
 * found by id, plus one bindable bean of type TrainDialogBean.ActivityAwardsListBean held in
 * mBean. setBean is left abstract and getBean returns the stored value. The static inflate and
 * bind methods fix the layout id and vary only parent, attachment and binding component.
 */
package com.evvevik.web.databinding;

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

import com.evvevik.web.R;
import com.evvevik.web.bean.TrainDialogBean;

public abstract class WItemActivityDialogAwardBinding extends ViewDataBinding {
  @NonNull
  public final TextView equipmentFlagTv;

  @NonNull
  public final ImageView equipmentItemIv;

  @NonNull
  public final TextView nameTv;

  /**
   * Starts null and is read back by getBean.
   */
  @Bindable
  protected TrainDialogBean.ActivityAwardsListBean mBean;

  protected WItemActivityDialogAwardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView equipmentFlagTv, ImageView equipmentItemIv, TextView nameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.equipmentFlagTv = equipmentFlagTv;
    this.equipmentItemIv = equipmentItemIv;
    this.nameTv = nameTv;
  }

  public abstract void setBean(@Nullable TrainDialogBean.ActivityAwardsListBean bean);

  @Nullable
  public TrainDialogBean.ActivityAwardsListBean getBean() {
    return mBean;
  }

  @NonNull
  public static WItemActivityDialogAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WItemActivityDialogAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WItemActivityDialogAwardBinding>inflateInternal(inflater, R.layout.w_item_activity_dialog_award, root, attachToRoot, component);
  }

  @NonNull
  public static WItemActivityDialogAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WItemActivityDialogAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WItemActivityDialogAwardBinding>inflateInternal(inflater, R.layout.w_item_activity_dialog_award, null, false, component);
  }

  /**
   * For an unbound view, the root tag must be "layout/w_item_activity_dialog_award_0" or
   * DataBinderMapperImpl throws IllegalArgumentException; a missing tag throws RuntimeException.
   */
  public static WItemActivityDialogAwardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WItemActivityDialogAwardBinding bind(@NonNull View view, @Nullable Object component) {
    return (WItemActivityDialogAwardBinding)bind(component, view, R.layout.w_item_activity_dialog_award);
  }
}
