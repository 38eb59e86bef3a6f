/*
 * Exposes the four views of l_activity_novice_experience_finish2 and one bindable page variable,
 * mV, of type NoviceExperienceFinish2Activity. The static inflate and bind methods pass this
 * layout's id to ViewDataBinding, which returns the subclass registered for it. That subclass then
 * receives its views through the protected constructor, and callers provide the page through setV.
 */
package com.evvevik.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evvevik.login.R;
import com.evvevik.login.device.NoviceExperienceFinish2Activity;

/**
 * Binding of l_activity_novice_experience_finish2; v is the page that handles its clicks.
 */
public abstract class LActivityNoviceExperienceFinish2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvSubmit;

  @Bindable
  protected NoviceExperienceFinish2Activity mV;

  /**
   * Only stores the views; the order of the view arguments is fixed by the subclass calling this.
   */
  protected LActivityNoviceExperienceFinish2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHead,
      ImageView ivStatus,
      TextView tvSkip,
      TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.ivStatus = ivStatus;
    this.tvSkip = tvSkip;
    this.tvSubmit = tvSubmit;
  }

  public abstract void setV(@Nullable NoviceExperienceFinish2Activity v);

  @Nullable
  public NoviceExperienceFinish2Activity getV() {
    return mV;
  }

  @NonNull
  public static LActivityNoviceExperienceFinish2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LActivityNoviceExperienceFinish2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LActivityNoviceExperienceFinish2Binding>inflateInternal(inflater, R.layout.l_activity_novice_experience_finish2, root, attachToRoot, component);
  }

  @NonNull
  public static LActivityNoviceExperienceFinish2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LActivityNoviceExperienceFinish2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the caller adds the returned root to a parent itself.
    return ViewDataBinding.<LActivityNoviceExperienceFinish2Binding>inflateInternal(inflater, R.layout.l_activity_novice_experience_finish2, null, false, component);
  }

  public static LActivityNoviceExperienceFinish2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LActivityNoviceExperienceFinish2Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding; the result is cast to this type.
    return (LActivityNoviceExperienceFinish2Binding)bind(component, view, R.layout.l_activity_novice_experience_finish2);
  }
}
