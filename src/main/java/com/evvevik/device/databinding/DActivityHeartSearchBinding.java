/*
 * Abstract binding for the heart-rate belt search layout: a ripple view, a progress circle, three
 * texts and the included empty layout. The included layout is held as its own binding, so its
 * views are reached through heartSearchEmpty. One bindable variable, the search activity, is
 * stored in mView; its setter is left to the concrete binding. inflate and bind resolve that
 * binding by the layout id through ViewDataBinding.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.view.SuperCircleView;
import com.evvevik.device.R;
import com.evvevik.device.healthviews.HeartSearchActivity;
import com.evvevik.device.healthviews.ScaleRippleView;

/**
 * Binding of d_activity_heart_search: the heart-rate belt search page (ripple, progress circle, status texts, the
 * included empty layout and the bind button bound to the page's click handler).
 */
public abstract class DActivityHeartSearchBinding extends ViewDataBinding {
  @NonNull
  public final DLayoutSearchEmptyBinding heartSearchEmpty;

  @NonNull
  public final ScaleRippleView rippleView;

  @NonNull
  public final SuperCircleView scProgress;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvSearchStatus;

  @NonNull
  public final TextView tvTips;

  @Bindable
  protected HeartSearchActivity mView;

  protected DActivityHeartSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DLayoutSearchEmptyBinding heartSearchEmpty, ScaleRippleView rippleView,
      SuperCircleView scProgress, TextView tvBind, TextView tvSearchStatus, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.heartSearchEmpty = heartSearchEmpty;
    this.rippleView = rippleView;
    this.scProgress = scProgress;
    this.tvBind = tvBind;
    this.tvSearchStatus = tvSearchStatus;
    this.tvTips = tvTips;
  }

  /**
   * Abstract so the concrete binding can store the activity and apply it to the views.
   */
  public abstract void setView(@Nullable HeartSearchActivity view);

  @Nullable
  public HeartSearchActivity getView() {
    return mView;
  }

  @NonNull
  public static DActivityHeartSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<DActivityHeartSearchBinding>inflateInternal(inflater, R.layout.d_activity_heart_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DActivityHeartSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DActivityHeartSearchBinding>inflateInternal(inflater, R.layout.d_activity_heart_search, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DActivityHeartSearchBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; the cast assumes the binding found is of this
    // type.
    return (DActivityHeartSearchBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.d_activity_heart_search);
  }
}
