/*
 * Holds references to the four views with ids in d_dialog_treamill_start: a LinearLayout, a
 * RelativeLayout and two TextViews. It also holds one loosely typed variable v. The two inflate
 * overloads create that layout's tree, and bind wraps an existing tree from it, all through
 * DataBindingUtil's default component. DDialogTreamillStartBindingImpl fills the fields and
 * implements setV, and getV returns whatever setV stored last.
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
 * Binding of d_dialog_treamill_start: the views with ids that the module's code reaches.
 */
public abstract class DDialogTreamillStartBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llFinish;

  @NonNull
  public final android.widget.RelativeLayout rlTitle;

  @NonNull
  public final android.widget.TextView tvExcessTime;

  @NonNull
  public final android.widget.TextView tvStart;

  @Bindable
  protected Object mV;

  /**
   * Fields are final and assigned once, in the slot order of the subclass's binding array.
   */
  protected DDialogTreamillStartBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llFinish, android.widget.RelativeLayout rlTitle, android.widget.TextView tvExcessTime, android.widget.TextView tvStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFinish = llFinish;
    this.rlTitle = rlTitle;
    this.tvExcessTime = tvExcessTime;
    this.tvStart = tvStart;
  }

  public abstract void setV(@Nullable Object v);

  @Nullable
  public Object getV() {
    return mV;
  }

  @NonNull
  public static DDialogTreamillStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DDialogTreamillStartBinding>inflateInternal(inflater, R.layout.d_dialog_treamill_start, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DDialogTreamillStartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attaching. The caller decides where the returned root goes.
    return ViewDataBinding.<DDialogTreamillStartBinding>inflateInternal(inflater, R.layout.d_dialog_treamill_start, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DDialogTreamillStartBinding bind(@NonNull View view) {
    // Only for a view tree inflated from d_dialog_treamill_start, since the cast depends on that
    // layout id.
    return (DDialogTreamillStartBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.d_dialog_treamill_start);
  }
}
