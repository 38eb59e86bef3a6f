/*
 * Declares the views of the bind-success layout: the ConstraintLayout that is also the root, an
 * icon and a tvNext label. It also declares one bindable ScaleBindSuccessActivity named v and
 * static factories that inflate or bind the layout. The concrete subclass fills the fields in its
 * constructor and implements setV.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.R;
import com.evvevik.device.healthviews.ScaleBindSuccessActivity;

public abstract class DActivityScaleBindSuccessBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clBindSuccess;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvNext;
    @Bindable
    protected ScaleBindSuccessActivity mV;

    /**
     * The subclass passes 0 for _localFieldCount, because nothing observable is watched.
     */
    protected DActivityScaleBindSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clBindSuccess
        , ImageView ivIcon
        , TextView tvNext
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBindSuccess = clBindSuccess;
        this.ivIcon = ivIcon;
        this.tvNext = tvNext;
    }
    /**
     * The implementation stores V, sets a dirty bit and requests a rebind; getV returns null until
     * then.
     */
    public abstract void setV(@Nullable ScaleBindSuccessActivity V);
    @Nullable
    public ScaleBindSuccessActivity getV() {
        return mV;
    }
    @NonNull
    public static DActivityScaleBindSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DActivityScaleBindSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates d_activity_scale_bind_success; the deprecated component form is what the
        // non-deprecated overloads call with the default component.
        return ViewDataBinding.<DActivityScaleBindSuccessBinding>inflateInternal(inflater, R.layout.d_activity_scale_bind_success, root, attachToRoot, component);
    }
    @NonNull
    public static DActivityScaleBindSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DActivityScaleBindSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root gets no parent layout params.
        return ViewDataBinding.<DActivityScaleBindSuccessBinding>inflateInternal(inflater, R.layout.d_activity_scale_bind_success, null, false, component);
    }
    @NonNull
    public static DActivityScaleBindSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DActivityScaleBindSuccessBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated d_activity_scale_bind_success layout.
        return (DActivityScaleBindSuccessBinding)bind(component, view, R.layout.d_activity_scale_bind_success);
    }
}
