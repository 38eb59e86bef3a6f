/*
 * Base for c_fragment_user_guide_question_name bindings. It exposes etName, flHead and ivHead as
 * final public fields set by the constructor and holds a bindable v of type
 * UserGuideQuestionnaireNameFragment with an abstract setter. It also offers inflate and bind
 * factories for the layout. Each overload without a component supplies DataBindingUtil's default
 * component and delegates to the one that takes it.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;

/**
 * Base for c_fragment_user_guide_question_name.
 */
public abstract class CFragmentUserGuideQuestionNameBinding extends ViewDataBinding {
  @NonNull
  public final EditText etName;

  @NonNull
  public final FrameLayout flHead;

  @NonNull
  public final ImageView ivHead;

  @Bindable
  @Nullable
  protected com.evvevik.course.guide.UserGuideQuestionnaireNameFragment mV;

  public abstract void setV(@Nullable com.evvevik.course.guide.UserGuideQuestionnaireNameFragment v);

  @Nullable
  public com.evvevik.course.guide.UserGuideQuestionnaireNameFragment getV() {
    return mV;
  }

  /**
   * The views are stored as given; a subclass passes them in the order etName, flHead, ivHead.
   */
  protected CFragmentUserGuideQuestionNameBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etName, FrameLayout flHead, ImageView ivHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.flHead = flHead;
    this.ivHead = ivHead;
  }

  @NonNull
  public static CFragmentUserGuideQuestionNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CFragmentUserGuideQuestionNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CFragmentUserGuideQuestionNameBinding>inflateInternal(inflater, R.layout.c_fragment_user_guide_question_name, root, attachToRoot, component);
  }

  @NonNull
  public static CFragmentUserGuideQuestionNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CFragmentUserGuideQuestionNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller places the returned root.
    return ViewDataBinding.<CFragmentUserGuideQuestionNameBinding>inflateInternal(inflater, R.layout.c_fragment_user_guide_question_name, null, false, component);
  }

  public static CFragmentUserGuideQuestionNameBinding bind(@NonNull View view) {
    // Uses the default component; the view must already show this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CFragmentUserGuideQuestionNameBinding bind(@NonNull View view, @Nullable Object component) {
    return (CFragmentUserGuideQuestionNameBinding)bind(component, view, R.layout.c_fragment_user_guide_question_name);
  }
}
