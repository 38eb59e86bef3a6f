/*
 * Exposes the views of the hr_activity_heart_plan_confirm_target layout as final fields and
 * carries one bindable variable, v, typed as HeartPlanConfirmTargetActivity. The static inflate
 * and bind factories pass this layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. The library then builds the concrete subclass, which fills every field
 * through the protected constructor. Callers afterwards hand v to setV, whose subclass
 * implementation stores it in mV and schedules a rebind.
 */
package com.evvevik.heartrate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.R;
import com.evvevik.heartrate.heart.HeartPlanConfirmTargetActivity;

public abstract class HrActivityHeartPlanConfirmTargetBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnNext;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivRobot;

    @NonNull
    public final FrameLayout layoutBack;

    @NonNull
    public final LinearLayout layoutGoals;

    @NonNull
    public final ConstraintLayout layoutTitle;

    @NonNull
    public final TextView tvHeadline;

    /**
     * Only the subclass setV writes this field and getV reads it back, so it stays null until setV
     * runs and becomes null again after setV(null).
     */
    @Bindable
    protected HeartPlanConfirmTargetActivity mV;

    protected HrActivityHeartPlanConfirmTargetBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView btnNext, ImageView ivBack, ImageView ivRobot,
            FrameLayout layoutBack, LinearLayout layoutGoals, ConstraintLayout layoutTitle,
            TextView tvHeadline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.ivBack = ivBack;
        this.ivRobot = ivRobot;
        this.layoutBack = layoutBack;
        this.layoutGoals = layoutGoals;
        this.layoutTitle = layoutTitle;
        this.tvHeadline = tvHeadline;
    }

    public abstract void setV(@Nullable HeartPlanConfirmTargetActivity v);

    @Nullable
    public HeartPlanConfirmTargetActivity getV() {
        return mV;
    }

    /**
     * Uses the default component from DataBindingUtil. When attachToRoot is true, the inflated
     * tree is added to root as with a plain LayoutInflater call.
     */
    @NonNull
    public static HrActivityHeartPlanConfirmTargetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is forwarded unchanged. The layout id is always
     * hr_activity_heart_plan_confirm_target, whatever component is given.
     */
    @NonNull
    @Deprecated
    public static HrActivityHeartPlanConfirmTargetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HrActivityHeartPlanConfirmTargetBinding>inflateInternal(inflater, R.layout.hr_activity_heart_plan_confirm_target, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and no attachment, so the root's layout params are not resolved
     * against any parent.
     */
    @NonNull
    public static HrActivityHeartPlanConfirmTargetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HrActivityHeartPlanConfirmTargetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<HrActivityHeartPlanConfirmTargetBinding>inflateInternal(inflater, R.layout.hr_activity_heart_plan_confirm_target, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout. The cast in the two-argument overload
     * assumes the library returns this binding type for that layout id.
     */
    public static HrActivityHeartPlanConfirmTargetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HrActivityHeartPlanConfirmTargetBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (HrActivityHeartPlanConfirmTargetBinding)bind(component, view, R.layout.hr_activity_heart_plan_confirm_target);
    }
}
