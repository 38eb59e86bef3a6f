/*
 * Abstract binding for the live description dialog layout: a close image, an indicator row and a
 * ViewPager2, plus the v variable holding a LiveDescDialog. getV reads the protected mV field,
 * which the subclass assigns in setV. setV is left abstract; the subclass's version also marks the
 * binding dirty and requests a rebind. The static inflate and bind overloads forward to the
 * component-taking ones with DataBindingUtil's default component and pass this layout id to
 * ViewDataBinding.
 */
package com.evvevik.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.R;

/**
 * Binding for R.layout.p_dialog_live_desc. The view fields are set once in the constructor.
 */
public abstract class PDialogLiveDescBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.LinearLayout llIndicator;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewpager;

  @Bindable
  protected com.evvevik.player.dialog.LiveDescDialog mV;

  protected PDialogLiveDescBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, android.widget.LinearLayout llIndicator, androidx.viewpager2.widget.ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llIndicator = llIndicator;
    this.viewpager = viewpager;
  }

  public abstract void setV(@Nullable com.evvevik.player.dialog.LiveDescDialog v);

  @Nullable
  public com.evvevik.player.dialog.LiveDescDialog getV() {
    // Returns null before setV is called, and after setV(null).
    return mV;
  }

  @NonNull
  public static PDialogLiveDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogLiveDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses a non-null root only for layout
    // parameters.
    return ViewDataBinding.<PDialogLiveDescBinding>inflateInternal(inflater, R.layout.p_dialog_live_desc, root, attachToRoot, component);
  }

  @NonNull
  public static PDialogLiveDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDialogLiveDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PDialogLiveDescBinding>inflateInternal(inflater, R.layout.p_dialog_live_desc, null, false, component);
  }

  public static PDialogLiveDescBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PDialogLiveDescBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, so the view must come from p_dialog_live_desc for the
    // cast to succeed.
    return (PDialogLiveDescBinding)bind(component, view, R.layout.p_dialog_live_desc);
  }
}
