/*
 * Typed view holder for the drink and meal-record layout: eighteen public final view references, a
 * bindable PlanNewFragment variable v, and static factories that inflate p_plan_drink_layout or
 * wrap a view already inflated from it. The subclass supplies setV, which stores the fragment in
 * mV, marks it dirty and schedules a rebind; that rebind hands the fragment to three clickable
 * views. So v has to be set after the holder is created, and getV reads back the last value set,
 * null until then.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.plan.PlanNewFragment;
import com.evvevik.plan.R;

public abstract class PPlanDrinkLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout clFood;

    @NonNull
    public final RelativeLayout clPhoto;

    @NonNull
    public final LinearLayout clRecord;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final RelativeLayout module1;

    @NonNull
    public final RelativeLayout module2;

    @NonNull
    public final TextView pTodayPlanTitle;

    @NonNull
    public final RelativeLayout rlDrink;

    @NonNull
    public final TextView tvBreak;

    @NonNull
    public final TextView tvDinner;

    @NonNull
    public final TextView tvDrink;

    @NonNull
    public final TextView tvDrinkTarget;

    @NonNull
    public final TextView tvDrinkTip;

    @NonNull
    public final TextView tvEatRecord;

    @NonNull
    public final TextView tvLunch;

    @NonNull
    public final TextView tvPhoto;

    @NonNull
    public final TextView tvSnack;

    @NonNull
    public final View vLine;

    /**
     * Last value given to setV, read by the subclass during executeBindings; its id in BR is v,
     * used by setVariable and by the change notice in setV.
     */
    @Nullable
    @Bindable
    protected PlanNewFragment mV;

    /**
     * Receives views already cast from the subclass's slot array; parameter order must match that
     * call.
     */
    protected PPlanDrinkLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout clFood, RelativeLayout clPhoto, LinearLayout clRecord, ImageView ivAdd,
            RelativeLayout module1, RelativeLayout module2, TextView pTodayPlanTitle,
            RelativeLayout rlDrink, TextView tvBreak, TextView tvDinner, TextView tvDrink,
            TextView tvDrinkTarget, TextView tvDrinkTip, TextView tvEatRecord, TextView tvLunch,
            TextView tvPhoto, TextView tvSnack, View vLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clFood = clFood;
        this.clPhoto = clPhoto;
        this.clRecord = clRecord;
        this.ivAdd = ivAdd;
        this.module1 = module1;
        this.module2 = module2;
        this.pTodayPlanTitle = pTodayPlanTitle;
        this.rlDrink = rlDrink;
        this.tvBreak = tvBreak;
        this.tvDinner = tvDinner;
        this.tvDrink = tvDrink;
        this.tvDrinkTarget = tvDrinkTarget;
        this.tvDrinkTip = tvDrinkTip;
        this.tvEatRecord = tvEatRecord;
        this.tvLunch = tvLunch;
        this.tvPhoto = tvPhoto;
        this.tvSnack = tvSnack;
        this.vLine = vLine;
    }

    /**
     * Implemented by the subclass; besides storing the fragment it marks the binding dirty and
     * schedules a rebind, so assigning mV directly would skip the click wiring.
     */
    public abstract void setV(@Nullable PlanNewFragment v);

    /**
     * Returns the stored reference as is; null before any setV.
     */
    @Nullable
    public PlanNewFragment getV() {
        return mV;
    }

    /**
     * Default component overload; the attach flag follows LayoutInflater rules, with root
     * supplying layout parameters even when not attaching.
     */
    @NonNull
    public static PPlanDrinkLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PPlanDrinkLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PPlanDrinkLayoutBinding>inflateInternal(inflater, R.layout.p_plan_drink_layout, root, attachToRoot, component);
    }

    /**
     * Inflates detached, with no parent and attachToRoot false.
     */
    @NonNull
    public static PPlanDrinkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PPlanDrinkLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<PPlanDrinkLayoutBinding>inflateInternal(inflater, R.layout.p_plan_drink_layout, null, false, component);
    }

    /**
     * Builds a holder over a view that must already be inflated from p_plan_drink_layout; v is
     * still null afterwards and needs its own setV call.
     */
    public static PPlanDrinkLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PPlanDrinkLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Cast from the base result, which is chosen by layout id.
        return (PPlanDrinkLayoutBinding)bind(component, view, R.layout.p_plan_drink_layout);
    }
}
