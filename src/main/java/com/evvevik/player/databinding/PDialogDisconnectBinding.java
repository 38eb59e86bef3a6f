/*
 * Abstract binding for a dialog layout with three TextViews and one bindable DisconnectDialog
 * variable. Static inflate overloads resolve to inflateInternal with this layout id, and bind
 * overloads to the library's bind. The non-deprecated versions pass
 * DataBindingUtil.getDefaultComponent() as the component. The subclass implements setV to assign
 * mV, and getV returns it.
 */
package com.evvevik.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.R;

/**
 * Binding for R.layout.p_dialog_disconnect. The view fields are set once in the constructor.
 */
public abstract class PDialogDisconnectBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvLeft;

  @NonNull
  public final android.widget.TextView tvRight;

  @Bindable
  protected com.evvevik.player.dialog.DisconnectDialog mV;

  protected PDialogDisconnectBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvContent, android.widget.TextView tvLeft, android.widget.TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  public abstract void setV(@Nullable com.evvevik.player.dialog.DisconnectDialog v);

  @Nullable
  public com.evvevik.player.dialog.DisconnectDialog getV() {
    return mV;
  }

  @NonNull
  public static PDialogDisconnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. The deprecated overload below lets a caller supply its
    // own component instead.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogDisconnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PDialogDisconnectBinding>inflateInternal(inflater, R.layout.p_dialog_disconnect, root, attachToRoot, component);
  }

  @NonNull
  public static PDialogDisconnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogDisconnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so the root view is returned detached for the caller to
    // attach.
    return ViewDataBinding.<PDialogDisconnectBinding>inflateInternal(inflater, R.layout.p_dialog_disconnect, null, false, component);
  }

  public static PDialogDisconnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PDialogDisconnectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of this layout, so that the library's lookup returns
    // this binding type.
    return (PDialogDisconnectBinding)bind(component, view, R.layout.p_dialog_disconnect);
  }
}
