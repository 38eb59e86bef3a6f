/*
 * Concrete binding for p_fragment_video_player_ranking. The constructor pulls the views out of the
 * inflated hierarchy into the base fields. A bit mask of dirty flags records what must be rebound:
 * 0x1 marks a new v and 0x2 marks a full invalidation. setV and invalidateAll set bits and request
 * a rebind. executeBindings later reads and clears the mask under the instance lock and reapplies
 * only the blocks whose bits are set.
 */
package com.evvevik.player.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.BR;
import com.evvevik.player.R;

public class PFragmentVideoPlayerRankingBindingImpl extends PFragmentVideoPlayerRankingBinding  {

    /**
     * The layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 6 through 14 of the bindings array. Slots 0 to 5 hold the root
        // and the views that carry binding expressions, which mapBindings finds by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flContent, 6);
        sViewsWithIds.put(R.id.layoutContent, 7);
        sViewsWithIds.put(R.id.clTitle, 8);
        sViewsWithIds.put(R.id.ivTitle, 9);
        sViewsWithIds.put(R.id.tvPeople, 10);
        sViewsWithIds.put(R.id.viewpager, 11);
        sViewsWithIds.put(R.id.layoutTitle, 12);
        sViewsWithIds.put(R.id.tvRankTitle, 13);
        sViewsWithIds.put(R.id.tvTotalNum, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PFragmentVideoPlayerRankingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 15 slots, one more than the highest index, 14, read below. A smaller count
        // would leave those indexes out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private PFragmentVideoPlayerRankingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.viewpager2.widget.ViewPager2) bindings[11]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.ivTop.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These three click targets get the string "1" as their tag, while the other bound views
        // get null.
        this.tvExchange.setTag("1");
        this.tvHandle.setTag("1");
        this.tvHandleExpand.setTag("1");
        this.tvRank.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Sets the full-invalidation bit so that the first executeBindings applies every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped. No work is lost, because
                // 0x2 alone already passes the 0x3 mask that covers the click bindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own mask is checked, because the layout has no included
            // bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other variable id, so the caller can tell that this layout does
        // not declare that variable.
        if (BR.v == variableId) {
            setV((com.evvevik.player.VideoPlayerRankingFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setV(@Nullable com.evvevik.player.VideoPlayerRankingFragment V) {
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about BR.v here, but the views themselves only change later, in
        // executeBindings.
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed object exists and no field change can dirty
        // this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting the mask together under the lock means a setV that arrives
            // mid-bind sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.player.VideoPlayerRankingFragment v = mV;

        // Example: after only setV, dirtyFlags is 0x1. Since 0x1 & 0x3 is nonzero, the four click
        // bindings are redone with the new v, while 0x1 & 0x2 is zero, so the typeface step is
        // skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClickAnimatorOff(this.ivTop, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvExchange, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClickAnimatorOff(this.tvHandle, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClickAnimatorOff(this.tvHandleExpand, v);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Depends on no variable, so it runs only after a full invalidation.
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvRank, 1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
