/*
 * Typed handle for the o_activity_other_sports_add_item layout. It exposes one ImageView, ivIcon,
 * and holds the bindable OtherSportsBean in mBean, which the subclass stores through setBean. The
 * static inflate overloads pass this layout id to ViewDataBinding.inflateInternal, filling in the
 * default component when none is given. The bind overloads hand the same id to
 * ViewDataBinding.bind, so the view's layout tag must match before a binding is returned.
 */
package com.evvevik.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.other.R;
import com.evvevik.other.bean.OtherSportsBean;

public abstract class OActivityOtherSportsAddItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @Bindable
  protected OtherSportsBean mBean;

  /**
   * The subclass locates ivIcon in the inflated tree and passes it in, and the final field keeps
   * it fixed.
   */
  protected OActivityOtherSportsAddItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
  }

  public abstract void setBean(@Nullable OtherSportsBean bean);

  @Nullable
  public OtherSportsBean getBean() {
    // Returns the bean last passed to setBean, or null before any call.
    return mBean;
  }

  @NonNull
  public static OActivityOtherSportsAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OActivityOtherSportsAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OActivityOtherSportsAddItemBinding>inflateInternal(inflater, R.layout.o_activity_other_sports_add_item, root, attachToRoot, component);
  }

  @NonNull
  public static OActivityOtherSportsAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OActivityOtherSportsAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false, so the caller attaches
    // getRoot() itself.
    return ViewDataBinding.<OActivityOtherSportsAddItemBinding>inflateInternal(inflater, R.layout.o_activity_other_sports_add_item, null, false, component);
  }

  public static OActivityOtherSportsAddItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OActivityOtherSportsAddItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves through the mapper with this layout id, so a view tagged for another layout is
    // refused with an exception.
    return (OActivityOtherSportsAddItemBinding)bind(component, view, R.layout.o_activity_other_sports_add_item);
  }
}
