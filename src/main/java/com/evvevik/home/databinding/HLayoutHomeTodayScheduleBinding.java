/*
 * Holds typed references to the views of R.layout.h_layout_home_today_schedule and one bindable
 * Boolean, isJy, and offers static factories that inflate that layout or attach to a view already
 * inflated from it. Every inflate overload funnels into inflateInternal with the layout id, and
 * each bind overload casts what the parent's bind returns. The getter reads the protected field.
 * The setter is abstract: HLayoutHomeTodayScheduleBindingImpl stores the value and turns it into
 * colors and drawables on the views held here.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;
import com.evvevik.home.R;
import com.stx.xhb.androidx.XBanner;

public abstract class HLayoutHomeTodayScheduleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivCollectDefault;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivRecordDefault;

  @NonNull
  public final ShadowLayout layoutCollect;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ShadowLayout layoutRecord;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ShadowLayout layoutSchedule;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvTitleCollect;

  @NonNull
  public final TextView tvTitleRecord;

  @NonNull
  public final TextView tvTitleSchedule;

  @NonNull
  public final XBanner viewPager;

  /**
   * Backing value for the isJy variable. It stays null until setIsJy runs, so getIsJy returns null
   * on a fresh binding, and the subclass treats that null as false when styling.
   */
  @Bindable
  protected Boolean mIsJy;

  /**
   * Stores the views the subclass has already located. Each argument is assigned without checks to
   * the field of the same name, so the argument order must match the subclass's casts from its
   * bindings array.
   */
  protected HLayoutHomeTodayScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCollect, ImageView ivCollectDefault, ImageView ivRecord, ImageView ivRecordDefault,
      ShadowLayout layoutCollect, LinearLayout layoutEmpty, ShadowLayout layoutRecord,
      ConstraintLayout layoutRoot, ShadowLayout layoutSchedule, RecyclerView recyclerView,
      TextView tvCollect, TextView tvRecord, TextView tvTitleCollect, TextView tvTitleRecord,
      TextView tvTitleSchedule, XBanner viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCollect = ivCollect;
    this.ivCollectDefault = ivCollectDefault;
    this.ivRecord = ivRecord;
    this.ivRecordDefault = ivRecordDefault;
    this.layoutCollect = layoutCollect;
    this.layoutEmpty = layoutEmpty;
    this.layoutRecord = layoutRecord;
    this.layoutRoot = layoutRoot;
    this.layoutSchedule = layoutSchedule;
    this.recyclerView = recyclerView;
    this.tvCollect = tvCollect;
    this.tvRecord = tvRecord;
    this.tvTitleCollect = tvTitleCollect;
    this.tvTitleRecord = tvTitleRecord;
    this.tvTitleSchedule = tvTitleSchedule;
    this.viewPager = viewPager;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind, so the views change on a
   * later binding pass rather than inside this call.
   */
  public abstract void setIsJy(@Nullable Boolean isJy);

  @Nullable
  public Boolean getIsJy() {
    return mIsJy;
  }

  /**
   * Inflates with no parent and no attachment, using the default binding component.
   */
  @NonNull
  public static HLayoutHomeTodayScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HLayoutHomeTodayScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here. inflateInternal inflates
   * R.layout.h_layout_home_today_schedule and returns its binding. When attachToRoot is true, the
   * inflated hierarchy is added to root.
   */
  @NonNull
  @Deprecated
  public static HLayoutHomeTodayScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HLayoutHomeTodayScheduleBinding>inflateInternal(inflater, R.layout.h_layout_home_today_schedule, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HLayoutHomeTodayScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HLayoutHomeTodayScheduleBinding>inflateInternal(inflater, R.layout.h_layout_home_today_schedule, null, false, component);
  }

  /**
   * For a view already inflated from this layout. The default binding component is passed on.
   */
  public static HLayoutHomeTodayScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes that the layout id matches this binding type, which holds because the id is
   * fixed to this layout.
   */
  @Deprecated
  public static HLayoutHomeTodayScheduleBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HLayoutHomeTodayScheduleBinding)bind(component, view, R.layout.h_layout_home_today_schedule);
  }
}
