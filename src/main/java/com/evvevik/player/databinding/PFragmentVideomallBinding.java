/*
 * Abstract binding type for the video mall layout. It exposes the cover image and the mall
 * container as final fields and holds the v variable, typed as VideoMallFragment, for the
 * generated subclass to bind. The constructor receives both views already found by the subclass.
 * The static inflate and bind overloads create or attach an instance for
 * R.layout.p_fragment_videomall.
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
 * Binding for R.layout.p_fragment_videomall. The view fields are set once in the constructor.
 */
public abstract class PFragmentVideomallBinding extends ViewDataBinding {
  /**
   * Found by id and never written by the binding, so any image must be set by the code holding the
   * binding.
   */
  @NonNull
  public final android.widget.ImageView ivCover;

  /**
   * This is the view the subclass passes to vbClick together with v.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutMall;

  @Bindable
  protected com.evvevik.player.VideoMallFragment mV;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the subclass passes
   * 0.
   */
  protected PFragmentVideomallBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCover, androidx.constraintlayout.widget.ConstraintLayout layoutMall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.layoutMall = layoutMall;
  }

  public abstract void setV(@Nullable com.evvevik.player.VideoMallFragment v);

  @Nullable
  public com.evvevik.player.VideoMallFragment getV() {
    return mV;
  }

  @NonNull
  public static PFragmentVideomallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideomallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<PFragmentVideomallBinding>inflateInternal(inflater, R.layout.p_fragment_videomall, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentVideomallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideomallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root gets no layout parameters from a container.
    return ViewDataBinding.<PFragmentVideomallBinding>inflateInternal(inflater, R.layout.p_fragment_videomall, null, false, component);
  }

  public static PFragmentVideomallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentVideomallBinding bind(@NonNull View view, @Nullable Object component) {
    // view has to be the root of a p_fragment_videomall inflation for the cast to hold.
    return (PFragmentVideomallBinding)bind(component, view, R.layout.p_fragment_videomall);
  }
}
