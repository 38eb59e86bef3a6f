/*
 * Binds the recommend-more header, which consists of a tvMore TextView and an included video-play
 * layout with its own binding. The constructor maps three slots, registers the included binding
 * with setContainedBinding and schedules a refresh. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings all forward to that included binding, so calls on the
 * header drive it too. The header has no variables of its own: setVariable always returns false,
 * and its own flags only record refresh requests.
 */
package com.evvevik.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.BR;
import com.evvevik.home.R;

public class HActivityRecommendMoreItemHeaderBindingImpl extends HActivityRecommendMoreItemHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are three slots: slot 0 is the root, slot 1 is the included layout placed under
        // the root (index 0) with tag h_layout_item_video_play, and slot 2 is tvMore.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"h_layout_item_video_play"},
            new int[] {1},
            new int[] {com.evvevik.home.R.layout.h_layout_item_video_play});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvMore, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HActivityRecommendMoreItemHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HActivityRecommendMoreItemHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0, which onFieldChange treats as the included
        // binding.
        super(bindingComponent, root, 1
            , (com.evvevik.home.databinding.HLayoutItemVideoPlayBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the included binding to this one, so its rebind requests are handled through the
        // header.
        setContainedBinding(this.includedVideoPlay);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        includedVideoPlay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending for the header.
        if (includedVideoPlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedVideoPlay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only a whole-object change (BR._all) on field 0 sets bit 0x1 and is reported as
                // handled; other field ids return false.
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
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
        executeBindingsOn(includedVideoPlay);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
