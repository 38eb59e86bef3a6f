/*
 * Declares the shape shared by bindings of c_fragment_ratequestionnaireuserinfo. It has public
 * tvHeight and tvWeight views fixed at construction, a bindable v of type
 * RateQuestionnaireUserInfoFragment whose setter subclasses supply, and static factories. The
 * inflate overloads without a component fill in DataBindingUtil's default component and forward to
 * inflateInternal with this layout id. bind wraps a view that already shows the layout.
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
 * Base for c_fragment_ratequestionnaireuserinfo.
 */
public abstract class CFragmentRatequestionnaireuserinfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvWeight;

  @Bindable
  @Nullable
  protected com.evvevik.course.RateQuestionnaireUserInfoFragment mV;

  public abstract void setV(@Nullable com.evvevik.course.RateQuestionnaireUserInfoFragment v);

  @Nullable
  public com.evvevik.course.RateQuestionnaireUserInfoFragment getV() {
    return mV;
  }

  /**
   * _localFieldCount tells the base how many observable fields it may watch; the implementation
   * passes 0.
   */
  protected CFragmentRatequestionnaireuserinfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvHeight, TextView tvWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHeight = tvHeight;
    this.tvWeight = tvWeight;
  }

  @NonNull
  public static CFragmentRatequestionnaireuserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CFragmentRatequestionnaireuserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CFragmentRatequestionnaireuserinfoBinding>inflateInternal(inflater, R.layout.c_fragment_ratequestionnaireuserinfo, root, attachToRoot, component);
  }

  @NonNull
  public static CFragmentRatequestionnaireuserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CFragmentRatequestionnaireuserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached and gets no layout
    // params from a parent.
    return ViewDataBinding.<CFragmentRatequestionnaireuserinfoBinding>inflateInternal(inflater, R.layout.c_fragment_ratequestionnaireuserinfo, null, false, component);
  }

  public static CFragmentRatequestionnaireuserinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CFragmentRatequestionnaireuserinfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (CFragmentRatequestionnaireuserinfoBinding)bind(component, view, R.layout.c_fragment_ratequestionnaireuserinfo);
  }
}
