/*
 * Binds one Catalogue.Link to the item layout: the link name goes into tvDesc, and tvProgress gets
 * a fixed typeface. The constructor fills a four-slot array through mapBindings, with slot 3 found
 * by the roundProgress id and slots 1 and 2 taken from the views' tags. setBean and invalidateAll
 * set bits in mDirtyFlags, bit 0 for bean and bit 1 for a full pass. executeBindings snapshots and
 * clears those bits under the lock before updating the views.
 */
package com.evvevik.course.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;

public class CActivityPowerTestReportItemBindingImpl extends CActivityPowerTestReportItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only roundProgress is looked up by id, at slot 3, and executeBindings never writes to
        // it.
        sViewsWithIds.put(R.id.roundProgress, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundLayout;
    // bit 0: bean, bit 1: first binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CActivityPowerTestReportItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root ConstraintLayout, 1 and 2 are the two TextViews, and 3 is the
        // RoundProgress.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CActivityPowerTestReportItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evvevik.course.powertest.RoundProgress) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.boundLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundLayout.setTag(null);
        this.tvDesc.setTag(null);
        this.tvProgress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only the full-pass bit. The 0x3 mask also includes it, so the link name
                // is rebound along with the typeface.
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
        if (com.evvevik.course.BR.bean == variableId) {
            setBean((com.evvevik.course.bean.PowerTestReportBean.Catalogue.Link) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null Link is accepted and clears tvDesc. With dirtyFlags 0x1 only the 0x3 blocks run, so
     * the typeface is not reapplied.
     */
    public void setBean(@Nullable com.evvevik.course.bean.PowerTestReportBean.Catalogue.Link Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.evvevik.course.BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a setBean during the update sets
        // bit 0 again and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.course.bean.PowerTestReportBean.Catalogue.Link bean = mBean;
        java.lang.String beanLinkName = null;

        // Reads linkName only when the bean or full-pass bit is set; the write below uses the same
        // mask, so it never sees a stale local.
        if ((dirtyFlags & 0x3L) != 0) {

                if (bean != null) {
                    // read bean.linkName
                    beanLinkName = bean.getLinkName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, beanLinkName);
        }
        // The typeface does not depend on bean, so only a full pass applies it.
        if ((dirtyFlags & 0x2L) != 0) {
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvProgress, 1);
        }
    }
}
