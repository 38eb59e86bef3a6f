/*
 * Gives typed access to the user-info question layout: two HorizontalScaleRulerView fields and two
 * TextView fields, all fixed at construction, plus the bindable fragment variable mV. Callers get
 * an instance from inflate, which creates the views from the layout resource, or from bind, which
 * wraps views already inflated from it. Each overload without a component argument takes
 * DataBindingUtil's default component and delegates to its deprecated counterpart. The concrete
 * subclass decides what setV does.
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
import com.calderel.scalruerview.HorizontalScaleRulerView;

import com.evvevik.course.R;

/**
 * Base for c_fragment_user_guide_question_userinfo.
 */
public abstract class CFragmentUserGuideQuestionUserinfoBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScaleRulerView rvHeight;

  @NonNull
  public final HorizontalScaleRulerView rvWeight;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvWeight;

  /**
   * Held in the base type so getV works without knowing the subclass.
   */
  @Bindable
  @Nullable
  protected com.evvevik.course.guide.UserGuideQuestionnaireUserInfoFragment mV;

  public abstract void setV(@Nullable com.evvevik.course.guide.UserGuideQuestionnaireUserInfoFragment v);

  @Nullable
  public com.evvevik.course.guide.UserGuideQuestionnaireUserInfoFragment getV() {
    return mV;
  }

  /**
   * The subclass passes the views in the order rvHeight, rvWeight, tvHeight, tvWeight, matching
   * its bindings-array slots 1 to 4; _localFieldCount is the number of observable fields it
   * tracks.
   */
  protected CFragmentUserGuideQuestionUserinfoBinding(Object _bindingComponent, View _root, int _localFieldCount, HorizontalScaleRulerView rvHeight, HorizontalScaleRulerView rvWeight, TextView tvHeight, TextView tvWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvHeight = rvHeight;
    this.rvWeight = rvWeight;
    this.tvHeight = tvHeight;
    this.tvWeight = tvWeight;
  }

  @NonNull
  public static CFragmentUserGuideQuestionUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true the new views are added to root, and when
    // false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CFragmentUserGuideQuestionUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id and returns the binding created for its
    // root, cast to this type.
    return ViewDataBinding.<CFragmentUserGuideQuestionUserinfoBinding>inflateInternal(inflater, R.layout.c_fragment_user_guide_question_userinfo, root, attachToRoot, component);
  }

  @NonNull
  public static CFragmentUserGuideQuestionUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CFragmentUserGuideQuestionUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the new root is detached and gets no parent
    // layout parameters.
    return ViewDataBinding.<CFragmentUserGuideQuestionUserinfoBinding>inflateInternal(inflater, R.layout.c_fragment_user_guide_question_userinfo, null, false, component);
  }

  public static CFragmentUserGuideQuestionUserinfoBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CFragmentUserGuideQuestionUserinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from c_fragment_user_guide_question_userinfo.
    return (CFragmentUserGuideQuestionUserinfoBinding)bind(component, view, R.layout.c_fragment_user_guide_question_userinfo);
  }
}
