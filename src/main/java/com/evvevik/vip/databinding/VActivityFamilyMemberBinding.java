/*
 * Holds typed references to the views of the family-member screen layout and to the
 * FamilyMemberActivity bound to it. It also offers the static entry points that inflate or bind
 * that layout. Each inflate and bind overload ends in the data binding library, which builds the
 * concrete subclass and passes the views it finds into the protected constructor. The subclass
 * supplies setV, which stores the activity in mV and schedules a rebind; getV reads mV back.
 */
package com.evvevik.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.vip.FamilyMemberActivity;
import com.evvevik.vip.R;

public abstract class VActivityFamilyMemberBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAppBar;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected FamilyMemberActivity mV;

  /**
   * Subclasses pass the views in parameter order. Two views of one type given in swapped order
   * would still compile and would silently bind the wrong widgets.
   */
  protected VActivityFamilyMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAppBar, FrameLayout flContainer, ImageView ivBack, TextView tvRecord,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAppBar = clAppBar;
    this.flContainer = flContainer;
    this.ivBack = ivBack;
    this.tvRecord = tvRecord;
    this.tvTitle = tvTitle;
  }

  /**
   * In the subclass below this stores the activity in mV, raises the 0x1 dirty bit and requests a
   * rebind; null is accepted.
   */
  public abstract void setV(@Nullable FamilyMemberActivity v);

  @Nullable
  public FamilyMemberActivity getV() {
    return mV;
  }

  /**
   * Uses the default binding component. With attachToRoot false the root only supplies layout
   * parameters, and the caller adds the view itself.
   */
  @NonNull
  public static VActivityFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VActivityFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VActivityFamilyMemberBinding>inflateInternal(inflater, R.layout.v_activity_family_member, root, attachToRoot, component);
  }

  @NonNull
  public static VActivityFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VActivityFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VActivityFamilyMemberBinding>inflateInternal(inflater, R.layout.v_activity_family_member, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from v_activity_family_member; the result is cast to this
   * type, so the view must come from that layout.
   */
  public static VActivityFamilyMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VActivityFamilyMemberBinding bind(@NonNull View view, @Nullable Object component) {
    return (VActivityFamilyMemberBinding)bind(component, view, R.layout.v_activity_family_member);
  }
}
