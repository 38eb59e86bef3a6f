/*
 * Binds a LiveActionBean.Records to a location video item: its image goes to the cover view
 * through the vbImgUrl adapter, and its title goes to the location text. setBean records the bean,
 * sets dirty bit 0x1 and requests a rebind. invalidateAll uses bit 0x2 for a full refresh, and
 * executeBindings applies both views whenever either bit is set. The root of this layout is a
 * LinearLayout.
 */
package com.evvevik.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.BR;
import com.evvevik.home.R;
import android.widget.ImageView;
import android.widget.TextView;
import com.evvevik.common.bean.LiveActionBean;

public class HFragmentHomeItemLocationVideoBindingImpl extends HFragmentHomeItemLocationVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Three tagged views take slots 1 to 3 and the root takes slot 0, so mapBindings is sized 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCover, 1);
        sViewsWithIds.put(R.id.ivMask, 2);
        sViewsWithIds.put(R.id.tvLocation, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HFragmentHomeItemLocationVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HFragmentHomeItemLocationVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The cast must match the root element of the layout; any other root type makes this cast
        // throw.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is kept for the full refresh so it never collides with the bean bit 0x1.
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
        // Only BR.bean is accepted; the value must be a LiveActionBean.Records or the cast throws.
        if (BR.bean == variableId) {
            setBean((LiveActionBean.Records) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBean(@Nullable LiveActionBean.Records bean) {
        this.mBean = bean;
        synchronized(this) {
            // OR keeps a pending full-refresh bit, so the flags become 0x3 if invalidateAll and
            // setBean both run before the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so both views below use the same bean even if setBean runs
        // meanwhile.
        com.evvevik.common.bean.LiveActionBean.Records bean = mBean;
        // The video's picture and its name; the adapter tints the mask.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null bean passes null to both adapters rather than skipping them.
            com.v.base.utils.UiDataBindingComponentKt.vbImgUrl(this.ivCover, (bean != null ? bean.getImage() : null), 0, false, 0, 0, 0, 0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocation, (bean != null ? bean.getTitle() : null));
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
