/*
 * Declares the binding type for the course ace adapter layout, exposing its ivCover and tvTheme
 * views and no variables. The inflate and bind overloads all resolve to
 * R.layout.c_adapter_course_ace. Those without a component argument fall back to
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

public abstract class CAdapterCourseAceBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView tvTheme;

    /**
     * Stores the views the subclass found during mapping. The fields are final, so each binding
     * keeps the same views for its whole life.
     */
    protected CAdapterCourseAceBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCover, TextView tvTheme) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.tvTheme = tvTheme;
    }

    @NonNull
    public static CAdapterCourseAceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CAdapterCourseAceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and returns the binding attached to its root view. With attachToRoot
        // true, the view is also added to root.
        return androidx.databinding.ViewDataBinding.<CAdapterCourseAceBinding>inflateInternal(inflater, R.layout.c_adapter_course_ace, root, attachToRoot, component);
    }
    @NonNull
    public static CAdapterCourseAceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CAdapterCourseAceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the three-argument form with a null parent and attachToRoot false.
        return androidx.databinding.ViewDataBinding.<CAdapterCourseAceBinding>inflateInternal(inflater, R.layout.c_adapter_course_ace, null, false, component);
    }
    @NonNull
    public static CAdapterCourseAceBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CAdapterCourseAceBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from this layout, cast to this type.
        return (CAdapterCourseAceBinding) bind(component, view, R.layout.c_adapter_course_ace);
    }
}
