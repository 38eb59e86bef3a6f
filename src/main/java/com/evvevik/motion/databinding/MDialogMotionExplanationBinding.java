/*
 * Declares typed, non-null references to the seventeen views of m_dialog_motion_explanation and
 * one bindable MotionExplanationDialog variable, with static inflate and bind factories. Every
 * factory passes R.layout.m_dialog_motion_explanation to the library. DataBinderMapperImpl answers
 * with MDialogMotionExplanationBindingImpl when the root tag matches, and setV is left abstract
 * for that class.
 */
package com.evvevik.motion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.player.videoview.AliDisplayView;
import com.evvevik.motion.R;
import com.evvevik.motion.dialog.MotionExplanationDialog;

public abstract class MDialogMotionExplanationBinding extends ViewDataBinding {
  @NonNull
  public final AliDisplayView aliDisplayView;

  @NonNull
  public final ConstraintLayout clTools;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCoachHead;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivFull;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final CardView rootLayout;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvCoachDesc;

  @NonNull
  public final TextView tvCoachName;

  /**
   * Typed as WebView, unlike the other tv fields, so TextView methods such as setText are not
   * available on it.
   */
  @NonNull
  public final WebView tvInfo;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVip;

  /**
   * Holds the dialog object last passed to setV; getV returns it, and it may be null.
   */
  @Bindable
  protected MotionExplanationDialog mV;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the views in the
   * layout.
   */
  protected MDialogMotionExplanationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AliDisplayView aliDisplayView, ConstraintLayout clTools, FrameLayout fl,
      ImageView ivClose, ImageView ivCoachHead, ImageView ivCover, ImageView ivFull, ImageView ivPlay,
      CardView rootLayout, TextView tvAttention, TextView tvCoachDesc, TextView tvCoachName,
      WebView tvInfo, TextView tvMsg, TextView tvPlay, TextView tvTitle, TextView tvVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aliDisplayView = aliDisplayView;
    this.clTools = clTools;
    this.fl = fl;
    this.ivClose = ivClose;
    this.ivCoachHead = ivCoachHead;
    this.ivCover = ivCover;
    this.ivFull = ivFull;
    this.ivPlay = ivPlay;
    this.rootLayout = rootLayout;
    this.tvAttention = tvAttention;
    this.tvCoachDesc = tvCoachDesc;
    this.tvCoachName = tvCoachName;
    this.tvInfo = tvInfo;
    this.tvMsg = tvMsg;
    this.tvPlay = tvPlay;
    this.tvTitle = tvTitle;
    this.tvVip = tvVip;
  }

  public abstract void setV(@Nullable MotionExplanationDialog v);

  @Nullable
  public MotionExplanationDialog getV() {
    return mV;
  }

  @NonNull
  public static MDialogMotionExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, so the non-deprecated overloads share one
    // path with the deprecated ones.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MDialogMotionExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with a null root nothing is
    // attached.
    return ViewDataBinding.<MDialogMotionExplanationBinding>inflateInternal(inflater, R.layout.m_dialog_motion_explanation, root, attachToRoot, component);
  }

  @NonNull
  public static MDialogMotionExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MDialogMotionExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the caller to attach the root view.
    return ViewDataBinding.<MDialogMotionExplanationBinding>inflateInternal(inflater, R.layout.m_dialog_motion_explanation, null, false, component);
  }

  @NonNull
  public static MDialogMotionExplanationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MDialogMotionExplanationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds because the mapper builds MDialogMotionExplanationBindingImpl for this
    // layout; a root tagged other than layout/m_dialog_motion_explanation_0 causes an
    // IllegalArgumentException in the mapper, and a view with no tag causes a RuntimeException.
    return (MDialogMotionExplanationBinding)bind(component, view, R.layout.m_dialog_motion_explanation);
  }
}
