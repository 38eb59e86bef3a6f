/*
 * Gives typed access to the views of the c_activity_ai_plan_job_finish layout: a submit image, a
 * Lottie animation view and a title text. It also holds one bindable variable, the
 * AiPlanJobFinishActivity. All the static inflate and bind methods route to ViewDataBinding with
 * that layout id, so callers either inflate the layout fresh or wrap an already inflated view. The
 * concrete subclass implements setV and turns the variable into view bindings.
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

import com.airbnb.lottie.LottieAnimationView;
import com.evvevik.course.AiPlanJobFinishActivity;
import com.evvevik.course.R;

public abstract class CActivityAiPlanJobFinishBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivSubmit;

    @NonNull
    public final LottieAnimationView lottie;

    @NonNull
    public final TextView tvTitle;

    /**
     * Read through getV; only the subclass's setV writes it, announcing the change under BR.v.
     */
    @Bindable
    protected AiPlanJobFinishActivity mV;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the view references
     * are set once here and never change.
     */
    protected CActivityAiPlanJobFinishBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivSubmit, LottieAnimationView lottie, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSubmit = ivSubmit;
        this.lottie = lottie;
        this.tvTitle = tvTitle;
    }

    public abstract void setV(@Nullable AiPlanJobFinishActivity v);

    @Nullable
    public AiPlanJobFinishActivity getV() {
        return mV;
    }

    @NonNull
    public static CActivityAiPlanJobFinishBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CActivityAiPlanJobFinishBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CActivityAiPlanJobFinishBinding>inflateInternal(inflater, R.layout.c_activity_ai_plan_job_finish, root, attachToRoot, component);
    }

    @NonNull
    public static CActivityAiPlanJobFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CActivityAiPlanJobFinishBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<CActivityAiPlanJobFinishBinding>inflateInternal(inflater, R.layout.c_activity_ai_plan_job_finish, null, false, component);
    }

    public static CActivityAiPlanJobFinishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CActivityAiPlanJobFinishBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Finds or creates the binding for view using this layout id, then casts it to this type.
        return (CActivityAiPlanJobFinishBinding)bind(component, view, R.layout.c_activity_ai_plan_job_finish);
    }
}
