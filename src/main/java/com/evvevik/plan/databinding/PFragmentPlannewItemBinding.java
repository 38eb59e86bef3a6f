/*
 * Abstract binding for one row of the plan list, inflated from p_fragment_plannew_item. It exposes
 * the cover ImageView and the name TextView and holds a PlanNewBean as its bindable value. Static
 * inflate and bind methods return the binding for that layout, using the default component unless
 * one is given.
 */
package com.evvevik.plan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.plan.R;

public abstract class PFragmentPlannewItemBinding extends ViewDataBinding {
  /**
   * Both views are set once in the constructor and never reassigned.
   */
  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * The plan shown by the row. It is null until setBean is called, and getBean returns it
   * unchanged.
   */
  @Bindable
  protected com.evvevik.plan.bean.PlanNewBean mBean;

  protected PFragmentPlannewItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCover, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvName = tvName;
  }

  public abstract void setBean(@Nullable com.evvevik.plan.bean.PlanNewBean bean);

  @Nullable
  public com.evvevik.plan.bean.PlanNewBean getBean() {
    return mBean;
  }

  @NonNull
  public static PFragmentPlannewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentPlannewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates p_fragment_plannew_item under root, attaching only if attachToRoot is true. For
    // RecyclerView rows the parent is passed with false, since the list adds the row itself.
    return ViewDataBinding.<PFragmentPlannewItemBinding>inflateInternal(inflater, R.layout.p_fragment_plannew_item, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentPlannewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentPlannewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching.
    return ViewDataBinding.<PFragmentPlannewItemBinding>inflateInternal(inflater, R.layout.p_fragment_plannew_item, null, false, component);
  }

  public static PFragmentPlannewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentPlannewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base binding found or created for a view inflated from p_fragment_plannew_item.
    return (PFragmentPlannewItemBinding)bind(component, view, R.layout.p_fragment_plannew_item);
  }
}
