/*
 * Connects the entry screen's six clickable views to a PowerTestEnterActivity. The constructor
 * maps the inflated tree into a twelve-slot array, in which slots 1 to 6 come from binding tags
 * and slots 7 to 11 from ids. It reorders these into the base constructor, clears the tags and
 * calls invalidateAll. setV records the activity with dirty bit 0x1 and requests a rebind.
 * executeBindings reads and clears the bits under the lock, and when either bit of 0x3 is set it
 * passes each clickable view, together with the current activity, to vbClick.
 */
package com.evvevik.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.BR;
import com.evvevik.course.R;
import com.evvevik.course.powertest.PowerTestEnterActivity;
import com.v.base.utils.UiDataBindingComponentKt;

public class CActivityPowerTestEnterBindingImpl extends CActivityPowerTestEnterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Id-only views take slots 7 to 11, after the root (0) and the six tagged views (1 to 6).
        sViewsWithIds.put(R.id.nsvPowerTest, 7);
        sViewsWithIds.put(R.id.ivMain, 8);
        sViewsWithIds.put(R.id.ivDesc, 9);
        sViewsWithIds.put(R.id.rlQuestion, 10);
        sViewsWithIds.put(R.id.ivMainQuestion, 11);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public CActivityPowerTestEnterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 = the root, six bound views and five id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CActivityPowerTestEnterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base class's alphabetical order: for example, ivBack is slot 5
        // but the first argument, and tvLearn is slot 1 but the ninth.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[9]
            , (ImageView) bindings[8]
            , (ImageView) bindings[11]
            , (NestedScrollView) bindings[7]
            , (RelativeLayout) bindings[10]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            );
        // Each view that receives a binding has its lookup tag cleared once it is held in a field.
        this.ivBack.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvEnter.setTag(null);
        this.tvEnterQuestion.setTag(null);
        this.tvLearn.setTag(null);
        this.tvLearnQuestion.setTag(null);
        this.tvRecord.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x2, so the first pass binds all six clicks even if setV has not
        // been called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing; a pending 0x1 bit is replaced, and 0x2 triggers the
                // same rebinding.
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
        // Only BR.v is accepted; any other id returns false without changing state.
        if (BR.v == variableId) {
            setV((PowerTestEnterActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable PowerTestEnterActivity v) {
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
        // Taking and zeroing the flags together means a setV during the pass sets a new bit and
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PowerTestEnterActivity v = mV;
        // Example: a setV after the first pass leaves the flags at 0x1, and 0x1 & 0x3 is nonzero,
        // so all six views are rebound to the new activity together.
        if ((dirtyFlags & 0x3L) != 0) {
                UiDataBindingComponentKt.vbClick(this.ivBack, v);
                UiDataBindingComponentKt.vbClick(this.tvEnter, v);
                UiDataBindingComponentKt.vbClick(this.tvEnterQuestion, v);
                UiDataBindingComponentKt.vbClick(this.tvLearn, v);
                UiDataBindingComponentKt.vbClick(this.tvLearnQuestion, v);
                UiDataBindingComponentKt.vbClick(this.tvRecord, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
