/*
 * Holds the four views with ids in d_fragment_train_model_path and a loosely typed variable v. The
 * views are an ImageView, a RecyclerView, a SmartRefreshLayout and a TextView. Instances come from
 * inflating that layout or from binding a tree already inflated from it, through DataBindingUtil's
 * default component. DFragmentTrainModelPathBindingImpl fills the fields and implements setV, so
 * getV returns whatever setV stored last.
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
 * Binding of d_fragment_train_model_path: the views with ids that the module's code reaches.
 */
public abstract class DFragmentTrainModelPathBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.TextView tvStart;

  /**
   * Set by setV and observable under BR.v.
   */
  @Bindable
  protected Object mV;

  /**
   * The four views are assigned once, in the subclass's slot order, to final fields.
   */
  protected DFragmentTrainModelPathBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivIcon, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, android.widget.TextView tvStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvStart = tvStart;
  }

  public abstract void setV(@Nullable Object v);

  @Nullable
  public Object getV() {
    return mV;
  }

  @NonNull
  public static DFragmentTrainModelPathBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DFragmentTrainModelPathBinding>inflateInternal(inflater, R.layout.d_fragment_train_model_path, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DFragmentTrainModelPathBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree detached, with no parent, leaving placement to the caller.
    return ViewDataBinding.<DFragmentTrainModelPathBinding>inflateInternal(inflater, R.layout.d_fragment_train_model_path, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DFragmentTrainModelPathBinding bind(@NonNull View view) {
    // Requires a view inflated from d_fragment_train_model_path, because the cast depends on that
    // layout id.
    return (DFragmentTrainModelPathBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.d_fragment_train_model_path);
  }
}
