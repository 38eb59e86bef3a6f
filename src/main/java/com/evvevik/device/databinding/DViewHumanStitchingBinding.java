/*
 * Holds typed references to the views of the d_view_human_stitching layout. There are five
 * ImageViews for the body, arms and legs, plus the layoutHuman FrameLayout. For each of the left
 * arm, right arm, left leg, right leg and left body, a group of TextViews holds the value, title,
 * unit, percent and percent unit. The class declares no bindable variable, so a binding made from
 * it only gives access to these views. Its static inflate and bind overloads inflate the layout or
 * wrap an existing view, passing the default or a given component to ViewDataBinding.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.R;

/**
 * Abstract because ViewDataBinding leaves executeBindings and the rest of the binding cycle to a
 * concrete subclass.
 */
public abstract class DViewHumanStitchingBinding extends ViewDataBinding {

    /**
     * Fields are declared alphabetically by name, the same order the constructor takes its
     * parameters in.
     */
    @NonNull
    public final ImageView ivBody;
    @NonNull
    public final ImageView ivLeftArm;
    @NonNull
    public final ImageView ivLeftLeg;
    @NonNull
    public final ImageView ivRightArm;
    @NonNull
    public final ImageView ivRightLeg;
    @NonNull
    public final FrameLayout layoutHuman;
    /**
     * The left-leg percent unit is held in this field, ttvLeftLegPercentUnit; there is no
     * tvLeftLegPercentUnit field.
     */
    @NonNull
    public final TextView ttvLeftLegPercentUnit;
    @NonNull
    public final TextView tvLeftArm;
    @NonNull
    public final TextView tvLeftArmPercent;
    @NonNull
    public final TextView tvLeftArmPercentUnit;
    @NonNull
    public final TextView tvLeftArmTitle;
    @NonNull
    public final TextView tvLeftArmUnit;
    @NonNull
    public final TextView tvLeftBody;
    @NonNull
    public final TextView tvLeftBodyPercent;
    @NonNull
    public final TextView tvLeftBodyPercentUnit;
    @NonNull
    public final TextView tvLeftBodyTitle;
    @NonNull
    public final TextView tvLeftBodyUnit;
    @NonNull
    public final TextView tvLeftLeg;
    @NonNull
    public final TextView tvLeftLegPercent;
    @NonNull
    public final TextView tvLeftLegTitle;
    @NonNull
    public final TextView tvLeftLegUnit;
    @NonNull
    public final TextView tvRightArm;
    @NonNull
    public final TextView tvRightArmPercent;
    @NonNull
    public final TextView tvRightArmPercentUnit;
    @NonNull
    public final TextView tvRightArmTitle;
    @NonNull
    public final TextView tvRightArmUnit;
    @NonNull
    public final TextView tvRightLeg;
    @NonNull
    public final TextView tvRightLegPercent;
    @NonNull
    public final TextView tvRightLegPercentUnit;
    @NonNull
    public final TextView tvRightLegTitle;
    @NonNull
    public final TextView tvRightLegUnit;

    /**
     * A subclass must pass views in exactly this order. Since most parameters are TextView,
     * swapping two of them still compiles but attaches each field to the other's view.
     */
    protected DViewHumanStitchingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBody, ImageView ivLeftArm, ImageView ivLeftLeg, ImageView ivRightArm
        , ImageView ivRightLeg, FrameLayout layoutHuman, TextView ttvLeftLegPercentUnit, TextView tvLeftArm
        , TextView tvLeftArmPercent, TextView tvLeftArmPercentUnit, TextView tvLeftArmTitle, TextView tvLeftArmUnit
        , TextView tvLeftBody, TextView tvLeftBodyPercent, TextView tvLeftBodyPercentUnit, TextView tvLeftBodyTitle
        , TextView tvLeftBodyUnit, TextView tvLeftLeg, TextView tvLeftLegPercent, TextView tvLeftLegTitle
        , TextView tvLeftLegUnit, TextView tvRightArm, TextView tvRightArmPercent, TextView tvRightArmPercentUnit
        , TextView tvRightArmTitle, TextView tvRightArmUnit, TextView tvRightLeg, TextView tvRightLegPercent
        , TextView tvRightLegPercentUnit, TextView tvRightLegTitle, TextView tvRightLegUnit) {
        // Registers the root and the local field count with ViewDataBinding before any field is
        // assigned, as Java requires the super call first.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBody = ivBody;
        this.ivLeftArm = ivLeftArm;
        this.ivLeftLeg = ivLeftLeg;
        this.ivRightArm = ivRightArm;
        this.ivRightLeg = ivRightLeg;
        this.layoutHuman = layoutHuman;
        this.ttvLeftLegPercentUnit = ttvLeftLegPercentUnit;
        this.tvLeftArm = tvLeftArm;
        this.tvLeftArmPercent = tvLeftArmPercent;
        this.tvLeftArmPercentUnit = tvLeftArmPercentUnit;
        this.tvLeftArmTitle = tvLeftArmTitle;
        this.tvLeftArmUnit = tvLeftArmUnit;
        this.tvLeftBody = tvLeftBody;
        this.tvLeftBodyPercent = tvLeftBodyPercent;
        this.tvLeftBodyPercentUnit = tvLeftBodyPercentUnit;
        this.tvLeftBodyTitle = tvLeftBodyTitle;
        this.tvLeftBodyUnit = tvLeftBodyUnit;
        this.tvLeftLeg = tvLeftLeg;
        this.tvLeftLegPercent = tvLeftLegPercent;
        this.tvLeftLegTitle = tvLeftLegTitle;
        this.tvLeftLegUnit = tvLeftLegUnit;
        this.tvRightArm = tvRightArm;
        this.tvRightArmPercent = tvRightArmPercent;
        this.tvRightArmPercentUnit = tvRightArmPercentUnit;
        this.tvRightArmTitle = tvRightArmTitle;
        this.tvRightArmUnit = tvRightArmUnit;
        this.tvRightLeg = tvRightLeg;
        this.tvRightLegPercent = tvRightLegPercent;
        this.tvRightLegPercentUnit = tvRightLegPercentUnit;
        this.tvRightLegTitle = tvRightLegTitle;
        this.tvRightLegUnit = tvRightLegUnit;
    }

    /**
     * Uses the default component; attachToParent decides whether the root is added to parent.
     */
    @NonNull
    public static DViewHumanStitchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DViewHumanStitchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Each inflate overload ends here with the d_view_human_stitching id, which creates the
        // views and the binding together.
        return ViewDataBinding.<DViewHumanStitchingBinding>inflateInternal(inflater, R.layout.d_view_human_stitching, parent, attachToParent, component);
    }

    /**
     * Parentless inflate, so the returned root belongs to no ViewGroup until the caller adds it.
     */
    @NonNull
    public static DViewHumanStitchingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DViewHumanStitchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DViewHumanStitchingBinding>inflateInternal(inflater, R.layout.d_view_human_stitching, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout rather than inflating it again.
     */
    @NonNull
    public static DViewHumanStitchingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DViewHumanStitchingBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets ViewDataBinding pick the binding type, and the cast assumes it is
        // this class.
        return (DViewHumanStitchingBinding)bind(component, view, R.layout.d_view_human_stitching);
    }
}
