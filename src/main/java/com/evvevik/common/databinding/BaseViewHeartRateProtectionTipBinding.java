/*
 * Exposes the image and text views of the heart-rate protection tip layout as public final fields,
 * with static factories that either inflate that layout or attach to a root that is already
 * inflated. Every factory ends in the data binding library with this layout's resource id, which
 * selects the matching concrete subclass. The constructor only stores the views that the subclass
 * found.
 */
package com.evvevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evvevik.common.R;

public abstract class BaseViewHeartRateProtectionTipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTipBackground;

  @NonNull
  public final TextView tvTipContent;

  /**
   * Only the concrete subclass calls this, after it has located both views in the inflated tree;
   * _localFieldCount is the number of observable fields that subclass tracks.
   */
  protected BaseViewHeartRateProtectionTipBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivTipBackground, TextView tvTipContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTipBackground = ivTipBackground;
    this.tvTipContent = tvTipContent;
  }

  @NonNull
  public static BaseViewHeartRateProtectionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on the default component held by DataBindingUtil. root supplies layout parameters,
    // and it becomes the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseViewHeartRateProtectionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseViewHeartRateProtectionTipBinding>inflateInternal(inflater, R.layout.base_view_heart_rate_protection_tip, root, attachToRoot, component);
  }

  @NonNull
  public static BaseViewHeartRateProtectionTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseViewHeartRateProtectionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is returned detached, and its XML layout
    // parameters are not applied until a caller adds it to a parent.
    return ViewDataBinding.<BaseViewHeartRateProtectionTipBinding>inflateInternal(inflater, R.layout.base_view_heart_rate_protection_tip, null, false, component);
  }

  public static BaseViewHeartRateProtectionTipBinding bind(@NonNull View view) {
    // view must be the root of an inflated heart rate protection tip layout. The cast relies on
    // the library returning this layout's subclass for that id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseViewHeartRateProtectionTipBinding bind(@NonNull View view, @Nullable Object component) {
    return (BaseViewHeartRateProtectionTipBinding)bind(component, view, R.layout.base_view_heart_rate_protection_tip);
  }
}
