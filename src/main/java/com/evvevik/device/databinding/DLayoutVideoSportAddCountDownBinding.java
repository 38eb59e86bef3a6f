/*
 * Declares typed view fields and one bindable RateActivity variable for the
 * d_layout_video_sport_add_count_down layout, along with static factories that inflate the layout
 * or wrap an existing view. The view fields are public, non-null and final, and they are set once
 * by the protected constructor, which a concrete subclass calls with views it has already looked
 * up. Each inflate and bind overload either supplies the default binding component or passes a
 * given one through to ViewDataBinding, together with this layout's id.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.view.FontTextView;
import com.evvevik.device.R;
import com.evvevik.device.RateActivity;

public abstract class DLayoutVideoSportAddCountDownBinding extends ViewDataBinding {

    /**
     * Each field keeps its view's exact type, so callers get FrameLayout for llSportDrag and
     * llSportSpeed and RelativeLayout for llSport without casting.
     */
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final FrameLayout flAutoBg;
    @NonNull
    public final FrameLayout flAutoBgSpeed;
    @NonNull
    public final TextView labelSportRate;
    @NonNull
    public final LinearLayout llSetDrapTip;
    @NonNull
    public final LinearLayout llSetSlopeTip;
    @NonNull
    public final LinearLayout llSetSpeedTip;
    @NonNull
    public final RelativeLayout llSport;
    @NonNull
    public final LinearLayout llSportCal;
    @NonNull
    public final LinearLayout llSportDistance;
    @NonNull
    public final FrameLayout llSportDrag;
    @NonNull
    public final LinearLayout llSportNum;
    @NonNull
    public final LinearLayout llSportRate;
    @NonNull
    public final LinearLayout llSportSlope;
    @NonNull
    public final FrameLayout llSportSpeed;
    @NonNull
    public final LinearLayout llSportTime;
    @NonNull
    public final TextView tvAdviceRate;
    @NonNull
    public final TextView tvDragDesc;
    @NonNull
    public final TextView tvLabelNum;
    @NonNull
    public final TextView tvSetDrapTip;
    @NonNull
    public final TextView tvSetSlopeTip;
    @NonNull
    public final TextView tvSetSpeedTip;
    @NonNull
    public final TextView tvSpeedDesc;
    /**
     * The tvSport* fields use FontTextView from the common view package, while the other text
     * fields are plain TextView.
     */
    @NonNull
    public final FontTextView tvSportDistance;
    @NonNull
    public final FontTextView tvSportDrag;
    @NonNull
    public final FontTextView tvSportKacal;
    @NonNull
    public final FontTextView tvSportNum;
    @NonNull
    public final FontTextView tvSportRate;
    @NonNull
    public final FontTextView tvSportSlope;
    @NonNull
    public final FontTextView tvSportSpeed;
    @NonNull
    public final FontTextView tvSportTime;
    @Bindable
    protected RateActivity mV;

    /**
     * Views arrive already cast and in field declaration order. _localFieldCount tells
     * ViewDataBinding how many observable fields to track.
     */
    protected DLayoutVideoSportAddCountDownBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clContent, FrameLayout flAutoBg, FrameLayout flAutoBgSpeed, TextView labelSportRate
        , LinearLayout llSetDrapTip, LinearLayout llSetSlopeTip, LinearLayout llSetSpeedTip, RelativeLayout llSport
        , LinearLayout llSportCal, LinearLayout llSportDistance, FrameLayout llSportDrag, LinearLayout llSportNum
        , LinearLayout llSportRate, LinearLayout llSportSlope, FrameLayout llSportSpeed, LinearLayout llSportTime
        , TextView tvAdviceRate, TextView tvDragDesc, TextView tvLabelNum, TextView tvSetDrapTip
        , TextView tvSetSlopeTip, TextView tvSetSpeedTip, TextView tvSpeedDesc, FontTextView tvSportDistance
        , FontTextView tvSportDrag, FontTextView tvSportKacal, FontTextView tvSportNum, FontTextView tvSportRate
        , FontTextView tvSportSlope, FontTextView tvSportSpeed, FontTextView tvSportTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContent = clContent;
        this.flAutoBg = flAutoBg;
        this.flAutoBgSpeed = flAutoBgSpeed;
        this.labelSportRate = labelSportRate;
        this.llSetDrapTip = llSetDrapTip;
        this.llSetSlopeTip = llSetSlopeTip;
        this.llSetSpeedTip = llSetSpeedTip;
        this.llSport = llSport;
        this.llSportCal = llSportCal;
        this.llSportDistance = llSportDistance;
        this.llSportDrag = llSportDrag;
        this.llSportNum = llSportNum;
        this.llSportRate = llSportRate;
        this.llSportSlope = llSportSlope;
        this.llSportSpeed = llSportSpeed;
        this.llSportTime = llSportTime;
        this.tvAdviceRate = tvAdviceRate;
        this.tvDragDesc = tvDragDesc;
        this.tvLabelNum = tvLabelNum;
        this.tvSetDrapTip = tvSetDrapTip;
        this.tvSetSlopeTip = tvSetSlopeTip;
        this.tvSetSpeedTip = tvSetSpeedTip;
        this.tvSpeedDesc = tvSpeedDesc;
        this.tvSportDistance = tvSportDistance;
        this.tvSportDrag = tvSportDrag;
        this.tvSportKacal = tvSportKacal;
        this.tvSportNum = tvSportNum;
        this.tvSportRate = tvSportRate;
        this.tvSportSlope = tvSportSlope;
        this.tvSportSpeed = tvSportSpeed;
        this.tvSportTime = tvSportTime;
    }

    /**
     * The subclass decides whether storing the value also schedules a rebind.
     */
    public abstract void setV(@Nullable RateActivity v);

    /**
     * Returns whatever setV stored last, or null before any call.
     */
    @Nullable
    public RateActivity getV() {
        return mV;
    }

    /**
     * Uses the default component; attachToParent chooses whether the inflated root is added to
     * parent.
     */
    @NonNull
    public static DLayoutVideoSportAddCountDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Both inflate paths end in inflateInternal with this layout's id, which creates the views and
     * the binding in one step.
     */
    @NonNull
    @Deprecated
    public static DLayoutVideoSportAddCountDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<DLayoutVideoSportAddCountDownBinding>inflateInternal(inflater, R.layout.d_layout_video_sport_add_count_down, parent, attachToParent, component);
    }

    /**
     * Inflates without a parent, so the returned root is not attached to any ViewGroup until the
     * caller adds it.
     */
    @NonNull
    public static DLayoutVideoSportAddCountDownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DLayoutVideoSportAddCountDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DLayoutVideoSportAddCountDownBinding>inflateInternal(inflater, R.layout.d_layout_video_sport_add_count_down, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    @NonNull
    public static DLayoutVideoSportAddCountDownBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DLayoutVideoSportAddCountDownBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding type, and the cast assumes that type is this class.
        return (DLayoutVideoSportAddCountDownBinding)bind(component, view, R.layout.d_layout_video_sport_add_count_down);
    }
}
