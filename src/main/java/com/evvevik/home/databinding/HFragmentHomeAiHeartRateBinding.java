/*
 * Declares the eleven views of the h_fragment_home_ai_heart_rate layout as final fields and holds
 * the HomeAIHeartRateFragment variable v that the layout binds to. A caller inflates or binds the
 * layout through the static factories, then supplies the fragment through the abstract setV, and
 * getV returns the stored reference. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(), and all of them resolve through ViewDataBinding with the
 * same layout id.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.home.HomeAIHeartRateFragment;
import com.evvevik.home.R;

@SuppressWarnings("unchecked")
public abstract class HFragmentHomeAiHeartRateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivRest;

  @NonNull
  public final ImageView ivStaticScene;

  @NonNull
  public final ImageView ivStatus;

  /**
   * Filled from the same slot as the root view, so this is the outer container of the layout
   * rather than a child.
   */
  @NonNull
  public final ConstraintLayout layoutHeartRate;

  /**
   * Only the view reference is held here; this class attaches no adapter or data to it.
   */
  @NonNull
  public final RecyclerView rvCourse;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvRest;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewRestBg;

  @Bindable
  protected HomeAIHeartRateFragment mV;

  /**
   * The view arguments must follow this parameter order; the subclass passes array slots that are
   * not in field order, so swapping two arguments of the same type would bind the wrong view
   * without any compile error.
   */
  protected HFragmentHomeAiHeartRateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBg, ImageView ivRest, ImageView ivStaticScene,
      ImageView ivStatus, ConstraintLayout layoutHeartRate, RecyclerView rvCourse,
      TextView tvAction, TextView tvRest, TextView tvSubtitle, TextView tvTitle, View viewRestBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivRest = ivRest;
    this.ivStaticScene = ivStaticScene;
    this.ivStatus = ivStatus;
    this.layoutHeartRate = layoutHeartRate;
    this.rvCourse = rvCourse;
    this.tvAction = tvAction;
    this.tvRest = tvRest;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewRestBg = viewRestBg;
  }

  /**
   * The subclass implements this to store the fragment in mV and schedule a rebind.
   */
  public abstract void setV(@Nullable HomeAIHeartRateFragment v);

  @Nullable
  public HomeAIHeartRateFragment getV() {
    return mV;
  }

  @NonNull
  public static HFragmentHomeAiHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HFragmentHomeAiHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with a null root no parent layout params
    // apply.
    return ViewDataBinding.<HFragmentHomeAiHeartRateBinding>inflateInternal(inflater, R.layout.h_fragment_home_ai_heart_rate, root, attachToRoot, component);
  }

  @NonNull
  public static HFragmentHomeAiHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HFragmentHomeAiHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HFragmentHomeAiHeartRateBinding>inflateInternal(inflater, R.layout.h_fragment_home_ai_heart_rate, null, false, component);
  }

  public static HFragmentHomeAiHeartRateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HFragmentHomeAiHeartRateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated h_fragment_home_ai_heart_rate layout for the cast
    // to this type to hold.
    return (HFragmentHomeAiHeartRateBinding)bind(component, view, R.layout.h_fragment_home_ai_heart_rate);
  }
}
