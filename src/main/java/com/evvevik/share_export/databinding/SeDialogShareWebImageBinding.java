/*
 * Holds typed references to the four views of the se_dialog_share_web_image layout and the bound
 * ShareWebImgDialog, plus the static factory methods. Each inflate overload inflates that layout
 * resource into a binding, and bind wraps a view tree already inflated from it. The overloads
 * without a component argument forward DataBindingUtil's default component. The subclass supplies
 * the views through the constructor and implements setV, whose stored value getV returns.
 */
package com.evvevik.share_export.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.share_export.R;
import com.evvevik.share_export.dialog.ShareWebImgDialog;

/**
 * Binding for se_dialog_share_web_image: a title, the shared image, the share grid and a close image that reports clicks to the dialog v.
 */
public abstract class SeDialogShareWebImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RecyclerView recyclerViewShare;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setV is called, and read when the close image's click is bound.
   */
  @Bindable
  protected ShareWebImgDialog mV;

  protected SeDialogShareWebImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivShare, RecyclerView recyclerViewShare, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivShare = ivShare;
    this.recyclerViewShare = recyclerViewShare;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores v and schedules a rebind, so the click hookup sees the new dialog.
   */
  public abstract void setV(@Nullable ShareWebImgDialog v);

  @Nullable
  public ShareWebImgDialog getV() {
    return mV;
  }

  @NonNull
  public static SeDialogShareWebImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters, and the caller adds the returned
    // root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeDialogShareWebImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SeDialogShareWebImageBinding>inflateInternal(inflater, R.layout.se_dialog_share_web_image, root, attachToRoot, component);
  }

  @NonNull
  public static SeDialogShareWebImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout attributes on the layout's root element do not become layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeDialogShareWebImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SeDialogShareWebImageBinding>inflateInternal(inflater, R.layout.se_dialog_share_web_image, null, false, component);
  }

  public static SeDialogShareWebImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeDialogShareWebImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding class is found by this layout id, so the cast fits only a view inflated from
    // se_dialog_share_web_image.
    return (SeDialogShareWebImageBinding)bind(component, view, R.layout.se_dialog_share_web_image);
  }
}
