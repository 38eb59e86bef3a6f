/*
 * Gives typed access to the fourteen identified views of the h_layout_home_plan layout: three
 * cover images, three ConstraintLayout groups and eight text views. It also offers static ways to
 * obtain the binding. The inflate overloads create a fresh view tree from the layout resource,
 * while the bind overloads wrap a tree that already exists. All of them end in ViewDataBinding,
 * which supplies the concrete subclass that fills the fields. Each field is final and set once in
 * the constructor, and the layout declares no bindable variables.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.R;

public abstract class HLayoutHomePlanBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.ImageView ivCoverLeft;

  @NonNull
  public final android.widget.ImageView ivCoverRight;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutPlanLeft;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutPlanRight;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutPlanTop;

  @NonNull
  public final android.widget.TextView tvLevel;

  @NonNull
  public final android.widget.TextView tvMore;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvNameLeft;

  @NonNull
  public final android.widget.TextView tvNameRight;

  @NonNull
  public final android.widget.TextView tvWeek;

  @NonNull
  public final android.widget.TextView tvWeekLeft;

  @NonNull
  public final android.widget.TextView tvWeekRight;

  /**
   * Reached only through a subclass. _localFieldCount tells the base class how many observable
   * fields it must track, and the views must be passed in the same order as the fields they fill.
   */
  protected HLayoutHomePlanBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCover, android.widget.ImageView ivCoverLeft, android.widget.ImageView ivCoverRight, androidx.constraintlayout.widget.ConstraintLayout layoutPlanLeft, androidx.constraintlayout.widget.ConstraintLayout layoutPlanRight, androidx.constraintlayout.widget.ConstraintLayout layoutPlanTop, android.widget.TextView tvLevel, android.widget.TextView tvMore, android.widget.TextView tvName, android.widget.TextView tvNameLeft, android.widget.TextView tvNameRight, android.widget.TextView tvWeek, android.widget.TextView tvWeekLeft, android.widget.TextView tvWeekRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivCoverLeft = ivCoverLeft;
    this.ivCoverRight = ivCoverRight;
    this.layoutPlanLeft = layoutPlanLeft;
    this.layoutPlanRight = layoutPlanRight;
    this.layoutPlanTop = layoutPlanTop;
    this.tvLevel = tvLevel;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvNameLeft = tvNameLeft;
    this.tvNameRight = tvNameRight;
    this.tvWeek = tvWeek;
    this.tvWeekLeft = tvWeekLeft;
    this.tvWeekRight = tvWeekRight;
  }

  @NonNull
  public static HLayoutHomePlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the process-wide DataBindingComponent from DataBindingUtil, which is null unless the
    // app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HLayoutHomePlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only lends its layout
    // parameters. Either way the returned binding belongs to this layout, not to root.
    return ViewDataBinding.<HLayoutHomePlanBinding>inflateInternal(inflater, R.layout.h_layout_home_plan, root, attachToRoot, component);
  }

  @NonNull
  public static HLayoutHomePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root view's layout parameters from XML are not applied until a
    // parent adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HLayoutHomePlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HLayoutHomePlanBinding>inflateInternal(inflater, R.layout.h_layout_home_plan, null, false, component);
  }

  public static HLayoutHomePlanBinding bind(@NonNull View view) {
    // The view is expected to be the root of an already inflated h_layout_home_plan tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HLayoutHomePlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding is built, and the cast narrows the base return type to
    // this class.
    return (HLayoutHomePlanBinding)bind(component, view, R.layout.h_layout_home_plan);
  }
}
