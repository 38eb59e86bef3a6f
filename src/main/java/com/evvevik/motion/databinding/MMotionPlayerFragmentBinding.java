/*
 * Binding for m_motion_player_fragment that exposes no views, only the root kept by
 * ViewDataBinding. The inflate overloads without a component fall through to the deprecated ones
 * with the default component, and those call inflateInternal with this layout id. bind attaches to
 * an already inflated root of the same layout.
 */
package com.evvevik.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evvevik.motion.R;

/**
 * Binding of m_motion_player_fragment, a layout with no bound views.
 */
public abstract class MMotionPlayerFragmentBinding extends ViewDataBinding {
  /**
   * Only the base-class arguments exist, because the layout declares no fields to hold.
   */
  protected MMotionPlayerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MMotionPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, root must be non-null for the inflated view to be added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MMotionPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MMotionPlayerFragmentBinding>inflateInternal(inflater, R.layout.m_motion_player_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MMotionPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MMotionPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MMotionPlayerFragmentBinding>inflateInternal(inflater, R.layout.m_motion_player_fragment, null, false, component);
  }

  public static MMotionPlayerFragmentBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads that take no component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MMotionPlayerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (MMotionPlayerFragmentBinding)bind(component, view, R.layout.m_motion_player_fragment);
  }
}
