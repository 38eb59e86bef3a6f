/*
 * Gives typed access to the h_activity_music_item_hot layout using the data binding library. The
 * inflate methods build the view hierarchy plus its binding, while the bind methods attach a
 * binding to an existing view from this layout. Each non-deprecated overload fills in the default
 * binding component and forwards to a deprecated one, which calls inflateInternal or the base bind
 * with this layout's id. No views or variables are exposed here, only the root kept by the base
 * class.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.R;

public abstract class HActivityMusicItemHotBinding extends ViewDataBinding {
  /**
   * The subclass passes the number of observable fields it tracks; it is handed on as is.
   */
  protected HActivityMusicItemHotBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HActivityMusicItemHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HActivityMusicItemHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters; when true the tree is
    // added to it.
    return ViewDataBinding.<HActivityMusicItemHotBinding>inflateInternal(inflater, R.layout.h_activity_music_item_hot, root, attachToRoot, component);
  }

  @NonNull
  public static HActivityMusicItemHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HActivityMusicItemHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HActivityMusicItemHotBinding>inflateInternal(inflater, R.layout.h_activity_music_item_hot, null, false, component);
  }

  public static HActivityMusicItemHotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HActivityMusicItemHotBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is what the base lookup uses to pick the binding for this view.
    return (HActivityMusicItemHotBinding)bind(component, view, R.layout.h_activity_music_item_hot);
  }
}
