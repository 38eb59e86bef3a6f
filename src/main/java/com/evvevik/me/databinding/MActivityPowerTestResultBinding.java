/*
 * Exposes the rv RecyclerView of the m_activity_power_test_result layout and holds a
 * PowerTestResultActivity reference for the layout to use. Callers inflate or bind a view of that
 * layout and then pass the activity to setV, which the subclass implements. getV returns the last
 * value passed, or null before the first call.
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MActivityPowerTestResultBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  /**
   * Held as a bindable property so that layout expressions and change listeners can reach the
   * activity; as a strong reference, it keeps the activity reachable for as long as the binding
   * lives.
   */
  @Bindable
  protected com.evvevik.me.PowerTestResultActivity mV;

  protected MActivityPowerTestResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
  }

  /**
   * The subclass's version stores the activity, marks it dirty and schedules a rebind; null is
   * accepted.
   */
  public abstract void setV(@Nullable com.evvevik.me.PowerTestResultActivity v);

  @Nullable
  public com.evvevik.me.PowerTestResultActivity getV() {
    return mV;
  }

  @NonNull
  public static MActivityPowerTestResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityPowerTestResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MActivityPowerTestResultBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_activity_power_test_result, root, attachToRoot, component);
  }

  @NonNull
  public static MActivityPowerTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityPowerTestResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MActivityPowerTestResultBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_activity_power_test_result, null, false, component);
  }

  /**
   * The view must come from m_activity_power_test_result; if ViewDataBinding.bind returns a
   * binding of another type, the cast fails.
   */
  public static MActivityPowerTestResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MActivityPowerTestResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (MActivityPowerTestResultBinding)bind(component, view, com.evvevik.me.R.layout.m_activity_power_test_result);
  }
}
