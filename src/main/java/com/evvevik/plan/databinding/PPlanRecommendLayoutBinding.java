/*
 * Typed view holder for the recommendation list layout: a RecyclerView and the tvMore text view,
 * plus static factories that inflate p_plan_recommend_layout or wrap a view already inflated from
 * it. The factories go through ViewDataBinding, which builds the subclass and passes both views
 * into the protected constructor; the layout exposes no bindable variable.
 */
package com.evvevik.plan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.plan.R;

public abstract class PPlanRecommendLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvMore;

    /**
     * Both views arrive already located and cast by the subclass.
     */
    protected PPlanRecommendLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, TextView tvMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.tvMore = tvMore;
    }

    /**
     * Default component; root gives layout parameters and, when attachToRoot is true, also becomes
     * the parent.
     */
    @NonNull
    public static PPlanRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PPlanRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PPlanRecommendLayoutBinding>inflateInternal(inflater, R.layout.p_plan_recommend_layout, root, attachToRoot, component);
    }

    /**
     * Detached inflate with no parent.
     */
    @NonNull
    public static PPlanRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PPlanRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<PPlanRecommendLayoutBinding>inflateInternal(inflater, R.layout.p_plan_recommend_layout, null, false, component);
    }

    /**
     * The view must be inflated from p_plan_recommend_layout, since the binder is picked by that
     * layout id.
     */
    public static PPlanRecommendLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PPlanRecommendLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PPlanRecommendLayoutBinding)bind(component, view, R.layout.p_plan_recommend_layout);
    }
}
