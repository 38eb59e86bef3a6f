/*
 * Drives the visibility and text of the heart-rate device connect dialog from seven observable
 * values on the bound dialog: device presence, mock action text, cached device name, searching,
 * mock button visibility, search countdown and empty state. setV and each observable's change
 * handler set a dirty bit and request a rebind. executeBindings then takes the bits under the
 * lock, reads only the observables whose bits are set, registers listeners on them again through
 * updateRegistration, and writes the affected views. The searching panel combines three of these
 * values, and isEmptyState and hasDevices are read for it only while the earlier terms are true.
 */
package com.evvevik.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.BR;
import com.evvevik.common.R;

public class BaseDialogHeartRateDeviceConnectBindingImpl extends BaseDialogHeartRateDeviceConnectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These thirteen views are found by ID and fill slots 8 to 20 of the 21-slot array. Slots
        // 0 to 7 are the tagged views: the FrameLayout root, llSearching, tvSearchingDesc,
        // llEmpty, refreshLayout, llMockConnect, tvMockDeviceName and tvMockConnectAction.
        sViewsWithIds.put(R.id.rlRoot, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.iv_help, 10);
        sViewsWithIds.put(R.id.tv_cancel, 11);
        sViewsWithIds.put(R.id.v_divider, 12);
        sViewsWithIds.put(R.id.pb_searching, 13);
        sViewsWithIds.put(R.id.tv_empty_desc, 14);
        sViewsWithIds.put(R.id.btn_retry_search, 15);
        sViewsWithIds.put(R.id.recyclerView, 16);
        sViewsWithIds.put(R.id.layout_bottom_bar, 17);
        sViewsWithIds.put(R.id.layout_advert, 18);
        sViewsWithIds.put(R.id.iv_advert_icon, 19);
        sViewsWithIds.put(R.id.tv_advert_title, 20);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public BaseDialogHeartRateDeviceConnectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private BaseDialogHeartRateDeviceConnectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots and matches the local field IDs 0 to 6 used by
        // updateRegistration and onFieldChange. The view arguments follow the superclass's
        // parameter order, not slot order.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[12]
            );
        // Clearing the binding tags of the mapped views frees each tag, and setRootTag then marks
        // the root for lookup.
        this.llEmpty.setTag(null);
        this.llMockConnect.setTag(null);
        this.llSearching.setTag(null);
        // The root FrameLayout has no field in the superclass, so it is kept here; executeBindings
        // never writes it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refreshLayout.setTag(null);
        this.tvMockConnectAction.setTag(null);
        this.tvMockDeviceName.setTag(null);
        this.tvSearchingDesc.setTag(null);
        setRootTag(root);
        // The first pass must run even if setV is never called, and it then binds against a null
        // dialog.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 is part of every mask built from input bits in executeBindings, so
                // this one bit makes every view recompute.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bits 9 to 20 live only in the local copy inside executeBindings and never reach
            // mDirtyFlags, so only input bits 0 to 8 count here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.v is accepted; any other ID returns false and leaves the state unchanged.
        if (BR.v == variableId) {
            setV((com.evvevik.common.dialog.HeartRateDeviceConnectDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.common.dialog.HeartRateDeviceConnectDialog V) {
        this.mV = V;
        synchronized(this) {
            // Bit 0x80 is also in every input mask, because a new dialog changes where all seven
            // reads come from. During the next pass, updateRegistration moves each listener from
            // the old dialog's observable to the new one.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration, so case 3 receives the
        // isSearching observable. Unknown IDs return false and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVHasDevices((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVMockActionText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVCachedDeviceName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVIsSearching((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeVIsMockButtonVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeVSearchCountdown((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeVIsEmptyState((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only for BR._all, the ID that ObservableBoolean, ObservableField and
     * ObservableInt report when their value changes. Returning true makes the framework request a
     * rebind. The six handlers below differ only in their bit: 0x2, 0x4, 0x8, 0x10, 0x20 and 0x40.
     */
    private boolean onChangeVHasDevices(androidx.databinding.ObservableBoolean v, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVMockActionText(androidx.databinding.ObservableField<java.lang.String> v, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVCachedDeviceName(androidx.databinding.ObservableField<java.lang.String> v, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVIsSearching(androidx.databinding.ObservableBoolean v, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVIsMockButtonVisible(androidx.databinding.ObservableBoolean v, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVSearchCountdown(androidx.databinding.ObservableInt v, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVIsEmptyState(androidx.databinding.ObservableBoolean v, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives during the pass
        // sets fresh bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example with a null dialog, as after construction: every observable is null, so the
        // booleans read false, the strings null and the countdown 0. refreshLayout, llEmpty,
        // llMockConnect and llSearching become GONE, both mock texts are set to null, and
        // tvSearchingDesc shows the fixed prefix followed by 0 and "s)".
        com.evvevik.common.dialog.HeartRateDeviceConnectDialog v = mV;
        androidx.databinding.ObservableBoolean vHasDevices = null;
        boolean vHasDevicesGet = false;
        int androidDatabindingViewDataBindingSafeUnboxVHasDevicesGONEVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.String> vMockActionText = null;
        java.lang.String vMockActionTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> vCachedDeviceName = null;
        java.lang.String vCachedDeviceNameGet = null;
        androidx.databinding.ObservableBoolean vIsSearching = null;
        boolean vIsSearchingGet = false;
        androidx.databinding.ObservableBoolean vIsMockButtonVisible = null;
        boolean vIsMockButtonVisibleGet = false;
        int androidDatabindingViewDataBindingSafeUnboxVIsMockButtonVisibleGONEVISIBLE = 0;
        androidx.databinding.ObservableInt vSearchCountdown = null;
        int vSearchCountdownGet = 0;
        java.lang.String generatedResultvSearchCountdownGet = null;
        androidx.databinding.ObservableBoolean vIsEmptyState = null;
        boolean vIsEmptyStateGet = false;
        int androidDatabindingViewDataBindingSafeUnboxVIsEmptyStateGONEVISIBLE = 0;
        boolean notVIsEmptyState = false;
        boolean vIsSearchingAndNotVIsEmptyState = false;
        boolean notVHasDevices = false;
        boolean showSearching = false;
        int showSearchingVISIBLEGONE = 0;

        // Any input bit enters this block. Each sub-block tests its own mask, so an unrelated
        // change such as a new countdown value (0x20) reads only that observable.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Mask 0x181 means hasDevices, the dialog or invalidate-all. With a null dialog,
            // vHasDevices stays null, and updateRegistration with null removes the listener for
            // slot 0.
            if ((dirtyFlags & 0x181L) != 0) {
                    if (v != null) {
                        // read v.hasDevices
                        vHasDevices = v.getHasDevices();
                    }
                    updateRegistration(0, vHasDevices);


                    if (vHasDevices != null) {
                        // read v.hasDevices.get()
                        vHasDevicesGet = vHasDevices.get();
                    }
                if((dirtyFlags & 0x181L) != 0) {
                    if(vHasDevicesGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read v.hasDevices.get() ? VISIBLE : GONE
                    androidDatabindingViewDataBindingSafeUnboxVHasDevicesGONEVISIBLE = ((vHasDevicesGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same pattern for the mock action text (bit 0x2), whose value is kept for
            // tvMockConnectAction.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (v != null) {
                        // read v.mockActionText
                        vMockActionText = v.getMockActionText();
                    }
                    updateRegistration(1, vMockActionText);


                    if (vMockActionText != null) {
                        // read v.mockActionText.get()
                        vMockActionTextGet = vMockActionText.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (v != null) {
                        // read v.cachedDeviceName
                        vCachedDeviceName = v.getCachedDeviceName();
                    }
                    updateRegistration(2, vCachedDeviceName);


                    if (vCachedDeviceName != null) {
                        // read v.cachedDeviceName.get()
                        vCachedDeviceNameGet = vCachedDeviceName.get();
                    }
            }
            // Mask 0x1c9 covers isSearching, isEmptyState and hasDevices (0x8, 0x40 and 0x1) plus
            // the dialog and invalidate-all, because all three values feed the visibility of the
            // searching panel.
            if ((dirtyFlags & 0x1c9L) != 0) {

                    if (v != null) {
                        // read v.isSearching
                        vIsSearching = v.isSearching();
                    }
                    updateRegistration(3, vIsSearching);


                    if (vIsSearching != null) {
                        // read v.isSearching.get()
                        vIsSearchingGet = vIsSearching.get();
                    }
                // Bit 0x400 is set only when searching reads true, and it is what allows the later
                // block to read isEmptyState.
                if((dirtyFlags & 0x1c9L) != 0) {
                    if(vIsSearchingGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (v != null) {
                        // read v.isMockButtonVisible
                        vIsMockButtonVisible = v.isMockButtonVisible();
                    }
                    updateRegistration(4, vIsMockButtonVisible);


                    if (vIsMockButtonVisible != null) {
                        // read v.isMockButtonVisible.get()
                        vIsMockButtonVisibleGet = vIsMockButtonVisible.get();
                    }
                if((dirtyFlags & 0x190L) != 0) {
                    if(vIsMockButtonVisibleGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read v.isMockButtonVisible.get() ? VISIBLE : GONE
                    androidDatabindingViewDataBindingSafeUnboxVIsMockButtonVisibleGONEVISIBLE = ((vIsMockButtonVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Builds tvSearchingDesc as a fixed prefix, the countdown and "s)"; a countdown of 12
            // gives the prefix followed by "12s)". With no observable, the count reads 0.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (v != null) {
                        // read v.searchCountdown
                        vSearchCountdown = v.getSearchCountdown();
                    }
                    updateRegistration(5, vSearchCountdown);


                    if (vSearchCountdown != null) {
                        // read v.searchCountdown.get()
                        vSearchCountdownGet = vSearchCountdown.get();
                    }


                    // read "设备搜索中.. (" + v.searchCountdown.get()
                    generatedResultvSearchCountdownGet = "\u8bbe\u5907\u641c\u7d22\u4e2d.. (" + vSearchCountdownGet;
                    // read "设备搜索中.. (" + v.searchCountdown.get() + "s)"
                    generatedResultvSearchCountdownGet = generatedResultvSearchCountdownGet + "s)";
            }
            // isEmptyState alone drives llEmpty; the searching condition reads the same value
            // again below, and only when searching is true.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (v != null) {
                        // read v.isEmptyState
                        vIsEmptyState = v.isEmptyState();
                    }
                    updateRegistration(6, vIsEmptyState);


                    if (vIsEmptyState != null) {
                        // read v.isEmptyState.get()
                        vIsEmptyStateGet = vIsEmptyState.get();
                    }
                if((dirtyFlags & 0x1c0L) != 0) {
                    if(vIsEmptyStateGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read v.isEmptyState.get() ? VISIBLE : GONE
                    androidDatabindingViewDataBindingSafeUnboxVIsEmptyStateGONEVISIBLE = ((vIsEmptyStateGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Runs only when isSearching read true. The read is needed even after the 0x1c0 block: if
        // only isSearching changed (bit 0x8), that block is skipped and vIsEmptyStateGet would
        // stay at its default false, which would count as not empty whatever the real value.
        if ((dirtyFlags & 0x400L) != 0) {
                if (v != null) {
                    // read v.isEmptyState
                    vIsEmptyState = v.isEmptyState();
                }
                updateRegistration(6, vIsEmptyState);


                if (vIsEmptyState != null) {
                    // read v.isEmptyState.get()
                    vIsEmptyStateGet = vIsEmptyState.get();
                }
            if((dirtyFlags & 0x1c0L) != 0) {
                if(vIsEmptyStateGet) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                // read !v.isEmptyState.get()
                notVIsEmptyState = !vIsEmptyStateGet;
        }
        // Computes searching and not empty. When searching is false, notVIsEmptyState stays false
        // and the result is false without reading the empty state.
        if ((dirtyFlags & 0x1c9L) != 0) {

                // read v.isSearching.get() && !v.isEmptyState.get()
                vIsSearchingAndNotVIsEmptyState = ((vIsSearchingGet) && (notVIsEmptyState));
            if((dirtyFlags & 0x1c9L) != 0) {
                if((vIsSearchingAndNotVIsEmptyState)) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
        }
        // Bit 0x100000 is set only when searching and not empty, so hasDevices is read here for
        // the last term. It is read again for the same reason as above: a change to only
        // isSearching or isEmptyState skips the 0x181 block.
        if ((dirtyFlags & 0x100000L) != 0) {

                if (v != null) {
                    // read v.hasDevices
                    vHasDevices = v.getHasDevices();
                }
                updateRegistration(0, vHasDevices);


                if (vHasDevices != null) {
                    // read v.hasDevices.get()
                    vHasDevicesGet = vHasDevices.get();
                }
            if((dirtyFlags & 0x181L) != 0) {
                if(vHasDevicesGet) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }


                // read !v.hasDevices.get()
                notVHasDevices = !vHasDevicesGet;
        }
        // Example: searching true, empty false and hasDevices false give showSearching true and
        // make llSearching VISIBLE. Once hasDevices turns true, bit 0x1 reruns this mask and hides
        // the panel, while the 0x181 step makes refreshLayout VISIBLE.
        if ((dirtyFlags & 0x1c9L) != 0) {

                // read v.isSearching.get() && !v.isEmptyState.get() && !v.hasDevices.get()
                showSearching = ((vIsSearchingAndNotVIsEmptyState) && (notVHasDevices));
            if((dirtyFlags & 0x1c9L) != 0) {
                if((showSearching)) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read v.isSearching.get() && !v.isEmptyState.get() && !v.hasDevices.get() ? VISIBLE : GONE
                showSearchingVISIBLEGONE = ((showSearching) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Each view is written only when its own mask matches, so a countdown tick (0x20) updates
        // only tvSearchingDesc.
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.llEmpty.setVisibility(androidDatabindingViewDataBindingSafeUnboxVIsEmptyStateGONEVISIBLE);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.llMockConnect.setVisibility(androidDatabindingViewDataBindingSafeUnboxVIsMockButtonVisibleGONEVISIBLE);
        }
        // Uses the same 0x1c9 mask that computed showSearchingVISIBLEGONE, so the value written
        // here was computed in this pass.
        if ((dirtyFlags & 0x1c9L) != 0) {

            this.llSearching.setVisibility(showSearchingVISIBLEGONE);
        }
        // refreshLayout follows hasDevices directly, whatever the searching or empty state.
        if ((dirtyFlags & 0x181L) != 0) {

            this.refreshLayout.setVisibility(androidDatabindingViewDataBindingSafeUnboxVHasDevicesGONEVISIBLE);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMockConnectAction, vMockActionTextGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMockDeviceName, vCachedDeviceNameGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSearchingDesc, generatedResultvSearchCountdownGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v.hasDevices
        flag 1 (0x2L): v.mockActionText
        flag 2 (0x4L): v.cachedDeviceName
        flag 3 (0x8L): v.isSearching
        flag 4 (0x10L): v.isMockButtonVisible
        flag 5 (0x20L): v.searchCountdown
        flag 6 (0x40L): v.isEmptyState
        flag 7 (0x80L): v
        flag 8 (0x100L): null
        flag 9 (0x200L): !v.isSearching.get()
        flag 10 (0x400L): v.isSearching.get()
        flag 11 (0x800L): !(v.isSearching.get() && !v.isEmptyState.get() && !v.hasDevices.get())
        flag 12 (0x1000L): v.isSearching.get() && !v.isEmptyState.get() && !v.hasDevices.get()
        flag 13 (0x2000L): !v.isMockButtonVisible.get()
        flag 14 (0x4000L): v.isMockButtonVisible.get()
        flag 15 (0x8000L): !v.isEmptyState.get()
        flag 16 (0x10000L): v.isEmptyState.get()
        flag 17 (0x20000L): !v.hasDevices.get()
        flag 18 (0x40000L): v.hasDevices.get()
        flag 19 (0x80000L): !(v.isSearching.get() && !v.isEmptyState.get())
        flag 20 (0x100000L): v.isSearching.get() && !v.isEmptyState.get()
    flag mapping end*/
}
