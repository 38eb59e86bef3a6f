/*
 * Holds the two views of the plan-more layout that carry ids, a tab indicator and a ViewPager,
 * plus the variable v typed as PlanMoreActivity. The subclass supplies the views from its view
 * lookup and decides what setV does. The static overloads inflate the layout, attached to a parent
 * or not, or wrap an existing root. They use DataBindingUtil's default component when no component
 * is given.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;

/** Binding for c_activity_plan_more: its views by id and the variable v (the screen handling its clicks). */
public abstract class CActivityPlanMoreBinding extends ViewDataBinding {

    /**
     * Tab indicator view. Nothing in this binding gives it a navigator, so the holder configures
     * it.
     */
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;

    /**
     * Pager shown with the indicator. The binding sets no adapter on it.
     */
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    @Bindable
    protected com.evvevik.course.PlanMoreActivity mV;

    /**
     * Receives the indicator and pager in the order the subclass resolves them.
     */
    protected CActivityPlanMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
        net.lucode.hackware.magicindicator.MagicIndicator magicIndicator, androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    /**
     * Left to the implementation, which decides whether a new v marks anything dirty.
     */
    public abstract void setV(@Nullable com.evvevik.course.PlanMoreActivity v);

    /**
     * Returns the last value setV stored, or null before the first call.
     */
    @Nullable
    public com.evvevik.course.PlanMoreActivity getV() {
        return mV;
    }

    /**
     * Delegates to the four-argument form with the default component.
     */
    @NonNull
    public static CActivityPlanMoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * If attachToRoot is false, root is used only for layout params.
     */
    @NonNull
    @Deprecated
    public static CActivityPlanMoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CActivityPlanMoreBinding>inflateInternal(inflater, R.layout.c_activity_plan_more, root, attachToRoot, component);
    }

    /**
     * Parentless inflation with the default component.
     */
    @NonNull
    public static CActivityPlanMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller adds the returned root itself.
     */
    @NonNull
    @Deprecated
    public static CActivityPlanMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CActivityPlanMoreBinding>inflateInternal(inflater, R.layout.c_activity_plan_more, null, false, component);
    }

    /**
     * Wraps an already inflated root of c_activity_plan_more using the default component.
     */
    public static CActivityPlanMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from this layout for the cast to succeed.
     */
    @Deprecated
    public static CActivityPlanMoreBinding bind(@NonNull View view, @Nullable Object component) {
        return (CActivityPlanMoreBinding)bind(component, view, R.layout.c_activity_plan_more);
    }
}
