/*
 * Gives typed access to four views of the h_layout_home_topic layout: the ConstraintLayout root, a
 * RecyclerView and two text views. It also carries one nullable Boolean variable, isJy. Static
 * inflate and bind methods obtain the binding through ViewDataBinding. The subclass implements
 * setIsJy, and getIsJy simply returns what was stored.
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

public abstract class HLayoutHomeTopicBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView tvMore;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Holds isJy for getIsJy; the subclass setter writes it, and it stays null until then.
   */
  @Bindable
  protected java.lang.Boolean mIsJy;

  /**
   * Subclasses pass the views in field order, with layoutRoot first.
   */
  protected HLayoutHomeTopicBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout layoutRoot, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvMore, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.recyclerView = recyclerView;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation also receives values routed through setVariable with BR.isJy.
   */
  public abstract void setIsJy(@Nullable java.lang.Boolean isJy);

  @Nullable
  public java.lang.Boolean getIsJy() {
    // Null if never set, so unboxing without a check would throw NullPointerException.
    return mIsJy;
  }

  @NonNull
  public static HLayoutHomeTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, which is null unless set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HLayoutHomeTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HLayoutHomeTopicBinding>inflateInternal(inflater, R.layout.h_layout_home_topic, root, attachToRoot, component);
  }

  @NonNull
  public static HLayoutHomeTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HLayoutHomeTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view's XML layout parameters are not applied yet.
    return ViewDataBinding.<HLayoutHomeTopicBinding>inflateInternal(inflater, R.layout.h_layout_home_topic, null, false, component);
  }

  public static HLayoutHomeTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HLayoutHomeTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base result; the layout id picks which binding is built.
    return (HLayoutHomeTopicBinding)bind(component, view, R.layout.h_layout_home_topic);
  }
}
