/*
 * Exposes typed fields for six views of the d_activity_empty_search layout and a bindable
 * DeviceSearchActivity variable, with static inflate and bind factories. The one-argument and
 * three-argument inflate overloads and the one-argument bind add DataBindingUtil's default
 * component and delegate. The delegates pass the fixed layout id to the library, which builds a
 * concrete subclass and supplies the views in constructor order. Subclasses must implement setV so
 * that mV stays the value that getV returns.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.DeviceSearchActivity;
import com.evvevik.device.R;

public abstract class DActivityEmptySearchBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout layoutSearchEmpty;
    @NonNull
    public final ImageView pic;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final TextView tvEmptySearch;
    @NonNull
    public final TextView tvHelp;
    @NonNull
    public final TextView tvHint;
  /**
   * Protected so the implementing subclass can store into it; it starts as null until setV runs.
   */
  @Bindable
  protected DeviceSearchActivity mV;
  /**
   * Each view argument is stored in the field of the same name, so the subclass must supply them
   * in exactly this order.
   */
  protected DActivityEmptySearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout layoutSearchEmpty, ImageView pic, TextView tvEmpty,
      TextView tvEmptySearch, TextView tvHelp, TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSearchEmpty = layoutSearchEmpty;
    this.pic = pic;
    this.tvEmpty = tvEmpty;
    this.tvEmptySearch = tvEmptySearch;
    this.tvHelp = tvHelp;
    this.tvHint = tvHint;
  }
  public abstract void setV(@Nullable com.evvevik.device.DeviceSearchActivity V);
  @Nullable
  public com.evvevik.device.DeviceSearchActivity getV() {
    return mV;
  }
  @NonNull
  public static DActivityEmptySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's choice of parent and attachment and fills in only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static DActivityEmptySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Casts the library result to this type; the layout id ties this factory to
    // d_activity_empty_search.
    return ViewDataBinding.<DActivityEmptySearchBinding>inflateInternal(inflater, R.layout.d_activity_empty_search, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static DActivityEmptySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static DActivityEmptySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Parent is null and attach is false, so the returned root has no container until the caller
    // adds it.
    return ViewDataBinding.<DActivityEmptySearchBinding>inflateInternal(inflater, R.layout.d_activity_empty_search, null, false, bindingComponent);
  }
  public static DActivityEmptySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static DActivityEmptySearchBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // A view from any other layout yields a binding that is not this type, and the cast then
    // throws.
    return (DActivityEmptySearchBinding)bind(bindingComponent, view, R.layout.d_activity_empty_search);
  }
}
