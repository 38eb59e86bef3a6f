/*
 * Exposes the views of l_activity_novice_experience_device as public final fields and holds one
 * bindable page variable, mV. Callers get an instance from the static inflate or bind methods.
 * These pass this layout's id to ViewDataBinding, and the data binding library picks the concrete
 * subclass registered for that layout. Callers then call setV, which each subclass implements to
 * store the page and schedule a rebind. The constructor only stores the views it receives, so the
 * subclass decides which view fills which field.
 */
package com.evvevik.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evvevik.login.R;
import com.evvevik.login.device.NoviceExperienceDeviceActivity;

/**
 * Binding of l_activity_novice_experience_device; v is the page that handles its clicks.
 */
public abstract class LActivityNoviceExperienceDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivHead;

  /**
   * Nullable unlike the other views: LActivityNoviceExperienceDeviceBindingLandImpl passes null
   * for this argument, so callers must check it before use.
   */
  @Nullable
  public final ImageView ivVipShow;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected NoviceExperienceDeviceActivity mV;

  protected LActivityNoviceExperienceDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover,
      ImageView ivHead,
      ImageView ivVipShow,
      LinearLayout layoutContent,
      TextView tvDeviceName,
      TextView tvSkip,
      TextView tvSubmit,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivHead = ivHead;
    this.ivVipShow = ivVipShow;
    this.layoutContent = layoutContent;
    this.tvDeviceName = tvDeviceName;
    this.tvSkip = tvSkip;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  public abstract void setV(@Nullable NoviceExperienceDeviceActivity v);

  @Nullable
  public NoviceExperienceDeviceActivity getV() {
    return mV;
  }

  @NonNull
  public static LActivityNoviceExperienceDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), which is null unless the app installed
    // a default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LActivityNoviceExperienceDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LActivityNoviceExperienceDeviceBinding>inflateInternal(inflater, R.layout.l_activity_novice_experience_device, root, attachToRoot, component);
  }

  @NonNull
  public static LActivityNoviceExperienceDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LActivityNoviceExperienceDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root gets no layout params from a
    // parent.
    return ViewDataBinding.<LActivityNoviceExperienceDeviceBinding>inflateInternal(inflater, R.layout.l_activity_novice_experience_device, null, false, component);
  }

  public static LActivityNoviceExperienceDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LActivityNoviceExperienceDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout id, so view is expected to be the
    // root of an inflated l_activity_novice_experience_device.
    return (LActivityNoviceExperienceDeviceBinding)bind(component, view, R.layout.l_activity_novice_experience_device);
  }
}
