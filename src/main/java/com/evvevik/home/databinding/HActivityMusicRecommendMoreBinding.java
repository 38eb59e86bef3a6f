/*
 * Declares the typed view holder for the h_activity_music_recommend_more layout. It exposes the
 * layout's RecyclerView and SmartRefreshLayout as final fields and holds one bindable
 * MusicRecommendMoreActivity v. Every static inflate and bind factory ends in ViewDataBinding,
 * which builds the concrete subclass for this layout id. setV is abstract so that subclass can
 * record the change and schedule a rebind.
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

/**
 * Both view fields are assigned once in the constructor and are final, so callers may keep
 * references to them for the life of the binding.
 */
public abstract class HActivityMusicRecommendMoreBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * Starts null because the constructor never sets it; getV returns this field as it stands.
   */
  @Bindable
  protected com.evvevik.home.music.MusicRecommendMoreActivity mV;

  protected HActivityMusicRecommendMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setV(@Nullable com.evvevik.home.music.MusicRecommendMoreActivity v);

  @Nullable
  public com.evvevik.home.music.MusicRecommendMoreActivity getV() {
    return mV;
  }

  /**
   * Passing root lets it supply layout params for the inflated views, and attachToRoot true also
   * adds them to root.
   */
  @NonNull
  public static HActivityMusicRecommendMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HActivityMusicRecommendMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HActivityMusicRecommendMoreBinding>inflateInternal(inflater, R.layout.h_activity_music_recommend_more, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the LayoutInflater drops the XML layout params of the layout's
   * root element.
   */
  @NonNull
  public static HActivityMusicRecommendMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HActivityMusicRecommendMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HActivityMusicRecommendMoreBinding>inflateInternal(inflater, R.layout.h_activity_music_recommend_more, null, false, component);
  }

  /**
   * Expects a view already inflated from this layout, and casts the result to this binding type.
   */
  public static HActivityMusicRecommendMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HActivityMusicRecommendMoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (HActivityMusicRecommendMoreBinding)bind(component, view, R.layout.h_activity_music_recommend_more);
  }
}
