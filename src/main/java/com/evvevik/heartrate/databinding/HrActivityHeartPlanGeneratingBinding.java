/*
 * Holds typed references to the views of the hr_activity_heart_plan_generating layout and one
 * bindable variable, v, typed as HeartPlanGeneratingActivity. Besides plain frames and images, the
 * fields include a LottieAnimationView and two view types from the heart package, so callers can
 * drive them directly. Instances come only from the static inflate and bind factories, which hand
 * this layout id to ViewDataBinding. The library supplies the concrete subclass that fills the
 * fields and implements setV.
 */
package com.evvevik.heartrate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.evvevik.heartrate.R;
import com.evvevik.heartrate.heart.HeartPlanGeneratingActivity;
import com.evvevik.heartrate.heart.HeartPlanGeneratingGradientTextView;
import com.evvevik.heartrate.heart.HeartPlanGeneratingTickerView;

public abstract class HrActivityHeartPlanGeneratingBinding extends ViewDataBinding {

    @NonNull
    public final HeartPlanGeneratingTickerView generatingStatusTicker;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final FrameLayout layoutBack;

    @NonNull
    public final ConstraintLayout layoutTitle;

    @NonNull
    public final LottieAnimationView lottieProgressArc;

    @NonNull
    public final FrameLayout lottieProgressContainer;

    @NonNull
    public final HeartPlanGeneratingGradientTextView tvThinkingTitle;

    /**
     * Stays null until the subclass setV stores a value; getV returns whatever was last stored,
     * including null.
     */
    @Bindable
    protected HeartPlanGeneratingActivity mV;

    /**
     * The subclass calls this once, with views cast from its mapped slots. Each field is final, so
     * the view references never change for the binding's lifetime.
     */
    protected HrActivityHeartPlanGeneratingBinding(Object _bindingComponent, View _root,
            int _localFieldCount, HeartPlanGeneratingTickerView generatingStatusTicker,
            ImageView ivBack, FrameLayout layoutBack, ConstraintLayout layoutTitle,
            LottieAnimationView lottieProgressArc, FrameLayout lottieProgressContainer,
            HeartPlanGeneratingGradientTextView tvThinkingTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.generatingStatusTicker = generatingStatusTicker;
        this.ivBack = ivBack;
        this.layoutBack = layoutBack;
        this.layoutTitle = layoutTitle;
        this.lottieProgressArc = lottieProgressArc;
        this.lottieProgressContainer = lottieProgressContainer;
        this.tvThinkingTitle = tvThinkingTitle;
    }

    public abstract void setV(@Nullable HeartPlanGeneratingActivity v);

    @Nullable
    public HeartPlanGeneratingActivity getV() {
        return mV;
    }

    /**
     * Delegates with the default component from DataBindingUtil. Passing attachToRoot true adds
     * the inflated tree to root, and false only uses root for layout params.
     */
    @NonNull
    public static HrActivityHeartPlanGeneratingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id is fixed to hr_activity_heart_plan_generating whatever component is given; the
     * component is only forwarded to inflateInternal.
     */
    @NonNull
    @Deprecated
    public static HrActivityHeartPlanGeneratingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HrActivityHeartPlanGeneratingBinding>inflateInternal(inflater, R.layout.hr_activity_heart_plan_generating, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent or attachment, for callers that set the result as content
     * themselves.
     */
    @NonNull
    public static HrActivityHeartPlanGeneratingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the four-argument form with a null parent and attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static HrActivityHeartPlanGeneratingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<HrActivityHeartPlanGeneratingBinding>inflateInternal(inflater, R.layout.hr_activity_heart_plan_generating, null, false, component);
    }

    /**
     * Binds an existing view tree of this layout using the default component.
     */
    public static HrActivityHeartPlanGeneratingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the library returns this binding type for the given layout id.
     */
    @Deprecated
    public static HrActivityHeartPlanGeneratingBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (HrActivityHeartPlanGeneratingBinding)bind(component, view, R.layout.hr_activity_heart_plan_generating);
    }
}
