/*
 * Declares the binding for the collect screen, exposing a MagicIndicator and a ViewPager from the
 * layout and one bindable variable holding the activity. All inflate and bind overloads end at the
 * same layout id, using the default component from DataBindingUtil when none is given; setV is
 * left to the concrete subclass.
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

import com.evvevik.me.CollectActivity;
import com.evvevik.me.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class MActivityCollectBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Written only through setV; getV may return null before it is set.
   */
  @Bindable
  protected CollectActivity mV;

  /**
   * The views come in already located; the base constructor receives the root and the count of
   * observable fields.
   */
  protected MActivityCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  public abstract void setV(@Nullable CollectActivity v);

  @Nullable
  public CollectActivity getV() {
    return mV;
  }

  @NonNull
  public static MActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A deprecated overload that names a binding component explicitly; the undeprecated overloads
   * delegate here with the default component.
   */
  @NonNull
  @Deprecated
  public static MActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MActivityCollectBinding>inflateInternal(inflater, R.layout.m_activity_collect, root, attachToRoot, component);
  }

  @NonNull
  public static MActivityCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MActivityCollectBinding>inflateInternal(inflater, R.layout.m_activity_collect, null, false, component);
  }

  public static MActivityCollectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever binding the lookup returns for this layout id, so the view must be this
   * layout's root.
   */
  @Deprecated
  public static MActivityCollectBinding bind(@NonNull View view, @Nullable Object component) {
    return (MActivityCollectBinding)bind(component, view, R.layout.m_activity_collect);
  }
}
