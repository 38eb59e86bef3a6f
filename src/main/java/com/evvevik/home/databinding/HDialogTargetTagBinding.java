/*
 * Gives typed access to the single tag text of the h_dialog_target_tag layout, and holds one
 * bindable TargetLabelBean in mItem. The static inflate and bind factories all end in
 * ViewDataBinding calls keyed on that layout resource. A subclass implements setItem and stores
 * the bean. Callers get a binding from a factory and then call setItem for each bean they show.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.R;

public abstract class HDialogTargetTagBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTag;

  /**
   * Assigned only through the subclass's setItem and read by getItem; it is null until setItem
   * runs.
   */
  @Bindable
  protected com.evvevik.home.bean.TargetLabelBean mItem;

  /**
   * The subclass passes in the already located text view, so the final tvTag field is fixed for
   * the life of the binding.
   */
  protected HDialogTargetTagBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTag = tvTag;
  }

  public abstract void setItem(@Nullable com.evvevik.home.bean.TargetLabelBean item);

  @Nullable
  public com.evvevik.home.bean.TargetLabelBean getItem() {
    return mItem;
  }

  @NonNull
  public static HDialogTargetTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with DataBindingUtil's current default component; attachToRoot true also adds the
    // inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HDialogTargetTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HDialogTargetTagBinding>inflateInternal(inflater, R.layout.h_dialog_target_tag, root, attachToRoot, component);
  }

  @NonNull
  public static HDialogTargetTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HDialogTargetTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, leaving the caller to attach the returned
    // root.
    return ViewDataBinding.<HDialogTargetTagBinding>inflateInternal(inflater, R.layout.h_dialog_target_tag, null, false, component);
  }

  public static HDialogTargetTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HDialogTargetTagBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is given the h_dialog_target_tag layout id, so the view must come from
    // that layout for this cast to succeed.
    return (HDialogTargetTagBinding)bind(component, view, R.layout.h_dialog_target_tag);
  }
}
