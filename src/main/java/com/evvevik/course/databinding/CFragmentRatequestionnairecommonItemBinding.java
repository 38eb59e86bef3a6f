/*
 * Declares the cb TextView handle and a bindable RateQuestionnaireOption in mBean for the
 * c_fragment_ratequestionnairecommon_item layout. getBean only reads the field; a subclass's
 * setBean writes it. Each inflate or bind overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its twin. The twin calls
 * ViewDataBinding.inflateInternal or bind with this layout id and casts the result to this type.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;

public abstract class CFragmentRatequestionnairecommonItemBinding extends ViewDataBinding {
    /**
     * This field is set once from the constructor; the subclass fills it from bindings slot 1.
     */
    @NonNull
    public final TextView cb;
    @Bindable
    protected com.evvevik.course.bean.RateQuestionnaireBean.RateQuestionnaireOption mBean;
    protected CFragmentRatequestionnairecommonItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cb
    ) {
        // _localFieldCount is forwarded unchanged to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.cb = cb;
    }
    @Nullable
    public com.evvevik.course.bean.RateQuestionnaireBean.RateQuestionnaireOption getBean() {
        return mBean;
    }

    public abstract void setBean(@Nullable com.evvevik.course.bean.RateQuestionnaireBean.RateQuestionnaireOption Bean);

    @NonNull
    public static CFragmentRatequestionnairecommonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CFragmentRatequestionnairecommonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (CFragmentRatequestionnairecommonItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.c_fragment_ratequestionnairecommon_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CFragmentRatequestionnairecommonItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CFragmentRatequestionnairecommonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the row is inflated detached, for example so a list adapter can attach
        // it itself.
        return (CFragmentRatequestionnairecommonItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.c_fragment_ratequestionnairecommon_item, null, false, bindingComponent);
    }
    @NonNull
    public static CFragmentRatequestionnairecommonItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CFragmentRatequestionnairecommonItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches to an existing row view of this layout instead of inflating one.
        return (CFragmentRatequestionnairecommonItemBinding)bind(bindingComponent, view, R.layout.c_fragment_ratequestionnairecommon_item);
    }
}
