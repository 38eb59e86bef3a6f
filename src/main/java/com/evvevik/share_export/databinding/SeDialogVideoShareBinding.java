/*
 * Holds typed references to the se_dialog_video_share layout's four share check boxes and close
 * image, plus the bound VideoShareDialog, and provides the static factory methods. The inflate
 * overloads inflate that layout into a binding, and bind wraps a view already inflated from it.
 * Overloads without a component forward DataBindingUtil's default one. The subclass passes the
 * views in through the constructor and implements setV, and getV reads the stored value.
 */
package com.evvevik.share_export.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.share_export.R;
import com.evvevik.share_export.dialog.VideoShareDialog;

/**
 * Binding for se_dialog_video_share: four share targets and a close image, all reporting clicks to the dialog v.
 */
public abstract class SeDialogVideoShareBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbMoments;

  @NonNull
  public final CheckBox cbQq;

  @NonNull
  public final CheckBox cbWechat;

  @NonNull
  public final CheckBox cbWeibo;

  @NonNull
  public final ImageView ivClose;

  /**
   * Null until setV runs. Each of the five views is wired to it when bindings execute.
   */
  @Bindable
  protected VideoShareDialog mV;

  protected SeDialogVideoShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbMoments, CheckBox cbQq, CheckBox cbWechat, CheckBox cbWeibo, ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbMoments = cbMoments;
    this.cbQq = cbQq;
    this.cbWechat = cbWechat;
    this.cbWeibo = cbWeibo;
    this.ivClose = ivClose;
  }

  /**
   * The subclass stores v and schedules a rebind that rewires all five click targets.
   */
  public abstract void setV(@Nullable VideoShareDialog v);

  @Nullable
  public VideoShareDialog getV() {
    return mV;
  }

  @NonNull
  public static SeDialogVideoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false means root only lends layout parameters, and the caller adds the returned
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeDialogVideoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SeDialogVideoShareBinding>inflateInternal(inflater, R.layout.se_dialog_video_share, root, attachToRoot, component);
  }

  @NonNull
  public static SeDialogVideoShareBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root element's layout attributes are not turned into layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeDialogVideoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SeDialogVideoShareBinding>inflateInternal(inflater, R.layout.se_dialog_video_share, null, false, component);
  }

  public static SeDialogVideoShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeDialogVideoShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Lookup goes by this layout id, so the cast fits only a view inflated from
    // se_dialog_video_share.
    return (SeDialogVideoShareBinding)bind(component, view, R.layout.se_dialog_video_share);
  }
}
