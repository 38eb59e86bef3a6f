/*
 * Declares the binding type for the course mode adapter layout, exposing ivDevice, tvDesc and
 * tvName and no variables. The inflate and bind overloads resolve to
 * R.layout.c_adapter_course_mode. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;

public abstract class CAdapterCourseModeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDevice;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvName;

    /**
     * Views arrive in alphabetical field order: ivDevice, tvDesc, tvName. The subclass must supply
     * each one from the slot its id maps to.
     */
    protected CAdapterCourseModeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivDevice, TextView tvDesc, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDevice = ivDevice;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
    }

    @NonNull
    public static CAdapterCourseModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CAdapterCourseModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the view is added to root. With false, only layout parameters
        // are taken from root.
        return androidx.databinding.ViewDataBinding.<CAdapterCourseModeBinding>inflateInternal(inflater, R.layout.c_adapter_course_mode, root, attachToRoot, component);
    }

    @NonNull
    public static CAdapterCourseModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CAdapterCourseModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return androidx.databinding.ViewDataBinding.<CAdapterCourseModeBinding>inflateInternal(inflater, R.layout.c_adapter_course_mode, null, false, component);
    }

    @NonNull
    public static CAdapterCourseModeBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CAdapterCourseModeBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds the binding for a view inflated from this layout and casts it to this type.
        return (CAdapterCourseModeBinding) bind(component, view, R.layout.c_adapter_course_mode);
    }
}
