/*
 * Exposes three views of the m_fragment_collect_motion_item layout (one image and two text views)
 * as final fields, and offers static factories that either inflate that layout or wrap a view that
 * is already inflated. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id, and those calls build the concrete subclass and hand
 * it the views. The overloads that take no component forward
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

public abstract class MFragmentCollectMotionItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only a subclass calls this. It must pass the views in the order ivCover, tvMsg, tvTitle,
   * whatever their index in the layout.
   */
  protected MFragmentCollectMotionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCover, TextView tvMsg, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static MFragmentCollectMotionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller supply its own DataBindingComponent in place of the default one.
   */
  @NonNull
  @Deprecated
  public static MFragmentCollectMotionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MFragmentCollectMotionItemBinding>inflateInternal(inflater, R.layout.m_fragment_collect_motion_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as a null root with attachToRoot false.
   */
  @NonNull
  public static MFragmentCollectMotionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MFragmentCollectMotionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MFragmentCollectMotionItemBinding>inflateInternal(inflater, R.layout.m_fragment_collect_motion_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from m_fragment_collect_motion_item instead of inflating a new
   * one.
   */
  public static MFragmentCollectMotionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MFragmentCollectMotionItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MFragmentCollectMotionItemBinding)bind(component, view, R.layout.m_fragment_collect_motion_item);
  }
}
