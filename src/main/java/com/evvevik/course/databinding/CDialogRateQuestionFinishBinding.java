/*
 * Describes the finish dialog's binding: a CircleProgressView2 and three TextViews as final
 * fields, and a bindable RateQuestionFinishDialog held in mV, which getV returns. The inflate
 * overloads pass R.layout.c_dialog_rate_question_finish to ViewDataBinding.inflateInternal, and
 * bind wraps an existing view. setV is abstract; CDialogRateQuestionFinishBindingImpl provides the
 * dirty marking and the rebind request.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evvevik.common.view.CircleProgressView2;

import com.evvevik.course.R;

/**
 * Base for c_dialog_rate_question_finish.
 */
public abstract class CDialogRateQuestionFinishBinding extends ViewDataBinding {
  @NonNull
  public final CircleProgressView2 superview;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  @Nullable
  protected com.evvevik.course.dialog.RateQuestionFinishDialog mV;

  public abstract void setV(@Nullable com.evvevik.course.dialog.RateQuestionFinishDialog v);

  @Nullable
  public com.evvevik.course.dialog.RateQuestionFinishDialog getV() {
    return mV;
  }

  /**
   * The subclass calls this with views from slots 1 to 4 of its binding array; the base never
   * looks views up itself.
   */
  protected CDialogRateQuestionFinishBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleProgressView2 superview, TextView tvContent, TextView tvRight, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.superview = superview;
    this.tvContent = tvContent;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CDialogRateQuestionFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument form with the default component, so all
    // parent-aware inflation shares one path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CDialogRateQuestionFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CDialogRateQuestionFinishBinding>inflateInternal(inflater, R.layout.c_dialog_rate_question_finish, root, attachToRoot, component);
  }

  @NonNull
  public static CDialogRateQuestionFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CDialogRateQuestionFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout_ attributes are not turned into layout params until it is
    // added somewhere.
    return ViewDataBinding.<CDialogRateQuestionFinishBinding>inflateInternal(inflater, R.layout.c_dialog_rate_question_finish, null, false, component);
  }

  public static CDialogRateQuestionFinishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CDialogRateQuestionFinishBinding bind(@NonNull View view, @Nullable Object component) {
    // The caller's view must come from this layout for the cast to succeed.
    return (CDialogRateQuestionFinishBinding)bind(component, view, R.layout.c_dialog_rate_question_finish);
  }
}
