/*
 * Declares the typed view fields and static entry points for the p_calendar_show_dialog layout,
 * with a bindable CalendarShowDialog variable v. inflate builds the views from the layout
 * resource, and bind wraps an already inflated view. Both go through ViewDataBinding, which yields
 * the concrete subclass whose constructor fills the final fields. The overloads without a
 * component argument pass DataBindingUtil's default component, and getV returns whatever setV last
 * stored in mV.
 */
package com.evvevik.plan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.plan.dialog.CalendarShowDialog;

public abstract class PCalendarShowDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout conlayout;

  @NonNull
  public final RecyclerView dataDialogRv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout pLinearlayout2;

  @NonNull
  public final View pView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by the subclass's setV and read by getV and by executeBindings.
   */
  @Bindable
  protected CalendarShowDialog mV;

  /**
   * Each view argument is assigned once to a final field. _localFieldCount is the number of
   * observables the subclass watches.
   */
  protected PCalendarShowDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout conlayout, RecyclerView dataDialogRv, ImageView ivClose,
      LinearLayout pLinearlayout2, View pView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conlayout = conlayout;
    this.dataDialogRv = dataDialogRv;
    this.ivClose = ivClose;
    this.pLinearlayout2 = pLinearlayout2;
    this.pView = pView;
    this.tvTitle = tvTitle;
  }

  public abstract void setV(@Nullable CalendarShowDialog v);

  @Nullable
  public CalendarShowDialog getV() {
    return mV;
  }

  @NonNull
  public static PCalendarShowDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent, so the root comes back detached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PCalendarShowDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with false leaves the root unattached and without container layout params; the
    // result is cast to this type.
    return (PCalendarShowDialogBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.evvevik.plan.R.layout.p_calendar_show_dialog, null, false, bindingComponent);
  }

  @NonNull
  public static PCalendarShowDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent. With false, parent only supplies
    // layout params.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PCalendarShowDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (PCalendarShowDialogBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.evvevik.plan.R.layout.p_calendar_show_dialog, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static PCalendarShowDialogBinding bind(@NonNull View view) {
    // Reuses a view tree already inflated from p_calendar_show_dialog instead of inflating a new
    // one.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PCalendarShowDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Looks up the binding for this layout id; the cast requires the view to come from that
    // layout.
    return (PCalendarShowDialogBinding)bind(bindingComponent, view, com.evvevik.plan.R.layout.p_calendar_show_dialog);
  }
}
