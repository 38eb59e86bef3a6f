/*
 * Holds typed references to the medal dialog layout's ten views and two bound variables: the
 * MedalDialog as v and a MedalTipDataDTO as bean. The inflate and bind overloads all resolve
 * through ViewDataBinding with this layout's id. The object returned is therefore the concrete
 * subclass that fills the fields and implements both setters. Each getter returns the last value
 * its setter stored, and null until then.
 */
package com.evvevik.common.databinding;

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

import com.evvevik.common.R;
import com.evvevik.common.bean.UpgradeAndMedalBean;
import com.evvevik.common.dialog.MedalDialog;

public abstract class BaseDialogMedalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivColour;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final LinearLayout layoutTools;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by setV and announced through BR.v.
   */
  @Bindable
  protected MedalDialog mV;

  /**
   * Written by setBean; its name, remark and cover values are read on rebind.
   */
  @Bindable
  protected UpgradeAndMedalBean.MedalTipDataDTO mBean;

  /**
   * The views are received in field order; the subclass decides which mapped slot each one comes
   * from.
   */
  protected BaseDialogMedalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivColour, ImageView ivHead, ImageView ivLight, ImageView ivMedal,
      LinearLayout layoutTools, TextView tvMsg, TextView tvShare, TextView tvSlogan,
      TextView tvSubmit, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivColour = ivColour;
    this.ivHead = ivHead;
    this.ivLight = ivLight;
    this.ivMedal = ivMedal;
    this.layoutTools = layoutTools;
    this.tvMsg = tvMsg;
    this.tvShare = tvShare;
    this.tvSlogan = tvSlogan;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  /**
   * setV and setBean are independent: each marks only its own dirty bit, so updating one does not
   * re-apply the views driven by the other.
   */
  public abstract void setV(@Nullable MedalDialog v);

  @Nullable
  public MedalDialog getV() {
    return mV;
  }

  /**
   * Null is accepted; the bound texts and image then receive null values.
   */
  public abstract void setBean(@Nullable UpgradeAndMedalBean.MedalTipDataDTO bean);

  @Nullable
  public UpgradeAndMedalBean.MedalTipDataDTO getBean() {
    return mBean;
  }

  @NonNull
  public static BaseDialogMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then the four-argument overload performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and binds it in one step, treating root and
    // attachToRoot as LayoutInflater does.
    return ViewDataBinding.<BaseDialogMedalBinding>inflateInternal(inflater, R.layout.base_dialog_medal, root, attachToRoot, component);
  }

  @NonNull
  public static BaseDialogMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<BaseDialogMedalBinding>inflateInternal(inflater, R.layout.base_dialog_medal, null, false, component);
  }

  public static BaseDialogMedalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseDialogMedalBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast relies on that.
    return (BaseDialogMedalBinding)bind(component, view, R.layout.base_dialog_medal);
  }
}
