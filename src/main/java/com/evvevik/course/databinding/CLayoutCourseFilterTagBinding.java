/*
 * Gives typed access to c_layout_course_filter_tag without any view fields or variables. inflate
 * and bind each go straight to ViewDataBinding with DataBindingUtil's default component. There are
 * no component-taking overloads.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;

/** Binding for c_layout_course_filter_tag, a layout no screen binds views or variables of. */
public abstract class CLayoutCourseFilterTagBinding extends ViewDataBinding {

    /**
     * Passes the local field count on unchanged; the subclass gives 0.
     */
    protected CLayoutCourseFilterTagBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static CLayoutCourseFilterTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: when true the view joins root, and when false root
        // only supplies layout parameters.
        return ViewDataBinding.<CLayoutCourseFilterTagBinding>inflateInternal(inflater, R.layout.c_layout_course_filter_tag, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CLayoutCourseFilterTagBinding bind(@NonNull View view) {
        // The cast assumes the view was inflated from c_layout_course_filter_tag.
        return (CLayoutCourseFilterTagBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.c_layout_course_filter_tag);
    }
}
