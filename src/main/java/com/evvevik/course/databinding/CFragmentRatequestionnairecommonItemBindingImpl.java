/*
 * Writes one RateQuestionnaireOption's content into the cb TextView through vbTextFormat. setBean
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock and updates cb when bit 0x1 or 0x2 is present. To reuse one instance
 * for another option, calling setBean is enough, because it marks bit 0x1 so the next pass rereads
 * the content.
 */
package com.evvevik.course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvevik.course.BR;

public class CFragmentRatequestionnairecommonItemBindingImpl extends CFragmentRatequestionnairecommonItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No view here is found by id alone; both slots, the root LinearLayout at 0 and cb at 1,
        // are located through layout tags.
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public CFragmentRatequestionnairecommonItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 2 slots, for indices 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CFragmentRatequestionnairecommonItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
        );
        // Clears the lookup tag that was used to locate cb.
        this.cb.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.bean is accepted; other ids return false, and a value of another type fails the
        // cast.
        if (BR.bean == variableId) {
            setBean((com.evvevik.course.bean.RateQuestionnaireBean.RateQuestionnaireOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.evvevik.course.bean.RateQuestionnaireBean.RateQuestionnaireOption Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing inside the lock lets a setBean that arrives during this pass schedule
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanContent = null;
        com.evvevik.course.bean.RateQuestionnaireBean.RateQuestionnaireOption bean = mBean;

        if ((dirtyFlags & 0x3L) != 0) {


            // For a null option beanContent stays null. With flags 0x2 from invalidateAll, 0x2 &
            // 0x3 = 0x2, so that null is still sent to vbTextFormat.
            if (bean != null) {
                // read bean.content
                beanContent = bean.getContent();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.v.base.utils.UiDataBindingComponentKt.vbTextFormat(this.cb, beanContent);
        }
    }

    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
