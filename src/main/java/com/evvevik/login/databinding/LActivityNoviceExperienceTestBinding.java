/*
 * Exposes the thirteen views of l_activity_novice_experience_test, including a Lottie
 * LottieAnimationView and a ProgressBar, as public final fields. It also holds one bindable page
 * variable, mV, of type NoviceExperienceTestActivity. Instances come from the static inflate and
 * bind methods, which give ViewDataBinding this layout's id and receive the subclass registered
 * for it. That subclass supplies the views through the protected constructor and implements setV,
 * which callers use to attach the page. The base class never reads the views or mV itself; it only
 * stores them and returns them.
 */
package com.evvevik.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.evvevik.login.R;
import com.evvevik.login.device.NoviceExperienceTestActivity;

/**
 * Binding of l_activity_novice_experience_test; v is the page that handles its clicks.
 */
public abstract class LActivityNoviceExperienceTestBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGood;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvLeftNum;

  @NonNull
  public final TextView tvLeftTile;

  @NonNull
  public final TextView tvRightNum;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected NoviceExperienceTestActivity mV;

  /**
   * Parameter order is alphabetical by field name and must stay aligned with every subclass call,
   * because the subclass passes views by position.
   */
  protected LActivityNoviceExperienceTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGood,
      ImageView ivHead,
      LinearLayout layoutLeft,
      LinearLayout layoutRight,
      LottieAnimationView lottie,
      ProgressBar progressBar,
      TextView tvLeftNum,
      TextView tvLeftTile,
      TextView tvRightNum,
      TextView tvRightTitle,
      TextView tvSkip,
      TextView tvTime,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGood = ivGood;
    this.ivHead = ivHead;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.lottie = lottie;
    this.progressBar = progressBar;
    this.tvLeftNum = tvLeftNum;
    this.tvLeftTile = tvLeftTile;
    this.tvRightNum = tvRightNum;
    this.tvRightTitle = tvRightTitle;
    this.tvSkip = tvSkip;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the page in mV and schedules a rebind.
   */
  public abstract void setV(@Nullable NoviceExperienceTestActivity v);

  @Nullable
  public NoviceExperienceTestActivity getV() {
    return mV;
  }

  @NonNull
  public static LActivityNoviceExperienceTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent(), which is null when no default component was
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LActivityNoviceExperienceTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with this layout's id; root and attachToRoot have the usual LayoutInflater meaning.
    return ViewDataBinding.<LActivityNoviceExperienceTestBinding>inflateInternal(inflater, R.layout.l_activity_novice_experience_test, root, attachToRoot, component);
  }

  @NonNull
  public static LActivityNoviceExperienceTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: default component, no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LActivityNoviceExperienceTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached root with no layout params from a
    // parent.
    return ViewDataBinding.<LActivityNoviceExperienceTestBinding>inflateInternal(inflater, R.layout.l_activity_novice_experience_test, null, false, component);
  }

  public static LActivityNoviceExperienceTestBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LActivityNoviceExperienceTestBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks ViewDataBinding for the binding of this layout id on view and casts it to this type.
    return (LActivityNoviceExperienceTestBinding)bind(component, view, R.layout.l_activity_novice_experience_test);
  }
}
