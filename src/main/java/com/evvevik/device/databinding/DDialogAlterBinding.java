/*
 * Declares the typed view holder for the d_dialog_alter layout. It exposes an EditText, three
 * TextViews and a FontTextView as final fields, plus one bindable AlterDialog variable. inflate
 * builds the layout and bind wraps an existing root; both delegate to ViewDataBinding, which
 * returns the matching concrete binding. The variable is set through the abstract setV and read
 * through getV.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.view.FontTextView;
import com.evvevik.device.R;
import com.evvevik.device.dialog.AlterDialog;

public abstract class DDialogAlterBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAlter;

  @NonNull
  public final TextView tvAffirm;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FontTextView tvUnit;

  /**
   * Backing value for v. It is null until setV runs, which is why getV is nullable.
   */
  @Bindable
  protected AlterDialog mV;

  /**
   * Takes views already located by the subclass. tvAffirm, tvCancel and tvTitle share a type, so
   * their order must match the caller's or the wrong views end up in these fields.
   */
  protected DDialogAlterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAlter, TextView tvAffirm, TextView tvCancel, TextView tvTitle, FontTextView tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAlter = etAlter;
    this.tvAffirm = tvAffirm;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  public abstract void setV(@Nullable AlterDialog v);

  @Nullable
  public AlterDialog getV() {
    return mV;
  }

  @NonNull
  public static DDialogAlterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DDialogAlterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<DDialogAlterBinding>inflateInternal(inflater, R.layout.d_dialog_alter, root, attachToRoot, component);
  }

  @NonNull
  public static DDialogAlterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DDialogAlterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view carries no container layout parameters and is not
    // attached.
    return ViewDataBinding.<DDialogAlterBinding>inflateInternal(inflater, R.layout.d_dialog_alter, null, false, component);
  }

  public static DDialogAlterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DDialogAlterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a d_dialog_alter hierarchy for the cast to hold.
    return (DDialogAlterBinding)bind(component, view, R.layout.d_dialog_alter);
  }
}
