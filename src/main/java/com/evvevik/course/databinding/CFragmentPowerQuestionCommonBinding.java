/*
 * Typed access to the power-question layout: one list plus the bindable variable v, which holds
 * the PowerQuestionCommonFragment. Instances come from inflate or bind on
 * R.layout.c_fragment_power_question_common through ViewDataBinding. v is then set through setV,
 * or through setVariable with BR.v.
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
 * Base for c_fragment_power_question_common.
 */
public abstract class CFragmentPowerQuestionCommonBinding extends ViewDataBinding {
  /**
   * Taken from bindings index 1, which the implementation matches to R.id.recyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  @Nullable
  protected com.evvevik.course.powertest.PowerQuestionCommonFragment mV;

  /**
   * The implementation only stores the reference, so calling this schedules no rebind.
   */
  public abstract void setV(@Nullable com.evvevik.course.powertest.PowerQuestionCommonFragment v);

  @Nullable
  public com.evvevik.course.powertest.PowerQuestionCommonFragment getV() {
    return mV;
  }

  /**
   * _localFieldCount is the number of observables the binding watches; the implementation passes
   * 0.
   */
  protected CFragmentPowerQuestionCommonBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * attachToRoot true adds the inflated layout to root, while false uses root only for layout
   * params.
   */
  @NonNull
  public static CFragmentPowerQuestionCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CFragmentPowerQuestionCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CFragmentPowerQuestionCommonBinding>inflateInternal(inflater, R.layout.c_fragment_power_question_common, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller places the returned root view itself.
   */
  @NonNull
  public static CFragmentPowerQuestionCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CFragmentPowerQuestionCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CFragmentPowerQuestionCommonBinding>inflateInternal(inflater, R.layout.c_fragment_power_question_common, null, false, component);
  }

  /**
   * view must be the root of a c_fragment_power_question_common layout, because bind resolves the
   * binding by that layout id.
   */
  public static CFragmentPowerQuestionCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CFragmentPowerQuestionCommonBinding bind(@NonNull View view, @Nullable Object component) {
    return (CFragmentPowerQuestionCommonBinding)bind(component, view, R.layout.c_fragment_power_question_common);
  }
}
