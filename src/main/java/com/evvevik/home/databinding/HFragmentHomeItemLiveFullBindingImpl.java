/*
 * Concrete binding for the full-width live-course item. It resolves the view tree into typed
 * fields, and from the bean it only fills the title with the bean's name. setBean and
 * invalidateAll set bits in a flag word and request a rebind. executeBindings swaps the word for
 * zero under the instance lock and updates the title when either bit 0x1 or bit 0x2 was set.
 */
package com.evvevik.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.BR;
import com.evvevik.home.R;

public class HFragmentHomeItemLiveFullBindingImpl extends HFragmentHomeItemLiveFullBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivCover, 2);
        sViewsWithIds.put(R.id.tvLiveStatus, 3);
        sViewsWithIds.put(R.id.layoutTime, 4);
        sViewsWithIds.put(R.id.tvLiveTime, 5);
        sViewsWithIds.put(R.id.layoutInfo, 6);
        sViewsWithIds.put(R.id.ivDeviceIcon, 7);
        sViewsWithIds.put(R.id.tvInfo, 8);
        sViewsWithIds.put(R.id.tvSubmit, 9);
        sViewsWithIds.put(R.id.tvFree, 10);
    }
    // views
    @NonNull
    private final com.lihang.ShadowLayout mboundView0;

    public HFragmentHomeItemLiveFullBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the tree into 11 slots, and the private constructor casts them into the typed
        // fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HFragmentHomeItemLiveFullBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (com.lihang.ShadowLayout) bindings[0];
        // Clears the binding tags on the root and the title after mapping.
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Schedules an initial pass, so the title is written once even while the bean is still
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags, including the all-ones start value, with the full-refresh
                // bit. The title check masks 0x3, so this bit triggers the same write as a bean
                // change.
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
        // Any id other than the bean returns false to show that the variable was not used.
        if (BR.bean == variableId) {
            setBean((com.evvevik.home.bean.LiveCourseBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.evvevik.home.bean.LiveCourseBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Marks the bean bit before asking for a rebind, so the scheduled pass finds the
            // change.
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
            // The swap happens under the lock, so a concurrent setBean either lands before it or
            // sets a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanDataName = null;
        com.evvevik.home.bean.LiveCourseBean bean = mBean;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no bean the name stays null and the title is set to null. This clears stale
                // text on a reused item.
                if (bean != null) {
                    // read bean.name
                    beanDataName = bean.getName();
                }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Applies the name when the masked flags are nonzero. For example, 0x2 & 0x3 is 0x2,
            // which is not 0.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, beanDataName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
