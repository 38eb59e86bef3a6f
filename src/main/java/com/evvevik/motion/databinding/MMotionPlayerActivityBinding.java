/*
 * Gives typed access to the views of the motion player screen layout, for both its portrait and
 * landscape folder variants. The static inflate and bind methods create or attach a binding
 * through the base ViewDataBinding. The subclass for the chosen variant then passes each located
 * view, or null, into the protected constructor. Fields present in both variants are declared
 * non-null, so callers may use them directly, while the nullable ones must be checked first.
 */
package com.evvevik.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evvevik.motion.R;
import com.evvevik.motion.view.CircleProgressCountView;
import com.evvevik.motion.view.MotionPanelView;
import com.evvevik.motion.view.MotionSegmentProgressView;
import com.evvevik.motion.view.MyTextureView;

/**
 * Views of m_motion_player_activity. The nullable fields exist in only one of the two folder variants: the cover, rotate button and panel in layout/, the landscape panel and rotate-back button in layout-land/.
 */
public abstract class MMotionPlayerActivityBinding extends ViewDataBinding {
  @NonNull
  public final CircleProgressCountView circleProgress;

  @Nullable
  public final ImageView ivCover;

  @Nullable
  public final ImageView ivLandRotate;

  @Nullable
  public final ImageView ivRotate;

  @Nullable
  public final View layoutLandPanel;

  @NonNull
  public final View layoutTeach;

  @Nullable
  public final MotionPanelView panel;

  @NonNull
  public final MotionSegmentProgressView segmentProgress;

  @NonNull
  public final MyTextureView surfaceView;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvMotionName;

  @NonNull
  public final TextView tvNextMotion;

  @Nullable
  public final View viewCover;

  /**
   * Each view argument is stored in the field of the same name, so subclasses must pass them in
   * exactly this order. _localFieldCount goes straight to the base class, and both shown
   * subclasses pass 0 because they observe no fields.
   */
  protected MMotionPlayerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleProgressCountView circleProgress, ImageView ivCover, ImageView ivLandRotate, ImageView ivRotate, View layoutLandPanel, View layoutTeach, MotionPanelView panel, MotionSegmentProgressView segmentProgress, MyTextureView surfaceView, TextView tvCountDown, TextView tvMotionName, TextView tvNextMotion, View viewCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleProgress = circleProgress;
    this.ivCover = ivCover;
    this.ivLandRotate = ivLandRotate;
    this.ivRotate = ivRotate;
    this.layoutLandPanel = layoutLandPanel;
    this.layoutTeach = layoutTeach;
    this.panel = panel;
    this.segmentProgress = segmentProgress;
    this.surfaceView = surfaceView;
    this.tvCountDown = tvCountDown;
    this.tvMotionName = tvMotionName;
    this.tvNextMotion = tvNextMotion;
    this.viewCover = viewCover;
  }

  /**
   * Delegates to the four-argument overload with the default binding component. The layout id
   * resolves to layout/ or layout-land/ by the current configuration, and that choice decides
   * whether the landscape-only or the portrait-only fields come back null.
   */
  @NonNull
  public static MMotionPlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MMotionPlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MMotionPlayerActivityBinding>inflateInternal(inflater, R.layout.m_motion_player_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MMotionPlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MMotionPlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so no parent layout params are applied to the root and nothing is
    // attached yet.
    return ViewDataBinding.<MMotionPlayerActivityBinding>inflateInternal(inflater, R.layout.m_motion_player_activity, null, false, component);
  }

  public static MMotionPlayerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MMotionPlayerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of m_motion_player_activity. The base bind returns the variant
    // that matches it, and the cast here narrows it to the common type.
    return (MMotionPlayerActivityBinding)bind(component, view, R.layout.m_motion_player_activity);
  }
}
