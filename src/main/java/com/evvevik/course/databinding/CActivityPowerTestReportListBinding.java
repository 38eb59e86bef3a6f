/*
 * Declares the view fields of the power-test report list screen along with one bindable variable
 * holding the PowerTestReportListActivity. The fields are a back ImageView, a RecyclerView, a
 * SmartRefreshLayout and a record TextView. setV is left to a subclass, while getV returns
 * whatever was stored. The static inflate and bind overloads all lead to inflateInternal or the
 * base bind for c_activity_power_test_report_list. The short forms pass DataBindingUtil's default
 * component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class CActivityPowerTestReportListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView rvView;
    @NonNull
    public final SmartRefreshLayout slRefresh;
    @NonNull
    public final TextView tvRecord;
    /**
     * Set only through the subclass's setV, so it stays null until that is called.
     */
    @Bindable
    protected com.evvevik.course.powertest.PowerTestReportListActivity mV;

    protected CActivityPowerTestReportListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBack, RecyclerView rvView, SmartRefreshLayout slRefresh, TextView tvRecord) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.rvView = rvView;
        this.slRefresh = slRefresh;
        this.tvRecord = tvRecord;
    }

    public abstract void setV(@Nullable com.evvevik.course.powertest.PowerTestReportListActivity V);

    @Nullable
    public com.evvevik.course.powertest.PowerTestReportListActivity getV() {
        return mV;
    }

    @NonNull
    public static CActivityPowerTestReportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CActivityPowerTestReportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<CActivityPowerTestReportListBinding>inflateInternal(inflater, com.evvevik.course.R.layout.c_activity_power_test_report_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CActivityPowerTestReportListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CActivityPowerTestReportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<CActivityPowerTestReportListBinding>inflateInternal(inflater, com.evvevik.course.R.layout.c_activity_power_test_report_list, null, false, bindingComponent);
    }
    @NonNull
    public static CActivityPowerTestReportListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CActivityPowerTestReportListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CActivityPowerTestReportListBinding)bind(bindingComponent, view, com.evvevik.course.R.layout.c_activity_power_test_report_list);
    }
}
