/*
 * Exposes the help guide dialog layout's back button, content container, title and web view as
 * fields, and holds the HelpGuideDialog bound as variable v. Creation goes through the inflate and
 * bind overloads, which all end at ViewDataBinding with this layout's id and return the concrete
 * subclass. setV is left to that subclass so it can mark the binding dirty and schedule a rebind.
 * getV returns the last value stored, which may be null.
 */
package com.evvevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.R;
import com.evvevik.common.dialog.HelpGuideDialog;

public abstract class BaseDialogHelpGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  @Bindable
  protected HelpGuideDialog mV;

  protected BaseDialogHelpGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, LinearLayout layoutContent, TextView tvTitle,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.layoutContent = layoutContent;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  /**
   * Implementations store the dialog and queue a rebind; null is allowed.
   */
  public abstract void setV(@Nullable HelpGuideDialog v);

  @Nullable
  public HelpGuideDialog getV() {
    return mV;
  }

  @NonNull
  public static BaseDialogHelpGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, then the four-argument overload does the actual
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogHelpGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates and binds in one step, treating root and attachToRoot as
    // LayoutInflater does.
    return ViewDataBinding.<BaseDialogHelpGuideBinding>inflateInternal(inflater, R.layout.base_dialog_help_guide, root, attachToRoot, component);
  }

  @NonNull
  public static BaseDialogHelpGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogHelpGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<BaseDialogHelpGuideBinding>inflateInternal(inflater, R.layout.base_dialog_help_guide, null, false, component);
  }

  public static BaseDialogHelpGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseDialogHelpGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view of this layout rather than inflating a new one.
    return (BaseDialogHelpGuideBinding)bind(component, view, R.layout.base_dialog_help_guide);
  }
}
