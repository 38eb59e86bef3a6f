/*
 * Holds one GradeLabelBean and pushes two of its values into the grade item views. setBean stores
 * the bean and sets flag 0, and invalidateAll sets flag 1. On either flag, executeBindings reads
 * isEdit and getName from the bean, passes the first to vbViewGone for ivIcon and the second to
 * tvContent's text. A null bean gives false and null for those two values.
 */
package com.evvevik.me.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evvevik.me.BR;
import com.evvevik.me.bean.GradeLabelBean;
import com.v.base.utils.UiDataBindingComponentKt;

public class MActivityGradeItemBindingImpl extends MActivityGradeItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because every view this item uses is tagged for binding, so no id table is needed.
        sViewsWithIds = null;
    }

    public MActivityGradeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout (layoutContent), 1 is ivIcon and 2 is tvContent,
        // as the casts below show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MActivityGradeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            );
        this.ivIcon.setTag(null);
        this.layoutContent.setTag(null);
        this.tvContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with flag 1, so the first pass after construction still
                // matches the 0x3 checks in executeBindings.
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
        // Any other id returns false and changes nothing.
        if (BR.bean == variableId) {
            setBean((GradeLabelBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable GradeLabelBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so field changes never dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the bean is null: vbViewGone gets false and tvContent gets null text,
        // which a TextView shows as empty.
        boolean beanEdit = false;
        String beanName = null;
        GradeLabelBean Bean = mBean;

        // 0x3 matches a new bean or a full invalidate; the bean is read once here so both views
        // get values from the same object.
        if ((dirtyFlags & 0x3L) != 0) {

                if (Bean != null) {
                    // read bean.edit
                    beanEdit = Bean.isEdit();
                    // read bean.name
                    beanName = Bean.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            UiDataBindingComponentKt.vbViewGone(this.ivIcon, beanEdit);
            // TextViewBindingAdapter.setText skips the update when the text shown already equals
            // beanName.
            TextViewBindingAdapter.setText(this.tvContent, beanName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
