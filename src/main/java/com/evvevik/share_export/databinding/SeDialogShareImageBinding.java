/*
 * Gives typed access to the views of the se_dialog_share_image layout: a card, a scroll view, a
 * subsampling image view, a close icon and a share list. It also holds the ShareWallDialog bound
 * as v. Static inflate overloads create the layout through the data binding library, and bind
 * overloads wrap an existing view; a library-built subclass fills the fields and implements setV.
 */
package com.evvevik.share_export.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.evvevik.share_export.R;
import com.evvevik.share_export.dialog.ShareWallDialog;

public abstract class SeDialogShareImageBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  /**
   * A SubsamplingScaleImageView, which loads large images in tiles instead of decoding them whole.
   */
  @NonNull
  public final SubsamplingScaleImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerViewShare;

  @NonNull
  public final ScrollView scrollView;

  @Bindable
  protected ShareWallDialog mV;

  /**
   * Views arrive already located by the subclass's mapping step, and each is kept in a final
   * field.
   */
  protected SeDialogShareImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, SubsamplingScaleImageView ivBg, ImageView ivClose,
      RecyclerView recyclerViewShare, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.recyclerViewShare = recyclerViewShare;
    this.scrollView = scrollView;
  }

  public abstract void setV(@Nullable ShareWallDialog v);

  @Nullable
  public ShareWallDialog getV() {
    return mV;
  }

  @NonNull
  public static SeDialogShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeDialogShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SeDialogShareImageBinding>inflateInternal(inflater, R.layout.se_dialog_share_image, root, attachToRoot, component);
  }

  @NonNull
  public static SeDialogShareImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeDialogShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SeDialogShareImageBinding>inflateInternal(inflater, R.layout.se_dialog_share_image, null, false, component);
  }

  /**
   * The view passed in must come from the se_dialog_share_image layout.
   */
  public static SeDialogShareImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeDialogShareImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (SeDialogShareImageBinding)bind(component, view, R.layout.se_dialog_share_image);
  }
}
