/*
 * Holds typed references to the views of the hr_activity_heart_plan_preview layout: app bar,
 * collapsing toolbar, header images, week-tab and schedule lists, scroll container, title, and the
 * confirm, regenerate and back controls. It also holds one bindable HeartPlanPreviewActivity.
 * Every static inflate and bind factory resolves the layout by its resource id through
 * ViewDataBinding, and the protected constructor is the only place the view fields are assigned.
 * Callers inflate or bind first, then call setV. getV returns whatever setV last stored, or null
 * before that.
 */
package com.evvevik.heartrate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evvevik.heartrate.R;
import com.evvevik.heartrate.heart.HeartPlanPreviewActivity;

/**
 * Abstract because setV and the rebinding logic live in the concrete subclass, while callers
 * depend only on these fields and factories.
 */
public abstract class HrActivityHeartPlanPreviewBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final TextView btnConfirmPlan;

    @NonNull
    public final TextView btnRegenerate;

    /**
     * The field name is spelled as in the layout id collapsing_toobar, so renaming it here alone
     * breaks the subclass's constructor call.
     */
    @NonNull
    public final CollapsingToolbarLayout collapsingToobar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBarImageCover;

    @NonNull
    public final ImageView ivHeroHeader;

    @NonNull
    public final NestedScrollView layoutPlanScroll;

    /**
     * Typed as plain View, so callers must cast it before using any subclass API.
     */
    @NonNull
    public final View layoutWeekGoalSection;

    @NonNull
    public final RecyclerView rvSchedule;

    @NonNull
    public final RecyclerView rvWeekTabs;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvTitle;

    /**
     * The activity last passed to setV. It is protected so the subclass can read it when
     * rebinding, and it stays null until setV runs.
     */
    @Bindable
    protected HeartPlanPreviewActivity mV;

    /**
     * The subclass casts each view out of its bindings array before calling this, so parameter
     * order must match that cast list; _localFieldCount is handed unchanged to ViewDataBinding.
     */
    protected HrActivityHeartPlanPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                AppBarLayout appbar, TextView btnConfirmPlan, TextView btnRegenerate,
                                                CollapsingToolbarLayout collapsingToobar, ImageView ivBack,
                                                ImageView ivBarImageCover, ImageView ivHeroHeader,
                                                NestedScrollView layoutPlanScroll, View layoutWeekGoalSection,
                                                RecyclerView rvSchedule, RecyclerView rvWeekTabs,
                                                Toolbar toolbar, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.btnConfirmPlan = btnConfirmPlan;
        this.btnRegenerate = btnRegenerate;
        this.collapsingToobar = collapsingToobar;
        this.ivBack = ivBack;
        this.ivBarImageCover = ivBarImageCover;
        this.ivHeroHeader = ivHeroHeader;
        this.layoutPlanScroll = layoutPlanScroll;
        this.layoutWeekGoalSection = layoutWeekGoalSection;
        this.rvSchedule = rvSchedule;
        this.rvWeekTabs = rvWeekTabs;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

    /**
     * The subclass stores the activity, sets its dirty bit and requests a rebind that re-wires the
     * confirm, regenerate and back clicks.
     */
    public abstract void setV(@Nullable HeartPlanPreviewActivity v);

    /**
     * Returns null until setV has been called, or after setV(null).
     */
    @Nullable
    public HeartPlanPreviewActivity getV() {
        return mV;
    }

    /**
     * Supplies DataBindingUtil's default component; with attachToRoot true the inflated tree is
     * added to root.
     */
    @NonNull
    public static HrActivityHeartPlanPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The other three-argument overload reaches this one with the default component.
     */
    @NonNull
    @Deprecated
    public static HrActivityHeartPlanPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HrActivityHeartPlanPreviewBinding>inflateInternal(inflater, R.layout.hr_activity_heart_plan_preview, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and no attachment, so the caller must add the returned root to a
     * container itself.
     */
    @NonNull
    public static HrActivityHeartPlanPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HrActivityHeartPlanPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HrActivityHeartPlanPreviewBinding>inflateInternal(inflater, R.layout.hr_activity_heart_plan_preview, null, false, component);
    }

    /**
     * For a view tree already inflated from this layout; uses the default component.
     */
    public static HrActivityHeartPlanPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes this layout's resource id to the base bind and casts the result to this binding type.
     */
    @Deprecated
    public static HrActivityHeartPlanPreviewBinding bind(@NonNull View view, @Nullable Object component) {
        return (HrActivityHeartPlanPreviewBinding)bind(component, view, R.layout.hr_activity_heart_plan_preview);
    }
}
