/*
 * Holds the typed views of the p_dialog_calendar_item layout and offers static inflate and bind
 * entry points. The layout is a day cell with a LinearLayout root, a day label and two
 * CircularProgressBar views. No bindable variable is declared, so callers work with the views
 * directly through the public final fields. The short overloads supply DataBindingUtil's default
 * component and delegate to the ones that call ViewDataBinding.inflateInternal or bind, which
 * return the concrete subclass.
 */
package com.evvevik.plan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.plan.view.CircularProgressBar;

public abstract class PDialogCalendarItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dateLl;

  @NonNull
  public final CircularProgressBar pro1;

  @NonNull
  public final CircularProgressBar pro2;

  @NonNull
  public final RelativeLayout rlDay;

  @NonNull
  public final TextView tvDay;

  /**
   * Each field is assigned once here from the subclass's view array and cannot change afterward.
   */
  protected PDialogCalendarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dateLl, CircularProgressBar pro1, CircularProgressBar pro2,
      RelativeLayout rlDay, TextView tvDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateLl = dateLl;
    this.pro1 = pro1;
    this.pro2 = pro2;
    this.rlDay = rlDay;
    this.tvDay = tvDay;
  }

  @NonNull
  public static PDialogCalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the root gets no layout params from a
    // container.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PDialogCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (PDialogCalendarItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.evvevik.plan.R.layout.p_dialog_calendar_item, null, false, bindingComponent);
  }

  @NonNull
  public static PDialogCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the real parent with attachToParent false lets the root take the parent's layout
    // params without being added to it.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PDialogCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // Every inflate path ends here or at the no-parent variant, with the layout fixed to
    // p_dialog_calendar_item.
    return (PDialogCalendarItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.evvevik.plan.R.layout.p_dialog_calendar_item, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static PDialogCalendarItemBinding bind(@NonNull View view) {
    // Wraps views already inflated from this layout, using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PDialogCalendarItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast expects the view's layout to be p_dialog_calendar_item.
    return (PDialogCalendarItemBinding)bind(bindingComponent, view, com.evvevik.plan.R.layout.p_dialog_calendar_item);
  }
}
