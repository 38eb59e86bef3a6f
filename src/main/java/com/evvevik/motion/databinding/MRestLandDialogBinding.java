/*
 * Holds typed references to the seven views of the m_rest_land_dialog layout and offers static
 * entry points that produce them. The inflate overloads inflate that layout, either under a parent
 * ViewGroup or detached with a null parent, and the bind overloads wrap a view that was already
 * inflated from it. Each entry point returns the concrete binding built by the data binding
 * library. The constructor only receives views that a subclass has already looked up, so the
 * fields are set once and never reassigned.
 */
package com.evvevik.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.motion.R;
import com.evvevik.motion.view.CountdownCircularProgressBar;

public abstract class MRestLandDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llBtnContainer;

  @NonNull
  public final CountdownCircularProgressBar pgView;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvNextMotion;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTip;

  /**
   * Takes views the subclass has already resolved, in this exact parameter order; _localFieldCount
   * is passed to ViewDataBinding unchanged.
   */
  protected MRestLandDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, LinearLayout llBtnContainer, CountdownCircularProgressBar pgView,
      TextView tvDelay, TextView tvNextMotion, TextView tvSkip, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.llBtnContainer = llBtnContainer;
    this.pgView = pgView;
    this.tvDelay = tvDelay;
    this.tvNextMotion = tvNextMotion;
    this.tvSkip = tvSkip;
    this.tvTip = tvTip;
  }

  @NonNull
  public static MRestLandDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil; when attachToRoot is true the
    // inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MRestLandDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MRestLandDialogBinding>inflateInternal(inflater, R.layout.m_rest_land_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static MRestLandDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MRestLandDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated layout is returned on its own and attached
    // to nothing.
    return ViewDataBinding.<MRestLandDialogBinding>inflateInternal(inflater, R.layout.m_rest_land_dialog, null, false, component);
  }

  public static MRestLandDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MRestLandDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on view and narrows it to this type.
    return (MRestLandDialogBinding)bind(component, view, R.layout.m_rest_land_dialog);
  }
}
