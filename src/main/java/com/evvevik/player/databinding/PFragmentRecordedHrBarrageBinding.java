/*
 * Holds ten views of the p_fragment_recorded_hr_barrage layout, including a RecyclerView and a
 * MyTextSwitcher, along with the fragment object bound to them. The view fields are final and set
 * once by the constructor. The fragment is the only binding state that changes: a subclass's setV
 * stores it in mV and getV reads it back. The static factories inflate that layout or bind an
 * existing view, and those without a component argument forward to overloads that use
 * DataBindingUtil's default component.
 */
package com.evvevik.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.player.R;
import com.evvevik.player.recordedheartrate.RecordedCourseHeartRateBarrageFragment;
import com.evvevik.player.views.MyTextSwitcher;

public abstract class PFragmentRecordedHrBarrageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clEnter;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarBg;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MyTextSwitcher tvBarrage;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSendBarrage;

  @NonNull
  public final TextView tvUnreadNum;

  @Bindable
  protected RecordedCourseHeartRateBarrageFragment mV;

  /**
   * Views are assigned positionally. The three ImageViews and the two plain TextViews share types,
   * so swapping any of them compiles but wires the wrong view.
   */
  protected PFragmentRecordedHrBarrageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clEnter, ImageView ivAvatar, ImageView ivAvatarBg,
      ImageView ivVip, LinearLayout llEdit, RecyclerView recyclerView, MyTextSwitcher tvBarrage,
      TextView tvNickName, TextView tvSendBarrage, TextView tvUnreadNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clEnter = clEnter;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBg = ivAvatarBg;
    this.ivVip = ivVip;
    this.llEdit = llEdit;
    this.recyclerView = recyclerView;
    this.tvBarrage = tvBarrage;
    this.tvNickName = tvNickName;
    this.tvSendBarrage = tvSendBarrage;
    this.tvUnreadNum = tvUnreadNum;
  }

  /**
   * Abstract so the subclass can both store v in mV and mark the binding dirty for a rebind.
   */
  public abstract void setV(@Nullable RecordedCourseHeartRateBarrageFragment v);

  @Nullable
  public RecordedCourseHeartRateBarrageFragment getV() {
    // Returns the last fragment given to setV, or null before any call.
    return mV;
  }

  @NonNull
  public static PFragmentRecordedHrBarrageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root supplies only layout params and the view
    // is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentRecordedHrBarrageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding class the framework builds, and the cast relies on that
    // class being a subclass of this one.
    return ViewDataBinding.<PFragmentRecordedHrBarrageBinding>inflateInternal(inflater, R.layout.p_fragment_recorded_hr_barrage, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentRecordedHrBarrageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentRecordedHrBarrageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no parent layout params.
    return ViewDataBinding.<PFragmentRecordedHrBarrageBinding>inflateInternal(inflater, R.layout.p_fragment_recorded_hr_barrage, null, false, component);
  }

  public static PFragmentRecordedHrBarrageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentRecordedHrBarrageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already-inflated view, using the same layout id as the inflate factories, so the
    // same ten view fields are filled.
    return (PFragmentRecordedHrBarrageBinding)bind(component, view, R.layout.p_fragment_recorded_hr_barrage);
  }
}
