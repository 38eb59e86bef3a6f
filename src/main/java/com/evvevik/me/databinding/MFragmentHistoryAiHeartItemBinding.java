/*
 * Exposes five views from the m_fragment_history_ai_heart_item layout, one watermark image and
 * four text views, and offers static factories that inflate that layout or wrap an already
 * inflated view. The fields are final and are set only by the protected constructor, which a
 * subclass calls with the views it mapped. Every factory ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with this layout id. The overloads without a component forward
 * DataBindingUtil.getDefaultComponent().
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.me.R;

public abstract class MFragmentHistoryAiHeartItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivWatermark;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the fields' alphabetical order. A subclass must pass each view in its
   * position there, whatever the view's index in the layout.
   */
  protected MFragmentHistoryAiHeartItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivWatermark, TextView tvProgress, TextView tvStatus,
      TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWatermark = ivWatermark;
    this.tvProgress = tvProgress;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static MFragmentHistoryAiHeartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller supply its own DataBindingComponent in place of the default one.
   */
  @NonNull
  @Deprecated
  public static MFragmentHistoryAiHeartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MFragmentHistoryAiHeartItemBinding>inflateInternal(inflater, R.layout.m_fragment_history_ai_heart_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as a null root with attachToRoot false.
   */
  @NonNull
  public static MFragmentHistoryAiHeartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MFragmentHistoryAiHeartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MFragmentHistoryAiHeartItemBinding>inflateInternal(inflater, R.layout.m_fragment_history_ai_heart_item, null, false, component);
  }

  /**
   * Wraps an existing view inflated from m_fragment_history_ai_heart_item instead of inflating a
   * new one.
   */
  public static MFragmentHistoryAiHeartItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MFragmentHistoryAiHeartItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MFragmentHistoryAiHeartItemBinding)bind(component, view, R.layout.m_fragment_history_ai_heart_item);
  }
}
