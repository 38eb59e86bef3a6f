/*
 * Declares the binding for the power test entry screen, exposing its eleven views as public final
 * fields along with a PowerTestEnterActivity variable. A subclass supplies the views in the
 * constructor's fixed parameter order and implements setV, and getV reads back what setV stored.
 * The static inflate and bind methods all target R.layout.c_activity_power_test_enter. The
 * overloads without a component supply DataBindingUtil's default component before delegating to
 * the overloads that take one.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;
import com.evvevik.course.powertest.PowerTestEnterActivity;

public abstract class CActivityPowerTestEnterBinding extends ViewDataBinding {

    /**
     * Null until setV runs; CActivityPowerTestEnterBindingImpl passes it to each click binding.
     */
    @Bindable
    protected PowerTestEnterActivity mV;

    public final ImageView ivBack;

    public final ImageView ivDesc;

    public final ImageView ivMain;

    public final ImageView ivMainQuestion;

    public final NestedScrollView nsvPowerTest;

    public final RelativeLayout rlQuestion;

    public final TextView tvEnter;

    public final TextView tvEnterQuestion;

    public final TextView tvLearn;

    public final TextView tvLearnQuestion;

    public final TextView tvRecord;

    /**
     * Parameters arrive in alphabetical field order, not layout order, and the subclass reorders
     * its binding slots to match. Adding a view therefore means changing both this signature and
     * the subclass's argument list.
     */
    protected CActivityPowerTestEnterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBack
        , ImageView ivDesc
        , ImageView ivMain
        , ImageView ivMainQuestion
        , NestedScrollView nsvPowerTest
        , RelativeLayout rlQuestion
        , TextView tvEnter
        , TextView tvEnterQuestion
        , TextView tvLearn
        , TextView tvLearnQuestion
        , TextView tvRecord
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivDesc = ivDesc;
        this.ivMain = ivMain;
        this.ivMainQuestion = ivMainQuestion;
        this.nsvPowerTest = nsvPowerTest;
        this.rlQuestion = rlQuestion;
        this.tvEnter = tvEnter;
        this.tvEnterQuestion = tvEnterQuestion;
        this.tvLearn = tvLearn;
        this.tvLearnQuestion = tvLearnQuestion;
        this.tvRecord = tvRecord;
    }
    public abstract void setV(@Nullable PowerTestEnterActivity v);

    @Nullable
    public PowerTestEnterActivity getV() {
        return mV;
    }

    @NonNull
    public static CActivityPowerTestEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, then follows the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CActivityPowerTestEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the parent only supplies layout parameters and the inflated
        // view is returned unattached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.c_activity_power_test_enter, root, attachToRoot, component);
    }
    @NonNull
    public static CActivityPowerTestEnterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CActivityPowerTestEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<CActivityPowerTestEnterBinding>inflateInternal(inflater, R.layout.c_activity_power_test_enter, null, false, component);
    }
    @NonNull
    public static CActivityPowerTestEnterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CActivityPowerTestEnterBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view of this layout instead of inflating one; the cast narrows the
        // base result to this type.
        return (CActivityPowerTestEnterBinding)bind(component, view, R.layout.c_activity_power_test_enter);
    }
}
