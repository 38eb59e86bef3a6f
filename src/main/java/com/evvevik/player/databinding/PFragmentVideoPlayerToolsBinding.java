/*
 * Holds typed references to the player tool layout's sixteen views and one fragment variable, v,
 * which the Impl passes as the click target for eight of those views. The subclass constructor
 * supplies each view once, and the fields are final, so a binding never points at a second view
 * tree. setV is abstract so the Impl can mark its dirty bit and request a rebind, while getV just
 * returns the last value stored in mV. The static inflate and bind overloads resolve the layout id
 * and the default component and hand off to ViewDataBinding.
 */
package com.evvevik.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.R;

/**
 * Binding for R.layout.p_fragment_video_player_tools. The view fields are set once in the constructor.
 */
public abstract class PFragmentVideoPlayerToolsBinding extends ViewDataBinding {
  /**
   * No binding expression sets this view or clMusicBottom.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clCourseBottom;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clMusicBottom;

  /**
   * ivAutoControl through ivPlayCourse, together with tvMode and tvResolution, are the eight views
   * the Impl passes to vbClick along with v.
   */
  @NonNull
  public final android.widget.ImageView ivAutoControl;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivDevice;

  @NonNull
  public final android.widget.ImageView ivMore;

  @NonNull
  public final android.widget.ImageView ivPlay;

  @NonNull
  public final android.widget.ImageView ivPlayCourse;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  /**
   * A custom view from the player's views package. The binding only casts it from slot 12 and
   * never sets anything on it.
   */
  @NonNull
  public final com.evvevik.player.views.RecordedSmartControlSwitchView recordedSmartControlSwitch;

  @NonNull
  public final android.widget.TextView tvCourseTime;

  @NonNull
  public final android.widget.TextView tvCurrentTime;

  @NonNull
  public final android.widget.TextView tvMode;

  @NonNull
  public final android.widget.TextView tvResolution;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvTotalTime;

  /**
   * Null until setV runs. The Impl reads it once per pass, so a change takes effect only after the
   * next executeBindings.
   */
  @Bindable
  protected com.evvevik.player.VideoPlayerToolsFragment mV;

  /**
   * Arguments arrive in field-name order, not slot order, so each cast in the Impl must match its
   * parameter's type. For example, the third argument is ivAutoControl, taken from slot 1.
   */
  protected PFragmentVideoPlayerToolsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clCourseBottom, androidx.constraintlayout.widget.ConstraintLayout clMusicBottom, android.widget.ImageView ivAutoControl, android.widget.ImageView ivBack, android.widget.ImageView ivDevice, android.widget.ImageView ivMore, android.widget.ImageView ivPlay, android.widget.ImageView ivPlayCourse, android.widget.ProgressBar progressBar, com.evvevik.player.views.RecordedSmartControlSwitchView recordedSmartControlSwitch, android.widget.TextView tvCourseTime, android.widget.TextView tvCurrentTime, android.widget.TextView tvMode, android.widget.TextView tvResolution, android.widget.TextView tvTitle, android.widget.TextView tvTotalTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCourseBottom = clCourseBottom;
    this.clMusicBottom = clMusicBottom;
    this.ivAutoControl = ivAutoControl;
    this.ivBack = ivBack;
    this.ivDevice = ivDevice;
    this.ivMore = ivMore;
    this.ivPlay = ivPlay;
    this.ivPlayCourse = ivPlayCourse;
    this.progressBar = progressBar;
    this.recordedSmartControlSwitch = recordedSmartControlSwitch;
    this.tvCourseTime = tvCourseTime;
    this.tvCurrentTime = tvCurrentTime;
    this.tvMode = tvMode;
    this.tvResolution = tvResolution;
    this.tvTitle = tvTitle;
    this.tvTotalTime = tvTotalTime;
  }

  /**
   * An implementation must store the value in mV and request a rebind, so that the next pass hands
   * the new fragment to the clicked views.
   */
  public abstract void setV(@Nullable com.evvevik.player.VideoPlayerToolsFragment v);

  @Nullable
  public com.evvevik.player.VideoPlayerToolsFragment getV() {
    return mV;
  }

  @NonNull
  public static PFragmentVideoPlayerToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as the default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PFragmentVideoPlayerToolsBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_tools, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentVideoPlayerToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout_ attributes are not applied, and the returned root still
    // has to be attached by the caller.
    return ViewDataBinding.<PFragmentVideoPlayerToolsBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_tools, null, false, component);
  }

  public static PFragmentVideoPlayerToolsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentVideoPlayerToolsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding is made for the view under this layout id, so the view must come from
    // p_fragment_video_player_tools.
    return (PFragmentVideoPlayerToolsBinding)bind(component, view, R.layout.p_fragment_video_player_tools);
  }
}
