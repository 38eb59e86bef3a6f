/*
 * Defines the typed binding for the new-people layout, whose one exposed view is the ImageView
 * ivNewPeople. The inflate and bind overloads without a component take the default component from
 * DataBindingUtil. They then call the overloads that pass the layout id to inflateInternal or
 * bind. A subclass performs the actual view lookup.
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

public abstract class HIncludeNewPeopleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivNewPeople;

  protected HIncludeNewPeopleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivNewPeople) {
    // The local field count passes through to the base class for observed-field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNewPeople = ivNewPeople;
  }

  @NonNull
  public static HIncludeNewPeopleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component so callers need not provide one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HIncludeNewPeopleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The parent gives layout params; the view is attached to it only when attachToRoot is true.
    return ViewDataBinding.<HIncludeNewPeopleBinding>inflateInternal(inflater, R.layout.h_include_new_people, root, attachToRoot, component);
  }

  @NonNull
  public static HIncludeNewPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HIncludeNewPeopleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root to a view hierarchy.
    return ViewDataBinding.<HIncludeNewPeopleBinding>inflateInternal(inflater, R.layout.h_include_new_people, null, false, component);
  }

  public static HIncludeNewPeopleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HIncludeNewPeopleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from the new-people layout.
    return (HIncludeNewPeopleBinding)bind(component, view, R.layout.h_include_new_people);
  }
}
