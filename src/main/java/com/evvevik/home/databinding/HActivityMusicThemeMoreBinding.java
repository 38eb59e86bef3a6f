/*
 * Declares the typed view holder for the h_activity_music_theme_more layout. It exposes the
 * layout's RecyclerView and SmartRefreshLayout as final fields and holds one bindable
 * MusicThemeMoreActivity v. The inflate and bind factories pass the layout id to ViewDataBinding,
 * which builds the concrete subclass. setV is abstract so that subclass can record the change and
 * request a rebind.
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

public abstract class HActivityMusicThemeMoreBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * Starts null because the constructor never sets it; getV returns this field as it stands.
   */
  @Bindable
  protected com.evvevik.home.music.MusicThemeMoreActivity mV;

  protected HActivityMusicThemeMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setV(@Nullable com.evvevik.home.music.MusicThemeMoreActivity v);

  @Nullable
  public com.evvevik.home.music.MusicThemeMoreActivity getV() {
    return mV;
  }

  /**
   * Passing root lets its layout params apply, and attachToRoot true also adds the view to root.
   */
  @NonNull
  public static HActivityMusicThemeMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HActivityMusicThemeMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HActivityMusicThemeMoreBinding>inflateInternal(inflater, R.layout.h_activity_music_theme_more, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the LayoutInflater drops the XML layout params of the layout's
   * root element.
   */
  @NonNull
  public static HActivityMusicThemeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HActivityMusicThemeMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HActivityMusicThemeMoreBinding>inflateInternal(inflater, R.layout.h_activity_music_theme_more, null, false, component);
  }

  /**
   * Expects a view already inflated from this layout, and casts the result to this binding type.
   */
  public static HActivityMusicThemeMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HActivityMusicThemeMoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (HActivityMusicThemeMoreBinding)bind(component, view, R.layout.h_activity_music_theme_more);
  }
}
