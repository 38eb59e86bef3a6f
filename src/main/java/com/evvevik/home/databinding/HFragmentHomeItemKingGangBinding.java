/*
 * Declares a binding for layout h_fragment_home_item_king_gang with three views and two bindable
 * inputs, a BannerBean and a nullable Boolean. The setters are abstract so the concrete class can
 * mark its dirty bits and request a rebind; the getters just return the stored fields. The static
 * inflate and bind methods route through ViewDataBinding and return the concrete class as this
 * type.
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

public abstract class HFragmentHomeItemKingGangBinding extends ViewDataBinding {
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView ivCoachHead;

  @NonNull
  public final android.widget.ImageView ivHead;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * Read by the concrete class when rebinding; a null bean yields a null title for the name text.
   */
  @Bindable
  protected com.evvevik.common.bean.BannerBean mBean;

  /**
   * Boxed so it may be null; the concrete class treats null as false when picking the text color.
   */
  @Bindable
  protected java.lang.Boolean mIsJy;

  protected HFragmentHomeItemKingGangBinding(Object _bindingComponent, View _root, int _localFieldCount, com.airbnb.lottie.LottieAnimationView ivCoachHead, android.widget.ImageView ivHead, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCoachHead = ivCoachHead;
    this.ivHead = ivHead;
    this.tvName = tvName;
  }

  /**
   * Abstract so the concrete class can record which input changed before requesting a rebind.
   */
  public abstract void setBean(@Nullable com.evvevik.common.bean.BannerBean bean);

  @Nullable
  public com.evvevik.common.bean.BannerBean getBean() {
    return mBean;
  }

  public abstract void setIsJy(@Nullable java.lang.Boolean isJy);

  @Nullable
  public java.lang.Boolean getIsJy() {
    return mIsJy;
  }

  /**
   * Uses the default component; attachToRoot decides whether the new tree is added to root.
   */
  @NonNull
  public static HFragmentHomeItemKingGangBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HFragmentHomeItemKingGangBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HFragmentHomeItemKingGangBinding>inflateInternal(inflater, R.layout.h_fragment_home_item_king_gang, root, attachToRoot, component);
  }

  @NonNull
  public static HFragmentHomeItemKingGangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HFragmentHomeItemKingGangBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HFragmentHomeItemKingGangBinding>inflateInternal(inflater, R.layout.h_fragment_home_item_king_gang, null, false, component);
  }

  /**
   * Attaches to an existing view that was inflated from this layout.
   */
  public static HFragmentHomeItemKingGangBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HFragmentHomeItemKingGangBinding bind(@NonNull View view, @Nullable Object component) {
    return (HFragmentHomeItemKingGangBinding)bind(component, view, R.layout.h_fragment_home_item_king_gang);
  }
}
