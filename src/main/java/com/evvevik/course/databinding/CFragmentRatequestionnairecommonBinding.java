/*
 * Declares the view handles recyclerView and refreshLayout for the
 * c_fragment_ratequestionnairecommon layout, and two bindable variables. These are a
 * RateQuestionnaireCommonFragment in mV and a RateQuestionnaireBean in mBean. The getters only
 * read these fields, and writing them is left to a subclass's setV and setBean. The static
 * overloads without a component argument forward DataBindingUtil.getDefaultComponent() to their
 * twins. The twins call ViewDataBinding.inflateInternal or bind with this layout's id and cast the
 * result.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.course.R;
import com.evvevik.course.RateQuestionnaireCommonFragment;
import com.evvevik.course.bean.RateQuestionnaireBean;

public abstract class CFragmentRatequestionnairecommonBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * This field holds a NestedScrollView; the subclass fills it from bindings slot 2, and
     * recyclerView from slot 3.
     */
    @NonNull
    public final NestedScrollView refreshLayout;
    @Bindable
    protected RateQuestionnaireCommonFragment mV;
    /**
     * Stays null until setBean runs, and getBean returns it as stored.
     */
    @Bindable
    protected RateQuestionnaireBean mBean;
    protected CFragmentRatequestionnairecommonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , NestedScrollView refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    @Nullable
    public RateQuestionnaireCommonFragment getV() {
        return mV;
    }

    public abstract void setV(@Nullable RateQuestionnaireCommonFragment v);

    @Nullable
    public RateQuestionnaireBean getBean() {
        return mBean;
    }

    public abstract void setBean(@Nullable RateQuestionnaireBean bean);

    @NonNull
    public static CFragmentRatequestionnairecommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only shapes the layout parameters and the tree is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CFragmentRatequestionnairecommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (CFragmentRatequestionnairecommonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.c_fragment_ratequestionnairecommon, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CFragmentRatequestionnairecommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CFragmentRatequestionnairecommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with false inflates the tree detached.
        return (CFragmentRatequestionnairecommonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.c_fragment_ratequestionnairecommon, null, false, bindingComponent);
    }
    @NonNull
    public static CFragmentRatequestionnairecommonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CFragmentRatequestionnairecommonBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Reuses a view already inflated from this layout rather than creating a new one.
        return (CFragmentRatequestionnairecommonBinding)bind(bindingComponent, view, R.layout.c_fragment_ratequestionnairecommon);
    }
}
