/*
 * Concrete binding for the live-course item. It maps the inflated tree into the typed fields and
 * keeps a bit set of pending work, so that only the title text is refreshed from the bean's name.
 * Setting the bean or invalidating marks a bit and asks for a rebind. executeBindings later reads
 * and clears the bits under the instance lock, then writes the title.
 */
package com.evvevik.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.BR;
import com.evvevik.home.R;

public class HFragmentHomeItemLiveBindingImpl extends HFragmentHomeItemLiveBinding {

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

    public HFragmentHomeItemLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the root's tree into an 11-slot array: the root, the title and the nine views with
        // ids. The private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HFragmentHomeItemLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Tags on the root and the title are cleared once both have been mapped.
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Makes the first pass write the title even if no bean is ever set. In that case the title
        // is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flags instead of ORing them, which also drops the all-ones start
                // value. Bit 0x2 alone is enough, because executeBindings tests the mask 0x3.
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
        // Only the bean variable is accepted. Any other id returns false, so the caller can see
        // that it was ignored.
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
            // The bit is set before the rebind request, so the pass that follows sees the new
            // bean.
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
            // Copying and clearing in one locked step means a setBean that arrives during the pass
            // marks fresh work instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanDataName = null;
        com.evvevik.home.bean.LiveCourseBean bean = mBean;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves the name null, so a reused item's title is cleared instead of
                // keeping old text.
                if (bean != null) {
                    // read bean.name
                    beanDataName = bean.getName();
                }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs when either bit is set. For example, dirtyFlags 0x1 & 0x3 is 0x1, which is not
            // 0.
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
