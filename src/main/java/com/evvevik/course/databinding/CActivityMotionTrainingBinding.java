package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;

/** Binding for c_activity_motion_training, a layout no screen binds views or variables of. */
public abstract class CActivityMotionTrainingBinding extends ViewDataBinding {

    protected CActivityMotionTrainingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static CActivityMotionTrainingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<CActivityMotionTrainingBinding>inflateInternal(inflater, R.layout.c_activity_motion_training, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CActivityMotionTrainingBinding bind(@NonNull View view) {
        return (CActivityMotionTrainingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.c_activity_motion_training);
    }
}
