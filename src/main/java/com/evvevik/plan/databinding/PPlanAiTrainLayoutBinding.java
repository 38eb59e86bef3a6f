/*
 * Declares the typed view holder for the AI training card layout: nine public final view
 * references, plus static factories that either inflate p_plan_ai_train_layout or wrap a view
 * already inflated from it. Every factory goes through ViewDataBinding, which builds the concrete
 * subclass and fills these fields through the protected constructor, so callers use inflate or
 * bind and never the constructor. The layout declares no bindable variable, so the holder carries
 * views only.
 */
package com.evvevik.plan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.view.GradientCircleProgressBar;
import com.evvevik.plan.R;

public abstract class PPlanAiTrainLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivRobot;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final GradientCircleProgressBar progressBar;

    @NonNull
    public final RelativeLayout rlAiTrain;

    @NonNull
    public final RelativeLayout rlContainerOne;

    @NonNull
    public final TextView tvPlan;

    @NonNull
    public final TextView tvStartTime;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTitle;

    /**
     * Receives views the subclass has already located and cast; _localFieldCount is how many
     * observable fields the base class tracks, and the subclass passes 0.
     */
    protected PPlanAiTrainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivRobot, LinearLayout llContainer, GradientCircleProgressBar progressBar,
            RelativeLayout rlAiTrain, RelativeLayout rlContainerOne, TextView tvPlan,
            TextView tvStartTime, TextView tvStatus, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRobot = ivRobot;
        this.llContainer = llContainer;
        this.progressBar = progressBar;
        this.rlAiTrain = rlAiTrain;
        this.rlContainerOne = rlContainerOne;
        this.tvPlan = tvPlan;
        this.tvStartTime = tvStartTime;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
    }

    /**
     * Uses the default binding component, so adapters registered through
     * DataBindingUtil.setDefaultComponent apply. With attachToRoot true the inflated layout is
     * added to root; with false, root only supplies layout parameters.
     */
    @NonNull
    public static PPlanAiTrainLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PPlanAiTrainLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PPlanAiTrainLayoutBinding>inflateInternal(inflater, R.layout.p_plan_ai_train_layout, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root view gets no layout parameters from a container until
     * it is added somewhere.
     */
    @NonNull
    public static PPlanAiTrainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PPlanAiTrainLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<PPlanAiTrainLayoutBinding>inflateInternal(inflater, R.layout.p_plan_ai_train_layout, null, false, component);
    }

    /**
     * The view must already be inflated from p_plan_ai_train_layout, because the binder is chosen
     * by that layout id, not by inspecting the view.
     */
    public static PPlanAiTrainLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PPlanAiTrainLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the base bind returns a ViewDataBinding picked by layout id.
        return (PPlanAiTrainLayoutBinding)bind(component, view, R.layout.p_plan_ai_train_layout);
    }
}
