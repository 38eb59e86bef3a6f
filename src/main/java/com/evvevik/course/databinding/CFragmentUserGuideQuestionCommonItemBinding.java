/*
 * Base type for bindings of c_fragment_user_guide_question_common_item, with no view fields and no
 * variables. Its inflate and bind both use DataBindingUtil's default component and this layout id.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;

/** Binding for c_fragment_user_guide_question_common_item, a layout no screen binds views or variables of. */
public abstract class CFragmentUserGuideQuestionCommonItemBinding extends ViewDataBinding {

    /**
     * Passes the local field count straight through; the implementation supplies 0.
     */
    protected CFragmentUserGuideQuestionCommonItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static CFragmentUserGuideQuestionCommonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This is the only inflate form here: there is no parentless overload and none that takes
        // a component.
        return ViewDataBinding.<CFragmentUserGuideQuestionCommonItemBinding>inflateInternal(inflater, R.layout.c_fragment_user_guide_question_common_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CFragmentUserGuideQuestionCommonItemBinding bind(@NonNull View view) {
        return (CFragmentUserGuideQuestionCommonItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.c_fragment_user_guide_question_common_item);
    }
}
