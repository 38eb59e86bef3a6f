/*
 * Binds a layout whose root is a RelativeLayout to a PlanNewFragment variable v. The layout also
 * holds a logo, a title, a day count, a tip area and two button views. The public constructor has
 * mapBindings collect nine views into an array, some by id through sViewsWithIds and some by tag,
 * and the private constructor hands them to the parent in its field order. setV and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those bits
 * under the lock, and when either bit is set it passes headRl, tvButton1 and tvButton2 with v to
 * vbClick.
 */
package com.evvevik.plan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.plan.BR;
import com.evvevik.plan.R;

public class PAiPlanStatusLayoutBindingImpl extends PAiPlanStatusLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots 0, 1 and 2 are absent, so
        // mapBindings finds the root and the two button views by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivLogo, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvNumDay, 5);
        sViewsWithIds.put(R.id.rlTip, 6);
        sViewsWithIds.put(R.id.tvTipTitle, 7);
        sViewsWithIds.put(R.id.tvTipDesc, 8);
    }

    public PAiPlanStatusLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is the array size: slots 0 through 8, one for each view handed to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PAiPlanStatusLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields; none is tracked, and onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (com.evvevik.plan.view.GradientTextView) bindings[7]
            , (com.evvevik.plan.view.GradientTextView) bindings[4]
            );
        // Clears the tags that mapBindings used to find these three views, so they no longer carry
        // binding markers.
        this.headRl.setTag(null);
        this.tvButton1.setTag(null);
        this.tvButton2.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass wires the click targets even if setV is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh and bit 0x1 marks a changed v; plain assignment
                // drops any earlier bits, which the 0x3 mask in executeBindings still covers.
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
        // Only BR.v is accepted, and any other id returns false. A value of another type throws
        // ClassCastException at the cast.
        if (BR.v == variableId) {
            setV((com.evvevik.plan.PlanNewFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.plan.PlanNewFragment V) {
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that v changed, then schedules the pass that runs
        // executeBindings.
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
            mDirtyFlags = 0;
        }
        com.evvevik.plan.PlanNewFragment v = mV;

        // 0x3 covers both bits, so a new v or a full refresh rewires all three views. For example,
        // after setV alone dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, so the branch runs; a null v is
        // passed on as is.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.headRl, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvButton1, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvButton2, v);
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
