/*
 * Holds typed references to the views of the hr_activity_heart_voice_resource_debug layout. These
 * are a back icon, toolbar and summary containers, a RecyclerView, and the delete-all, refresh,
 * empty, summary and title texts, plus a bindable HeartVoiceResourceDebugActivity. The protected
 * constructor assigns the views once from the subclass's cast slots. The static factories reach
 * that subclass through ViewDataBinding using the layout's resource id. After setV, the subclass
 * rebinds the back, delete-all and refresh clicks with the stored activity.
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
import com.evvevik.heartrate.debug.HeartVoiceResourceDebugActivity;

/**
 * Abstract so the subclass owns setV and the rebinding; callers use only the fields and factories.
 */
public abstract class HrActivityHeartVoiceResourceDebugBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout layoutSummary;

    @NonNull
    public final ConstraintLayout layoutToolbar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * With ivBack and tvRefresh, this is one of the three views the subclass passes to vbClick on
     * each rebind.
     */
    @NonNull
    public final TextView tvDeleteAll;

    /**
     * Nothing in the binding sets this view, so its content and visibility are left to the
     * activity.
     */
    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvRefresh;

    @NonNull
    public final TextView tvSummary;

    @NonNull
    public final TextView tvTitle;

    /**
     * The activity last given to setV, or null before that.
     */
    @Bindable
    protected HeartVoiceResourceDebugActivity mV;

    /**
     * The subclass supplies views in this parameter order, for example ivBack from slot 1 and
     * tvRefresh from slot 3, so order here and there must agree.
     */
    protected HrActivityHeartVoiceResourceDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                       ImageView ivBack, LinearLayout layoutSummary,
                                                       ConstraintLayout layoutToolbar, RecyclerView recyclerView,
                                                       TextView tvDeleteAll, TextView tvEmpty, TextView tvRefresh,
                                                       TextView tvSummary, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.layoutSummary = layoutSummary;
        this.layoutToolbar = layoutToolbar;
        this.recyclerView = recyclerView;
        this.tvDeleteAll = tvDeleteAll;
        this.tvEmpty = tvEmpty;
        this.tvRefresh = tvRefresh;
        this.tvSummary = tvSummary;
        this.tvTitle = tvTitle;
    }

    /**
     * The subclass stores the activity, sets its dirty bit and requests a rebind of the three
     * clickable views.
     */
    public abstract void setV(@Nullable HeartVoiceResourceDebugActivity v);

    @Nullable
    public HeartVoiceResourceDebugActivity getV() {
        return mV;
    }

    /**
     * With attachToRoot true the tree is added to root; the default component is filled in.
     */
    @NonNull
    public static HrActivityHeartVoiceResourceDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The three-argument overload reaches this with the default component.
     */
    @NonNull
    @Deprecated
    public static HrActivityHeartVoiceResourceDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HrActivityHeartVoiceResourceDebugBinding>inflateInternal(inflater, R.layout.hr_activity_heart_voice_resource_debug, root, attachToRoot, component);
    }

    /**
     * Null parent and no attachment, so the caller adds the returned root itself.
     */
    @NonNull
    public static HrActivityHeartVoiceResourceDebugBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HrActivityHeartVoiceResourceDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HrActivityHeartVoiceResourceDebugBinding>inflateInternal(inflater, R.layout.hr_activity_heart_voice_resource_debug, null, false, component);
    }

    public static HrActivityHeartVoiceResourceDebugBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes this layout's resource id to the base bind and casts the result to this binding type.
     */
    @Deprecated
    public static HrActivityHeartVoiceResourceDebugBinding bind(@NonNull View view, @Nullable Object component) {
        return (HrActivityHeartVoiceResourceDebugBinding)bind(component, view, R.layout.hr_activity_heart_voice_resource_debug);
    }
}
