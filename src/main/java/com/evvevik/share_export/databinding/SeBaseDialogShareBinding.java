/*
 * Gives typed access to the views of the se_base_dialog_share layout and holds the ShareBaseDialog
 * bound to it as the variable v. The static inflate overloads create that layout through the data
 * binding library, and the bind overloads wrap a view that is already inflated. Both return a
 * concrete subclass, built by the library, whose constructor fills the final view fields. Callers
 * pass the dialog in through setV, which the subclass implements, and read it back through getV.
 */
package com.evvevik.share_export.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.share_export.R;
import com.evvevik.share_export.dialog.ShareBaseDialog;

public abstract class SeBaseDialogShareBinding extends ViewDataBinding {
  @NonNull
  public final Flow flow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseRight;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView tvQQ;

  @NonNull
  public final TextView tvShareTitle;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final TextView tvWechatMoments;

  @NonNull
  public final TextView tvWeibo;

  @Bindable
  protected ShareBaseDialog mV;

  /**
   * Called by the concrete subclass with views it has already found in the inflated tree;
   * _localFieldCount is how many observable fields that subclass tracks.
   */
  protected SeBaseDialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Flow flow, ImageView ivClose, ImageView ivCloseRight, ConstraintLayout layoutRoot,
      TextView tvQQ, TextView tvShareTitle, TextView tvWechat, TextView tvWechatMoments,
      TextView tvWeibo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flow = flow;
    this.ivClose = ivClose;
    this.ivCloseRight = ivCloseRight;
    this.layoutRoot = layoutRoot;
    this.tvQQ = tvQQ;
    this.tvShareTitle = tvShareTitle;
    this.tvWechat = tvWechat;
    this.tvWechatMoments = tvWechatMoments;
    this.tvWeibo = tvWeibo;
  }

  public abstract void setV(@Nullable ShareBaseDialog v);

  @Nullable
  public ShareBaseDialog getV() {
    return mV;
  }

  @NonNull
  public static SeBaseDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeBaseDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SeBaseDialogShareBinding>inflateInternal(inflater, R.layout.se_base_dialog_share, root, attachToRoot, component);
  }

  @NonNull
  public static SeBaseDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeBaseDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SeBaseDialogShareBinding>inflateInternal(inflater, R.layout.se_base_dialog_share, null, false, component);
  }

  /**
   * The view must come from the se_base_dialog_share layout, since the deprecated overload binds
   * it against that layout id.
   */
  public static SeBaseDialogShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeBaseDialogShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (SeBaseDialogShareBinding)bind(component, view, R.layout.se_base_dialog_share);
  }
}
