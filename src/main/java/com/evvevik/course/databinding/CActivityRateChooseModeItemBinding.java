/*
 * Declares the binding type for the rate choose mode item layout. It exposes the ivRecommend and
 * tvValue views and one bindable variable, a RateRecommendStrengthItemBean, whose setter a
 * subclass supplies. The static inflate and bind overloads all resolve to
 * R.layout.c_activity_rate_choose_mode_item. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;
import com.evvevik.course.bean.RateRecommendStrengthBean;

public abstract class CActivityRateChooseModeItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivRecommend;
    @NonNull
    public final TextView tvValue;

    @Bindable
    protected RateRecommendStrengthBean.RateRecommendStrengthItemBean mBean;

    /**
     * _localFieldCount is the number of observable fields the subclass watches;
     * CActivityRateChooseModeItemBindingImpl passes 0.
     */
    protected CActivityRateChooseModeItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivRecommend, TextView tvValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRecommend = ivRecommend;
        this.tvValue = tvValue;
    }

    public abstract void setBean(@Nullable RateRecommendStrengthBean.RateRecommendStrengthItemBean bean);

    @Nullable
    public RateRecommendStrengthBean.RateRecommendStrengthItemBean getBean() {
        return mBean;
    }

    @NonNull
    public static CActivityRateChooseModeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view is added to root. With false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CActivityRateChooseModeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<CActivityRateChooseModeItemBinding>inflateInternal(inflater, R.layout.c_activity_rate_choose_mode_item, root, attachToRoot, component);
    }
    @NonNull
    public static CActivityRateChooseModeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument inflate with a null parent and attachToRoot false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CActivityRateChooseModeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<CActivityRateChooseModeItemBinding>inflateInternal(inflater, R.layout.c_activity_rate_choose_mode_item, null, false, component);
    }
    @NonNull
    public static CActivityRateChooseModeItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CActivityRateChooseModeItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout; the binding found for it is cast to this type.
        return (CActivityRateChooseModeItemBinding) bind(component, view, R.layout.c_activity_rate_choose_mode_item);
    }
}
