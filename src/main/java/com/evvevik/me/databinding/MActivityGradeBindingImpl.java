/*
 * Binds the grade screen layout to a GradeActivity held in mV, the only variable it accepts. The
 * constructor maps the view tree into fixed slots, then invalidateAll sets flag 1 and schedules a
 * rebind, while setV sets flag 0. executeBindings takes and clears mDirtyFlags under the instance
 * lock. It hands the activity to vbClick for tvClose and tvSubmit when either bit is set, and
 * applies vbTextBold to tvMarket and tvPageTitle only on flag 1.
 */
package com.evvevik.me.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.me.BR;
import com.evvevik.me.GradeActivity;
import com.evvevik.me.R;
import com.evvevik.me.views.MyScrollView;
import com.v.base.utils.UiDataBindingComponentKt;
import com.telnelor.ratingbar.DtRatingBar;

public class MActivityGradeBindingImpl extends MActivityGradeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry no binding expression are found by id and land in slots 5 to 14 of the
     * array that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutRoot, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.scrollView, 7);
        sViewsWithIds.put(R.id.tvTitle, 8);
        sViewsWithIds.put(R.id.dtRatingBar, 9);
        sViewsWithIds.put(R.id.tvContent, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.layoutInput, 12);
        sViewsWithIds.put(R.id.etInput, 13);
        sViewsWithIds.put(R.id.etInputNum, 14);
    }
    @NonNull
    private final FrameLayout rootFrame;

    public MActivityGradeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 15-slot array; slot 0 is the root FrameLayout, cast and kept in
        // rootFrame below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MActivityGradeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DtRatingBar) bindings[9]
            , (EditText) bindings[13]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[5]
            , (View) bindings[6]
            , (RecyclerView) bindings[11]
            , (MyScrollView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            );
        this.rootFrame = (FrameLayout) bindings[0];
        // Clears the lookup tags the layout put on the root and bound views once they have been
        // mapped.
        this.rootFrame.setTag(null);
        this.tvClose.setTag(null);
        this.tvMarket.setTag(null);
        this.tvPageTitle.setTag(null);
        this.tvSubmit.setTag(null);
        setRootTag(root);
        // Schedules the first bind; without it bold text and click handling would wait until setV.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so any earlier bits, including the all-ones start
                // value, collapse to flag 1, which both masks in executeBindings still match.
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
        // Any other id returns false and leaves mV untouched.
        if (BR.v == variableId) {
            setV((GradeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable GradeActivity v) {
        this.mV = v;
        synchronized(this) {
            // Flag 0 alone: 0x1 & 0x3 is nonzero, so clicks are rebound, but 0x1 & 0x2 is zero, so
            // bold is not applied again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so there is nothing here whose change could
        // dirty the binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setter that runs after this point keeps its bit for
            // the next pass.
            mDirtyFlags = 0;
        }
        GradeActivity v = mV;
        if ((dirtyFlags & 0x3L) != 0) {
            UiDataBindingComponentKt.vbClick(this.tvClose, v);
            UiDataBindingComponentKt.vbClick(this.tvSubmit, v);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            UiDataBindingComponentKt.vbTextBold(this.tvMarket, true);
            UiDataBindingComponentKt.vbTextBold(this.tvPageTitle, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
