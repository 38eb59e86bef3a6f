/*
 * Concrete binding for v_family_vip_pay_btn. Because the layout has no variables, its only work is
 * a fixed setup: vbTextLineBottom with true on three TextViews and vbTypeface with 1 on the price
 * TextView. A single dirty bit, 0x1, is set by invalidateAll and cleared by executeBindings. After
 * the first pass nothing reruns until invalidateAll is called again.
 */
package com.evvevik.vip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.vip.R;

public class VFamilyVipPayBtnBindingImpl extends VFamilyVipPayBtnBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root llPayBottom and slots 1 to 4 are the four views with setup calls, so
        // the id-only views fill slots 5 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llSubmitBottom, 5);
        sViewsWithIds.put(R.id.tvPriceMsgBottom, 6);
        sViewsWithIds.put(R.id.tvAdvice, 7);
        sViewsWithIds.put(R.id.checkHintBottom, 8);
        sViewsWithIds.put(R.id.llAutoHintBottom, 9);
    }

    public VFamilyVipPayBtnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, 0 to 9, cover every view referenced by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private VFamilyVipPayBtnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root and is passed as llPayBottom, so that field and getRoot() refer
        // to the same LinearLayout.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.llPayBottom.setTag(null);
        this.tvAutoPriceTipBottom.setTag(null);
        this.tvFamilyService.setTag(null);
        this.tvPriceBottom.setTag(null);
        this.tvUserPriceBottom.setTag(null);
        setRootTag(root);
        // Marks the fixed setup pending so that it is applied on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the mask under the lock, so a concurrent invalidateAll sets the bit
            // again and is not dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only when 0x1 is set, which happens only through invalidateAll, including the one
        // in the constructor.
        if ((dirtyFlags & 0x1L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbTextLineBottom(this.tvAutoPriceTipBottom, true);
            com.v.base.utils.UiDataBindingComponentKt.vbTextLineBottom(this.tvFamilyService, true);
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvPriceBottom, 1);
            com.v.base.utils.UiDataBindingComponentKt.vbTextLineBottom(this.tvUserPriceBottom, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
