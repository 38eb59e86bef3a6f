/*
 * Declares the typed handle for the medal details screen. The head and shadow images, the title
 * bar, four text views, the pager and the FrameLayout that holds it are public final fields. mV
 * holds the bound MedalDetailsActivity behind getV and an abstract setV. The static factories all
 * resolve R.layout.m_activity_medal_details through ViewDataBinding and differ only in parent,
 * attach flag and component.
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evvevik.me.MedalDetailsActivity;
import com.evvevik.me.R;
import com.v.base.VBTitleBar;

public abstract class MActivityMedalDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final VBTitleBar titleBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final FrameLayout viewPagerLayout;

  @Bindable
  protected MedalDetailsActivity mV;

  /**
   * The parameters run alphabetically by field name and must line up with the casts in the
   * subclass constructor; a mismatch fails with ClassCastException at construction.
   */
  protected MActivityMedalDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHead, ImageView ivShadow, VBTitleBar titleBar, TextView tvContent,
      TextView tvSource, TextView tvSubmit, TextView tvTime, ViewPager viewPager,
      FrameLayout viewPagerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.ivShadow = ivShadow;
    this.titleBar = titleBar;
    this.tvContent = tvContent;
    this.tvSource = tvSource;
    this.tvSubmit = tvSubmit;
    this.tvTime = tvTime;
    this.viewPager = viewPager;
    this.viewPagerLayout = viewPagerLayout;
  }

  public abstract void setV(@Nullable MedalDetailsActivity V);

  @Nullable
  public MedalDetailsActivity getV() {
    return mV;
  }

  @NonNull
  public static MActivityMedalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, so both paths inflate the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // component is the DataBindingComponent, passed as Object
  @Deprecated
  @NonNull
  public static MActivityMedalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MActivityMedalDetailsBinding>inflateInternal(inflater, R.layout.m_activity_medal_details, root, attachToRoot, component);
  }

  @NonNull
  public static MActivityMedalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  // component is the DataBindingComponent, passed as Object
  @Deprecated
  @NonNull
  public static MActivityMedalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates the tree detached. Layout params declared on its root have
    // no effect until the caller adds it to a parent.
    return ViewDataBinding.<MActivityMedalDetailsBinding>inflateInternal(inflater, R.layout.m_activity_medal_details, null, false, component);
  }

  public static MActivityMedalDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  // component is the DataBindingComponent, passed as Object
  @Deprecated
  public static MActivityMedalDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view instead of inflating one. The view is expected to be the root
    // of m_activity_medal_details.
    return (MActivityMedalDetailsBinding)bind(component, view, R.layout.m_activity_medal_details);
  }
}
