/*
 * Declares the thirteen views of the base_fragment_heart_rate_protection_overlay layout and a
 * bindable HeartRateProtectionFragment slot, and provides static inflate and bind factories. The
 * factories go through ViewDataBinding to reach a concrete subclass, which passes the views to the
 * protected constructor in a fixed order. Unlike the dialog bindings, its bindable object is a
 * HeartRateProtectionFragment. setV is left to the subclass, and getV returns whatever it stored.
 */
package com.evvevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.R;
import com.evvevik.common.view.DeviceRateView;
import com.evvevik.common.view.HeartRateProtectionFragment;
import com.evvevik.common.view.HeartRateProtectionTipView;

public abstract class BaseFragmentHeartRateProtectionOverlayBinding extends ViewDataBinding {
    /**
     * DeviceRateView and HeartRateProtectionTipView are typed as the app's own view classes, so
     * callers can use their methods without casting. All view fields are final and set once.
     */
    public final DeviceRateView deviceRateView;
    public final HeartRateProtectionTipView heartRateProtectionTipView;
    public final ImageView ivAutoProtection;
    public final ImageView ivProtectionBack;
    public final ImageView ivProtectionReminder;
    public final ConstraintLayout layoutAutoProtection;
    public final ConstraintLayout layoutProtectionReminder;
    public final ConstraintLayout protectionPanel;
    /**
     * protectionScrim and riskEffectContainer are FrameLayouts, and protectionPanel is a
     * ConstraintLayout. Callers reach them directly through these fields.
     */
    public final FrameLayout protectionScrim;
    public final FrameLayout riskEffectContainer;
    public final View titleDivider;
    public final TextView tvProtectionDescription;
    public final TextView tvProtectionTitle;
    @Bindable
    protected HeartRateProtectionFragment mV;

    /**
     * Each view is passed by position, so the subclass's argument order must match this list
     * exactly. _localFieldCount is the number of observable fields the subclass tracks.
     */
    protected BaseFragmentHeartRateProtectionOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount, DeviceRateView deviceRateView, HeartRateProtectionTipView heartRateProtectionTipView, ImageView ivAutoProtection, ImageView ivProtectionBack, ImageView ivProtectionReminder, ConstraintLayout layoutAutoProtection, ConstraintLayout layoutProtectionReminder, ConstraintLayout protectionPanel, FrameLayout protectionScrim, FrameLayout riskEffectContainer, View titleDivider, TextView tvProtectionDescription, TextView tvProtectionTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceRateView = deviceRateView;
        this.heartRateProtectionTipView = heartRateProtectionTipView;
        this.ivAutoProtection = ivAutoProtection;
        this.ivProtectionBack = ivProtectionBack;
        this.ivProtectionReminder = ivProtectionReminder;
        this.layoutAutoProtection = layoutAutoProtection;
        this.layoutProtectionReminder = layoutProtectionReminder;
        this.protectionPanel = protectionPanel;
        this.protectionScrim = protectionScrim;
        this.riskEffectContainer = riskEffectContainer;
        this.titleDivider = titleDivider;
        this.tvProtectionDescription = tvProtectionDescription;
        this.tvProtectionTitle = tvProtectionTitle;
    }

    /**
     * The concrete subclass decides how the fragment is stored and when a rebind is requested.
     */
    public abstract void setV(@Nullable com.evvevik.common.view.HeartRateProtectionFragment V);

    @Nullable
    public com.evvevik.common.view.HeartRateProtectionFragment getV() {
        return mV;
    }

    @NonNull
    public static BaseFragmentHeartRateProtectionOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BaseFragmentHeartRateProtectionOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Gives inflateInternal the binding type explicitly and casts the result. The layout id
        // fixes which layout is inflated.
        return (BaseFragmentHeartRateProtectionOverlayBinding)ViewDataBinding.<BaseFragmentHeartRateProtectionOverlayBinding>inflateInternal(inflater, R.layout.base_fragment_heart_rate_protection_overlay, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BaseFragmentHeartRateProtectionOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BaseFragmentHeartRateProtectionOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The null parent and false attach flag mean the returned root view has no parent.
        return (BaseFragmentHeartRateProtectionOverlayBinding)ViewDataBinding.<BaseFragmentHeartRateProtectionOverlayBinding>inflateInternal(inflater, R.layout.base_fragment_heart_rate_protection_overlay, null, false, bindingComponent);
    }
    @NonNull
    public static BaseFragmentHeartRateProtectionOverlayBinding bind(@NonNull View view) {
        // Binds an overlay view tree that is already inflated, instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BaseFragmentHeartRateProtectionOverlayBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id makes sure the binding returned for the view belongs to this overlay
        // layout.
        return (BaseFragmentHeartRateProtectionOverlayBinding)bind(bindingComponent, view, R.layout.base_fragment_heart_rate_protection_overlay);
    }
}
