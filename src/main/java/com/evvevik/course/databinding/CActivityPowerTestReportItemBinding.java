/*
 * Declares the view fields and the bean variable for one item layout of the power-test report: a
 * Catalogue.Link shown through a RoundProgress and two TextViews. Every inflate overload ends in
 * inflateInternal with c_activity_power_test_report_item, and bind casts the base bind result for
 * the same layout. The non-deprecated overloads supply DataBindingUtil's default component. A
 * subclass supplies setBean and the actual view updates.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.powertest.RoundProgress;

public abstract class CActivityPowerTestReportItemBinding extends ViewDataBinding {

    @NonNull
    public final RoundProgress roundProgress;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvProgress;
    /**
     * Written only through the subclass's setBean; getBean returns it unchanged, possibly null.
     */
    @Bindable
    protected com.evvevik.course.bean.PowerTestReportBean.Catalogue.Link mBean;

    protected CActivityPowerTestReportItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundProgress roundProgress, TextView tvDesc, TextView tvProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.roundProgress = roundProgress;
        this.tvDesc = tvDesc;
        this.tvProgress = tvProgress;
    }

    public abstract void setBean(@Nullable com.evvevik.course.bean.PowerTestReportBean.Catalogue.Link Bean);

    @Nullable
    public com.evvevik.course.bean.PowerTestReportBean.Catalogue.Link getBean() {
        return mBean;
    }

    @NonNull
    public static CActivityPowerTestReportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CActivityPowerTestReportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<CActivityPowerTestReportItemBinding>inflateInternal(inflater, com.evvevik.course.R.layout.c_activity_power_test_report_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CActivityPowerTestReportItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CActivityPowerTestReportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<CActivityPowerTestReportItemBinding>inflateInternal(inflater, com.evvevik.course.R.layout.c_activity_power_test_report_item, null, false, bindingComponent);
    }
    @NonNull
    public static CActivityPowerTestReportItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CActivityPowerTestReportItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CActivityPowerTestReportItemBinding)bind(bindingComponent, view, com.evvevik.course.R.layout.c_activity_power_test_report_item);
    }
}
