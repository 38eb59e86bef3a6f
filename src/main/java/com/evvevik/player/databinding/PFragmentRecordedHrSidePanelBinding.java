/*
 * Declares typed references to the seven child views of the recorded heart-rate side panel layout.
 * These are a collapse button, a FrameLayout content host, two ConstraintLayout sections, two tab
 * TextViews and a plain View. The class declares no bound variable. Static factories inflate
 * R.layout.p_fragment_recorded_hr_side_panel through inflateInternal or bind an existing view. The
 * overloads without a component use DataBindingUtil's default component.
 */
package com.evvevik.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.R;

/**
 * Binding for R.layout.p_fragment_recorded_hr_side_panel. The view fields are set once in the constructor.
 */
public abstract class PFragmentRecordedHrSidePanelBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnCollapseSidePanel;

  /**
   * A FrameLayout, so callers can add child views to it.
   */
  @NonNull
  public final android.widget.FrameLayout contentHost;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutHeart;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutSideTabTrack;

  @NonNull
  public final android.widget.TextView tvTabBarrage;

  @NonNull
  public final android.widget.TextView tvTabRank;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View viewTabRankIndicator;

  /**
   * Parameters are in alphabetical order of field name, and a subclass must pass its mapped views
   * in this order. _localFieldCount is the number of observed fields that the base class tracks.
   */
  protected PFragmentRecordedHrSidePanelBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnCollapseSidePanel, android.widget.FrameLayout contentHost, androidx.constraintlayout.widget.ConstraintLayout layoutHeart, androidx.constraintlayout.widget.ConstraintLayout layoutSideTabTrack, android.widget.TextView tvTabBarrage, android.widget.TextView tvTabRank, android.view.View viewTabRankIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCollapseSidePanel = btnCollapseSidePanel;
    this.contentHost = contentHost;
    this.layoutHeart = layoutHeart;
    this.layoutSideTabTrack = layoutSideTabTrack;
    this.tvTabBarrage = tvTabBarrage;
    this.tvTabRank = tvTabRank;
    this.viewTabRankIndicator = viewTabRankIndicator;
  }

  @NonNull
  public static PFragmentRecordedHrSidePanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentRecordedHrSidePanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PFragmentRecordedHrSidePanelBinding>inflateInternal(inflater, R.layout.p_fragment_recorded_hr_side_panel, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentRecordedHrSidePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentRecordedHrSidePanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root. Its layout_* attributes wait
    // for a caller to attach it with params.
    return ViewDataBinding.<PFragmentRecordedHrSidePanelBinding>inflateInternal(inflater, R.layout.p_fragment_recorded_hr_side_panel, null, false, component);
  }

  public static PFragmentRecordedHrSidePanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentRecordedHrSidePanelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a p_fragment_recorded_hr_side_panel layout.
    return (PFragmentRecordedHrSidePanelBinding)bind(component, view, R.layout.p_fragment_recorded_hr_side_panel);
  }
}
