/*
 * Declares the binding type for the c_dialog_mia_course_dialog layout: ivClose (ImageView),
 * tvSubmit and tvTitle (TextViews), and one bindable variable, v, of type MiaCourseDialogDialog.
 * The implementation supplies the three views through the constructor, and setV sets v, as does
 * setVariable with BR.v. All inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.c_dialog_mia_course_dialog, and the ones without a component argument use
 * DataBindingUtil.getDefaultComponent(). bind wraps an already inflated view and casts the result
 * to this type.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;

/**
 * Base for c_dialog_mia_course_dialog.
 */
public abstract class CDialogMiaCourseDialogBinding extends ViewDataBinding {
  /**
   * ivClose and tvSubmit are the two views the implementation wires to v on each binding pass;
   * tvTitle gets nothing from v.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * The dialog given to setV; passed as the click target for both ivClose and tvSubmit.
   */
  @Bindable
  @Nullable
  protected com.evvevik.course.dialog.MiaCourseDialogDialog mV;

  /**
   * The implementation stores v, sets dirty bit 0x1, notifies BR.v and requests a rebind.
   */
  public abstract void setV(@Nullable com.evvevik.course.dialog.MiaCourseDialogDialog v);

  /**
   * Returns the last value passed to setV, or null if none was passed.
   */
  @Nullable
  public com.evvevik.course.dialog.MiaCourseDialogDialog getV() {
    return mV;
  }

  /**
   * Parameter order ivClose, tvSubmit, tvTitle matches bindings[1], [2] and [3] in the
   * implementation.
   */
  protected CDialogMiaCourseDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, TextView tvSubmit, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CDialogMiaCourseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CDialogMiaCourseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; with false root only supplies layout
    // params.
    return ViewDataBinding.<CDialogMiaCourseDialogBinding>inflateInternal(inflater, R.layout.c_dialog_mia_course_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CDialogMiaCourseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CDialogMiaCourseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller places the returned root, for
    // example as dialog content.
    return ViewDataBinding.<CDialogMiaCourseDialogBinding>inflateInternal(inflater, R.layout.c_dialog_mia_course_dialog, null, false, component);
  }

  public static CDialogMiaCourseDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CDialogMiaCourseDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view under this layout id and casts it to this type.
    return (CDialogMiaCourseDialogBinding)bind(component, view, R.layout.c_dialog_mia_course_dialog);
  }
}
