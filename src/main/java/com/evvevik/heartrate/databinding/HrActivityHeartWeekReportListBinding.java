/*
 * Holds typed references to the views of the hr_activity_heart_week_report_list layout: back icon,
 * title bar, week report list, an empty-state container with its hint text, and the title text. It
 * also holds one bindable HeartWeekReportListActivity. The protected constructor assigns each view
 * once. The static inflate and bind factories resolve the concrete binding through ViewDataBinding
 * using the layout's resource id. The abstract setV is the only way to change the bound activity,
 * and getV returns whatever it last stored.
 */
package com.evvevik.heartrate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.heartrate.R;
import com.evvevik.heartrate.heart.HeartWeekReportListActivity;

/**
 * Abstract so that setV is implemented by the concrete binding created for this layout.
 */
public abstract class HrActivityHeartWeekReportListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    /**
     * Shown or hidden by callers alongside rvWeekReport; nothing here changes its visibility.
     */
    @NonNull
    public final LinearLayout layoutEmptyWeekReport;

    @NonNull
    public final ConstraintLayout layoutTitle;

    @NonNull
    public final RecyclerView rvWeekReport;

    @NonNull
    public final TextView tvEmptyHint;

    @NonNull
    public final TextView tvTitle;

    /**
     * The activity last given to setV, or null before that; protected so the concrete binding can
     * read it when rebinding.
     */
    @Bindable
    protected HeartWeekReportListActivity mV;

    /**
     * Each view arrives already cast, in this parameter order; _localFieldCount goes unchanged to
     * ViewDataBinding.
     */
    protected HrActivityHeartWeekReportListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                   ImageView ivBack, LinearLayout layoutEmptyWeekReport,
                                                   ConstraintLayout layoutTitle, RecyclerView rvWeekReport,
                                                   TextView tvEmptyHint, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.layoutEmptyWeekReport = layoutEmptyWeekReport;
        this.layoutTitle = layoutTitle;
        this.rvWeekReport = rvWeekReport;
        this.tvEmptyHint = tvEmptyHint;
        this.tvTitle = tvTitle;
    }

    /**
     * Must be overridden to store the activity and request a rebind.
     */
    public abstract void setV(@Nullable HeartWeekReportListActivity v);

    /**
     * Returns null until setV has stored an activity.
     */
    @Nullable
    public HeartWeekReportListActivity getV() {
        return mV;
    }

    /**
     * With attachToRoot true the tree is added to root; the default component is filled in.
     */
    @NonNull
    public static HrActivityHeartWeekReportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes this layout's resource id to inflateInternal; the three-argument overload reaches it
     * with the default component.
     */
    @NonNull
    @Deprecated
    public static HrActivityHeartWeekReportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HrActivityHeartWeekReportListBinding>inflateInternal(inflater, R.layout.hr_activity_heart_week_report_list, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and no attachment, so the caller must add the returned root to a
     * container.
     */
    @NonNull
    public static HrActivityHeartWeekReportListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the parent-taking overload with root null and attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static HrActivityHeartWeekReportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HrActivityHeartWeekReportListBinding>inflateInternal(inflater, R.layout.hr_activity_heart_week_report_list, null, false, component);
    }

    /**
     * For a view tree already inflated from hr_activity_heart_week_report_list, using the default
     * component.
     */
    public static HrActivityHeartWeekReportListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes this layout's resource id to the base bind and casts the result to this binding type.
     */
    @Deprecated
    public static HrActivityHeartWeekReportListBinding bind(@NonNull View view, @Nullable Object component) {
        return (HrActivityHeartWeekReportListBinding)bind(component, view, R.layout.hr_activity_heart_week_report_list);
    }
}
