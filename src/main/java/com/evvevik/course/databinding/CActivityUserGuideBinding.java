/*
 * Declares the view handles for the c_activity_user_guide layout, plus one bindable variable, a
 * UserGuideActivity held in mV. A subclass passes in the located views through the constructor and
 * implements setV, which is the only way mV is written. Each inflate or bind overload without a
 * component argument forwards DataBindingUtil.getDefaultComponent() to its twin. The twin calls
 * ViewDataBinding.inflateInternal or bind with R.layout.c_activity_user_guide and casts the result
 * to this type.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evvevik.course.R;
import com.evvevik.course.guide.UserGuideActivity;

public abstract class CActivityUserGuideBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clContainer;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final View llNetError;
    @NonNull
    public final ProgressBar pbStage;
    @NonNull
    public final TextView tvIndicator;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final ViewPager2 vp;
    /**
     * getV returns null until a subclass's setV stores an activity here.
     */
    @Bindable
    protected UserGuideActivity mV;
    /**
     * The views arrive already located and are kept in final fields; _localFieldCount is handed to
     * ViewDataBinding unchanged.
     */
    protected CActivityUserGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clContainer
        , ImageView ivBack
        , View llNetError
        , ProgressBar pbStage
        , TextView tvIndicator
        , TextView tvNext
        , ViewPager2 vp
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContainer = clContainer;
        this.ivBack = ivBack;
        this.llNetError = llNetError;
        this.pbStage = pbStage;
        this.tvIndicator = tvIndicator;
        this.tvNext = tvNext;
        this.vp = vp;
    }
    @Nullable
    public UserGuideActivity getV() {
        return mV;
    }

    public abstract void setV(@Nullable UserGuideActivity v);

    @NonNull
    public static CActivityUserGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CActivityUserGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (CActivityUserGuideBinding)ViewDataBinding.inflateInternal(inflater, R.layout.c_activity_user_guide, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CActivityUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CActivityUserGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and false, the tree is inflated detached and gets no layout
        // parameters from a parent.
        return (CActivityUserGuideBinding)ViewDataBinding.inflateInternal(inflater, R.layout.c_activity_user_guide, null, false, bindingComponent);
    }
    @NonNull
    public static CActivityUserGuideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CActivityUserGuideBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches to a view already inflated from this layout instead of inflating a new one.
        return (CActivityUserGuideBinding)bind(bindingComponent, view, R.layout.c_activity_user_guide);
    }
}
