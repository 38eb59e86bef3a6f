/*
 * Declares the binding for the power test question screen. It exposes six views, including a
 * ViewPager2 and two NoPaddingTextView fields, along with a PowerTestQuestionActivity variable
 * that is set through the subclass's setV and read back by getV. The static factories resolve to
 * R.layout.c_activity_power_test_question. The overloads without a component supply
 * DataBindingUtil's default component before delegating to the deprecated versions that take one.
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
import androidx.viewpager2.widget.ViewPager2;

import com.evvevik.common.view.NoPaddingTextView;
import com.evvevik.course.R;
import com.evvevik.course.powertest.PowerTestQuestionActivity;

public abstract class CActivityPowerTestQuestionBinding extends ViewDataBinding {

    /**
     * Null until setV runs; CActivityPowerTestQuestionBindingImpl hands it to the click bindings
     * of ivBack and tvNext.
     */
    @Bindable
    protected PowerTestQuestionActivity mV;

    public final ImageView ivBack;

    public final NoPaddingTextView tvIndicator;

    public final NoPaddingTextView tvIndicatorTotal;

    public final TextView tvNext;

    public final TextView tvTitle;

    public final ViewPager2 vp;

    /**
     * Views are passed in alphabetical field order, and the implementation maps its layout slots
     * onto this order. Adding or renaming a view changes the order on both sides.
     */
    protected CActivityPowerTestQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBack
        , NoPaddingTextView tvIndicator
        , NoPaddingTextView tvIndicatorTotal
        , TextView tvNext
        , TextView tvTitle
        , ViewPager2 vp
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvIndicator = tvIndicator;
        this.tvIndicatorTotal = tvIndicatorTotal;
        this.tvNext = tvNext;
        this.tvTitle = tvTitle;
        this.vp = vp;
    }
    public abstract void setV(@Nullable PowerTestQuestionActivity v);

    @Nullable
    public PowerTestQuestionActivity getV() {
        return mV;
    }

    @NonNull
    public static CActivityPowerTestQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and continues in the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CActivityPowerTestQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the parent only supplies layout parameters and the returned
        // view stays unattached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.c_activity_power_test_question, root, attachToRoot, component);
    }
    @NonNull
    public static CActivityPowerTestQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CActivityPowerTestQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root's XML layout parameters are not resolved against a
        // container.
        return ViewDataBinding.<CActivityPowerTestQuestionBinding>inflateInternal(inflater, R.layout.c_activity_power_test_question, null, false, component);
    }
    @NonNull
    public static CActivityPowerTestQuestionBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CActivityPowerTestQuestionBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the base bind result to this binding type.
        return (CActivityPowerTestQuestionBinding)bind(component, view, R.layout.c_activity_power_test_question);
    }
}
