/*
 * Binding type for base_dialog_device_connect_error_item. It exposes a LottieAnimationView called
 * lottie and a TextView called tvTitle as final fields for callers to set up directly, and it has
 * no bindable variables. The inflate overloads use DataBindingUtil's default component when none
 * is given, and each ends in inflateInternal for this layout. bind wraps a view that is already
 * inflated.
 */
package com.evvevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.evvevik.common.R;

public abstract class BaseDialogDeviceConnectErrorItemBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from slot 1 of the subclass's mapped array. No expression
   * drives it, so callers configure it themselves.
   */
  @NonNull
  public final LottieAnimationView lottie;

  /**
   * Comes from slot 2. It is set by callers directly, since no binding expression writes to it.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * The view arguments follow slot order: lottie from slot 1, then tvTitle from slot 2.
   */
  protected BaseDialogDeviceConnectErrorItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView lottie, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottie = lottie;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static BaseDialogDeviceConnectErrorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null if none was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogDeviceConnectErrorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout params, and the view is returned
    // unattached.
    return ViewDataBinding.<BaseDialogDeviceConnectErrorItemBinding>inflateInternal(inflater, R.layout.base_dialog_device_connect_error_item, root, attachToRoot, component);
  }

  @NonNull
  public static BaseDialogDeviceConnectErrorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDialogDeviceConnectErrorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout_ attributes are ignored and the view stays
    // detached.
    return ViewDataBinding.<BaseDialogDeviceConnectErrorItemBinding>inflateInternal(inflater, R.layout.base_dialog_device_connect_error_item, null, false, component);
  }

  public static BaseDialogDeviceConnectErrorItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseDialogDeviceConnectErrorItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the binder choose the class, and the cast fails for views from other
    // layouts.
    return (BaseDialogDeviceConnectErrorItemBinding)bind(component, view, R.layout.base_dialog_device_connect_error_item);
  }
}
