/*
 * Exposes the ten views of l_activity_novice_experience_finish as public final fields and holds
 * one bindable page variable, mV, of type NoviceExperienceFinishActivity. Instances come only from
 * the static inflate or bind methods. These give ViewDataBinding this layout id, and it returns
 * the subclass registered for the layout, such as LActivityNoviceExperienceFinishBindingImpl or
 * LActivityNoviceExperienceFinishBindingLandImpl. That subclass passes its views to the protected
 * constructor and implements setV to store the page and schedule a rebind. Every view field is
 * @NonNull, and both subclasses shown fill each one from their bindings array.
 */
package com.evvevik.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evvevik.login.R;
import com.evvevik.login.device.NoviceExperienceFinishActivity;

/**
 * Binding of l_activity_novice_experience_finish; v is the page that handles its clicks.
 */
public abstract class LActivityNoviceExperienceFinishBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivCourseCover;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivTrain;

  @NonNull
  public final LinearLayout layoutHead;

  @NonNull
  public final TextView tvCourseIntroduce;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvErrorHint;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected NoviceExperienceFinishActivity mV;

  /**
   * Just stores the views in the order given. The subclass maps bindings slots onto this order, so
   * reordering these parameters means changing every subclass call.
   */
  protected LActivityNoviceExperienceFinishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView,
      ImageView ivCourseCover,
      ImageView ivHead,
      ImageView ivTrain,
      LinearLayout layoutHead,
      TextView tvCourseIntroduce,
      TextView tvCourseName,
      TextView tvErrorHint,
      TextView tvSkip,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.ivCourseCover = ivCourseCover;
    this.ivHead = ivHead;
    this.ivTrain = ivTrain;
    this.layoutHead = layoutHead;
    this.tvCourseIntroduce = tvCourseIntroduce;
    this.tvCourseName = tvCourseName;
    this.tvErrorHint = tvErrorHint;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  /**
   * Each subclass stores v, sets its dirty bit and requests a rebind.
   */
  public abstract void setV(@Nullable NoviceExperienceFinishActivity v);

  @Nullable
  public NoviceExperienceFinishActivity getV() {
    return mV;
  }

  @NonNull
  public static LActivityNoviceExperienceFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which can be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LActivityNoviceExperienceFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated; inflates through inflateInternal using this layout's id.
    return ViewDataBinding.<LActivityNoviceExperienceFinishBinding>inflateInternal(inflater, R.layout.l_activity_novice_experience_finish, root, attachToRoot, component);
  }

  @NonNull
  public static LActivityNoviceExperienceFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LActivityNoviceExperienceFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachToRoot, so the new root is not attached anywhere.
    return ViewDataBinding.<LActivityNoviceExperienceFinishBinding>inflateInternal(inflater, R.layout.l_activity_novice_experience_finish, null, false, component);
  }

  public static LActivityNoviceExperienceFinishBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LActivityNoviceExperienceFinishBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout id is of this class.
    return (LActivityNoviceExperienceFinishBinding)bind(component, view, R.layout.l_activity_novice_experience_finish);
  }
}
