/*
 * Base binding for p_fragment_video_player_desc, holding four TextViews and the
 * VideoPlayerDescFragment set as v. Its inflate and bind overloads pass this layout id to the
 * library, with the default component filled in when the caller gives none.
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
 * Binding for R.layout.p_fragment_video_player_desc. The view fields are set once in the constructor.
 */
public abstract class PFragmentVideoPlayerDescBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvContent1;

  @NonNull
  public final android.widget.TextView tvContent2;

  @NonNull
  public final android.widget.TextView tvTitle1;

  @NonNull
  public final android.widget.TextView tvTitle2;

  /**
   * Null until the subclass's setV stores a fragment; getV returns it as is.
   */
  @Bindable
  protected com.evvevik.player.dialog.VideoPlayerDescFragment mV;

  /**
   * Argument order is tvContent1, tvContent2, tvTitle1, tvTitle2. All four share one type, so a
   * caller that swaps two still compiles but wires the wrong view.
   */
  protected PFragmentVideoPlayerDescBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvContent1, android.widget.TextView tvContent2, android.widget.TextView tvTitle1, android.widget.TextView tvTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  public abstract void setV(@Nullable com.evvevik.player.dialog.VideoPlayerDescFragment v);

  @Nullable
  public com.evvevik.player.dialog.VideoPlayerDescFragment getV() {
    return mV;
  }

  @NonNull
  public static PFragmentVideoPlayerDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root still supplies layout params. With true, the
    // inflated view is added to it.
    return ViewDataBinding.<PFragmentVideoPlayerDescBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_desc, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentVideoPlayerDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root is unattached and has no parent layout params.
    return ViewDataBinding.<PFragmentVideoPlayerDescBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_desc, null, false, component);
  }

  public static PFragmentVideoPlayerDescBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentVideoPlayerDescBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root, or the cast fails.
    return (PFragmentVideoPlayerDescBinding)bind(component, view, R.layout.p_fragment_video_player_desc);
  }
}
