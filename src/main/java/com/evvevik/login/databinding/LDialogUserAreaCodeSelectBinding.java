/*
 * Declares the abstract binding for l_dialog_user_area_code_select, which exposes one RecyclerView
 * and holds no bindable variable. inflate creates a new view tree from the layout, and bind wraps
 * one already inflated. The short overloads use DataBindingUtil.getDefaultComponent() and call the
 * deprecated ones with a component.
 */
package com.evvevik.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.evvevik.login.R;

/**
 * Binding of l_dialog_user_area_code_select.
 */
public abstract class LDialogUserAreaCodeSelectBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * recyclerView is stored as given. _localFieldCount is the number of observable fields the
   * subclass watches.
   */
  protected LDialogUserAreaCodeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static LDialogUserAreaCodeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LDialogUserAreaCodeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.l_dialog_user_area_code_select and builds its binding
    // through component.
    return ViewDataBinding.<LDialogUserAreaCodeSelectBinding>inflateInternal(inflater, R.layout.l_dialog_user_area_code_select, root, attachToRoot, component);
  }

  @NonNull
  public static LDialogUserAreaCodeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LDialogUserAreaCodeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned view is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<LDialogUserAreaCodeSelectBinding>inflateInternal(inflater, R.layout.l_dialog_user_area_code_select, null, false, component);
  }

  public static LDialogUserAreaCodeSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LDialogUserAreaCodeSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this layout.
    return (LDialogUserAreaCodeSelectBinding)bind(component, view, R.layout.l_dialog_user_area_code_select);
  }
}
