/*
 * Implements the item binding with nothing to bind. Only the root LinearLayout is mapped and no
 * dirty bits are kept. setVariable, hasPendingBindings and onFieldChange return false, and
 * executeBindings is empty.
 */
package com.evvevik.course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CFragmentUserGuideQuestionCommonItemBindingImpl extends CFragmentUserGuideQuestionCommonItemBinding {

    public CFragmentUserGuideQuestionCommonItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot for the root only, so no includes and no id map are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private CFragmentUserGuideQuestionCommonItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Still schedules a pass, which then runs the empty executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
