/*
 * Holds typed references to the views of the se_dialog_share_medal layout and the bound
 * ShareMedalDialog variable, and offers the static entry points that create a binding. The inflate
 * overloads inflate that layout resource and return its binding, while bind attaches one to a view
 * tree already inflated from it. Each overload without a component argument passes
 * DataBindingUtil's default component to its deprecated twin. The subclass fills the view fields
 * through this constructor and implements setV, which stores mV for getV to read.
 */
package com.evvevik.share_export.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.share_export.R;
import com.evvevik.share_export.dialog.ShareMedalDialog;

/**
 * Binding for se_dialog_share_medal: the medal card in a scroll view, the share grid and a close image that reports clicks to the dialog v.
 */
public abstract class SeDialogShareMedalBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarMask;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final RecyclerView recyclerViewShare;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTime;

  @Bindable
  protected ShareMedalDialog mV;

  /**
   * The subclass passes the views it found by mapping the inflated tree, in this parameter order,
   * with a local observable field count of 0.
   */
  protected SeDialogShareMedalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView ivAvatar, ImageView ivAvatarMask, ImageView ivClose, ImageView ivMedal, RecyclerView recyclerViewShare, ScrollView scrollView, TextView tvContent, TextView tvNickName, TextView tvSource, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarMask = ivAvatarMask;
    this.ivClose = ivClose;
    this.ivMedal = ivMedal;
    this.recyclerViewShare = recyclerViewShare;
    this.scrollView = scrollView;
    this.tvContent = tvContent;
    this.tvNickName = tvNickName;
    this.tvSource = tvSource;
    this.tvTime = tvTime;
  }

  /**
   * The subclass stores v and also marks the binding dirty, so the close image's click hookup is
   * redone with the new dialog.
   */
  public abstract void setV(@Nullable ShareMedalDialog v);

  @Nullable
  public ShareMedalDialog getV() {
    return mV;
  }

  @NonNull
  public static SeDialogShareMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the
    // returned binding's root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeDialogShareMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SeDialogShareMedalBinding>inflateInternal(inflater, R.layout.se_dialog_share_medal, root, attachToRoot, component);
  }

  @NonNull
  public static SeDialogShareMedalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout attributes on the layout's root element are not turned
    // into layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeDialogShareMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SeDialogShareMedalBinding>inflateInternal(inflater, R.layout.se_dialog_share_medal, null, false, component);
  }

  public static SeDialogShareMedalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeDialogShareMedalBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding class is looked up by this layout id, so the cast fits only a view inflated from
    // se_dialog_share_medal.
    return (SeDialogShareMedalBinding)bind(component, view, R.layout.se_dialog_share_medal);
  }
}
