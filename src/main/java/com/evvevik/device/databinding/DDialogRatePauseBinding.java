/*
 * Gives typed access to the two text views of d_dialog_rate_pause and holds an untyped bindable
 * variable. The factories inflate or bind the layout through DataBindingUtil and return the
 * concrete subclass. The constructor fixes both views once. The variable, set later through setV,
 * is used by the subclass as the click listener of both views when it implements
 * View.OnClickListener.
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
 * Binding of d_dialog_rate_pause: the views with ids that the module's code reaches.
 */
public abstract class DDialogRatePauseBinding extends ViewDataBinding {
  /**
   * Its click listener follows the variable, as does tvRight's.
   */
  @NonNull
  public final android.widget.TextView tvLeft;

  @NonNull
  public final android.widget.TextView tvRight;

  /**
   * Typed as Object so any host fits. The subclass decides at run time whether it takes clicks.
   */
  @Bindable
  protected Object mV;

  /**
   * Arguments follow slots 1 and 2 of the subclass's bindings array.
   */
  protected DDialogRatePauseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvLeft, android.widget.TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  /**
   * Every call replaces both listeners, so null clears them.
   */
  public abstract void setV(@Nullable Object v);

  @Nullable
  public Object getV() {
    return mV;
  }

  @NonNull
  public static DDialogRatePauseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root with attachToRoot false returns the view unattached, as the overload below does.
    return ViewDataBinding.<DDialogRatePauseBinding>inflateInternal(inflater, R.layout.d_dialog_rate_pause, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DDialogRatePauseBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DDialogRatePauseBinding>inflateInternal(inflater, R.layout.d_dialog_rate_pause, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DDialogRatePauseBinding bind(@NonNull View view) {
    // The view must come from d_dialog_rate_pause for the cast to hold.
    return (DDialogRatePauseBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.d_dialog_rate_pause);
  }
}
