/*
 * Describes the d_item_recommend_plan layout's binding: one id view, tvContent, and a bean
 * variable stored as Object. setBean is left to the subclass, which also handles the variable's
 * change tracking; getBean only reads the field. The inflate and bind factories use the default
 * binding component.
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
 * Binding of d_item_recommend_plan: the views with ids that the module's code reaches.
 */
public abstract class DItemRecommendPlanBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvContent;

  @Bindable
  protected Object mBean;

  /**
   * Only one view is passed in; the subclass keeps the other, id-less view to itself.
   */
  protected DItemRecommendPlanBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  public abstract void setBean(@Nullable Object bean);

  @Nullable
  public Object getBean() {
    return mBean;
  }

  @NonNull
  public static DItemRecommendPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DItemRecommendPlanBinding>inflateInternal(inflater, R.layout.d_item_recommend_plan, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DItemRecommendPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DItemRecommendPlanBinding>inflateInternal(inflater, R.layout.d_item_recommend_plan, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DItemRecommendPlanBinding bind(@NonNull View view) {
    return (DItemRecommendPlanBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.d_item_recommend_plan);
  }
}
