/*
 * Binds the history screen layout: the constructor maps the inflated tree into a three-slot view
 * array, hands the indicator and pager to the parent binding, and schedules a first pass. The
 * dirty-flag word, guarded by this object's lock, is the only state that invalidateAll,
 * hasPendingBindings and executeBindings share. executeBindings just clears it, because no view
 * here takes a value from the bound activity.
 */
package com.evvevik.me.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.me.BR;
import com.evvevik.me.R;

public class MActivityHistoryBindingImpl extends MActivityHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to array slots. Slot 0 is the root, so mapBindings is asked for 3 slots:
        // 0, 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.magicIndicator, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public MActivityHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MActivityHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x2 and requests the first rebind, so
        // hasPendingBindings reports true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other id returns false, which tells the caller the variable does not belong to this
        // layout. A non-null value of the wrong type throws ClassCastException at the cast.
        if (BR.v == variableId) {
            setV((com.evvevik.me.HistoryActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.me.HistoryActivity V) {
        // Only stores the activity: no flag is set and no rebind is requested, and executeBindings
        // never reads mV.
        this.mV = V;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
