/*
 * Typed view holder for one info item layout: a help icon, two text views and a bindable config
 * bean from SportsDataBean. A concrete subclass implements setBean. The inflate and bind overloads
 * create or wrap p_fragment_video_player_info_item, forwarding DataBindingUtil's default component
 * when none is given.
 */
package com.evvevik.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.R;
import com.evvevik.player.bean.SportsDataBean;

public abstract class PFragmentVideoPlayerInfoItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the config last passed to the subclass's setBean, so getBean may return null.
   */
  @Bindable
  protected SportsDataBean.Config mBean;

  /**
   * Views arrive already resolved and are stored once in final fields. The three parameters follow
   * the alphabetical order of those fields.
   */
  protected PFragmentVideoPlayerInfoItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivHelp, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHelp = ivHelp;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  public abstract void setBean(@Nullable SportsDataBean.Config bean);

  @Nullable
  public SportsDataBean.Config getBean() {
    return mBean;
  }

  /**
   * Inflates under root so layout parameters apply, and attaches the result only when attachToRoot
   * is true.
   */
  @NonNull
  public static PFragmentVideoPlayerInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the item layout resource and returns its generated binding typed as
    // this class.
    return ViewDataBinding.<PFragmentVideoPlayerInfoItemBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_info_item, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentVideoPlayerInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root stays detached until the caller adds it.
    return ViewDataBinding.<PFragmentVideoPlayerInfoItemBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_info_item, null, false, component);
  }

  public static PFragmentVideoPlayerInfoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentVideoPlayerInfoItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this view under the item layout id and casts it to this type.
    return (PFragmentVideoPlayerInfoItemBinding)bind(component, view, R.layout.p_fragment_video_player_info_item);
  }
}
