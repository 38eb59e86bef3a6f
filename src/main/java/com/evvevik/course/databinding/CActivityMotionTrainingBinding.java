/*
 * Exposes the four views of the motion training layout that carry ids as final fields. Static
 * factories either inflate the layout or wrap a root view that is already inflated, and both
 * routes go through ViewDataBinding's inflateInternal or bind with the default component. The
 * class declares no bindable variables, so callers reach the views directly through the fields.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.course.R;
import com.evvevik.course.views.CourseFilterView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for c_activity_motion_training (MotionTrainingActivity): the filter row, the paged list
 * in its refresh layout and the filter panel.
 */
public abstract class CActivityMotionTrainingBinding extends ViewDataBinding {
    /**
     * Set once by the constructor and never null afterwards, like the other view fields here.
     */
    @NonNull
    public final CourseFilterView courseFilterView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView recyclerViewFilter;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Takes views that the subclass has already resolved. _localFieldCount is the number of
     * observable fields the binding tracks.
     */
    protected CActivityMotionTrainingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CourseFilterView courseFilterView, RecyclerView recyclerView, RecyclerView recyclerViewFilter,
            SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.courseFilterView = courseFilterView;
        this.recyclerView = recyclerView;
        this.recyclerViewFilter = recyclerViewFilter;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static CActivityMotionTrainingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout params and the inflated view is
        // not added to it.
        return ViewDataBinding.<CActivityMotionTrainingBinding>inflateInternal(inflater, R.layout.c_activity_motion_training, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CActivityMotionTrainingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must add the returned root view itself.
        return ViewDataBinding.<CActivityMotionTrainingBinding>inflateInternal(inflater, R.layout.c_activity_motion_training, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static CActivityMotionTrainingBinding bind(@NonNull View view) {
        // The view must be the root inflated from c_activity_motion_training for the cast to hold.
        return (CActivityMotionTrainingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.c_activity_motion_training);
    }
}
