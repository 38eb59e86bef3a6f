/*
 * Gives typed access to the views of the d_activity_train_mode layout and holds one bindable
 * variable, the TrainModelActivity screen. The static inflate and bind factories go through
 * ViewDataBinding and DataBindingUtil, which build the concrete subclass for this layout and
 * return it as this type. The constructor sets the two view fields once, and they never change;
 * the screen variable is set later through setV and read back with getV.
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
 * Binding of d_activity_train_mode: the views with ids that the module's code reaches.
 */
public abstract class DActivityTrainModeBinding extends ViewDataBinding {
  /**
   * Indicator strip paired with the pager below. The constructor assigns it once from the view
   * tree the subclass maps.
   */
  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  /** The screen, for the layout's click handlers. */
  @Bindable
  protected com.evvevik.device.sportviews.TrainModelActivity mV;

  /**
   * The subclass stores the screen in mV and notifies property observers. Null is accepted and
   * simply clears the stored screen.
   */
  public abstract void setV(@Nullable com.evvevik.device.sportviews.TrainModelActivity v);

  @Nullable
  public com.evvevik.device.sportviews.TrainModelActivity getV() {
    // Returns whatever setV stored last. It is null until setV runs.
    return mV;
  }

  /**
   * The views arrive already found in the inflated tree. _localFieldCount is the number of
   * observable fields the binding watches, and the subclass passes 0.
   */
  protected DActivityTrainModeBinding(Object _bindingComponent, View _root, int _localFieldCount, net.lucode.hackware.magicindicator.MagicIndicator magicIndicator, androidx.viewpager.widget.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static DActivityTrainModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root. A null root with false gives an
    // unattached view, as the one-argument overload below does.
    return ViewDataBinding.<DActivityTrainModeBinding>inflateInternal(inflater, R.layout.d_activity_train_mode, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DActivityTrainModeBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DActivityTrainModeBinding>inflateInternal(inflater, R.layout.d_activity_train_mode, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must have been inflated from d_activity_train_mode for the cast to this type to hold.
   */
  public static DActivityTrainModeBinding bind(@NonNull View view) {
    return (DActivityTrainModeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.d_activity_train_mode);
  }
}
