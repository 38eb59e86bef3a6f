/*
 * Binds the power test report list layout to CActivityPowerTestReportListBinding and holds one
 * variable, v, a PowerTestReportListActivity. setV and invalidateAll set bits in mDirtyFlags under
 * the object lock and request a rebind. executeBindings later reads and clears those bits in one
 * step. If either bit is set, it passes ivBack and v to UiDataBindingComponentKt.vbClick. No
 * observable fields are tracked, so only these two calls cause rebinding.
 */
package com.evvevik.course.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.course.BR;
import com.evvevik.course.R;
import com.evvevik.course.powertest.PowerTestReportListActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.v.base.utils.UiDataBindingComponentKt;

public class CActivityPowerTestReportListBindingImpl extends CActivityPowerTestReportListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 0 of the bindings array is the root and slot 1 is ivBack, which is not in this
        // table, so the listed ids take slots 2 to 4.
        sViewsWithIds.put(R.id.tvRecord, 2);
        sViewsWithIds.put(R.id.slRefresh, 3);
        sViewsWithIds.put(R.id.rvView, 4);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Bit 0x1 marks a new v and bit 0x2 marks a full invalidation. Starting at -1 sets every bit,
     * so hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = -1;

    public CActivityPowerTestReportListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CActivityPowerTestReportListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[4]
                , (SmartRefreshLayout) bindings[3]
                , (TextView) bindings[2]
        );
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // This assigns rather than OR-ing, so a pending 0x1 is dropped. The 0x3 mask
                    // in executeBindings matches 0x2 as well, so v is still bound.
                    mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.v == variableId) {
            setV((PowerTestReportListActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable PowerTestReportListActivity V) {
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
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
            // Reading and clearing under one lock means a setV that arrives afterwards sets its
            // bit again, and the next pass picks it up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        PowerTestReportListActivity mV = this.mV;

        // Example: after setV alone, dirtyFlags is 0x1 and 0x1 & 0x3 = 0x1, so the click binding
        // runs. After invalidateAll it is 0x2, also nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
                    UiDataBindingComponentKt.vbClick(this.ivBack, mV);
        }
    }
}
