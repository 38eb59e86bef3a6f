/*
 * Declares the history screen binding: a MagicIndicator and a ViewPager from the layout, plus a
 * HistoryActivity variable in mV. The abstract setV is left to a subclass. Static inflate and bind
 * factories tie instances to m_activity_history, with overloads that fall back to the default
 * binding component.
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
import androidx.viewpager.widget.ViewPager;

import com.evvevik.me.HistoryActivity;
import com.evvevik.me.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class MActivityHistoryBinding extends ViewDataBinding {
  /**
   * Tab indicator view from the MagicIndicator library; any pairing with viewPager happens outside
   * this class.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Written only through setV in the subclass, so getV returns null until it is set.
   */
  @Bindable
  protected HistoryActivity mV;

  /**
   * Only stores the two view references; _localFieldCount is handed to the base class.
   */
  protected MActivityHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  public abstract void setV(@Nullable HistoryActivity v);

  @Nullable
  public HistoryActivity getV() {
    return mV;
  }

  @NonNull
  public static MActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates m_activity_history under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<MActivityHistoryBinding>inflateInternal(inflater, R.layout.m_activity_history, root, attachToRoot, component);
  }

  @NonNull
  public static MActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view.
    return ViewDataBinding.<MActivityHistoryBinding>inflateInternal(inflater, R.layout.m_activity_history, null, false, component);
  }

  public static MActivityHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MActivityHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an m_activity_history layout; the result is cast to
    // this type.
    return (MActivityHistoryBinding)bind(component, view, R.layout.m_activity_history);
  }
}
