/*
 * Abstract binding for the o_activity_other_sports_hint layout. It holds the layoutRoot
 * LinearLayout, the ivJunction image and the tvSubmit text view, plus two bindable values: the
 * OtherSportsHintActivity and an OtherSportsBean. Callers get it through the static inflate or
 * bind methods and then set the values. OActivityOtherSportsHintBindingImpl fills the view fields
 * and binds only tvSubmit, using the activity.
 */
package com.evvevik.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class OActivityOtherSportsHintBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the subclass's bindings array, like the two fields
   * below.
   */
  @NonNull
  public final android.widget.ImageView ivJunction;

  @NonNull
  public final android.widget.LinearLayout layoutRoot;

  @NonNull
  public final android.widget.TextView tvSubmit;

  /**
   * Set through setV and null until then.
   */
  @Bindable
  protected com.evvevik.other.OtherSportsHintActivity mV;

  /**
   * Set through setBean. Storing it alone does not change any view in this layout, because the
   * binding pass ignores its dirty bit.
   */
  @Bindable
  protected com.evvevik.other.bean.OtherSportsBean mBean;

  protected OActivityOtherSportsHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivJunction,
      android.widget.LinearLayout layoutRoot,
      android.widget.TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivJunction = ivJunction;
    this.layoutRoot = layoutRoot;
    this.tvSubmit = tvSubmit;
  }

  public abstract void setV(@Nullable com.evvevik.other.OtherSportsHintActivity v);

  @Nullable
  public com.evvevik.other.OtherSportsHintActivity getV() {
    return mV;
  }

  /**
   * The subclass stores the bean, sets dirty bit 0x2 and requests a rebind.
   */
  public abstract void setBean(@Nullable com.evvevik.other.bean.OtherSportsBean bean);

  @Nullable
  public com.evvevik.other.bean.OtherSportsBean getBean() {
    return mBean;
  }

  @NonNull
  public static OActivityOtherSportsHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OActivityOtherSportsHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OActivityOtherSportsHintBinding>inflateInternal(inflater, com.evvevik.other.R.layout.o_activity_other_sports_hint, root, attachToRoot, component);
  }

  @NonNull
  public static OActivityOtherSportsHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OActivityOtherSportsHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller adds getRoot() to its own view tree.
    return ViewDataBinding.<OActivityOtherSportsHintBinding>inflateInternal(inflater, com.evvevik.other.R.layout.o_activity_other_sports_hint, null, false, component);
  }

  public static OActivityOtherSportsHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OActivityOtherSportsHintBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base binding found or created for a view inflated from
    // o_activity_other_sports_hint.
    return (OActivityOtherSportsHintBinding)bind(component, view, com.evvevik.other.R.layout.o_activity_other_sports_hint);
  }
}
