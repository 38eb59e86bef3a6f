/*
 * Declares the binding type for the course select tag adapter layout, exposing one TextView,
 * tvTag, and no variables. Each inflate and bind overload resolves to
 * R.layout.c_adapter_course_select_tag. The ones without a component argument fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;

public abstract class CAdapterCourseSelectTagBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTag;

    /**
     * tvTag is final, so the view supplied here stays in place for the binding's whole life.
     */
    protected CAdapterCourseSelectTagBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTag = tvTag;
    }

    @NonNull
    public static CAdapterCourseSelectTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CAdapterCourseSelectTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the parent only lends layout parameters. With true, the view is
        // also added to it.
        return androidx.databinding.ViewDataBinding.<CAdapterCourseSelectTagBinding>inflateInternal(inflater, R.layout.c_adapter_course_select_tag, root, attachToRoot, component);
    }

    @NonNull
    public static CAdapterCourseSelectTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CAdapterCourseSelectTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment.
        return androidx.databinding.ViewDataBinding.<CAdapterCourseSelectTagBinding>inflateInternal(inflater, R.layout.c_adapter_course_select_tag, null, false, component);
    }

    @NonNull
    public static CAdapterCourseSelectTagBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CAdapterCourseSelectTagBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from this layout; the binding found for it is cast to this type.
        return (CAdapterCourseSelectTagBinding) bind(component, view, R.layout.c_adapter_course_select_tag);
    }
}
