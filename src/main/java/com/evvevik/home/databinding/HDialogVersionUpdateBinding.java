/*
 * Declares the views of the h_dialog_version_update layout as public final fields and holds the
 * VersionUpdateDialog variable v that the layout binds against. Callers create the binding through
 * the inflate or bind factories, then pass the dialog to the abstract setV, and getV reads the
 * stored mV back. The overloads without a component argument delegate with
 * DataBindingUtil.getDefaultComponent(), and all of them end in ViewDataBinding with the
 * h_dialog_version_update layout id.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.R;
import com.evvevik.home.dialog.VersionUpdateDialog;

@SuppressWarnings("unchecked")
public abstract class HDialogVersionUpdateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final Layer layer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final View view;

  @Bindable
  protected VersionUpdateDialog mV;

  /**
   * Each view argument is the instance found for the matching id, in the order the subclass passes
   * them, and the fields keep those references for the binding's lifetime.
   */
  protected HDialogVersionUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBg, ImageView ivClose, Layer layer,
      TextView tvContent, TextView tvExplain,
      TextView tvSubmit, TextView tvTitle,
      TextView tvVersionName, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.layer = layer;
    this.tvContent = tvContent;
    this.tvExplain = tvExplain;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvVersionName = tvVersionName;
    this.view = view;
  }

  /**
   * The subclass implements this to store the dialog, mark the binding dirty and schedule a
   * rebind.
   */
  public abstract void setV(@Nullable VersionUpdateDialog v);

  @Nullable
  public VersionUpdateDialog getV() {
    // Returns whatever setV last stored, including null.
    return mV;
  }

  @NonNull
  public static HDialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HDialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HDialogVersionUpdateBinding>inflateInternal(inflater, R.layout.h_dialog_version_update, root, attachToRoot, component);
  }

  @NonNull
  public static HDialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HDialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the caller must add the returned root to a container
    // itself.
    return ViewDataBinding.<HDialogVersionUpdateBinding>inflateInternal(inflater, R.layout.h_dialog_version_update, null, false, component);
  }

  public static HDialogVersionUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HDialogVersionUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    return (HDialogVersionUpdateBinding)bind(component, view, R.layout.h_dialog_version_update);
  }
}
