/*
 * Gives typed access to one ImageView and five TextViews of the v_item_record layout; unlike the
 * other bindings here it declares no variable, so callers fill the views directly through the
 * public fields. Every static inflate and bind factory resolves to ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with that layout id. When no component is given,
 * DataBindingUtil.getDefaultComponent() is used. A subclass supplies the view references through
 * the protected constructor.
 */
package com.evvevik.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.vip.R;

public abstract class VFragmentVipRecordItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvOpenDate;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvTitle;

  /**
   * The view parameters are in alphabetical order of their ids and are assigned by position, so a
   * subclass must pass its mapped views in this order.
   */
  protected VFragmentVipRecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvDate, TextView tvDays, TextView tvOpenDate, TextView tvPayType,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvDate = tvDate;
    this.tvDays = tvDays;
    this.tvOpenDate = tvOpenDate;
    this.tvPayType = tvPayType;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static VFragmentVipRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root, while false uses root only for layout
    // parameters, which is what RecyclerView adapters require for item views.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VFragmentVipRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VFragmentVipRecordItemBinding>inflateInternal(inflater, R.layout.v_fragment_vip_record_item, root, attachToRoot, component);
  }

  @NonNull
  public static VFragmentVipRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VFragmentVipRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root has no layout parameters from a container and is
    // not attached.
    return ViewDataBinding.<VFragmentVipRecordItemBinding>inflateInternal(inflater, R.layout.v_fragment_vip_record_item, null, false, component);
  }

  public static VFragmentVipRecordItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VFragmentVipRecordItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from this layout; the result is cast to this type.
    return (VFragmentVipRecordItemBinding)bind(component, view, R.layout.v_fragment_vip_record_item);
  }
}
