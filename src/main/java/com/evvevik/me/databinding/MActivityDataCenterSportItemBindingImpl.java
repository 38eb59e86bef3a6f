/*
 * Fills a sport item's icon and three text views from a DataCenterSportBean. All five views,
 * including the ShadowLayout root at slot 0, are found through layout tags, so there is no id
 * table. setBean records the bean, sets bit 0x1 and asks for a rebind, while invalidateAll sets
 * bit 0x2. executeBindings takes and clears the bits under the monitor. If any of bits 0x3 are
 * set, it reads unit, content, title and icon from the bean and applies them.
 */
package com.evvevik.me.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.me.BR;

public class MActivityDataCenterSportItemBindingImpl extends MActivityDataCenterSportItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because each view slot is reached by its tag rather than by an id.
        sViewsWithIds = null;
    }

    public MActivityDataCenterSportItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: icon 1, root 0, content 3, title 2, unit 4, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MActivityDataCenterSportItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.lihang.ShadowLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Every mapped view is tagged, so all five tags are cleared here.
        this.ivIcon.setTag(null);
        this.layoutSchedule.setTag(null);
        this.tvContent.setTag(null);
        this.tvTitle.setTag(null);
        this.tvUnit.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x2 so the first pass runs even if no bean has been set.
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
        // Other variable ids are rejected with false; a value that is not a DataCenterSportBean
        // fails the cast.
        if (BR.bean == variableId) {
            setBean((com.evvevik.me.bean.DataCenterSportBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.evvevik.me.bean.DataCenterSportBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // ORing keeps any pending invalidate bit, so one pass serves both.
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
        // Without a bean, the icon stays 0 and the strings stay null, and those defaults still
        // reach the views below.
        int beanIcon = 0;
        java.lang.String beanContent = null;
        java.lang.String beanTitle = null;
        com.evvevik.me.bean.DataCenterSportBean bean = mBean;
        java.lang.String beanUnit = null;

        // Example: setBean(b) turns flags 0 into 0x1, and 0x1 & 0x3 = 1, so all four getters are
        // read once.
        if ((dirtyFlags & 0x3L) != 0) {
                if (bean != null) {
                    // read bean.unit
                    beanUnit = bean.getUnit();
                    // read bean.content
                    beanContent = bean.getContent();
                    // read bean.title
                    beanTitle = bean.getTitle();
                    // read bean.icon
                    beanIcon = bean.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the icon is passed; every other argument is a fixed 0 or false.
            com.v.base.utils.UiDataBindingComponentKt.vbImgUrl(this.ivIcon, beanIcon, 0, false, 0, 0, 0, 0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, beanContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, beanTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit, beanUnit);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
