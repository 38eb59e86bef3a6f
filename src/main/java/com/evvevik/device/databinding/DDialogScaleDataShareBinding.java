/*
 * Base binding for the scale-data share dialog layout. It exposes nineteen views from that layout
 * as final fields and carries two bindable variables, the dialog and a user info bean. Static
 * factories inflate the layout or bind an existing root view, using DataBindingUtil's default
 * component unless one is given. The subclass implements the two setters and fills the views: the
 * dialog becomes the click target for two views, and the bean supplies the avatar, nickname and
 * creation time.
 */
package com.evvevik.device.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.common.view.NoPaddingTextView;
import com.evvevik.device.R;
import com.evvevik.device.bean.ScaleUserInfoBean;
import com.evvevik.device.dialog.ScaleDataShareDialog;

public abstract class DDialogScaleDataShareBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ccLayout;

  @NonNull
  public final ImageView ivAsc;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivDes;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivLeft;

  /**
   * Declared as a TextView despite its prefix. The subclass attaches a click binding to it with
   * the dialog.
   */
  @NonNull
  public final TextView ivWeightHide;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This NoPaddingTextView, along with tvBodyFat, tvBodyType, tvUserWeight and tvWeight, gets
   * vbTypeface with argument 1 during a full binding pass.
   */
  @NonNull
  public final NoPaddingTextView tvBMI;

  @NonNull
  public final TextView tvBMILabel;

  @NonNull
  public final NoPaddingTextView tvBodyFat;

  @NonNull
  public final NoPaddingTextView tvBodyType;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvFatRateLabel;

  /**
   * Shows the bean's nickname and is cleared to null when the bean is null.
   */
  @NonNull
  public final NoPaddingTextView tvNickName;

  @NonNull
  public final NoPaddingTextView tvUserWeight;

  @NonNull
  public final NoPaddingTextView tvWeight;

  @NonNull
  public final TextView tvWeightContent;

  @NonNull
  public final TextView tvWeightLabel;

  /**
   * The dialog given to setV. The subclass passes it to vbClick for ivLeft and ivWeightHide.
   */
  @Bindable
  protected ScaleDataShareDialog mV;

  /**
   * The bean given to setBean. Its nickname, avatar and createTime are read only in binding passes
   * where the bean bit or the full-invalidation bit is set.
   */
  @Bindable
  protected ScaleUserInfoBean mBean;

  /**
   * Views arrive in the parameter order the subclass uses when it pulls them from its bindings
   * array. A view's slot number differs from its place here; for example, ccLayout is slot 11 and
   * ivAsc is slot 12.
   */
  protected DDialogScaleDataShareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout ccLayout, ImageView ivAsc, ImageView ivCode,
      ImageView ivDes, ImageView ivHead, ImageView ivLeft, TextView ivWeightHide,
      RecyclerView recyclerView, NoPaddingTextView tvBMI, TextView tvBMILabel,
      NoPaddingTextView tvBodyFat, NoPaddingTextView tvBodyType, TextView tvData,
      TextView tvFatRateLabel, NoPaddingTextView tvNickName, NoPaddingTextView tvUserWeight,
      NoPaddingTextView tvWeight, TextView tvWeightContent, TextView tvWeightLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ccLayout = ccLayout;
    this.ivAsc = ivAsc;
    this.ivCode = ivCode;
    this.ivDes = ivDes;
    this.ivHead = ivHead;
    this.ivLeft = ivLeft;
    this.ivWeightHide = ivWeightHide;
    this.recyclerView = recyclerView;
    this.tvBMI = tvBMI;
    this.tvBMILabel = tvBMILabel;
    this.tvBodyFat = tvBodyFat;
    this.tvBodyType = tvBodyType;
    this.tvData = tvData;
    this.tvFatRateLabel = tvFatRateLabel;
    this.tvNickName = tvNickName;
    this.tvUserWeight = tvUserWeight;
    this.tvWeight = tvWeight;
    this.tvWeightContent = tvWeightContent;
    this.tvWeightLabel = tvWeightLabel;
  }

  /**
   * The implementation stores the value, sets dirty bit 0x1 and requests a rebind.
   */
  public abstract void setV(@Nullable ScaleDataShareDialog v);

  @Nullable
  public ScaleDataShareDialog getV() {
    return mV;
  }

  /**
   * The implementation stores the value, sets dirty bit 0x2 and requests a rebind, so a later
   * executeBindings rereads its fields.
   */
  public abstract void setBean(@Nullable ScaleUserInfoBean bean);

  @Nullable
  public ScaleUserInfoBean getBean() {
    return mBean;
  }

  @NonNull
  public static DDialogScaleDataShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DDialogScaleDataShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding. attachToRoot decides whether the view is added
    // to root.
    return ViewDataBinding.<DDialogScaleDataShareBinding>inflateInternal(inflater, R.layout.d_dialog_scale_data_share, root, attachToRoot, component);
  }

  @NonNull
  public static DDialogScaleDataShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DDialogScaleDataShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view is left unattached and gets no parent layout
    // parameters.
    return ViewDataBinding.<DDialogScaleDataShareBinding>inflateInternal(inflater, R.layout.d_dialog_scale_data_share, null, false, component);
  }

  public static DDialogScaleDataShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DDialogScaleDataShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, because the result is cast to this binding type.
    return (DDialogScaleDataShareBinding)bind(component, view, R.layout.d_dialog_scale_data_share);
  }
}
