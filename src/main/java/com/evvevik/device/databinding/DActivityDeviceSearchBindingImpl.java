/*
 * Concrete binding for the device-search layout that attaches the activity in mV to five clickable
 * views: back, explain, radar, scan and the open text view. The constructor maps the inflated tree
 * into a 24-slot array, assigns the view fields from fixed slots, clears the binding tags and
 * marks the binding dirty. setV records a dirty bit and requests a rebind. executeBindings then
 * snapshots and clears the bits under the object's lock and, when either bit is set, passes each
 * of the five views together with the activity to vbClick.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;
import com.evvevik.device.DeviceSearchActivity;
import com.evvevik.device.R;

public class DActivityDeviceSearchBindingImpl extends DActivityDeviceSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings resolves only this layout's own views.
        sIncludes = null;
        // Maps plain view ids to array slots 6 through 23; slots 0 to 5 are filled by the root and
        // the five views located through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlAddDevice, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.srlSearch, 8);
        sViewsWithIds.put(R.id.nsvContainer, 9);
        sViewsWithIds.put(R.id.ivIcon, 10);
        sViewsWithIds.put(R.id.tvSearchingTitle, 11);
        sViewsWithIds.put(R.id.clDeviceList, 12);
        sViewsWithIds.put(R.id.lottieSearch, 13);
        sViewsWithIds.put(R.id.tvConnectTip, 14);
        sViewsWithIds.put(R.id.tvAddTip, 15);
        sViewsWithIds.put(R.id.rvSearchList, 16);
        sViewsWithIds.put(R.id.vLine, 17);
        sViewsWithIds.put(R.id.rvDeviceType, 18);
        sViewsWithIds.put(R.id.banner, 19);
        sViewsWithIds.put(R.id.clNoPermission, 20);
        sViewsWithIds.put(R.id.ivBlueStatus, 21);
        sViewsWithIds.put(R.id.tvBlueTip, 22);
        sViewsWithIds.put(R.id.ivAddDeviceHelp, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DActivityDeviceSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array size: one slot per view, the root included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private DActivityDeviceSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parent constructor. For example, the banner comes
        // first and is read from slot 19, as sViewsWithIds assigns it, while ivBack comes fifth
        // and is read from tagged slot 1.
        super(bindingComponent, root, 0
            , (com.stx.xhb.androidx.XBanner) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[17]
            );
        // Only the views found through their binding tags, slots 0 to 5, have their tags cleared;
        // views found by id keep whatever tag they already had.
        this.ivBack.setTag(null);
        this.ivExplain.setTag(null);
        this.ivRadar.setTag(null);
        this.ivScan.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBlueOpen.setTag(null);
        // Records this binding on the root view so a later lookup for that view returns this
        // instance.
        setRootTag(root);
        // Replaces the initial all-ones flag value with 0x2 and schedules the first pass, so the
        // click targets are set even before any setV.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending 0x1, which does no harm because the 0x3 mask
                // in executeBindings treats both bits the same way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction, or from any setV, until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.v is recognised; any other id returns false and leaves the state unchanged, and
        // a value of the wrong type throws ClassCastException.
        if (BR.v == variableId) {
            setV((DeviceSearchActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable DeviceSearchActivity V) {
        this.mV = V;
        synchronized(this) {
            // OR keeps any pending 0x2 from invalidateAll alongside the new 0x1.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change callbacks registered on this binding that v changed, separately
        // from scheduling the view update.
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags inside one lock means a concurrent setV either lands
            // before the snapshot or sets a new bit that causes the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceSearchActivity v = mV;

        // Mask 0x3 fires on either bit. For example, flags of 0x2 after invalidateAll give 0x2 &
        // 0x3 = 2, so all five views are handed to vbClick, with v passed as null if no activity
        // was set.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivBack, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivExplain, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivRadar, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivScan, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvBlueOpen, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
