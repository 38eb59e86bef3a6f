/*
 * Declares the binding type for the c_dialog_course_desc layout: one ImageView, ivClose, five
 * TextViews (tvContent, tvFitPeople, tvPart, tvTabooPeople, tvTitle), and one bindable variable,
 * v, typed as CourseDescDialog. The implementation fills the view fields through the constructor,
 * and a caller supplies v through setV or setVariable. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with R.layout.c_dialog_course_desc, defaulting the component to
 * DataBindingUtil.getDefaultComponent(). bind wraps an already inflated view.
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
 * Base for c_dialog_course_desc.
 */
public abstract class CDialogCourseDescBinding extends ViewDataBinding {
  /**
   * The only view the implementation binds from v; the TextViews receive nothing from it.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFitPeople;

  @NonNull
  public final TextView tvPart;

  @NonNull
  public final TextView tvTabooPeople;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the dialog passed to setV; the implementation hands it to ivClose as the click target on
   * each binding pass.
   */
  @Bindable
  @Nullable
  protected com.evvevik.course.dialog.CourseDescDialog mV;

  /**
   * The implementation also sets dirty bit 0x1, notifies BR.v and requests a rebind.
   */
  public abstract void setV(@Nullable com.evvevik.course.dialog.CourseDescDialog v);

  /**
   * Returns whatever setV last stored, or null before the first call.
   */
  @Nullable
  public com.evvevik.course.dialog.CourseDescDialog getV() {
    return mV;
  }

  /**
   * Parameter order ivClose, tvContent, tvFitPeople, tvPart, tvTabooPeople, tvTitle matches
   * bindings[1] to bindings[6] in the implementation.
   */
  protected CDialogCourseDescBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, TextView tvContent, TextView tvFitPeople, TextView tvPart, TextView tvTabooPeople, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvFitPeople = tvFitPeople;
    this.tvPart = tvPart;
    this.tvTabooPeople = tvTabooPeople;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CDialogCourseDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CDialogCourseDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated layout to root; false only borrows root's layout params.
    return ViewDataBinding.<CDialogCourseDescBinding>inflateInternal(inflater, R.layout.c_dialog_course_desc, root, attachToRoot, component);
  }

  @NonNull
  public static CDialogCourseDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CDialogCourseDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent or attachment, as suits content set on a dialog window.
    return ViewDataBinding.<CDialogCourseDescBinding>inflateInternal(inflater, R.layout.c_dialog_course_desc, null, false, component);
  }

  public static CDialogCourseDescBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CDialogCourseDescBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for view under this layout id to this type.
    return (CDialogCourseDescBinding)bind(component, view, R.layout.c_dialog_course_desc);
  }
}
