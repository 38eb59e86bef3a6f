/*
 * Exposes the feedback point dialog's views as typed, non-null fields. It offers static ways to
 * inflate the dialog_bottom_feedback_point layout or to attach to a tree that is already inflated.
 * Each overload without a component delegates to its deprecated twin with DataBindingUtil's
 * default component. The twin then calls ViewDataBinding.inflateInternal or bind with this
 * layout's id. The concrete subclass fills the fields in its constructor from the mapped view
 * array.
 */
package com.evvevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evvevik.common.R;
import com.telnelor.ratingbar.DtRatingBar;

/**
 * The layout declares no bindable variable, so unlike the picker bindings this class has no mV
 * field, setter or getter.
 */
public abstract class DialogBottomFeedbackPointBinding extends ViewDataBinding {
  @NonNull
  public final TextView commitTv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final DtRatingBar rbCoach;

  @NonNull
  public final DtRatingBar rbDifficult;

  @NonNull
  public final DtRatingBar rbStyle;

  @NonNull
  public final TextView tvCoachFeeling;

  /**
   * The six views arrive already cast by the subclass. The fields are final, so they are fixed for
   * the life of the binding.
   */
  protected DialogBottomFeedbackPointBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView commitTv, ImageView ivClose, DtRatingBar rbCoach, DtRatingBar rbDifficult, DtRatingBar rbStyle, TextView tvCoachFeeling) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commitTv = commitTv;
    this.ivClose = ivClose;
    this.rbCoach = rbCoach;
    this.rbDifficult = rbDifficult;
    this.rbStyle = rbStyle;
    this.tvCoachFeeling = tvCoachFeeling;
  }

  @NonNull
  public static DialogBottomFeedbackPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so that callers never have to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBottomFeedbackPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. Otherwise root may still be
    // used for layout parameters only.
    return ViewDataBinding.<DialogBottomFeedbackPointBinding>inflateInternal(inflater, R.layout.dialog_bottom_feedback_point, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBottomFeedbackPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBottomFeedbackPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBottomFeedbackPointBinding>inflateInternal(inflater, R.layout.dialog_bottom_feedback_point, null, false, component);
  }

  /**
   * The view must be the root of this layout. The result is cast to this type.
   */
  public static DialogBottomFeedbackPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBottomFeedbackPointBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an existing view tree, using the layout id to select the
    // right implementation.
    return (DialogBottomFeedbackPointBinding)bind(component, view, R.layout.dialog_bottom_feedback_point);
  }
}
