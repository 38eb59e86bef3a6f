/*
 * Holds typed references to the views of the p_dialog_share layout and to the bindable
 * ShareVideoDialog variable, and offers static entry points that either inflate that layout or
 * attach to a view already inflated from it. Both paths go through ViewDataBinding, which builds
 * the concrete subclass. That subclass implements setV and drives rebinding, while getV only reads
 * the field setV writes.
 */
package com.evvevik.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.R;
import com.evvevik.player.dialog.ShareVideoDialog;

public abstract class PDialogShareBinding extends ViewDataBinding {
  @NonNull
  public final Flow flow;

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
  protected ShareVideoDialog mV;

  /**
   * The subclass passes views it has already located in the inflated tree; _localFieldCount is the
   * number of observable fields that subclass tracks.
   */
  protected PDialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Flow flow, ConstraintLayout layoutRoot, TextView tvQQ, TextView tvShareTitle,
      TextView tvWechat, TextView tvWechatMoments, TextView tvWeibo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flow = flow;
    this.layoutRoot = layoutRoot;
    this.tvQQ = tvQQ;
    this.tvShareTitle = tvShareTitle;
    this.tvWechat = tvWechat;
    this.tvWechatMoments = tvWechatMoments;
    this.tvWeibo = tvWeibo;
  }

  public abstract void setV(@Nullable ShareVideoDialog v);

  @Nullable
  public ShareVideoDialog getV() {
    return mV;
  }

  @NonNull
  public static PDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which is null if none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PDialogShareBinding>inflateInternal(inflater, R.layout.p_dialog_share, root, attachToRoot, component);
  }

  @NonNull
  public static PDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root is detached and the
    // caller must add it to a container.
    return ViewDataBinding.<PDialogShareBinding>inflateInternal(inflater, R.layout.p_dialog_share, null, false, component);
  }

  public static PDialogShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PDialogShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by the p_dialog_share layout id, so the view must be the root of that
    // layout; the cast assumes the binding found is of this class.
    return (PDialogShareBinding)bind(component, view, R.layout.p_dialog_share);
  }
}
