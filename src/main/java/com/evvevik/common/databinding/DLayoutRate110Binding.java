/*
 * Exposes the single image view of the rate 110 layout and a bindable variable v of type
 * Rate110View. Static factories inflate the layout or bind a root that is already inflated,
 * through the data binding library using this layout's resource id. v is written through the
 * abstract setV, which the concrete subclass implements and which schedules a rebind; getV returns
 * the stored value.
 */
package com.evvevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evvevik.common.R;
import com.evvevik.common.view.Rate110View;

public abstract class DLayoutRate110Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRate110;

  /**
   * Backing field for v. Only setV writes it, and the subclass applies no expressions that read
   * it.
   */
  @Bindable
  protected Rate110View mV;

  protected DLayoutRate110Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivRate110) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRate110 = ivRate110;
  }

  /**
   * Accepts null. The implementation also sends a property-change notification for v.
   */
  public abstract void setV(@Nullable Rate110View v);

  @Nullable
  public Rate110View getV() {
    return mV;
  }

  @NonNull
  public static DLayoutRate110Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. root is the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DLayoutRate110Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DLayoutRate110Binding>inflateInternal(inflater, R.layout.d_layout_rate_110, root, attachToRoot, component);
  }

  @NonNull
  public static DLayoutRate110Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DLayoutRate110Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root whose XML layout parameters are ignored until the caller adds it to
    // a parent.
    return ViewDataBinding.<DLayoutRate110Binding>inflateInternal(inflater, R.layout.d_layout_rate_110, null, false, component);
  }

  public static DLayoutRate110Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DLayoutRate110Binding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated rate 110 layout. The cast relies on the library
    // returning this layout's subclass.
    return (DLayoutRate110Binding)bind(component, view, R.layout.d_layout_rate_110);
  }
}
