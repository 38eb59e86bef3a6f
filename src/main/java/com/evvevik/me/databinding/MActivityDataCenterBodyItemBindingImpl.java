/*
 * Fills the body item's views from a DataCenterBodyBean. Views come from a 6-slot array: slot 5
 * via the ivStatus id, the rest via layout tags. setBean stores the bean, sets bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2. executeBindings snapshots and clears the
 * bits under the monitor. If either bit is set, it reads unit, content, remake and title from the
 * bean and pushes them into four TextViews. A null bean leaves all four strings null, and those
 * nulls are still passed to the setters. The unit also goes to vbViewGone for the same view.
 */
package com.evvevik.me.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.me.BR;
import com.evvevik.me.R;

public class MActivityDataCenterBodyItemBindingImpl extends MActivityDataCenterBodyItemBinding {

    /**
     * Only ivStatus is looked up by id, at slot 5; slots 0 to 4 are tagged views that receive bean
     * values.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivStatus, 5);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView4;

    public MActivityDataCenterBodyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 6 covers slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MActivityDataCenterBodyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Tags used to find these views during mapping are removed once each view is held in a
        // field.
        this.layoutContent.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvContent.setTag(null);
        this.tvRemake.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass runs with whatever bean is present, possibly null.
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
        // Any id other than BR.bean returns false without touching state.
        if (BR.bean == variableId) {
            setBean((com.evvevik.me.bean.DataCenterBodyBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.evvevik.me.bean.DataCenterBodyBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Example: right after construction the flags are 0x2, and setBean makes them 0x3. One
            // executeBindings pass handles both and resets them to 0.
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
        java.lang.String beanContent = null;
        java.lang.String beanRemake = null;
        java.lang.String beanTitle = null;
        com.evvevik.me.bean.DataCenterBodyBean bean = mBean;
        java.lang.String beanUnit = null;

        // Both set bits lead to the same work; the nested null check is the only guard against a
        // missing bean.
        if ((dirtyFlags & 0x3L) != 0) {
                if (bean != null) {
                    // read bean.unit
                    beanUnit = bean.getUnit();
                    // read bean.content
                    beanContent = bean.getContent();
                    // read bean.remake
                    beanRemake = bean.getRemake();
                    // read bean.title
                    beanTitle = bean.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Each setter gets the possibly-null string read above, so clearing the bean pushes
            // null into every text view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, beanUnit);
            // The same unit value is handed to vbViewGone along with the view that shows it.
            com.v.base.utils.UiDataBindingComponentKt.vbViewGone(this.mboundView4, beanUnit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, beanContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemake, beanRemake);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, beanTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
