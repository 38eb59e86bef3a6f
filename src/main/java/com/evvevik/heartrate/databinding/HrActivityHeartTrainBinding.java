/*
 * Holds typed references to two FrameLayouts of the hr_activity_heart_train layout, the root and a
 * content container, plus a bindable HeartTrainActivity. The static inflate and bind overloads
 * resolve the layout by its resource id through ViewDataBinding, and the subclass assigns both
 * fields through the protected constructor.
 */
package com.evvevik.heartrate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.R;
import com.evvevik.heartrate.heart.HeartTrainActivity;

public abstract class HrActivityHeartTrainBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout layoutContent;

    /**
     * The subclass fills this from slot 0, the layout's root view, and passes it to
     * vbClickAnimatorOff on each rebind.
     */
    @NonNull
    public final FrameLayout layoutRoot;

    /**
     * The activity last given to setV, or null before that.
     */
    @Bindable
    protected HeartTrainActivity mV;

    /**
     * Parameter order must match the subclass's casts: layoutContent from slot 1, layoutRoot from
     * slot 0.
     */
    protected HrActivityHeartTrainBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          FrameLayout layoutContent, FrameLayout layoutRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutContent = layoutContent;
        this.layoutRoot = layoutRoot;
    }

    /**
     * The subclass stores the activity, sets its dirty bit and requests a rebind of the root's
     * click handling.
     */
    public abstract void setV(@Nullable HeartTrainActivity v);

    @Nullable
    public HeartTrainActivity getV() {
        return mV;
    }

    /**
     * With attachToRoot true the tree is added to root; the default component is filled in.
     */
    @NonNull
    public static HrActivityHeartTrainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HrActivityHeartTrainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HrActivityHeartTrainBinding>inflateInternal(inflater, R.layout.hr_activity_heart_train, root, attachToRoot, component);
    }

    /**
     * Null parent and no attachment, so the caller adds the returned root to a container.
     */
    @NonNull
    public static HrActivityHeartTrainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HrActivityHeartTrainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HrActivityHeartTrainBinding>inflateInternal(inflater, R.layout.hr_activity_heart_train, null, false, component);
    }

    /**
     * For a view tree already inflated from hr_activity_heart_train.
     */
    public static HrActivityHeartTrainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HrActivityHeartTrainBinding bind(@NonNull View view, @Nullable Object component) {
        return (HrActivityHeartTrainBinding)bind(component, view, R.layout.hr_activity_heart_train);
    }
}
