/*
 * Concrete holder for the diet data layout: its constructor maps thirteen view slots and requests
 * a first bind, and executeBindings applies vbTypeface with argument 4 to five text views. The
 * only dirty bit is set by invalidateAll, so the typefaces are applied on the first bind and again
 * only after another invalidateAll; no variables or observed fields feed it.
 */
package com.evvevik.plan.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.utils.DataBindingXmlExtKt;
import com.evvevik.plan.R;

public class PPlanDietDataBindingImpl extends PPlanDietDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Lists only views without binding expressions; slots 1 to 5, the five typeface targets, are
     * found by their binding tags instead, and slot 0 is the root, giving 13 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivStatus, 6);
        sViewsWithIds.put(R.id.tvLeftEat, 7);
        sViewsWithIds.put(R.id.tvMark1, 8);
        sViewsWithIds.put(R.id.tvMark2, 9);
        sViewsWithIds.put(R.id.rlEat, 10);
        sViewsWithIds.put(R.id.ivBowl, 11);
        sViewsWithIds.put(R.id.tvYin, 12);
    }

    /**
     * All bits set initially, so hasPendingBindings is already true before the first
     * invalidateAll, and bit 0x1 is among them.
     */
    private long mDirtyFlags = -1L;

    /**
     * Root LinearLayout from slot 0, kept private because it has no public field in the base
     * class.
     */
    @NonNull

    private final LinearLayout mboundView0;

    public PPlanDietDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private PPlanDietDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 5 hold the text views that carry expressions: tvLeftKcal 1, tvEatKcal 2,
        // tvUnit 3, tvKcal 4, tvUnit1 5; the others come from the slots in sViewsWithIds.
        super(bindingComponent, root, 0, (ImageView) bindings[11], (ImageView) bindings[6], (RelativeLayout) bindings[10], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[1], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[12]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing tags on the root and the five tagged views removes the markers mapBindings
        // read, so they do not stay on the views.
        this.mboundView0.setTag(null);
        this.tvEatKcal.setTag(null);
        this.tvKcal.setTag(null);
        this.tvLeftKcal.setTag(null);
        this.tvUnit.setTag(null);
        this.tvUnit1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so an invalidateAll that arrives after this
        // point sets them again and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor the flags are 0x1, so this branch runs once; a later pass
        // with flags 0 skips it.
        if ((dirtyFlags & 0x1L) != 0) {

            DataBindingXmlExtKt.vbTypeface(this.tvEatKcal, 4);

            DataBindingXmlExtKt.vbTypeface(this.tvKcal, 4);

            DataBindingXmlExtKt.vbTypeface(this.tvLeftKcal, 4);

            DataBindingXmlExtKt.vbTypeface(this.tvUnit, 4);

            DataBindingXmlExtKt.vbTypeface(this.tvUnit1, 4);
        }
    }
}
