/*
 * Shows a RateQuestionnaireBean's content in mboundView1, the untagged TextView, through the
 * vbTextFormat adapter. setBean and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock and rewrites the text when bit 0x1 or
 * 0x4 is set. setV only stores the fragment reference and requests no rebind, since no expression
 * in executeBindings reads it.
 */
package com.evvevik.course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvevik.course.BR;
import com.evvevik.course.R;

public class CFragmentRatequestionnairecommonBindingImpl extends CFragmentRatequestionnairecommonBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // refreshLayout and recyclerView are reached by id at slots 2 and 3; slot 0 (the root
        // LinearLayout) and slot 1 (mboundView1) come from layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * This class sets bit 0x1 for the bean and bit 0x4 for a full refresh.
     */
    private long mDirtyFlags = -1L;

    public CFragmentRatequestionnairecommonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CFragmentRatequestionnairecommonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.core.widget.NestedScrollView) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x5 mask, so a forced refresh rewrites mboundView1 even
                // while mBean is null.
                mDirtyFlags = 0x4L;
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
        // BR.bean is checked before BR.v; any other id returns false, and a value of the wrong
        // type fails its cast.
        if (BR.bean == variableId) {
            setBean((com.evvevik.course.bean.RateQuestionnaireBean) variable);
        }
        else if (BR.v == variableId) {
            setV((com.evvevik.course.RateQuestionnaireCommonFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.evvevik.course.bean.RateQuestionnaireBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }
    public void setV(@Nullable com.evvevik.course.RateQuestionnaireCommonFragment V) {
        this.mV = V;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing the flags inside the lock lets a setBean that arrives during this pass schedule
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanContent = null;
        com.evvevik.course.bean.RateQuestionnaireBean bean = mBean;

        if ((dirtyFlags & 0x5L) != 0) {


            // Example: after setBean(null) the flags are 0x1, and 0x1 & 0x5 = 0x1, so vbTextFormat
            // receives a null content.
            if (bean != null) {
                // read bean.content
                beanContent = bean.getContent();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.v.base.utils.UiDataBindingComponentKt.vbTextFormat(this.mboundView1, beanContent);
        }
    }

    /* flag mapping
        flag 0 (0x1L): bean
        flag 2 (0x4L): null
    flag mapping end*/
}
