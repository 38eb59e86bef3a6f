/*
 * Abstract binding type for the hot barrage item layout. It has no view fields and no variables,
 * so an instance only gives access to its root. The three static methods use the default
 * DataBindingComponent with R.layout.p_item_hot_barrage.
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
 * A hot barrage phrase (the root text view). The hot-word adapter fills it by id, so there are no variables.
 */
public abstract class PItemHotBarrageBinding extends ViewDataBinding {
  /**
   * No views are passed up; the subclass supplies the observable-field count, which is 0.
   */
  protected PItemHotBarrageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PItemHotBarrageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // There is no overload that takes a component, so the default one is the only option.
    return ViewDataBinding.<PItemHotBarrageBinding>inflateInternal(inflater, R.layout.p_item_hot_barrage, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PItemHotBarrageBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PItemHotBarrageBinding>inflateInternal(inflater, R.layout.p_item_hot_barrage, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static PItemHotBarrageBinding bind(@NonNull View view) {
    // view has to be a root inflated from p_item_hot_barrage for the cast to hold.
    return (PItemHotBarrageBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.p_item_hot_barrage);
  }
}
