/*
 * Gives typed access to the views of the d_fragment_healthreportdeatilfigure layout: nine numbered
 * image-and-row pairs, nine tvType texts with two-digit suffixes, a description text and ten top
 * and bottom marker views. The static inflate and bind methods turn a LayoutInflater or an
 * existing view into an instance through the ViewDataBinding helpers, each passing this layout's
 * resource id. The concrete subclass then locates every view and hands it to the protected
 * constructor, which stores it in a public final field that callers read directly.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.R;

public abstract class DFragmentHealthreportdeatilfigureBinding extends ViewDataBinding {
  /**
   * ivType1 to ivType9 pair by number with lType1 to lType9; in the subclass each ImageView comes
   * from the slot right after its LinearLayout, e.g. lType1 from slot 11 and ivType1 from slot 12.
   */
  @NonNull
  public final ImageView ivType1;

  @NonNull
  public final ImageView ivType2;

  @NonNull
  public final ImageView ivType3;

  @NonNull
  public final ImageView ivType4;

  @NonNull
  public final ImageView ivType5;

  @NonNull
  public final ImageView ivType6;

  @NonNull
  public final ImageView ivType7;

  @NonNull
  public final ImageView ivType8;

  @NonNull
  public final ImageView ivType9;

  @NonNull
  public final LinearLayout lType1;

  @NonNull
  public final LinearLayout lType2;

  @NonNull
  public final LinearLayout lType3;

  @NonNull
  public final LinearLayout lType4;

  @NonNull
  public final LinearLayout lType5;

  @NonNull
  public final LinearLayout lType6;

  @NonNull
  public final LinearLayout lType7;

  @NonNull
  public final LinearLayout lType8;

  @NonNull
  public final LinearLayout lType9;

  @NonNull
  public final TextView tvFigureDesc;

  /**
   * The tvType suffixes run 11 to 33 and line up in order with the nine rows, e.g. tvType21 fills
   * slot 22, right after ivType4 in slot 21.
   */
  @NonNull
  public final TextView tvType11;

  @NonNull
  public final TextView tvType12;

  @NonNull
  public final TextView tvType13;

  @NonNull
  public final TextView tvType21;

  @NonNull
  public final TextView tvType22;

  @NonNull
  public final TextView tvType23;

  @NonNull
  public final TextView tvType31;

  @NonNull
  public final TextView tvType32;

  @NonNull
  public final TextView tvType33;

  /**
   * These ten markers are typed only as View, so callers can use only generic View operations on
   * them, such as visibility, size or background.
   */
  @NonNull
  public final View viewBottom1;

  @NonNull
  public final View viewBottom2;

  @NonNull
  public final View viewBottom3;

  @NonNull
  public final View viewBottomOblique;

  @NonNull
  public final View viewBottomStandard;

  @NonNull
  public final View viewTop1;

  @NonNull
  public final View viewTop2;

  @NonNull
  public final View viewTop3;

  @NonNull
  public final View viewTopOblique;

  @NonNull
  public final View viewTopStandard;

  /**
   * Parameters arrive in field order, already cast by the subclass from its mapped view array;
   * _localFieldCount tells the base class how many observable fields it tracks, and the subclass
   * passes 0.
   */
  protected DFragmentHealthreportdeatilfigureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivType1, ImageView ivType2, ImageView ivType3,
      ImageView ivType4, ImageView ivType5, ImageView ivType6, ImageView ivType7,
      ImageView ivType8, ImageView ivType9, LinearLayout lType1, LinearLayout lType2,
      LinearLayout lType3, LinearLayout lType4, LinearLayout lType5, LinearLayout lType6,
      LinearLayout lType7, LinearLayout lType8, LinearLayout lType9, TextView tvFigureDesc,
      TextView tvType11, TextView tvType12, TextView tvType13, TextView tvType21, TextView tvType22,
      TextView tvType23, TextView tvType31, TextView tvType32, TextView tvType33, View viewBottom1,
      View viewBottom2, View viewBottom3, View viewBottomOblique, View viewBottomStandard,
      View viewTop1, View viewTop2, View viewTop3, View viewTopOblique, View viewTopStandard) {
    // Java requires the base constructor first; the root view and the binding component are kept
    // by ViewDataBinding, not by fields here.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivType1 = ivType1;
    this.ivType2 = ivType2;
    this.ivType3 = ivType3;
    this.ivType4 = ivType4;
    this.ivType5 = ivType5;
    this.ivType6 = ivType6;
    this.ivType7 = ivType7;
    this.ivType8 = ivType8;
    this.ivType9 = ivType9;
    this.lType1 = lType1;
    this.lType2 = lType2;
    this.lType3 = lType3;
    this.lType4 = lType4;
    this.lType5 = lType5;
    this.lType6 = lType6;
    this.lType7 = lType7;
    this.lType8 = lType8;
    this.lType9 = lType9;
    this.tvFigureDesc = tvFigureDesc;
    this.tvType11 = tvType11;
    this.tvType12 = tvType12;
    this.tvType13 = tvType13;
    this.tvType21 = tvType21;
    this.tvType22 = tvType22;
    this.tvType23 = tvType23;
    this.tvType31 = tvType31;
    this.tvType32 = tvType32;
    this.tvType33 = tvType33;
    this.viewBottom1 = viewBottom1;
    this.viewBottom2 = viewBottom2;
    this.viewBottom3 = viewBottom3;
    this.viewBottomOblique = viewBottomOblique;
    this.viewBottomStandard = viewBottomStandard;
    this.viewTop1 = viewTop1;
    this.viewTop2 = viewTop2;
    this.viewTop3 = viewTop3;
    this.viewTopOblique = viewTopOblique;
    this.viewTopStandard = viewTopStandard;
  }

  /**
   * Uses the process-wide default DataBindingComponent and defers to the four-argument form.
   */
  @NonNull
  public static DFragmentHealthreportdeatilfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated views are added to root; with false, root only supplies
   * layout parameters and the tree is returned unattached.
   */
  @Deprecated
  @NonNull
  public static DFragmentHealthreportdeatilfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here ties the inflated tree to this binding type; inflateInternal both
    // inflates and binds in one step.
    return ViewDataBinding.<DFragmentHealthreportdeatilfigureBinding>inflateInternal(inflater, R.layout.d_fragment_healthreportdeatilfigure, root, attachToRoot, component);
  }

  /**
   * For callers with no parent view; goes through the default component like the other short
   * forms.
   */
  @NonNull
  public static DFragmentHealthreportdeatilfigureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DFragmentHealthreportdeatilfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the result is never attached and gets no layout parameters
    // from a parent.
    return ViewDataBinding.<DFragmentHealthreportdeatilfigureBinding>inflateInternal(inflater, R.layout.d_fragment_healthreportdeatilfigure, null, false, component);
  }

  /**
   * Wraps a view already inflated from d_fragment_healthreportdeatilfigure, e.g. one created by a
   * plain LayoutInflater call.
   */
  public static DFragmentHealthreportdeatilfigureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DFragmentHealthreportdeatilfigureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns the general ViewDataBinding type, so the cast depends on the view
    // having been inflated from this layout id.
    return (DFragmentHealthreportdeatilfigureBinding)bind(component, view, R.layout.d_fragment_healthreportdeatilfigure);
  }
}
