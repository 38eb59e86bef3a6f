/*
 * Exposes the title bar, MagicIndicator and ViewPager of the m_activity_rank_privilege_details
 * layout and holds a RankPrivilegeDetailsActivity reference for it. The static factories inflate
 * that layout or wrap a view already inflated from it. setV, implemented in the subclass, records
 * the activity and schedules a rebind. Nothing in this binding refers from the indicator to the
 * pager, so it does not connect the two.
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

public abstract class MActivityRankPrivilegeDetailsBinding extends ViewDataBinding {
  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;

  @NonNull
  public final com.v.base.VBTitleBar titleBar;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  /**
   * Bindable property read by getV; it stays null until setV is called.
   */
  @Bindable
  protected com.evvevik.me.RankPrivilegeDetailsActivity mV;

  /**
   * The three views are passed in a fixed order, indicator, title bar, pager, which the subclass
   * must match when it casts its bindings array.
   */
  protected MActivityRankPrivilegeDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      net.lucode.hackware.magicindicator.MagicIndicator magicIndicator,
      com.v.base.VBTitleBar titleBar,
      androidx.viewpager.widget.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  /**
   * The subclass stores the activity and requests a rebind; null is accepted.
   */
  public abstract void setV(@Nullable com.evvevik.me.RankPrivilegeDetailsActivity v);

  @Nullable
  public com.evvevik.me.RankPrivilegeDetailsActivity getV() {
    return mV;
  }

  @NonNull
  public static MActivityRankPrivilegeDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityRankPrivilegeDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MActivityRankPrivilegeDetailsBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_activity_rank_privilege_details, root, attachToRoot, component);
  }

  @NonNull
  public static MActivityRankPrivilegeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached from any parent; the caller attaches the returned root and may pass a custom
   * binding component.
   */
  @NonNull
  @Deprecated
  public static MActivityRankPrivilegeDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MActivityRankPrivilegeDetailsBinding>inflateInternal(inflater, com.evvevik.me.R.layout.m_activity_rank_privilege_details, null, false, component);
  }

  public static MActivityRankPrivilegeDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MActivityRankPrivilegeDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (MActivityRankPrivilegeDetailsBinding)bind(component, view, com.evvevik.me.R.layout.m_activity_rank_privilege_details);
  }
}
