/*
 * Gives typed access to the hint dialog layout's views (three images, a content container and four
 * text views) and holds the HintDialog bound as variable v. The inflate and bind overloads all
 * reach ViewDataBinding with this layout's id. The returned object is the concrete subclass that
 * fills these fields and implements setV. getV returns whatever setV last stored, and null before
 * the first call.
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
import com.evvevik.common.dialog.HintDialog;

public abstract class BaseDialogHintBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivTopFull;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected HintDialog mV;

  /**
   * The views arrive in field order, not layout order; the subclass picks each one out of its
   * mapped array.
   */
  protected BaseDialogHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivContent, ImageView ivIcon, ImageView ivTopFull, LinearLayout layoutContent,
      TextView tvContent, TextView tvLeft, TextView tvRight, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivContent = ivContent;
    this.ivIcon = ivIcon;
    this.ivTopFull = ivTopFull;
    this.layoutContent = layoutContent;
    this.tvContent = tvContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract because storing the value alone would not refresh the views; the subclass also marks
   * itself dirty and requests a rebind.
   */
  public abstract void setV(@Nullable HintDialog v);

  @Nullable
  public HintDialog getV() {
    return mV;
  }

  @NonNull
  public static BaseDialogHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then the four-argument overload performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and binds it in one step, treating root and
    // attachToRoot as LayoutInflater does.
    return ViewDataBinding.<BaseDialogHintBinding>inflateInternal(inflater, R.layout.base_dialog_hint, root, attachToRoot, component);
  }

  @NonNull
  public static BaseDialogHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is unattached and has no parent layout parameters.
    return ViewDataBinding.<BaseDialogHintBinding>inflateInternal(inflater, R.layout.base_dialog_hint, null, false, component);
  }

  public static BaseDialogHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseDialogHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout.
    return (BaseDialogHintBinding)bind(component, view, R.layout.base_dialog_hint);
  }
}
