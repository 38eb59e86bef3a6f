/*
 * Declares the binding for the agreement-and-terms screen: it exposes four text views from the
 * layout and one bindable variable, the screen's activity, kept in mV. Every factory method
 * resolves to the same layout id, either by inflating it through inflateInternal or by attaching
 * to an already inflated view through bind. The overloads without a component pass the default one
 * from DataBindingUtil. A concrete subclass supplies the views and implements setV.
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.me.AgreementAndTermsActivity;
import com.evvevik.me.R;

public abstract class MActivityAgreementAndTermsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvChildrenPersonaInformation;

  @NonNull
  public final TextView tvMinorUserAgreement;

  @NonNull
  public final TextView tvTeenagerProtectionAgreement;

  /**
   * Protected so that only subclasses write it, through setV; getV returns it as it is and may
   * return null.
   */
  @Bindable
  protected AgreementAndTermsActivity mV;

  /**
   * Receives views that the subclass has already located; _localFieldCount tells the base class
   * how many observable fields it tracks.
   */
  protected MActivityAgreementAndTermsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAgreement, TextView tvChildrenPersonaInformation, TextView tvMinorUserAgreement,
      TextView tvTeenagerProtectionAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAgreement = tvAgreement;
    this.tvChildrenPersonaInformation = tvChildrenPersonaInformation;
    this.tvMinorUserAgreement = tvMinorUserAgreement;
    this.tvTeenagerProtectionAgreement = tvTeenagerProtectionAgreement;
  }

  public abstract void setV(@Nullable AgreementAndTermsActivity v);

  @Nullable
  public AgreementAndTermsActivity getV() {
    return mV;
  }

  /**
   * When attachToRoot is true, the inflated layout is added as a child of root; otherwise root
   * only supplies layout parameters.
   */
  @NonNull
  public static MActivityAgreementAndTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityAgreementAndTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MActivityAgreementAndTermsBinding>inflateInternal(inflater, R.layout.m_activity_agreement_and_terms, root, attachToRoot, component);
  }

  @NonNull
  public static MActivityAgreementAndTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityAgreementAndTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MActivityAgreementAndTermsBinding>inflateInternal(inflater, R.layout.m_activity_agreement_and_terms, null, false, component);
  }

  /**
   * The view must be the root of this layout, so that the lookup by layout id yields this binding
   * type before the cast.
   */
  public static MActivityAgreementAndTermsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MActivityAgreementAndTermsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MActivityAgreementAndTermsBinding)bind(component, view, R.layout.m_activity_agreement_and_terms);
  }
}
