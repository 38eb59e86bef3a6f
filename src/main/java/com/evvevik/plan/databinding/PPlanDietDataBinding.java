/*
 * Typed view holder for the diet data layout: twelve public final view references and static
 * factories that inflate p_plan_diet_data or wrap a view already inflated from it. All factories
 * reach ViewDataBinding, which creates the subclass and passes the located views into the
 * protected constructor. No bindable variable is declared, so the subclass has nothing to bind but
 * a fixed typeface on five of these text views.
 */
package com.evvevik.plan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.plan.R;

public abstract class PPlanDietDataBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBowl;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final RelativeLayout rlEat;

    @NonNull
    public final TextView tvEatKcal;

    @NonNull
    public final TextView tvKcal;

    @NonNull
    public final TextView tvLeftEat;

    @NonNull
    public final TextView tvLeftKcal;

    @NonNull
    public final TextView tvMark1;

    @NonNull
    public final TextView tvMark2;

    @NonNull
    public final TextView tvUnit;

    @NonNull
    public final TextView tvUnit1;

    @NonNull
    public final TextView tvYin;

    /**
     * Parameter order is fixed by the subclass call, which casts each slot of its bindings array
     * into the matching parameter; swapping two of the same type would still compile but assign
     * the wrong views.
     */
    protected PPlanDietDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBowl, ImageView ivStatus, RelativeLayout rlEat, TextView tvEatKcal,
            TextView tvKcal, TextView tvLeftEat, TextView tvLeftKcal, TextView tvMark1,
            TextView tvMark2, TextView tvUnit, TextView tvUnit1, TextView tvYin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBowl = ivBowl;
        this.ivStatus = ivStatus;
        this.rlEat = rlEat;
        this.tvEatKcal = tvEatKcal;
        this.tvKcal = tvKcal;
        this.tvLeftEat = tvLeftEat;
        this.tvLeftKcal = tvLeftKcal;
        this.tvMark1 = tvMark1;
        this.tvMark2 = tvMark2;
        this.tvUnit = tvUnit;
        this.tvUnit1 = tvUnit1;
        this.tvYin = tvYin;
    }

    /**
     * Delegates with the default component so its binding adapters are used; attachToRoot follows
     * LayoutInflater rules, with root giving layout parameters either way.
     */
    @NonNull
    public static PPlanDietDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PPlanDietDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PPlanDietDataBinding>inflateInternal(inflater, R.layout.p_plan_diet_data, root, attachToRoot, component);
    }

    /**
     * No parent is passed, so attachToRoot is false and no container layout parameters are
     * applied.
     */
    @NonNull
    public static PPlanDietDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PPlanDietDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<PPlanDietDataBinding>inflateInternal(inflater, R.layout.p_plan_diet_data, null, false, component);
    }

    /**
     * The view must come from p_plan_diet_data; the binder is chosen by that layout id, not by
     * inspecting the view.
     */
    public static PPlanDietDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PPlanDietDataBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base result, which is typed only as ViewDataBinding, to this layout's type.
        return (PPlanDietDataBinding)bind(component, view, R.layout.p_plan_diet_data);
    }
}
