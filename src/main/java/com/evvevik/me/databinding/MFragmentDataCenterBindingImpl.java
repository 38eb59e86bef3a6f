/*
 * Concrete binding for m_fragment_data_center. It maps the layout's 30 views once, hands 29 of
 * them to the parent's fields, and on each rebind passes the current DataCenterFragment to vbClick
 * for five views. A single long records what changed: bit 0 is set by setV and bit 1 by
 * invalidateAll. executeBindings reads and clears that long under the lock before it touches any
 * view. Either bit leads to the same five calls, so a rebind does the same work whichever bit
 * caused it.
 */
package com.evvevik.me.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.me.BR;
import com.evvevik.me.R;

public class MFragmentDataCenterBindingImpl extends MFragmentDataCenterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Holds ids for slots 6 to 29 and has no entry for slots 1 to 5, so mapBindings finds
        // those five views by their layout tags. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvDataTitle, 6);
        sViewsWithIds.put(R.id.scrollView, 7);
        sViewsWithIds.put(R.id.ivDataCenterDot, 8);
        sViewsWithIds.put(R.id.tabLayoutSports, 9);
        sViewsWithIds.put(R.id.tvData, 10);
        sViewsWithIds.put(R.id.recyclerViewSport, 11);
        sViewsWithIds.put(R.id.layoutRvSlip, 12);
        sViewsWithIds.put(R.id.viewSlipFront, 13);
        sViewsWithIds.put(R.id.tabLayoutTools, 14);
        sViewsWithIds.put(R.id.sportFragmentLayout, 15);
        sViewsWithIds.put(R.id.viewLine, 16);
        sViewsWithIds.put(R.id.tvBody, 17);
        sViewsWithIds.put(R.id.tabLayoutBody, 18);
        sViewsWithIds.put(R.id.tvDataChoose, 19);
        sViewsWithIds.put(R.id.recyclerViewBody, 20);
        sViewsWithIds.put(R.id.tvHigh, 21);
        sViewsWithIds.put(R.id.tvLower, 22);
        sViewsWithIds.put(R.id.bodyViewPagerContainer, 23);
        sViewsWithIds.put(R.id.bodyViewPager, 24);
        sViewsWithIds.put(R.id.layoutAdvert, 25);
        sViewsWithIds.put(R.id.ivCover, 26);
        sViewsWithIds.put(R.id.tvTitle, 27);
        sViewsWithIds.put(R.id.tvInfo, 28);
        sViewsWithIds.put(R.id.tvAdvertClick, 29);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public MFragmentDataCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the slot count, the root plus 29 views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private MFragmentDataCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must line up with the parent's alphabetical parameter list. For example,
        // ivChangeChart comes from slot 3 and tvCheckRecord from slot 2, so swapping two slots
        // would give a view to the wrong field or throw ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.viewpager2.widget.ViewPager2) bindings[24]
            , (com.evvevik.me.views.ViewPager2Container) bindings[23]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.FrameLayout) bindings[15]
            , (com.google.android.material.tabs.TabLayout) bindings[18]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (com.google.android.material.tabs.TabLayout) bindings[14]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[13]
            );
        // Once mapped, the lookup tags on the five tagged views and on the root are cleared.
        this.ivChangeChart.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCheckHistory.setTag(null);
        this.tvCheckRecord.setTag(null);
        this.tvDevice.setTag(null);
        this.tvRecord.setTag(null);
        // Attaches this binding to the root view so the binding can be found from it again.
        setRootTag(root);
        // Sets bit 1, so the first pass runs the vbClick calls even before setV, while mV is still
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping the all-ones start value. 0x2 alone is enough
                // to pass the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while either bit is set, until executeBindings takes and clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.v is accepted. Any other id returns false and leaves the binding unchanged.
        if (BR.v == variableId) {
            setV((com.evvevik.me.DataCenterFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.me.DataCenterFragment V) {
        // The field is written outside the lock and only the flag update is synchronized.
        // executeBindings reads mV after it has taken the flags.
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the bindable property are notified before the rebind is scheduled.
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the flags and clears them under the lock. A setV that arrives during this pass
        // sets bit 0 again and schedules another pass, so the change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so that all five calls see the same fragment, which may be null.
        com.evvevik.me.DataCenterFragment v = mV;

        // The 0x3 mask covers both bits, so dirtyFlags of 0x1 after setV or 0x2 after
        // invalidateAll both enter, and 0 skips the calls.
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
