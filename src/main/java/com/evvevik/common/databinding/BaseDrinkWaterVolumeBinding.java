/*
 * Holds the views of the base_drink_water_volume layout and a bindable DrinkVolumeDialog slot, and
 * provides static inflate and bind factories. The factories go through ViewDataBinding to reach a
 * concrete subclass, which fills the five view fields through the protected constructor. That
 * subclass also implements setV, and getV returns the slot's current value.
 */
package com.evvevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.R;
import com.evvevik.common.dialog.DrinkVolumeDialog;
import com.evvevik.common.view.NoPaddingTextView;
import com.calderel.scalruerview.HorizontalScaleRulerView;

public abstract class BaseDrinkWaterVolumeBinding extends ViewDataBinding {
    /**
     * scaleWeight is a HorizontalScaleRulerView and tvDrink is a NoPaddingTextView, so callers get
     * those exact types without casting.
     */
    public final HorizontalScaleRulerView scaleWeight;
    public final TextView tvConfirm;
    public final NoPaddingTextView tvDrink;
    public final TextView tvTip;
    public final TextView tvTitle;
    @Bindable
    protected DrinkVolumeDialog mV;

    /**
     * The views are positional, and the subclass must pass them in this exact order.
     */
    protected BaseDrinkWaterVolumeBinding(Object _bindingComponent, View _root, int _localFieldCount, HorizontalScaleRulerView scaleWeight, TextView tvConfirm, NoPaddingTextView tvDrink, TextView tvTip, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scaleWeight = scaleWeight;
        this.tvConfirm = tvConfirm;
        this.tvDrink = tvDrink;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    /**
     * The subclass stores the dialog and schedules a rebind.
     */
    public abstract void setV(@Nullable com.evvevik.common.dialog.DrinkVolumeDialog V);

    @Nullable
    public com.evvevik.common.dialog.DrinkVolumeDialog getV() {
        return mV;
    }

    @NonNull
    public static BaseDrinkWaterVolumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and delegates to the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BaseDrinkWaterVolumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast works because base_drink_water_volume resolves to a subclass of this type.
        return (BaseDrinkWaterVolumeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.base_drink_water_volume, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BaseDrinkWaterVolumeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BaseDrinkWaterVolumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (BaseDrinkWaterVolumeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.base_drink_water_volume, null, false, bindingComponent);
    }
    @NonNull
    public static BaseDrinkWaterVolumeBinding bind(@NonNull View view) {
        // Binds a view of this layout that already exists, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BaseDrinkWaterVolumeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (BaseDrinkWaterVolumeBinding)bind(bindingComponent, view, R.layout.base_drink_water_volume);
    }
}
