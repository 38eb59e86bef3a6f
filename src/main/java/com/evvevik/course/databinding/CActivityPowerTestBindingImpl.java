/*
 * Its only expression wires the back button to v. The constructor maps six slots, stores the root,
 * clears its tag and calls invalidateAll. setV stores the activity, raises bit 0x1 and schedules a
 * pass. executeBindings takes a snapshot of the flags and clears them under the lock, then passes
 * ivBack and the current v, which may be null, to vbClick whenever either bit is set.
 */
package com.evvevik.course.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.BR;
import com.evvevik.course.R;

public class CActivityPowerTestBindingImpl extends CActivityPowerTestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 follow the root at slot 0, so mapBindings is told 6.
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.llProgress, 2);
        sViewsWithIds.put(R.id.player, 3);
        sViewsWithIds.put(R.id.tvProgressTime, 4);
        sViewsWithIds.put(R.id.webview, 5);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public CActivityPowerTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings resolves all six slots in one walk of the view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CActivityPowerTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (yd.superplayer.widget.AliPlayerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.evvevik.common.jsbridge.BridgeWebView) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag left from the view lookup.
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil find this binding from the root.
        setRootTag(root);
        // Runs after every view field is assigned, because the pass it schedules reads ivBack.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which still satisfies the 0x3 mask, so the first pass runs
                // even while v is null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.v is accepted. A value that is not a PowerTestActivity fails the cast.
        if (com.evvevik.course.BR.v == variableId) {
            setV((com.evvevik.course.powertest.PowerTestActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.course.powertest.PowerTestActivity v) {
        // Assigned before the flag is raised, so the scheduled pass reads this value.
        this.mV = v;
        synchronized(this) {
            // The OR keeps bit 0x2 if an invalidation is still pending.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding about BR.v.
        notifyPropertyChanged(com.evvevik.course.BR.v);
        // Folds into any request that is already pending, so one pass follows.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing matches and false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Cleared under the same lock the setter uses, so a setV that races the pass leaves
            // its bit set for a new pass.
            mDirtyFlags = 0;
        }
        // Read after the snapshot. Example: setV(a) then setV(b) before the pass runs gives flags
        // 0x1 and v = b, so only b reaches vbClick.
        com.evvevik.course.powertest.PowerTestActivity v = mV;
        // 0x1: v set; 0x2: invalidateAll. The host's onClick handles these views.
        if ((dirtyFlags & 0x3L) != 0) {
            // vbClick receives the view and the handler, which is null until setV is called with
            // an activity.
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivBack, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
