/*
 * Typed holder for the h_activity_music_details_link layout. It exposes the one TextView with an
 * id, tvTime, and three bindable variables: String position, String time and a
 * MusicDetailsBean.CourseCataloguePOS bean. The inflate and bind methods pass this layout id to
 * ViewDataBinding, the subclass implements the setters, and the getters return what was last set,
 * or null before that.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.R;
import com.evvevik.home.bean.MusicDetailsBean;

public abstract class HActivityMusicDetailsLinkBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTime;

  /**
   * Shown unchanged in a TextView, with no formatting applied.
   */
  @Bindable
  protected String mPosition;

  @Bindable
  protected String mTime;

  /**
   * The subclass reads only this entry's name.
   */
  @Bindable
  protected MusicDetailsBean.CourseCataloguePOS mBean;

  /**
   * Only tvTime is passed in; the subclass keeps the layout's other views in private fields.
   */
  protected HActivityMusicDetailsLinkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTime = tvTime;
  }

  @Nullable
  public String getPosition() {
    return mPosition;
  }

  @Nullable
  public String getTime() {
    return mTime;
  }

  @Nullable
  public MusicDetailsBean.CourseCataloguePOS getBean() {
    return mBean;
  }

  /**
   * Each setter is implemented by the subclass, which sets its own dirty bit and schedules a
   * rebind, so the view updates after the call returns.
   */
  public abstract void setPosition(@Nullable String position);

  public abstract void setTime(@Nullable String time);

  public abstract void setBean(@Nullable MusicDetailsBean.CourseCataloguePOS bean);

  @NonNull
  public static HActivityMusicDetailsLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HActivityMusicDetailsLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to this row layout whatever component is supplied.
    return ViewDataBinding.<HActivityMusicDetailsLinkBinding>inflateInternal(inflater, R.layout.h_activity_music_details_link, root, attachToRoot, component);
  }

  @NonNull
  public static HActivityMusicDetailsLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the row view comes back unattached.
   */
  @Deprecated
  @NonNull
  public static HActivityMusicDetailsLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HActivityMusicDetailsLinkBinding>inflateInternal(inflater, R.layout.h_activity_music_details_link, null, false, component);
  }

  /**
   * The view should be the root of an inflated h_activity_music_details_link, because that layout
   * id is what bind is given.
   */
  public static HActivityMusicDetailsLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HActivityMusicDetailsLinkBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HActivityMusicDetailsLinkBinding)bind(component, view, R.layout.h_activity_music_details_link);
  }
}
