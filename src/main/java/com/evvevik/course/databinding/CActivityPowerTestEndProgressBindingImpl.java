/*
 * Binds the end-progress screen layout to a PowerTestEndProgressActivity so that its one clickable
 * view, tvEnter, is wired through vbClick. The constructor maps the inflated tree into a five-slot
 * array, passes the typed views to the base class, clears their binding tags and marks the binding
 * dirty. setV stores the activity, sets dirty bit 0x1 and asks for a rebind. executeBindings later
 * takes and clears the bits under the object lock and reapplies the click binding when either bit
 * is set. mDirtyFlags is the state shared between the setter and the rebind.
 */
package com.evvevik.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.evvevik.course.BR;
import com.evvevik.course.R;
import com.evvevik.course.powertest.PowerTestEndProgressActivity;
import com.v.base.utils.UiDataBindingComponentKt;

public class CActivityPowerTestEndProgressBindingImpl extends CActivityPowerTestEndProgressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only id-located views are listed; the root (slot 0) and tvEnter (slot 1) are found by
        // mapBindings through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lavAnimation, 2);
        sViewsWithIds.put(R.id.tvProgress, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public CActivityPowerTestEndProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root, tvEnter, and the three id-only views at 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CActivityPowerTestEndProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which matches onFieldChange returning
        // false.
        super(bindingComponent, root, 0
            , (LottieAnimationView) bindings[2]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvEnter.setTag(null);
        setRootTag(root);
        // Sets only bit 0x2, which still passes the 0x3 test in executeBindings, so tvEnter is
        // bound on the first pass even before setV is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending 0x1 bit is replaced by 0x2, which
                // executeBindings handles the same way.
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
        if (BR.v == variableId) {
            setV((PowerTestEndProgressActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable PowerTestEndProgressActivity v) {
        this.mV = v;
        synchronized(this) {
            // The lock keeps this OR from interleaving with the read-and-clear in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so a setV that arrives during the pass
        // sets a fresh bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PowerTestEndProgressActivity v = mV;
        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, so vbClick runs
        // with v still null.
        if ((dirtyFlags & 0x3L) != 0) {
                UiDataBindingComponentKt.vbClick(this.tvEnter, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
