/*
 * Concrete binding for the device-search-select layout that attaches the activity in mV to four
 * clickable views: back, explain, scan and the re-search text view. The constructor maps the tree
 * into a 14-slot array, assigns the view fields, clears the binding tags on the tagged views and
 * marks the binding dirty. setV sets a dirty bit and requests a rebind. executeBindings later
 * snapshots and clears the bits under the object's lock and, if either bit is set, passes the four
 * views and the activity to vbClick. There are no observed fields, so onFieldChange never asks for
 * work.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;
import com.evvevik.device.DeviceSearchSelectActivity;
import com.evvevik.device.R;

public class DActivityDeviceSearchSelectBindingImpl extends DActivityDeviceSearchSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so only this layout's own views are mapped.
        sIncludes = null;
        // Maps plain view ids to slots 5 through 13; slots 0 to 4 are filled by the root and the
        // four views located through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.ivIcon, 6);
        sViewsWithIds.put(R.id.tvSearchingTitle, 7);
        sViewsWithIds.put(R.id.clDeviceList, 8);
        sViewsWithIds.put(R.id.lottieSearchBg, 9);
        sViewsWithIds.put(R.id.lottieSearch, 10);
        sViewsWithIds.put(R.id.pbSearch, 11);
        sViewsWithIds.put(R.id.tvConnectTip, 12);
        sViewsWithIds.put(R.id.rvSearchList, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DActivityDeviceSearchSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: slots 0 through 13, one for each referenced view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DActivityDeviceSearchSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the parent constructor. For example, the first argument,
        // clDeviceList, comes from slot 8, and lottieSearch and lottieSearchBg come from slots 10
        // and 9 as sViewsWithIds assigns them.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // Only the tagged views, slots 0 to 4, have their binding tags cleared once mapping is
        // complete.
        this.ivBack.setTag(null);
        this.ivExplain.setTag(null);
        this.ivScan.setTag(null);
        // The root of this layout is a LinearLayout; if the layout's root type changed, this cast
        // would throw.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvReSearch.setTag(null);
        // Records this binding on the root view so a later lookup for that view returns this
        // instance.
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2 and schedules the first pass, so the four
        // click targets are set even before setV.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough here, because either bit alone makes
                // executeBindings rebind every click target.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, or after any setV, until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.v is handled; any other id returns false without side effects, and a value of
        // the wrong type throws ClassCastException.
        if (BR.v == variableId) {
            setV((DeviceSearchSelectActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable DeviceSearchSelectActivity V) {
        this.mV = V;
        synchronized(this) {
            // OR keeps a pending 0x2 while adding 0x1 for the new value.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks on this binding that v changed, separately from
        // scheduling the view update.
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field exists to report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step ensures a setV during the pass leaves a new
            // bit and causes another rebind instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceSearchSelectActivity v = mV;

        // Mask 0x3 fires on either bit. For example, after setV the flags are 0x1, and 0x1 & 0x3 =
        // 1, so all four views are passed to vbClick, with null if v was set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivBack, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivExplain, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivScan, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvReSearch, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
