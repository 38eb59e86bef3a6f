/*
 * Typed holder for the views of the h_activity_music_details layout and for two bindable
 * variables: the MusicDetailsActivity v and the MusicDetailsBean bean. All the static inflate and
 * bind methods end in ViewDataBinding, which builds the concrete subclass for this layout id. The
 * constructor only stores the views it is given. Data reaches the layout through the abstract
 * setters. The getters return whatever was last set, or null before any set.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evvevik.home.R;
import com.evvevik.home.bean.MusicDetailsBean;
import com.evvevik.home.music.MusicDetailsActivity;
import com.evvevik.home.views.MusicChart;

public abstract class HActivityMusicDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MusicChart chartResistance;

  @NonNull
  public final MusicChart chartType;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Constraint helper that has an id but no binding expression, so it is found through a fixed
   * slot rather than a tag.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutTerms;

  @NonNull
  public final RecyclerView recyclerViewLabel;

  @NonNull
  public final RecyclerView recyclerViewLink;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceTitle;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLevelTitle;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvTermsHit;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  /**
   * Activity bound as variable v; the subclass passes it to vbClick for the share, submit and
   * terms views.
   */
  @Bindable
  protected MusicDetailsActivity mV;

  /**
   * Source of the cover, difficulty name, name and introduction text; when it is null, those views
   * are bound to null.
   */
  @Bindable
  protected MusicDetailsBean mBean;

  /**
   * _localFieldCount is the number of observable objects the subclass watches, and the subclass
   * passes 0. Each view is stored in a final field, so the set of views is fixed for the life of
   * the binding.
   */
  protected HActivityMusicDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, MusicChart chartResistance, MusicChart chartType,
      CollapsingToolbarLayout collapsingToolbarLayout, Flow flow, ImageView ivBack, ImageView ivCover,
      ImageView ivShare, ConstraintLayout layoutContent, LinearLayout layoutTerms,
      RecyclerView recyclerViewLabel, RecyclerView recyclerViewLink, TextView tvDistance,
      TextView tvDistanceTitle, TextView tvLevel, TextView tvLevelTitle, TextView tvLink,
      TextView tvMsg, TextView tvSubmit, TextView tvTerms, TextView tvTermsHit, TextView tvTime,
      TextView tvTimeTitle, View viewLine, View viewLine2, View viewLine3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.chartResistance = chartResistance;
    this.chartType = chartType;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.flow = flow;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.ivShare = ivShare;
    this.layoutContent = layoutContent;
    this.layoutTerms = layoutTerms;
    this.recyclerViewLabel = recyclerViewLabel;
    this.recyclerViewLink = recyclerViewLink;
    this.tvDistance = tvDistance;
    this.tvDistanceTitle = tvDistanceTitle;
    this.tvLevel = tvLevel;
    this.tvLevelTitle = tvLevelTitle;
    this.tvLink = tvLink;
    this.tvMsg = tvMsg;
    this.tvSubmit = tvSubmit;
    this.tvTerms = tvTerms;
    this.tvTermsHit = tvTermsHit;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
  }

  /**
   * Reads the stored field only, never the views, and gives null until setV has been called.
   */
  @Nullable
  public MusicDetailsActivity getV() {
    return mV;
  }

  @Nullable
  public MusicDetailsBean getBean() {
    return mBean;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind; the views change later
   * in executeBindings, not during this call.
   */
  public abstract void setV(@Nullable MusicDetailsActivity v);

  public abstract void setBean(@Nullable MusicDetailsBean bean);

  /**
   * Uses the default DataBindingComponent. When attachToRoot is false, a non-null root still
   * supplies layout params, but the view is not added to it.
   */
  @NonNull
  public static HActivityMusicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed to h_activity_music_details, so the returned binding always matches
   * that layout whatever component is passed.
   */
  @Deprecated
  @NonNull
  public static HActivityMusicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HActivityMusicDetailsBinding>inflateInternal(inflater, R.layout.h_activity_music_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view comes back unattached and the caller has to add it.
   */
  @NonNull
  public static HActivityMusicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HActivityMusicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HActivityMusicDetailsBinding>inflateInternal(inflater, R.layout.h_activity_music_details, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated; the view should be the root of
   * h_activity_music_details, because that layout id is what bind is given.
   */
  public static HActivityMusicDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HActivityMusicDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (HActivityMusicDetailsBinding)bind(component, view, R.layout.h_activity_music_details);
  }
}
