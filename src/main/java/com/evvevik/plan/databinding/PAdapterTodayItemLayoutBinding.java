/*
 * Binds the p_adapter_today_item_layout layout to typed references for nine views, among them
 * trainStatusLl and the trainStatus text. It declares no binding variables, so the view fields are
 * its whole state. Fresh hierarchies come from the inflate methods and existing ones from bind.
 * All of them pass the layout id to ViewDataBinding, which creates the concrete subclass that
 * fills the fields.
 */
package com.evvevik.plan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.plan.R;

public abstract class PAdapterTodayItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final TextView mTimeTitleTv;

  @NonNull
  public final TextView pItemTitle;

  @NonNull
  public final ImageView pIv;

  @NonNull
  public final TextView pTags;

  @NonNull
  public final ImageView pTagsIv;

  @NonNull
  public final RelativeLayout rlPic;

  @NonNull
  public final TextView trainStatus;

  @NonNull
  public final LinearLayout trainStatusLl;

  /**
   * Each view argument is stored unchanged in the final field of the same name; the subclass
   * chooses which inflated view fills each one.
   */
  protected PAdapterTodayItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCircle, TextView mTimeTitleTv, TextView pItemTitle,
      ImageView pIv, TextView pTags, ImageView pTagsIv, RelativeLayout rlPic, TextView trainStatus,
      LinearLayout trainStatusLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCircle = ivCircle;
    this.mTimeTitleTv = mTimeTitleTv;
    this.pItemTitle = pItemTitle;
    this.pIv = pIv;
    this.pTags = pTags;
    this.pTagsIv = pTagsIv;
    this.rlPic = rlPic;
    this.trainStatus = trainStatus;
    this.trainStatusLl = trainStatusLl;
  }

  @NonNull
  public static PAdapterTodayItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, so callers without a component of their own
    // can use this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PAdapterTodayItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates p_adapter_today_item_layout. When attachToRoot is false, root only provides layout
    // parameters and the result is not added to it.
    return ViewDataBinding.<PAdapterTodayItemLayoutBinding>inflateInternal(inflater, R.layout.p_adapter_today_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PAdapterTodayItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PAdapterTodayItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the inflated row gets no parent layout parameters and stays detached.
    return ViewDataBinding.<PAdapterTodayItemLayoutBinding>inflateInternal(inflater, R.layout.p_adapter_today_item_layout, null, false, component);
  }

  public static PAdapterTodayItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PAdapterTodayItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects view to be the root of a p_adapter_today_item_layout hierarchy.
    return (PAdapterTodayItemLayoutBinding)bind(component, view, R.layout.p_adapter_today_item_layout);
  }
}
