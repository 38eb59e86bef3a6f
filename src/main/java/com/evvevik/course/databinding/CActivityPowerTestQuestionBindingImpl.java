/*
 * Wires the question screen's ivBack and tvNext to a PowerTestQuestionActivity through vbClick.
 * Mapping fills a seven-slot array: the root at 0, the two bound views at 1 and 2 from their tags,
 * and four id-only views at 3 to 6. The constructor passes these to the base class in its field
 * order. setV marks dirty bit 0x1 and requests a rebind, and executeBindings takes and clears the
 * bits under the lock and rebinds both clicks when 0x3 matches. The indicator, title and pager
 * views are held but never written here.
 */
package com.evvevik.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evvevik.common.view.NoPaddingTextView;
import com.evvevik.course.BR;
import com.evvevik.course.R;
import com.evvevik.course.powertest.PowerTestQuestionActivity;
import com.v.base.utils.UiDataBindingComponentKt;

public class CActivityPowerTestQuestionBindingImpl extends CActivityPowerTestQuestionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // tvIndicatorTotal gets slot 3 and tvIndicator slot 4, so the constructor passes slot 4
        // before slot 3 to match the field order.
        sViewsWithIds.put(R.id.tvIndicatorTotal, 3);
        sViewsWithIds.put(R.id.tvIndicator, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.vp, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public CActivityPowerTestQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 = the root, two bound views and four id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CActivityPowerTestQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (NoPaddingTextView) bindings[4]
            , (NoPaddingTextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (ViewPager2) bindings[6]
            );
        // Tags on the bound views are cleared once the views are held in fields.
        this.ivBack.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNext.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x2, so both clicks are bound on the first pass even with no
        // activity set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing; any pending 0x1 bit is replaced by 0x2, which triggers
                // the same work.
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
        // Only BR.v is accepted; other ids return false and change nothing.
        if (BR.v == variableId) {
            setV((PowerTestQuestionActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable PowerTestQuestionActivity v) {
        this.mV = v;
        synchronized(this) {
            // Locked so this OR cannot interleave with the read-and-clear in executeBindings.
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
        // Copies and zeroes the flags together, so a setV during the pass leaves a fresh bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PowerTestQuestionActivity v = mV;
        // Example: after setV the flags are 0x1, and 0x1 & 0x3 = 0x1, so ivBack and tvNext are
        // rebound to the new activity.
        if ((dirtyFlags & 0x3L) != 0) {
                UiDataBindingComponentKt.vbClick(this.ivBack, v);
                UiDataBindingComponentKt.vbClick(this.tvNext, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
