/*
 * Declares the binding for the data-center screen: it exposes the layout's views as public final
 * fields and one bindable variable holding the activity. The subclass locates the views and passes
 * them, in alphabetical order of field name, to the protected constructor, which assigns each
 * field once. The static inflate and bind methods all resolve to the same layout id and fall back
 * to the default component from DataBindingUtil; setV is implemented by the subclass.
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.evvevik.me.DataCenterActivity;
import com.evvevik.me.R;
import com.evvevik.me.views.ViewPager2Container;

public abstract class MActivityDataCenterBinding extends ViewDataBinding {
  /**
   * Each view field is final and marked non-null, so callers reach a view as binding.bodyViewPager
   * without any lookup. The reference never changes for the life of the binding.
   */
  @NonNull
  public final ViewPager2 bodyViewPager;

  /**
   * Typed as the module's own container class rather than a plain layout, so its specific methods
   * are available without a cast.
   */
  @NonNull
  public final ViewPager2Container bodyViewPagerContainer;

  @NonNull
  public final ImageView ivChangeChart;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivDataCenterDot;

  @NonNull
  public final ConstraintLayout layoutAdvert;

  @NonNull
  public final FrameLayout layoutRvSlip;

  @NonNull
  public final RecyclerView recyclerViewBody;

  @NonNull
  public final RecyclerView recyclerViewSport;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout sportFragmentLayout;

  @NonNull
  public final TabLayout tabLayoutBody;

  @NonNull
  public final TabLayout tabLayoutSports;

  @NonNull
  public final TabLayout tabLayoutTools;

  @NonNull
  public final TextView tvAdvertClick;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvCheckHistory;

  @NonNull
  public final TextView tvCheckRecord;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvDataChoose;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLower;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewSlipFront;

  /**
   * Protected and bindable; only setV in the subclass writes it, and getV may return null before
   * that.
   */
  @Bindable
  protected DataCenterActivity mV;

  /**
   * Parameter order must match the subclass's casts from its bindings array. Swapping two views of
   * the same type, such as the three TabLayouts, would compile but attach fields to the wrong
   * views.
   */
  protected MActivityDataCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 bodyViewPager, ViewPager2Container bodyViewPagerContainer, ImageView ivChangeChart,
      ImageView ivCover, ImageView ivDataCenterDot, ConstraintLayout layoutAdvert,
      FrameLayout layoutRvSlip, RecyclerView recyclerViewBody, RecyclerView recyclerViewSport,
      NestedScrollView scrollView, FrameLayout sportFragmentLayout, TabLayout tabLayoutBody,
      TabLayout tabLayoutSports, TabLayout tabLayoutTools, TextView tvAdvertClick, TextView tvBody,
      TextView tvCheckHistory, TextView tvCheckRecord, TextView tvData, TextView tvDataChoose,
      TextView tvDevice, TextView tvHigh, TextView tvInfo, TextView tvLower, TextView tvRecord,
      TextView tvTitle, View viewLine, View viewSlipFront) {
    // Lets the base class record the root, the component and the number of observable fields
    // before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyViewPager = bodyViewPager;
    this.bodyViewPagerContainer = bodyViewPagerContainer;
    this.ivChangeChart = ivChangeChart;
    this.ivCover = ivCover;
    this.ivDataCenterDot = ivDataCenterDot;
    this.layoutAdvert = layoutAdvert;
    this.layoutRvSlip = layoutRvSlip;
    this.recyclerViewBody = recyclerViewBody;
    this.recyclerViewSport = recyclerViewSport;
    this.scrollView = scrollView;
    this.sportFragmentLayout = sportFragmentLayout;
    this.tabLayoutBody = tabLayoutBody;
    this.tabLayoutSports = tabLayoutSports;
    this.tabLayoutTools = tabLayoutTools;
    this.tvAdvertClick = tvAdvertClick;
    this.tvBody = tvBody;
    this.tvCheckHistory = tvCheckHistory;
    this.tvCheckRecord = tvCheckRecord;
    this.tvData = tvData;
    this.tvDataChoose = tvDataChoose;
    this.tvDevice = tvDevice;
    this.tvHigh = tvHigh;
    this.tvInfo = tvInfo;
    this.tvLower = tvLower;
    this.tvRecord = tvRecord;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
    this.viewSlipFront = viewSlipFront;
  }

  public abstract void setV(@Nullable DataCenterActivity v);

  @Nullable
  public DataCenterActivity getV() {
    return mV;
  }

  /**
   * When attachToRoot is true, the inflated layout is added as a child of root; otherwise root
   * only supplies layout parameters, and a null root supplies none.
   */
  @NonNull
  public static MActivityDataCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityDataCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MActivityDataCenterBinding>inflateInternal(inflater, R.layout.m_activity_data_center, root, attachToRoot, component);
  }

  @NonNull
  public static MActivityDataCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A deprecated overload taking an explicit component; the plain inflate(inflater) delegates here
   * with the default component and no parent.
   */
  @NonNull
  @Deprecated
  public static MActivityDataCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MActivityDataCenterBinding>inflateInternal(inflater, R.layout.m_activity_data_center, null, false, component);
  }

  public static MActivityDataCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Requires the root view of this layout; the result of the lookup by layout id is cast to this
   * type.
   */
  @Deprecated
  public static MActivityDataCenterBinding bind(@NonNull View view, @Nullable Object component) {
    return (MActivityDataCenterBinding)bind(component, view, R.layout.m_activity_data_center);
  }
}
