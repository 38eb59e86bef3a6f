/*
 * Declares the base for c_fragment_user_guide_question_common bindings. It exposes rvQuestion and
 * holds two bindable values: userBean of type UserGuideQuestionnaireBean and v of type
 * UserGuideQuestionnaireCommonFragment. Their setters are left abstract. It also offers inflate
 * and bind factories for that layout, and each factory without a component argument supplies
 * DataBindingUtil's default component and forwards to the deprecated overload that takes one.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.course.R;

/**
 * Base for c_fragment_user_guide_question_common.
 */
public abstract class CFragmentUserGuideQuestionCommonBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvQuestion;

  @Bindable
  @Nullable
  protected com.evvevik.course.bean.UserGuideQuestionnaireBean mUserBean;

  public abstract void setUserBean(@Nullable com.evvevik.course.bean.UserGuideQuestionnaireBean userBean);

  @Nullable
  public com.evvevik.course.bean.UserGuideQuestionnaireBean getUserBean() {
    return mUserBean;
  }

  @Bindable
  @Nullable
  protected com.evvevik.course.guide.UserGuideQuestionnaireCommonFragment mV;

  public abstract void setV(@Nullable com.evvevik.course.guide.UserGuideQuestionnaireCommonFragment v);

  @Nullable
  public com.evvevik.course.guide.UserGuideQuestionnaireCommonFragment getV() {
    return mV;
  }

  /**
   * rvQuestion is the only view given a public field; the text view that the implementation writes
   * to stays private there.
   */
  protected CFragmentUserGuideQuestionCommonBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvQuestion = rvQuestion;
  }

  @NonNull
  public static CFragmentUserGuideQuestionCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root is added to root at once; with false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CFragmentUserGuideQuestionCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CFragmentUserGuideQuestionCommonBinding>inflateInternal(inflater, R.layout.c_fragment_user_guide_question_common, root, attachToRoot, component);
  }

  @NonNull
  public static CFragmentUserGuideQuestionCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CFragmentUserGuideQuestionCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<CFragmentUserGuideQuestionCommonBinding>inflateInternal(inflater, R.layout.c_fragment_user_guide_question_common, null, false, component);
  }

  public static CFragmentUserGuideQuestionCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CFragmentUserGuideQuestionCommonBinding bind(@NonNull View view, @Nullable Object component) {
    return (CFragmentUserGuideQuestionCommonBinding)bind(component, view, R.layout.c_fragment_user_guide_question_common);
  }
}
