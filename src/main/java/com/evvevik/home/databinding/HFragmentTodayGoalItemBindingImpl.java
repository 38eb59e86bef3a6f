/*
 * Binds a today-goal bean and a Boolean flag to a row layout. The root's unnamed TextView (slot 4)
 * shows the title, and tvResult shows the result. setBean sets dirty bit 0x1, setMIsJy sets 0x2,
 * and invalidateAll sets 0x4. executeBindings takes and clears the flags under the lock, then
 * writes both texts when bit 0x1 or 0x4 is present. The two image views are exposed through the
 * parent fields.
 */
package com.evvevik.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.BR;
import com.evvevik.home.R;
import android.widget.ImageView;
import android.widget.TextView;
import com.evvevik.home.bean.HomeTodayGoalBean;

public class HFragmentTodayGoalItemBindingImpl extends HFragmentTodayGoalItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Three children with ids take slots 1 to 3; slot 4 is a TextView without an id that the
        // binding still tracks, kept in mboundView4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivLine, 1);
        sViewsWithIds.put(R.id.ivVary, 2);
        sViewsWithIds.put(R.id.tvResult, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;

    public HFragmentTodayGoalItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the three id-mapped views and the unnamed TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HFragmentTodayGoalItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        // Clears the lookup tag on the unnamed TextView once it has been captured.
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-rebind bit and lies inside the 0x5 mask, so a full
                // invalidation rewrites both texts.
                mDirtyFlags = 0x4L;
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
        // Dispatches on the variable id; a value of the wrong type throws ClassCastException from
        // the cast, and an unknown id returns false.
        if (BR.bean == variableId) {
            setBean((HomeTodayGoalBean) variable);
        }
        else if (BR.mIsJy == variableId) {
            setMIsJy((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBean(@Nullable HomeTodayGoalBean bean) {
        this.mBean = bean;
        synchronized(this) {
            // Bit 0x1 records a new bean without disturbing other pending bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    public void setMIsJy(@Nullable Boolean mIsJy) {
        this.mMIsJy = mIsJy;
        synchronized(this) {
            // Bit 0x2 records a new flag value; the setter also notifies BR.mIsJy and requests a
            // rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.mIsJy);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the lock, so a setter called mid-pass re-marks its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.home.bean.HomeTodayGoalBean bean = mBean;
        // The goal's name and its result; the adapter sets the line and the trend arrow.
        if ((dirtyFlags & 0x5L) != 0) {
            // For example, after setBean the flags are 0x1, and 0x1 & 0x5 is nonzero, so both
            // lines run; a null bean writes null to both TextViews.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, (bean != null ? bean.getTitle() : null));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvResult, (bean != null ? bean.getResult() : null));
        }
    }
    /**
     * All bits start set until the constructor's invalidateAll narrows the value to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
