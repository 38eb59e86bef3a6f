/*
 * Declares the binding for the sex-choice dialog layout: the two clickable LinearLayouts and two
 * CheckBoxes as final fields, plus the bindable dialog in mV. The static inflate and bind
 * overloads build or attach an instance for R.layout.c_dialog_power_test_sex. The overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * ones. setV is left abstract for CDialogPowerTestSexBindingImpl, which records the change and
 * schedules a rebind.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;

/**
 * Base for c_dialog_power_test_sex.
 */
public abstract class CDialogPowerTestSexBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btClickMan;

  @NonNull
  public final LinearLayout btClickWoman;

  @NonNull
  public final CheckBox cbMan;

  @NonNull
  public final CheckBox cbWoman;

  @Bindable
  @Nullable
  protected com.evvevik.course.dialog.PowerTestSexDialog mV;

  public abstract void setV(@Nullable com.evvevik.course.dialog.PowerTestSexDialog v);

  @Nullable
  public com.evvevik.course.dialog.PowerTestSexDialog getV() {
    return mV;
  }

  /**
   * Views arrive already found and cast by the subclass, in slot order 1 to 4 of its binding
   * array. The fields are final and marked non-null, so they are set once here.
   */
  protected CDialogPowerTestSexBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout btClickMan, LinearLayout btClickWoman, CheckBox cbMan, CheckBox cbWoman) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btClickMan = btClickMan;
    this.btClickWoman = btClickWoman;
    this.cbMan = cbMan;
    this.cbWoman = cbWoman;
  }

  @NonNull
  public static CDialogPowerTestSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CDialogPowerTestSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CDialogPowerTestSexBinding>inflateInternal(inflater, R.layout.c_dialog_power_test_sex, root, attachToRoot, component);
  }

  @NonNull
  public static CDialogPowerTestSexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CDialogPowerTestSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach false means the root's layout_ attributes are not turned into
    // layout params, and the tree is not added to any view group.
    return ViewDataBinding.<CDialogPowerTestSexBinding>inflateInternal(inflater, R.layout.c_dialog_power_test_sex, null, false, component);
  }

  public static CDialogPowerTestSexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CDialogPowerTestSexBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing view; the cast assumes the view is the root of this
    // layout.
    return (CDialogPowerTestSexBinding)bind(component, view, R.layout.c_dialog_power_test_sex);
  }
}
