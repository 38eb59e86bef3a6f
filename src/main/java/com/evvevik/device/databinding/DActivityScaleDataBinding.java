/*
 * Declares the views of the scale data screen together with one bindable ScaleUserDataActivity
 * named v and static factories that inflate or bind d_activity_scale_data. The screen holds two
 * included layouts exposed as child bindings, ccTitleBar and mLayout (a
 * DLayoutSearchEmptyBinding). It also holds a ScaleRippleView, a SuperCircleView, a
 * NoPaddingTextView for the weight, and several images and text labels. The subclass constructor
 * fills each final field once; setV is left abstract, and getV returns the last stored value.
 */
package com.evvevik.device.databinding;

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

import com.evvevik.common.databinding.DLayoutTitleBarBinding;
import com.evvevik.common.view.NoPaddingTextView;
import com.evvevik.common.view.SuperCircleView;
import com.evvevik.device.R;
import com.evvevik.device.healthviews.ScaleRippleView;
import com.evvevik.device.healthviews.ScaleUserDataActivity;

public abstract class DActivityScaleDataBinding extends ViewDataBinding {
    @NonNull
    public final DLayoutTitleBarBinding ccTitleBar;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final ImageView ivHead;
    /**
     * Another included layout held as a binding; its own views are reached through it, not through
     * this class.
     */
    @NonNull
    public final DLayoutSearchEmptyBinding mLayout;
    @NonNull
    public final ScaleRippleView rippleView;
    @NonNull
    public final SuperCircleView scProgress;
    @NonNull
    public final TextView tvExplain;
    @NonNull
    public final TextView tvFirstNext;
    @NonNull
    public final TextView tvSearchEmpty;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final NoPaddingTextView tvWeight;
    @NonNull
    public final TextView tvWeightUtil;
    @Bindable
    protected ScaleUserDataActivity mV;

    /**
     * The order of these parameters must match the order in which the subclass passes its views.
     */
    protected DActivityScaleDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DLayoutTitleBarBinding ccTitleBar
        , ImageView ivBg
        , ImageView ivHead
        , DLayoutSearchEmptyBinding mLayout
        , ScaleRippleView rippleView
        , SuperCircleView scProgress
        , TextView tvExplain
        , TextView tvFirstNext
        , TextView tvSearchEmpty
        , TextView tvTitle
        , NoPaddingTextView tvWeight
        , TextView tvWeightUtil
    ) {
        // The base constructor must run first, because it records the component, the root and the
        // number of tracked fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.ccTitleBar = ccTitleBar;
        this.ivBg = ivBg;
        this.ivHead = ivHead;
        this.mLayout = mLayout;
        this.rippleView = rippleView;
        this.scProgress = scProgress;
        this.tvExplain = tvExplain;
        this.tvFirstNext = tvFirstNext;
        this.tvSearchEmpty = tvSearchEmpty;
        this.tvTitle = tvTitle;
        this.tvWeight = tvWeight;
        this.tvWeightUtil = tvWeightUtil;
    }
    /**
     * The implementation is expected to store V, mark it dirty and request a rebind.
     */
    public abstract void setV(@Nullable ScaleUserDataActivity V);
    @Nullable
    public ScaleUserDataActivity getV() {
        return mV;
    }
    @NonNull
    public static DActivityScaleDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DActivityScaleDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated component form; the overloads without a component call it with the default
        // component.
        return ViewDataBinding.<DActivityScaleDataBinding>inflateInternal(inflater, R.layout.d_activity_scale_data, root, attachToRoot, component);
    }
    @NonNull
    public static DActivityScaleDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DActivityScaleDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root gets no parent layout params.
        return ViewDataBinding.<DActivityScaleDataBinding>inflateInternal(inflater, R.layout.d_activity_scale_data, null, false, component);
    }
    @NonNull
    public static DActivityScaleDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DActivityScaleDataBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds or creates the binding for this view under the layout id, then casts it to this
        // type.
        return (DActivityScaleDataBinding)bind(component, view, R.layout.d_activity_scale_data);
    }
}
