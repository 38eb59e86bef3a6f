/*
 * Gives typed access to the RecyclerView and SmartRefreshLayout of the v_fragment_vip_record
 * layout and holds one bindable fragment variable, mV. Every static inflate and bind factory
 * resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id.
 * DataBindingUtil.getDefaultComponent() is used when no component is given. A subclass fills the
 * two view fields through the protected constructor and implements setV.
 */
package com.evvevik.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.vip.R;
import com.evvevik.vip.VipRecordFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class VFragmentVipRecordBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Holds whatever setV last stored, and getV returns it unchanged; it stays null until setV is
   * called.
   */
  @Bindable
  protected VipRecordFragment mV;

  /**
   * recyclerView comes before refreshLayout, and the fields are assigned by position, so a
   * subclass must pass its mapped views in that order.
   */
  protected VFragmentVipRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Left abstract so the implementing binding decides whether storing the fragment also schedules
   * a rebind.
   */
  public abstract void setV(@Nullable VipRecordFragment v);

  @Nullable
  public VipRecordFragment getV() {
    return mV;
  }

  @NonNull
  public static VFragmentVipRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false root only provides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VFragmentVipRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VFragmentVipRecordBinding>inflateInternal(inflater, R.layout.v_fragment_vip_record, root, attachToRoot, component);
  }

  @NonNull
  public static VFragmentVipRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VFragmentVipRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<VFragmentVipRecordBinding>inflateInternal(inflater, R.layout.v_fragment_vip_record, null, false, component);
  }

  public static VFragmentVipRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VFragmentVipRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant for a view already inflated from this layout; the result is cast to this type.
    return (VFragmentVipRecordBinding)bind(component, view, R.layout.v_fragment_vip_record);
  }
}
