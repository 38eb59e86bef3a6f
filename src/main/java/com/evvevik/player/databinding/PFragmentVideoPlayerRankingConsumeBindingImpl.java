/*
 * Concrete binding for the consume layout, which owns a child binding for the included my_item
 * layout and keeps it in step with itself. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each forward to includedMyRank after handling this binding's own state. The
 * dirty bits are 0x1 for a change reported by the child, 0x2 for a new v, and 0x4 for a full
 * invalidation. executeBindings takes and clears the mask under the lock, reapplies the click
 * binding on layoutMyRank when needed, and then lets the child run its pending work.
 */
package com.evvevik.player.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.BR;
import com.evvevik.player.R;

public class PFragmentVideoPlayerRankingConsumeBindingImpl extends PFragmentVideoPlayerRankingConsumeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots in total. Slot 1, layoutMyRank, hosts the included layout, and the child
        // binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"p_fragment_video_player_ranking_my_item"},
            new int[] {2},
            new int[] {R.layout.p_fragment_video_player_ranking_my_item});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 4 are found by id; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.layoutContent, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PFragmentVideoPlayerRankingConsumeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the highest index used below, 4, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PFragmentVideoPlayerRankingConsumeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, stands for includedMyRank, and onFieldChange routes changes to
        // it.
        super(bindingComponent, root, 1
            , (com.evvevik.player.databinding.PFragmentVideoPlayerRankingMyItemBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Registers this binding as the child's container, so the child's rebind requests go
        // through this binding.
        setContainedBinding(this.includedMyRank);
        this.layoutMyRank.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone still passes the 0x6 mask, so the click
                // binding is still redone.
                mDirtyFlags = 0x4L;
        }
        // The child is reset as well; otherwise its views would keep their old values after a full
        // invalidation.
        includedMyRank.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child update counts as pending here, because this binding's executeBindings is
        // what drives the child.
        if (includedMyRank.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.v == variableId) {
            setV((com.evvevik.player.VideoPlayerRankingConsumeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setV(@Nullable com.evvevik.player.VideoPlayerRankingConsumeFragment V) {
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included layout observes the same lifecycle as its container.
        includedMyRank.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id leaves the flags untouched and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedMyRank((com.evvevik.player.databinding.PFragmentVideoPlayerRankingMyItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedMyRank(com.evvevik.player.databinding.PFragmentVideoPlayerRankingMyItemBinding IncludedMyRank, int fieldId) {
        // Only a whole-object change of the child (BR._all) sets bit 0x1; any other field id
        // returns false without marking anything.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        com.evvevik.player.VideoPlayerRankingConsumeFragment v = mV;

        // The 0x6 mask covers v and full invalidation but not 0x1. A change inside the child alone
        // (flags 0x1) skips this step, while 0x2 after setV or 0x4 after invalidateAll reruns it.
        if ((dirtyFlags & 0x6L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.layoutMyRank, v);
        }
        // Runs on every pass, whatever the bits, so the child applies whatever it has pending.
        executeBindingsOn(includedMyRank);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedMyRank
        flag 1 (0x2L): v
        flag 2 (0x4L): null
    flag mapping end*/
}
