/*
 * Gives typed access to the list and three text views of d_dialog_sacle_choose_user and holds an
 * untyped bindable variable. The factories inflate or bind the layout through DataBindingUtil and
 * return the concrete subclass. The constructor sets the views once. The variable, assigned later
 * through setV, serves in the subclass as the click listener of tvAddUser, tvAffirm and tvCancel
 * when it implements View.OnClickListener.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.R;

/**
 * Binding of d_dialog_sacle_choose_user: the views with ids that the module's code reaches.
 */
public abstract class DDialogSacleChooseUserBinding extends ViewDataBinding {
  /**
   * Gets no click listener from setV. Its adapter and layout manager must be set through this
   * field by other code.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * One of the three views whose click listener follows the variable.
   */
  @NonNull
  public final android.widget.TextView tvAddUser;

  @NonNull
  public final android.widget.TextView tvAffirm;

  @NonNull
  public final android.widget.TextView tvCancel;

  /**
   * Typed as Object so any host fits. The subclass checks at run time whether it takes clicks.
   */
  @Bindable
  protected Object mV;

  /**
   * The order recyclerView, tvAddUser, tvAffirm, tvCancel must match slots 1 to 4 in the subclass.
   */
  protected DDialogSacleChooseUserBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvAddUser, android.widget.TextView tvAffirm, android.widget.TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvAddUser = tvAddUser;
    this.tvAffirm = tvAffirm;
    this.tvCancel = tvCancel;
  }

  /**
   * Each call replaces the listeners on the three text views, so null clears them.
   */
  public abstract void setV(@Nullable Object v);

  @Nullable
  public Object getV() {
    return mV;
  }

  @NonNull
  public static DDialogSacleChooseUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root with attachToRoot false returns an unattached view, as the overload below does.
    return ViewDataBinding.<DDialogSacleChooseUserBinding>inflateInternal(inflater, R.layout.d_dialog_sacle_choose_user, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DDialogSacleChooseUserBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DDialogSacleChooseUserBinding>inflateInternal(inflater, R.layout.d_dialog_sacle_choose_user, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DDialogSacleChooseUserBinding bind(@NonNull View view) {
    // The view must come from d_dialog_sacle_choose_user for the cast to hold.
    return (DDialogSacleChooseUserBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.d_dialog_sacle_choose_user);
  }
}
