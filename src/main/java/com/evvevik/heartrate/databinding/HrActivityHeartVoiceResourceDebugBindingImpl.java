/*
 * Provides the concrete binding for the voice resource debug layout. The public constructor lets
 * mapBindings fill a ten-slot array, with slots 4 to 9 coming from ids and slots 0 to 3 from tags.
 * The private constructor then casts the slots into the inherited fields. setV ORs in bit 0x1, and
 * invalidateAll replaces the flags with 0x2. executeBindings swaps the flags to zero under the
 * lock and, if either bit was set, hands the back, delete-all and refresh views to vbClick with
 * the activity.
 */
package com.evvevik.heartrate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.evvevik.heartrate.BR;
import com.evvevik.heartrate.R;
import com.evvevik.heartrate.debug.HeartVoiceResourceDebugActivity;

public class HrActivityHeartVoiceResourceDebugBindingImpl extends HrActivityHeartVoiceResourceDebugBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 3 are missing here because the root, back icon, delete-all and refresh views
        // are located by tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutToolbar, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.layoutSummary, 6);
        sViewsWithIds.put(R.id.tvSummary, 7);
        sViewsWithIds.put(R.id.tvEmpty, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;

    public HrActivityHeartVoiceResourceDebugBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indices 0 to 9, the highest being recyclerView at 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private HrActivityHeartVoiceResourceDebugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must follow the parent constructor: ivBack is slot 1, tvDeleteAll slot 2 and
        // tvRefresh slot 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags mapBindings matched on the four tagged views once they are stored in
        // fields.
        this.ivBack.setTag(null);
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.tvDeleteAll.setTag(null);
        this.tvRefresh.setTag(null);
        setRootTag(root);
        // Ensures the first pass wires the three clicks even if setV is never called, in which
        // case the activity passed is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, discarding the all-ones starting value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains, including the initial all-ones value before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @UiThread
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the BR.v id; a non-null variable of the wrong type throws
        // ClassCastException at the cast.
        if (BR.v == variableId) {
            setV((HeartVoiceResourceDebugActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable HeartVoiceResourceDebugActivity V) {
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified before the rebind request; repeated calls before the rebind just
        // OR in the same bit.
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing together under the lock keeps a concurrent setV's bit for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        HeartVoiceResourceDebugActivity v = mV;

        // For example, flags of 0x1 after setV give 0x1 & 0x3 = 1, so all three views are rebound.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivBack, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvDeleteAll, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvRefresh, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
