/*
 * Exposes the views of the c_activity_all_course layout: a title bar, back and AI-course images, a
 * fragment container, a MagicIndicator tab strip and a ViewPager. It holds an AllCourseActivity as
 * its only bindable variable. Inflating and binding always go through ViewDataBinding with that
 * layout id. The subclass turns the variable into click handling on the back image. The view
 * fields are final and are set once in the constructor.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evvevik.course.AllCourseActivity;
import com.evvevik.course.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class CActivityAllCourseBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final ImageView ivAiCourse;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final FrameLayout layoutFragment;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Bindable; only the subclass's setV assigns it, and getV reads it back.
     */
    @Bindable
    protected AllCourseActivity mV;

    protected CActivityAllCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clTitle, ImageView ivAiCourse, ImageView ivBack,
        FrameLayout layoutFragment, MagicIndicator magicIndicator, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTitle = clTitle;
        this.ivAiCourse = ivAiCourse;
        this.ivBack = ivBack;
        this.layoutFragment = layoutFragment;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    public abstract void setV(@Nullable AllCourseActivity v);

    @Nullable
    public AllCourseActivity getV() {
        return mV;
    }

    @NonNull
    public static CActivityAllCourseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, which is the same as calling the deprecated
        // four-argument form with it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CActivityAllCourseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated layout is added to root, which may be null.
        return ViewDataBinding.<CActivityAllCourseBinding>inflateInternal(inflater, R.layout.c_activity_all_course, root, attachToRoot, component);
    }

    @NonNull
    public static CActivityAllCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CActivityAllCourseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent the view comes back unattached, for the caller to place.
        return ViewDataBinding.<CActivityAllCourseBinding>inflateInternal(inflater, R.layout.c_activity_all_course, null, false, component);
    }

    public static CActivityAllCourseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CActivityAllCourseBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds or creates the binding for a view inflated from this layout and casts it to this
        // type.
        return (CActivityAllCourseBinding)bind(component, view, R.layout.c_activity_all_course);
    }
}
