/*
 * Holds the title text and arrow image of one item in the c_activity_all_course_filter_item
 * layout, plus a bindable AllCourseLabelBean.Condition. All static inflate and bind methods
 * resolve through ViewDataBinding with that layout id. The subclass supplies setBean.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;
import com.evvevik.course.bean.AllCourseLabelBean;

public abstract class CActivityAllCourseFilterItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final TextView tvTitle;

    /**
     * Read back through getBean; it stays null until setBean is called.
     */
    @Bindable
    protected AllCourseLabelBean.Condition mBean;

    /**
     * Both views come from the subclass's bindings array and stay fixed for the binding's life.
     */
    protected CActivityAllCourseFilterItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivArrow, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.tvTitle = tvTitle;
    }

    public abstract void setBean(@Nullable AllCourseLabelBean.Condition bean);

    @Nullable
    public AllCourseLabelBean.Condition getBean() {
        return mBean;
    }

    @NonNull
    public static CActivityAllCourseFilterItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CActivityAllCourseFilterItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated item is added to root, which may be null.
        return ViewDataBinding.<CActivityAllCourseFilterItemBinding>inflateInternal(inflater, R.layout.c_activity_all_course_filter_item, root, attachToRoot, component);
    }

    @NonNull
    public static CActivityAllCourseFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CActivityAllCourseFilterItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent and no attachment, so the caller must add the returned root view.
        return ViewDataBinding.<CActivityAllCourseFilterItemBinding>inflateInternal(inflater, R.layout.c_activity_all_course_filter_item, null, false, component);
    }

    public static CActivityAllCourseFilterItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CActivityAllCourseFilterItemBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Finds or creates the binding for a view inflated from this layout and casts it to this
        // type.
        return (CActivityAllCourseFilterItemBinding)bind(component, view, R.layout.c_activity_all_course_filter_item);
    }
}
