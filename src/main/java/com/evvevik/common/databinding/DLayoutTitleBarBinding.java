/*
 * Exposes the title bar layout's left FrameLayout, left ImageView and title TextView as public
 * fields. Static factories inflate the layout or bind an existing root through the data binding
 * library with this layout's resource id. There are no variables, so a caller only reads views
 * from it; the concrete subclass finds the views and calls the protected constructor.
 */
package com.evvevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evvevik.common.R;

public abstract class DLayoutTitleBarBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 0 because nothing is
   * observed.
   */
  protected DLayoutTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flLeft, ImageView ivLeft, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flLeft = flLeft;
    this.ivLeft = ivLeft;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DLayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DLayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the layout parameters and, when attachToRoot is true, becomes the parent of the
    // inflated title bar.
    return ViewDataBinding.<DLayoutTitleBarBinding>inflateInternal(inflater, R.layout.d_layout_title_bar, root, attachToRoot, component);
  }

  @NonNull
  public static DLayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DLayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false, the title bar is returned detached, and its own
    // layout_ attributes are not applied until it is added to a parent.
    return ViewDataBinding.<DLayoutTitleBarBinding>inflateInternal(inflater, R.layout.d_layout_title_bar, null, false, component);
  }

  public static DLayoutTitleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DLayoutTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated title bar layout. The cast relies on the library
    // returning this layout's subclass.
    return (DLayoutTitleBarBinding)bind(component, view, R.layout.d_layout_title_bar);
  }
}
