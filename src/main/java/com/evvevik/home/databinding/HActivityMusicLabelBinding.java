/*
 * Gives typed access to the h_activity_music_label layout, exposing its tvContent text view and
 * one bindable string held in mTag. The subclass supplies tvContent to the constructor and
 * implements setTag, which stores the string and schedules a rebind; getTag returns the stored
 * value, not the text currently shown by the view. The inflate and bind overloads resolve a
 * binding for this layout id, the non-deprecated ones adding the default binding component before
 * delegating.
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

public abstract class HActivityMusicLabelBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvContent;

  /**
   * Written only through setTag in the subclass; null is allowed and is passed on as the text of
   * tvContent.
   */
  @Bindable
  protected java.lang.String mTag;

  /**
   * tvContent comes from the subclass's mapped bindings array and stays fixed for the binding's
   * lifetime.
   */
  protected HActivityMusicLabelBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  /**
   * Implementations store the value and request a rebind; tvContent changes only when
   * executeBindings runs.
   */
  public abstract void setTag(@Nullable java.lang.String tag);

  @Nullable
  public java.lang.String getTag() {
    return mTag;
  }

  @NonNull
  public static HActivityMusicLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HActivityMusicLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<HActivityMusicLabelBinding>inflateInternal(inflater, R.layout.h_activity_music_label, root, attachToRoot, component);
  }

  @NonNull
  public static HActivityMusicLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HActivityMusicLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HActivityMusicLabelBinding>inflateInternal(inflater, R.layout.h_activity_music_label, null, false, component);
  }

  public static HActivityMusicLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HActivityMusicLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id drives the base lookup that builds the binding for this view.
    return (HActivityMusicLabelBinding)bind(component, view, R.layout.h_activity_music_label);
  }
}
