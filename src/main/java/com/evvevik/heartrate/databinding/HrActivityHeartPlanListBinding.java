/*
 * Exposes the views of the hr_activity_heart_plan_list layout as sixteen final fields and one
 * bindable variable, v, typed as HeartPlanListActivity. The fields cover the title bar, the week
 * report entry, two RecyclerViews and several plain View layers. The static factories pass this
 * layout id to ViewDataBinding. The concrete subclass returned by the library fills the fields in
 * its constructor and implements setV, which stores v in mV and schedules a rebind. Callers reach
 * the views through these fields after inflating or binding.
 */
package com.evvevik.heartrate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.heartrate.R;
import com.evvevik.heartrate.heart.HeartPlanListActivity;

public abstract class HrActivityHeartPlanListBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnConfirmPlan;

    @NonNull
    public final TextView btnRegenerate;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivPendingTopBanner;

    @NonNull
    public final ImageView ivStackIcon;

    @NonNull
    public final ImageView ivWeekReportIcon;

    /**
     * Receives slot 0 of the mapped views, which is the layout's root, so it is the same view the
     * binding was built on.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final ConstraintLayout layoutTitle;

    @NonNull
    public final FrameLayout layoutWeekReport;

    /**
     * These RecyclerView fields are only located here. Their adapters and contents are set
     * elsewhere, since no binding expression touches them.
     */
    @NonNull
    public final RecyclerView rvSchedule;

    @NonNull
    public final RecyclerView rvWeekTabs;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewBottomMask;

    @NonNull
    public final View viewContentSheet;

    @NonNull
    public final View viewTopGradient;

    @NonNull
    public final View viewWeekReportDot;

    /**
     * Null until setV runs. getV returns the last stored value, including a null one.
     */
    @Bindable
    protected HeartPlanListActivity mV;

    protected HrActivityHeartPlanListBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView btnConfirmPlan, TextView btnRegenerate, ImageView ivBack,
            ImageView ivPendingTopBanner, ImageView ivStackIcon, ImageView ivWeekReportIcon,
            ConstraintLayout layoutRoot, ConstraintLayout layoutTitle,
            FrameLayout layoutWeekReport, RecyclerView rvSchedule, RecyclerView rvWeekTabs,
            TextView tvTitle, View viewBottomMask, View viewContentSheet, View viewTopGradient,
            View viewWeekReportDot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirmPlan = btnConfirmPlan;
        this.btnRegenerate = btnRegenerate;
        this.ivBack = ivBack;
        this.ivPendingTopBanner = ivPendingTopBanner;
        this.ivStackIcon = ivStackIcon;
        this.ivWeekReportIcon = ivWeekReportIcon;
        this.layoutRoot = layoutRoot;
        this.layoutTitle = layoutTitle;
        this.layoutWeekReport = layoutWeekReport;
        this.rvSchedule = rvSchedule;
        this.rvWeekTabs = rvWeekTabs;
        this.tvTitle = tvTitle;
        this.viewBottomMask = viewBottomMask;
        this.viewContentSheet = viewContentSheet;
        this.viewTopGradient = viewTopGradient;
        this.viewWeekReportDot = viewWeekReportDot;
    }

    public abstract void setV(@Nullable HeartPlanListActivity v);

    @Nullable
    public HeartPlanListActivity getV() {
        return mV;
    }

    /**
     * Uses DataBindingUtil's default component. The attachToRoot flag decides whether the inflated
     * tree is added to root or root only supplies layout params.
     */
    @NonNull
    public static HrActivityHeartPlanListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Whatever component is passed, the layout id stays hr_activity_heart_plan_list.
     */
    @NonNull
    @Deprecated
    public static HrActivityHeartPlanListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HrActivityHeartPlanListBinding>inflateInternal(inflater, R.layout.hr_activity_heart_plan_list, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and no attachment.
     */
    @NonNull
    public static HrActivityHeartPlanListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Equivalent to the four-argument form with a null parent and attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static HrActivityHeartPlanListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<HrActivityHeartPlanListBinding>inflateInternal(inflater, R.layout.hr_activity_heart_plan_list, null, false, component);
    }

    /**
     * Binds an already inflated tree of this layout with the default component.
     */
    public static HrActivityHeartPlanListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the library maps this layout id to this binding type.
     */
    @Deprecated
    public static HrActivityHeartPlanListBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (HrActivityHeartPlanListBinding)bind(component, view, R.layout.hr_activity_heart_plan_list);
    }
}
