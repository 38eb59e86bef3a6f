/*
 * Base for c_fragment_user_guide_question_common_multi_item bindings. It fixes the tvContent and
 * tvDesc TextViews at construction and holds a bindable bean of type
 * UserGuideQuestionnaireBean.DetailBean, whose setter is left to the implementation. It also
 * provides inflate and bind factories. The overloads without a component pass DataBindingUtil's
 * default one on to the deprecated overloads, which call inflateInternal or bind with this layout
 * id.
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

import com.evvevik.course.R;

/**
 * Base for c_fragment_user_guide_question_common_multi_item.
 */
public abstract class CFragmentUserGuideQuestionCommonMultiItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDesc;

  @Bindable
  @Nullable
  protected com.evvevik.course.bean.UserGuideQuestionnaireBean.DetailBean mBean;

  public abstract void setBean(@Nullable com.evvevik.course.bean.UserGuideQuestionnaireBean.DetailBean bean);

  @Nullable
  public com.evvevik.course.bean.UserGuideQuestionnaireBean.DetailBean getBean() {
    return mBean;
  }

  protected CFragmentUserGuideQuestionCommonMultiItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvContent, TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
  }

  @NonNull
  public static CFragmentUserGuideQuestionCommonMultiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CFragmentUserGuideQuestionCommonMultiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CFragmentUserGuideQuestionCommonMultiItemBinding>inflateInternal(inflater, R.layout.c_fragment_user_guide_question_common_multi_item, root, attachToRoot, component);
  }

  @NonNull
  public static CFragmentUserGuideQuestionCommonMultiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CFragmentUserGuideQuestionCommonMultiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CFragmentUserGuideQuestionCommonMultiItemBinding>inflateInternal(inflater, R.layout.c_fragment_user_guide_question_common_multi_item, null, false, component);
  }

  public static CFragmentUserGuideQuestionCommonMultiItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CFragmentUserGuideQuestionCommonMultiItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must show this layout for the cast to the return type to hold.
    return (CFragmentUserGuideQuestionCommonMultiItemBinding)bind(component, view, R.layout.c_fragment_user_guide_question_common_multi_item);
  }
}
