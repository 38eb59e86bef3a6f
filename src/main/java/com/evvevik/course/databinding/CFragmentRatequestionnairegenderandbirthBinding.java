/*
 * Declares the view handles for the c_fragment_ratequestionnairegenderandbirth layout, together
 * with one bindable variable, a RateQuestionnaireGenderAndBirthFragment in mV. The views are the
 * BLRadioGroup rg, the two BLRadioButtons cbMen and cbWoman, and the TextViews tvBirth, tvTitle
 * and tvTitleDesc. getV reads mV, and a subclass must implement setV to write it. Each inflate or
 * bind overload without a component argument forwards DataBindingUtil.getDefaultComponent() to its
 * twin. The twin calls ViewDataBinding.inflateInternal or bind with this layout id and casts the
 * result to this type.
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
import com.evvevik.course.RateQuestionnaireGenderAndBirthFragment;
import com.noober.background.view.BLRadioButton;
import com.noober.background.view.BLRadioGroup;

public abstract class CFragmentRatequestionnairegenderandbirthBinding extends ViewDataBinding {
    @NonNull
    public final BLRadioButton cbMen;
    @NonNull
    public final BLRadioButton cbWoman;
    /**
     * The group that holds cbMen and cbWoman; nothing here reads or sets which one is checked.
     */
    @NonNull
    public final BLRadioGroup rg;
    @NonNull
    public final TextView tvBirth;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTitleDesc;
    /**
     * Null until a subclass's setV stores a fragment; getV returns it as stored.
     */
    @Bindable
    protected RateQuestionnaireGenderAndBirthFragment mV;
    /**
     * Each view arrives already located and is kept in a final field; _localFieldCount is passed
     * to ViewDataBinding unchanged.
     */
    protected CFragmentRatequestionnairegenderandbirthBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BLRadioButton cbMen
        , BLRadioButton cbWoman
        , BLRadioGroup rg
        , TextView tvBirth
        , TextView tvTitle
        , TextView tvTitleDesc
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbMen = cbMen;
        this.cbWoman = cbWoman;
        this.rg = rg;
        this.tvBirth = tvBirth;
        this.tvTitle = tvTitle;
        this.tvTitleDesc = tvTitleDesc;
    }
    @Nullable
    public RateQuestionnaireGenderAndBirthFragment getV() {
        return mV;
    }

    public abstract void setV(@Nullable RateQuestionnaireGenderAndBirthFragment v);

    @NonNull
    public static CFragmentRatequestionnairegenderandbirthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated tree is added to root; otherwise root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CFragmentRatequestionnairegenderandbirthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (CFragmentRatequestionnairegenderandbirthBinding)ViewDataBinding.inflateInternal(inflater, R.layout.c_fragment_ratequestionnairegenderandbirth, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CFragmentRatequestionnairegenderandbirthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CFragmentRatequestionnairegenderandbirthBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with false inflates the tree detached, without a parent's layout
        // parameters.
        return (CFragmentRatequestionnairegenderandbirthBinding)ViewDataBinding.inflateInternal(inflater, R.layout.c_fragment_ratequestionnairegenderandbirth, null, false, bindingComponent);
    }
    @NonNull
    public static CFragmentRatequestionnairegenderandbirthBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CFragmentRatequestionnairegenderandbirthBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches to a view already inflated from this layout instead of inflating a new one.
        return (CFragmentRatequestionnairegenderandbirthBinding)bind(bindingComponent, view, R.layout.c_fragment_ratequestionnairegenderandbirth);
    }
}
