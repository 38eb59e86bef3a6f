/*
 * Writes a DetailBean's content and title into tvContent and tvDesc. setBean stores the bean, sets
 * bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings clears the bits
 * under the lock and, when either was set, reads both getters and hands the strings to
 * TextViewBindingAdapter.setText. hasPendingBindings is true between a setter call and that pass.
 */
package com.evvevik.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.BR;
import com.evvevik.course.R;

/**
 * Binds an answer from its bean: the answer into tvContent and its title into tvDesc (which the adapter hides when the title is empty).
 */
public class CFragmentUserGuideQuestionCommonMultiItemBindingImpl extends CFragmentUserGuideQuestionCommonMultiItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 2 hold tvContent and tvDesc and the root has slot 0, so three slots are
        // mapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvContent, 1);
        sViewsWithIds.put(R.id.tvDesc, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CFragmentUserGuideQuestionCommonMultiItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CFragmentUserGuideQuestionCommonMultiItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.bean is accepted, and other ids return false. A value of another class throws
        // ClassCastException at the cast.
        if (BR.bean == variableId) {
            setBean((com.evvevik.course.bean.UserGuideQuestionnaireBean.DetailBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBean(@Nullable com.evvevik.course.bean.UserGuideQuestionnaireBean.DetailBean Bean) {
        // The bean is stored before the bit is set and the rebind requested, so the scheduled pass
        // reads the new bean.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.course.bean.UserGuideQuestionnaireBean.DetailBean bean = mBean;
        java.lang.String beanContent = null;
        // Both strings stay null when bean is null, so a null bean sends null to both text views.
        java.lang.String beanTitle = null;

        // Mask 0x3 covers both bits. Example: after setBean only, 0x1 & 0x3 = 0x1, so both getters
        // are called even if only one value changed.
        if ((dirtyFlags & 0x3L) != 0) {
                if (bean != null) {
                    // read bean.getContent
                    beanContent = bean.getContent();
                    // read bean.getTitle
                    beanTitle = bean.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, beanContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, beanTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
