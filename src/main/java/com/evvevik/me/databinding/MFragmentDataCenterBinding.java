/*
 * Gives typed access to 29 views of the m_fragment_data_center layout and to a bindable
 * DataCenterFragment held in mV. The view fields are set once by the protected constructor from
 * the views the subclass found while mapping the layout, so they never change for the life of the
 * binding. The static inflate and bind factories all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id. The overloads without a component forward
 * DataBindingUtil.getDefaultComponent(). setV is left to the subclass. The subclass stores the
 * fragment there and schedules a rebind, and that rebind passes the fragment to vbClick for five
 * of these views.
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
import com.evvevik.me.DataCenterFragment;
import com.evvevik.me.R;
import com.evvevik.me.views.ViewPager2Container;

public abstract class MFragmentDataCenterBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 bodyViewPager;

  @NonNull
  public final ViewPager2Container bodyViewPagerContainer;

  /**
   * ivChangeChart, tvCheckHistory, tvCheckRecord, tvDevice and tvRecord are the only views the
   * subclass passes to vbClick together with mV. They are also the only ones it finds through
   * layout tags rather than through the id table.
   */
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

  /**
   * Like the other four vbClick views, this one gets the current fragment on every rebind that
   * sees flag bit 0 or bit 1 set.
   */
  @NonNull
  public final TextView tvCheckHistory;

  @NonNull
  public final TextView tvCheckRecord;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvDataChoose;

  @NonNull
  public final TextView tvDataTitle;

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

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewSlipFront;

  /**
   * Read by getV and by the subclass's executeBindings. It stays null until setV is called, and
   * the subclass's setV notifies observers of BR.v.
   */
  @Bindable
  protected DataCenterFragment mV;

  /**
   * Parameters follow the fields' alphabetical order, not the layout order. The subclass must cast
   * each bindings slot into the matching position; for example, slot 3 goes to ivChangeChart and
   * slot 1 goes to tvDevice.
   */
  protected MFragmentDataCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 bodyViewPager, ViewPager2Container bodyViewPagerContainer, ImageView ivChangeChart,
      ImageView ivCover, ImageView ivDataCenterDot, ConstraintLayout layoutAdvert,
      FrameLayout layoutRvSlip, RecyclerView recyclerViewBody, RecyclerView recyclerViewSport,
      NestedScrollView scrollView, FrameLayout sportFragmentLayout, TabLayout tabLayoutBody,
      TabLayout tabLayoutSports, TabLayout tabLayoutTools, TextView tvAdvertClick, TextView tvBody,
      TextView tvCheckHistory, TextView tvCheckRecord, TextView tvData, TextView tvDataChoose,
      TextView tvDataTitle, TextView tvDevice, TextView tvHigh, TextView tvInfo, TextView tvLower,
      TextView tvRecord, TextView tvTitle, View viewLine, View viewSlipFront) {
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
    this.tvDataTitle = tvDataTitle;
    this.tvDevice = tvDevice;
    this.tvHigh = tvHigh;
    this.tvInfo = tvInfo;
    this.tvLower = tvLower;
    this.tvRecord = tvRecord;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
    this.viewSlipFront = viewSlipFront;
  }

  /**
   * The subclass stores the fragment, sets dirty bit 0, notifies BR.v and requests a rebind. It
   * accepts null, which is then passed on to vbClick.
   */
  public abstract void setV(@Nullable DataCenterFragment v);

  /**
   * Returns null before the first setV or after setV(null).
   */
  @Nullable
  public DataCenterFragment getV() {
    return mV;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static MFragmentDataCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller pass its own DataBindingComponent instead of the default one.
   */
  @NonNull
  @Deprecated
  public static MFragmentDataCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MFragmentDataCenterBinding>inflateInternal(inflater, R.layout.m_fragment_data_center, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as a null root with attachToRoot false.
   */
  @NonNull
  public static MFragmentDataCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MFragmentDataCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MFragmentDataCenterBinding>inflateInternal(inflater, R.layout.m_fragment_data_center, null, false, component);
  }

  /**
   * Wraps a view hierarchy already inflated from m_fragment_data_center instead of inflating a new
   * one.
   */
  public static MFragmentDataCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MFragmentDataCenterBinding bind(@NonNull View view, @Nullable Object component) {
    return (MFragmentDataCenterBinding)bind(component, view, R.layout.m_fragment_data_center);
  }
}
