/*
 * Holds typed references to the views of the d_activity_scale_account_item layout, two ImageViews
 * and two TextViews, plus a bindable ScaleUserBean in mBean. The inflate overloads create the
 * layout and the bind overloads wrap an existing view. Both go through ViewDataBinding, which
 * returns the concrete subclass that implements setBean.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cc.control.bean.ScaleUserBean;
import com.evvevik.device.R;

@SuppressWarnings("unused")
public abstract class DActivityScaleAccountItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvIsMain;

  @NonNull
  public final TextView tvName;

  /**
   * Written only by the subclass's setBean; getBean returns null until it is called.
   */
  @Bindable
  protected ScaleUserBean mBean;

  protected DActivityScaleAccountItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCheck, ImageView ivIcon, TextView tvIsMain,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.ivIcon = ivIcon;
    this.tvIsMain = tvIsMain;
    this.tvName = tvName;
  }

  public abstract void setBean(@Nullable ScaleUserBean bean);

  @Nullable
  public ScaleUserBean getBean() {
    return mBean;
  }

  @NonNull
  public static DActivityScaleAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, root still supplies layout params to
    // the inflated row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DActivityScaleAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DActivityScaleAccountItemBinding>inflateInternal(inflater, R.layout.d_activity_scale_account_item, root, attachToRoot, component);
  }

  @NonNull
  public static DActivityScaleAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DActivityScaleAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DActivityScaleAccountItemBinding>inflateInternal(inflater, R.layout.d_activity_scale_account_item, null, false, component);
  }

  public static DActivityScaleAccountItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DActivityScaleAccountItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding found for view under the d_activity_scale_account_item layout id to this
    // type.
    return (DActivityScaleAccountItemBinding)bind(component, view, R.layout.d_activity_scale_account_item);
  }
}
