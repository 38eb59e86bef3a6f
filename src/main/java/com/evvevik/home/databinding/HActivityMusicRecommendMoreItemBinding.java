/*
 * Declares the typed view holder for one row of the recommend-more list. It exposes the cover
 * image and the name and info text views as final fields. It also holds two bindable values: a
 * MusicRecommendBean and a separate info string. setBean and setInfo are abstract so the concrete
 * subclass can store each value, mark it dirty and rebind, and the getters return what is stored.
 * The inflate and bind factories pass the layout id to ViewDataBinding, which builds that
 * subclass.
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

public abstract class HActivityMusicRecommendMoreItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.TextView tvInfo;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * Both bindable fields start null because the constructor never sets them. With a null bean, the
   * subclass writes null for the cover and the name.
   */
  @Bindable
  protected com.evvevik.home.bean.MusicRecommendBean mBean;

  /**
   * The info text is held apart from the bean, and the subclass writes it to tvInfo exactly as
   * given.
   */
  @Bindable
  protected java.lang.String mInfo;

  protected HActivityMusicRecommendMoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCover, android.widget.TextView tvInfo, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
  }

  public abstract void setBean(@Nullable com.evvevik.home.bean.MusicRecommendBean bean);

  @Nullable
  public com.evvevik.home.bean.MusicRecommendBean getBean() {
    return mBean;
  }

  public abstract void setInfo(@Nullable java.lang.String info);

  @Nullable
  public java.lang.String getInfo() {
    return mInfo;
  }

  /**
   * For list rows, pass the parent with attachToRoot false. The row then gets the parent's layout
   * params without being added to it here.
   */
  @NonNull
  public static HActivityMusicRecommendMoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HActivityMusicRecommendMoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HActivityMusicRecommendMoreItemBinding>inflateInternal(inflater, R.layout.h_activity_music_recommend_more_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's XML layout params are dropped.
   */
  @NonNull
  public static HActivityMusicRecommendMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HActivityMusicRecommendMoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HActivityMusicRecommendMoreItemBinding>inflateInternal(inflater, R.layout.h_activity_music_recommend_more_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, and casts the result to this binding type.
   */
  public static HActivityMusicRecommendMoreItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HActivityMusicRecommendMoreItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (HActivityMusicRecommendMoreItemBinding)bind(component, view, R.layout.h_activity_music_recommend_more_item);
  }
}
