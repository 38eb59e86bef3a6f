/*
 * Declares typed, non-null references to the views of m_activity_motion_player_full, plus one
 * bindable variable of type MotionPlayerFullActivity, and offers static factories to create them.
 * Every inflate and bind overload ends in a library call keyed on
 * R.layout.m_activity_motion_player_full. DataBinderMapperImpl turns that call into
 * MActivityMotionPlayerFullBindingImpl, which supplies setV and the binding logic.
 */
package com.evvevik.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.player.videoview.AliDisplayView;
import com.lihang.ShadowLayout;
import com.evvevik.motion.MotionPlayerFullActivity;
import com.evvevik.motion.R;

public abstract class MActivityMotionPlayerFullBinding extends ViewDataBinding {
  @NonNull
  public final AliDisplayView aliDisplayView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOrientation;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ShadowLayout layoutShadow;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TableLayout tabLayout;

  @NonNull
  public final TextView tbItem1;

  @NonNull
  public final TextView tbItem2;

  @NonNull
  public final TextView tbItem3;

  @NonNull
  public final TextView tbItem4;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTime;

  /**
   * Read by the subclass when bindings run; assigning it directly, rather than through setV,
   * neither marks it dirty nor schedules a rebind.
   */
  @Bindable
  protected MotionPlayerFullActivity mV;

  /**
   * Takes the views in the order the subclass pulls them out of its bindings array;
   * _localFieldCount is the number of observable fields the binding tracks.
   */
  protected MActivityMotionPlayerFullBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AliDisplayView aliDisplayView, ImageView ivClose, ImageView ivOrientation, ImageView ivPlay,
      ShadowLayout layoutShadow, SeekBar seekBar, TableLayout tabLayout, TextView tbItem1,
      TextView tbItem2, TextView tbItem3, TextView tbItem4, TextView tvSpeed, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aliDisplayView = aliDisplayView;
    this.ivClose = ivClose;
    this.ivOrientation = ivOrientation;
    this.ivPlay = ivPlay;
    this.layoutShadow = layoutShadow;
    this.seekBar = seekBar;
    this.tabLayout = tabLayout;
    this.tbItem1 = tbItem1;
    this.tbItem2 = tbItem2;
    this.tbItem3 = tbItem3;
    this.tbItem4 = tbItem4;
    this.tvSpeed = tvSpeed;
    this.tvTime = tvTime;
  }

  public abstract void setV(@Nullable MotionPlayerFullActivity v);

  @Nullable
  public MotionPlayerFullActivity getV() {
    return mV;
  }

  @NonNull
  public static MActivityMotionPlayerFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which stays null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityMotionPlayerFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MActivityMotionPlayerFullBinding>inflateInternal(inflater, R.layout.m_activity_motion_player_full, root, attachToRoot, component);
  }

  @NonNull
  public static MActivityMotionPlayerFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityMotionPlayerFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, no parent layout params are applied, and the caller adds the
    // root view itself.
    return ViewDataBinding.<MActivityMotionPlayerFullBinding>inflateInternal(inflater, R.layout.m_activity_motion_player_full, null, false, component);
  }

  @NonNull
  public static MActivityMotionPlayerFullBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityMotionPlayerFullBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the mapper builds MActivityMotionPlayerFullBindingImpl for this
    // layout; a view whose tag is not layout/m_activity_motion_player_full_0 makes the mapper
    // throw instead.
    return (MActivityMotionPlayerFullBinding)bind(component, view, R.layout.m_activity_motion_player_full);
  }
}
