/*
 * Declares the view references and the bindable ScaleGuideActivity variable for the
 * d_activity_scale_guide layout: a ViewPager2, a dot container and a next button. A subclass
 * implements setV and the binding logic. The static inflate and bind methods create or wrap that
 * layout, and the overloads without a component use DataBindingUtil's default component.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evvevik.device.healthviews.ScaleGuideActivity;

/**
 * The three views are final and set once in the constructor, in the parameter order shown.
 */
public abstract class DActivityScaleGuideBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout linDot;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final ViewPager2 vp2;
    /**
     * Null until setV is called; getV returns it as is.
     */
    @Bindable
    protected ScaleGuideActivity mV;

    protected DActivityScaleGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout linDot
        , TextView tvNext
        , ViewPager2 vp2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linDot = linDot;
        this.tvNext = tvNext;
        this.vp2 = vp2;
    }

    /**
     * Implementations must store V and schedule a rebind.
     */
    public abstract void setV(@Nullable ScaleGuideActivity V);

    @Nullable
    public ScaleGuideActivity getV() {
        return mV;
    }

    public static DActivityScaleGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DActivityScaleGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new root is added to root.
        return (DActivityScaleGuideBinding)ViewDataBinding.inflateInternal(inflater, com.evvevik.device.R.layout.d_activity_scale_guide, root, attachToRoot, component);
    }
    public static DActivityScaleGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DActivityScaleGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller attaches the root itself.
        return (DActivityScaleGuideBinding)ViewDataBinding.inflateInternal(inflater, com.evvevik.device.R.layout.d_activity_scale_guide, null, false, component);
    }
    public static DActivityScaleGuideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DActivityScaleGuideBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from d_activity_scale_guide.
        return (DActivityScaleGuideBinding)bind(component, view, com.evvevik.device.R.layout.d_activity_scale_guide);
    }
}
