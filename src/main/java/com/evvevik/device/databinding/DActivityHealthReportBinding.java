/*
 * Declares the typed view holder for the health report layout. It has nineteen view references
 * fixed by the constructor and two bindable fields: mV of type HealthReportActivity and mBean of
 * type ScaleUserInfoBean. Static factories inflate R.layout.d_activity_health_report or bind a
 * view already inflated from it. Each bindable field has a public getter here but an abstract
 * setter, so how a new value reaches the views is decided by a concrete subclass. Both fields
 * start null, so the getters return null until a setter stores something.
 */
package com.evvevik.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.evvevik.device.R;

public abstract class DActivityHealthReportBinding extends androidx.databinding.ViewDataBinding {
    /**
     * This field is typed as a FrameLayout, so callers can use it as an ordinary view group.
     */
    @NonNull
    public final android.widget.FrameLayout guideline;
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    public final android.widget.ImageView ivProgressIndicator;
    @NonNull
    public final android.widget.ImageView ivTypeIndicator;
    @NonNull
    public final android.widget.LinearLayout llAddType;
    @NonNull
    public final android.widget.LinearLayout llTypeIndicator;
    @NonNull
    public final android.widget.ProgressBar pbStage;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvInfo;
    @NonNull
    public final android.widget.TextView tvBodyAge;
    @NonNull
    public final android.widget.TextView tvBodyAgeDesc;
    @NonNull
    public final android.widget.TextView tvBodyDesc;
    @NonNull
    public final android.widget.TextView tvBodyScore;
    @NonNull
    public final android.widget.TextView tvBodyScoreDesc;
    @NonNull
    public final android.widget.TextView tvFeedback;
    @NonNull
    public final android.widget.TextView tvLookDetail;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvNormalDesc;
    @NonNull
    public final android.widget.TextView tvReportTime;
    @NonNull
    public final android.widget.TextView tvWeigh;
    /**
     * The two bindable fields are independent. Each has its own setter and getter, and either may
     * be null while the other is set.
     */
    @Bindable
    protected com.evvevik.device.healthviews.HealthReportActivity mV;
    @Bindable
    protected com.evvevik.device.bean.ScaleUserInfoBean mBean;

    /**
     * The views arrive in alphabetical order of their field names and are assigned in that same
     * order. A subclass must pass them in exactly this order, because many of them share the
     * TextView type and a swap would still compile.
     */
    protected DActivityHealthReportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout guideline
        , android.widget.ImageView ivAvatar
        , android.widget.ImageView ivProgressIndicator
        , android.widget.ImageView ivTypeIndicator
        , android.widget.LinearLayout llAddType
        , android.widget.LinearLayout llTypeIndicator
        , android.widget.ProgressBar pbStage
        , androidx.recyclerview.widget.RecyclerView rvInfo
        , android.widget.TextView tvBodyAge
        , android.widget.TextView tvBodyAgeDesc
        , android.widget.TextView tvBodyDesc
        , android.widget.TextView tvBodyScore
        , android.widget.TextView tvBodyScoreDesc
        , android.widget.TextView tvFeedback
        , android.widget.TextView tvLookDetail
        , android.widget.TextView tvName
        , android.widget.TextView tvNormalDesc
        , android.widget.TextView tvReportTime
        , android.widget.TextView tvWeigh
        ) {
        // _localFieldCount tells the parent how many observable fields the subclass will watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.ivAvatar = ivAvatar;
        this.ivProgressIndicator = ivProgressIndicator;
        this.ivTypeIndicator = ivTypeIndicator;
        this.llAddType = llAddType;
        this.llTypeIndicator = llTypeIndicator;
        this.pbStage = pbStage;
        this.rvInfo = rvInfo;
        this.tvBodyAge = tvBodyAge;
        this.tvBodyAgeDesc = tvBodyAgeDesc;
        this.tvBodyDesc = tvBodyDesc;
        this.tvBodyScore = tvBodyScore;
        this.tvBodyScoreDesc = tvBodyScoreDesc;
        this.tvFeedback = tvFeedback;
        this.tvLookDetail = tvLookDetail;
        this.tvName = tvName;
        this.tvNormalDesc = tvNormalDesc;
        this.tvReportTime = tvReportTime;
        this.tvWeigh = tvWeigh;
    }
    /**
     * This setter is abstract, so the subclass decides how a new V is stored and when the views
     * are refreshed.
     */
    public abstract void setV(@Nullable com.evvevik.device.healthviews.HealthReportActivity V);
    @Nullable
    public com.evvevik.device.healthviews.HealthReportActivity getV() {
        return mV;
    }

    /**
     * Like setV, this setter is left to the subclass. The field it writes is the one getBean
     * returns.
     */
    public abstract void setBean(@Nullable com.evvevik.device.bean.ScaleUserInfoBean Bean);
    @Nullable
    public com.evvevik.device.bean.ScaleUserInfoBean getBean() {
        return mBean;
    }

    @NonNull
    public static DActivityHealthReportBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // This delegates with the default component. Only the deprecated overloads take a
        // component explicitly.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DActivityHealthReportBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DActivityHealthReportBinding>inflateInternal(inflater, R.layout.d_activity_health_report, root, attachToRoot, component);
    }
    @NonNull
    public static DActivityHealthReportBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // This variant inflates with no parent and never attaches the result.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DActivityHealthReportBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DActivityHealthReportBinding>inflateInternal(inflater, R.layout.d_activity_health_report, null, false, component);
    }
    public static DActivityHealthReportBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DActivityHealthReportBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // This looks up the binding for the report layout id and casts it to this type.
        return (DActivityHealthReportBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.d_activity_health_report);
    }
}
