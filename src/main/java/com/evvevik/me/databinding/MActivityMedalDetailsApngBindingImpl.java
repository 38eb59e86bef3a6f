/*
 * Connects the apng details layout. mapBindings fills five slots, the root plus four views with
 * ids; the constructor passes the four to the parent by slot and keeps the root in mboundView0. No
 * view takes a value from the bound activity, so the dirty flags serve only hasPendingBindings and
 * invalidateAll, and executeBindings just clears them under the lock.
 */
package com.evvevik.me.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.me.BR;
import com.evvevik.me.R;

public class MActivityMedalDetailsApngBindingImpl extends MActivityMedalDetailsApngBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the indexes read in the private constructor; slot 0 is
        // reserved for the root.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.image2, 2);
        sViewsWithIds.put(R.id.layoutMedal, 3);
        sViewsWithIds.put(R.id.tvMedalSize, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MActivityMedalDetailsApngBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MActivityMedalDetailsApngBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags from all ones to 0x2 and asks for a rebind, so hasPendingBindings reports
        // true until the first pass runs.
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
        // Returns true only for BR.v. A value of another type throws ClassCastException at the
        // cast.
        if (BR.v == variableId) {
            setV((com.evvevik.me.MedalDetailsAngActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.me.MedalDetailsAngActivity V) {
        // Only stored: no flag is set and no rebind follows, and executeBindings never reads mV.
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
