/*
 * Binds the data center screen's layout to a DataCenterActivity variable, with views spread over
 * 28 slots. The public constructor has mapBindings fill an array of views, indexed by the slot
 * numbers in sViewsWithIds or by the layout's own tags. The private constructor hands those views
 * to the base class and then marks the binding dirty. setV and invalidateAll set bits in
 * mDirtyFlags under the binding's monitor and request a rebind. executeBindings later takes and
 * clears those bits, then passes five views and the activity to vbClick.
 */
package com.evvevik.me.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.me.BR;
import com.evvevik.me.R;

public class MActivityDataCenterBindingImpl extends MActivityDataCenterBinding {

    /**
     * No included layouts, so mapBindings gets null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the bindings array; slots 0 to 5 are absent here and are
     * found through layout tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivDataCenterDot, 6);
        sViewsWithIds.put(R.id.tabLayoutSports, 7);
        sViewsWithIds.put(R.id.tvData, 8);
        sViewsWithIds.put(R.id.recyclerViewSport, 9);
        sViewsWithIds.put(R.id.layoutRvSlip, 10);
        sViewsWithIds.put(R.id.viewSlipFront, 11);
        sViewsWithIds.put(R.id.tabLayoutTools, 12);
        sViewsWithIds.put(R.id.sportFragmentLayout, 13);
        sViewsWithIds.put(R.id.viewLine, 14);
        sViewsWithIds.put(R.id.tvBody, 15);
        sViewsWithIds.put(R.id.tabLayoutBody, 16);
        sViewsWithIds.put(R.id.tvDataChoose, 17);
        sViewsWithIds.put(R.id.recyclerViewBody, 18);
        sViewsWithIds.put(R.id.tvHigh, 19);
        sViewsWithIds.put(R.id.tvLower, 20);
        sViewsWithIds.put(R.id.bodyViewPagerContainer, 21);
        sViewsWithIds.put(R.id.bodyViewPager, 22);
        sViewsWithIds.put(R.id.layoutAdvert, 23);
        sViewsWithIds.put(R.id.ivCover, 24);
        sViewsWithIds.put(R.id.tvTitle, 25);
        sViewsWithIds.put(R.id.tvInfo, 26);
        sViewsWithIds.put(R.id.tvAdvertClick, 27);
    }

    public MActivityDataCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the array length: the highest slot in use is 27, so indices 0 to 27 are needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private MActivityDataCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so no observable fields are watched; onFieldChange below
        // never fires a rebind.
        super(bindingComponent, root, 0
            , (androidx.viewpager2.widget.ViewPager2) bindings[22]
            , (com.evvevik.me.views.ViewPager2Container) bindings[21]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.FrameLayout) bindings[13]
            , (com.google.android.material.tabs.TabLayout) bindings[16]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[12]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[11]
            );
        // These six views were located through their layout tags; the tags are cleared once the
        // views are held in fields.
        this.ivChangeChart.setTag(null);
        this.scrollView.setTag(null);
        this.tvCheckHistory.setTag(null);
        this.tvCheckRecord.setTag(null);
        this.tvDevice.setTag(null);
        this.tvRecord.setTag(null);
        // Stores this binding on the root view so a later bind call on the same view can find it.
        setRootTag(root);
        // Runs after the field initializer, so flags become exactly 0x2 and the first
        // executeBindings wires clicks even if setV is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any earlier bits are replaced by the invalidate-all
                // bit.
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
        // Only BR.v is accepted; any other id returns false so the caller knows this layout lacks
        // that variable. A value of the wrong type throws ClassCastException in the cast.
        if (BR.v == variableId) {
            setV((com.evvevik.me.DataCenterActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.me.DataCenterActivity V) {
        this.mV = V;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so both reasons for the rebind survive
            // until executeBindings.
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
        // Flags are read and zeroed in one locked step, so a setV that runs during binding sets
        // fresh bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.me.DataCenterActivity v = this.mV;
        // 0x3 covers the v bit and the invalidate bit. After construction the flags are 0x2, and
        // 0x2 & 0x3 = 2, so this block runs even when v is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivChangeChart, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvCheckHistory, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvCheckRecord, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvDevice, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvRecord, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
