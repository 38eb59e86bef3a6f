/*
 * Declares a binding type for c_view_course_search_tag_item with no view fields, only inflate and
 * bind entry points. Both use DataBindingUtil's default component and this layout's id, so
 * ViewDataBinding builds the binding matched to that layout.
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

/** Binding for c_view_course_search_tag_item, a layout no screen binds views or variables of. */
public abstract class CViewCourseSearchTagItemBinding extends ViewDataBinding {

    /**
     * The local field count is passed straight through; the concrete binding passes 0.
     */
    protected CViewCourseSearchTagItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static CViewCourseSearchTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Unlike the other item bindings, there is no overload without a parent and none that
        // takes an explicit component.
        return ViewDataBinding.<CViewCourseSearchTagItemBinding>inflateInternal(inflater, R.layout.c_view_course_search_tag_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CViewCourseSearchTagItemBinding bind(@NonNull View view) {
        return (CViewCourseSearchTagItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.c_view_course_search_tag_item);
    }
}
