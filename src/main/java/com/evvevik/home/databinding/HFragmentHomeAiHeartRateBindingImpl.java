/*
 * Implements the AI heart rate fragment binding. The constructor fills an eleven-slot array from
 * the view tree, passes the views to the parent fields in parameter order, clears the tags on the
 * root and the action text, and requests a first rebind. setV, or setVariable with BR.v, sets
 * dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings clears the flags under the lock;
 * if either bit was set, it passes the root container and the action text, each with the current
 * v, to UiDataBindingComponentKt.vbClick. The list, the images and the other texts are only looked
 * up.
 */
package com.evvevik.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.home.BR;
import com.evvevik.home.HomeAIHeartRateFragment;
import com.evvevik.home.R;
import com.v.base.utils.UiDataBindingComponentKt;

public class HFragmentHomeAiHeartRateBindingImpl extends HFragmentHomeAiHeartRateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 10 are found by id; slot 0 is the root and slot 1, the action text, is absent
        // from this table, matching the two views the constructor untags.
        sViewsWithIds.put(R.id.ivStaticScene, 2);
        sViewsWithIds.put(R.id.ivBg, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.ivStatus, 5);
        sViewsWithIds.put(R.id.tvSubtitle, 6);
        sViewsWithIds.put(R.id.rvCourse, 7);
        sViewsWithIds.put(R.id.viewRestBg, 8);
        sViewsWithIds.put(R.id.ivRest, 9);
        sViewsWithIds.put(R.id.tvRest, 10);
    }

    public HFragmentHomeAiHeartRateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length, covering slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HFragmentHomeAiHeartRateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // the root view (index 0) is layoutHeartRate
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[9]
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (View) bindings[8]
            );
        // Only the root container and the action text have their tags cleared here.
        this.layoutHeartRate.setTag(null);
        this.tvAction.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; it falls inside the 0x3 mask that executeBindings
                // checks.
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
        // Only BR.v is accepted; any other id returns false and leaves the binding unchanged.
        if (BR.v == variableId) {
            setV((HomeAIHeartRateFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable HomeAIHeartRateFragment V) {
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.v hear about the new fragment before the rebind runs, because
        // requestRebind only schedules executeBindings.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags together means a setV that arrives afterwards raises
            // its own bit and triggers another pass.
            mDirtyFlags = 0;
        }
        HomeAIHeartRateFragment v = mV;
        // Example: a fresh binding carries 0x2, and a later setV adds 0x1, giving 0x3. Any of
        // these values and'ed with 0x3 is nonzero, so both views are bound again with v, even when
        // v is null.
        if ((dirtyFlags & 0x3L) != 0) {
            UiDataBindingComponentKt.vbClick(this.layoutHeartRate, v);
            UiDataBindingComponentKt.vbClick(this.tvAction, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
