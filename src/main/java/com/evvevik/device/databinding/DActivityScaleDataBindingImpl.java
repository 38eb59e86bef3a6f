/*
 * Connects the scale weighing screen's views to a ScaleUserDataActivity, which becomes the click
 * handler of tvFirstNext, and gives tvWeight a fixed typeface style. The constructor resolves the
 * inflated view tree into 13 binding slots and passes them to the parent fields. It registers the
 * title-bar and search-empty layouts as child bindings, then marks the binding for a full refresh.
 * Setters and child-change callbacks OR bits into mDirtyFlags under the instance lock and request
 * a rebind. executeBindings later reads and clears those bits in one locked step, applies only the
 * bindings whose bits are set, and then runs both children.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;

public class DActivityScaleDataBindingImpl extends DActivityScaleDataBinding  {

    /**
     * Root slot 0 includes the title bar layout at binding slot 3 and the search-empty layout at
     * slot 4; 13 is the total slot count shared with mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"d_layout_title_bar", "d_layout_search_empty"},
            new int[] {3, 4},
            new int[] {com.evvevik.common.R.layout.d_layout_title_bar, com.evvevik.device.R.layout.d_layout_search_empty});
        // Maps the id-only views to slots 5 to 12; slots 1 and 2 (tvFirstNext, tvWeight) carry
        // bindings and are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evvevik.device.R.id.ivBg, 5);
        sViewsWithIds.put(com.evvevik.device.R.id.ivHead, 6);
        sViewsWithIds.put(com.evvevik.device.R.id.tvTitle, 7);
        sViewsWithIds.put(com.evvevik.device.R.id.tvExplain, 8);
        sViewsWithIds.put(com.evvevik.device.R.id.tvSearchEmpty, 9);
        sViewsWithIds.put(com.evvevik.device.R.id.rippleView, 10);
        sViewsWithIds.put(com.evvevik.device.R.id.scProgress, 11);
        sViewsWithIds.put(com.evvevik.device.R.id.tvWeightUtil, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DActivityScaleDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 13-entry array; the size must cover the highest slot
        // used below (12) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DActivityScaleDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching onFieldChange cases 0 (mLayout)
        // and 1 (ccTitleBar); slots are cast in the parent's parameter order, not slot order, so
        // slot 1 lands in the eighth view argument.
        super(bindingComponent, root, 2
            , (com.evvevik.common.databinding.DLayoutTitleBarBinding) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.evvevik.device.databinding.DLayoutSearchEmptyBinding) bindings[4]
            , (com.evvevik.device.healthviews.ScaleRippleView) bindings[10]
            , (com.evvevik.common.view.SuperCircleView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (com.evvevik.common.view.NoPaddingTextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            );
        // Marks the two included bindings as contained here; invalidateAll, hasPendingBindings,
        // setLifecycleOwner and executeBindings below also forward to them by hand.
        setContainedBinding(this.ccTitleBar);
        setContainedBinding(this.mLayout);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags on the views that carry bindings once they are held in fields;
        // setRootTag then ties this binding to root.
        this.mboundView0.setTag(null);
        this.tvFirstNext.setTag(null);
        this.tvWeight.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings pass to apply every binding, including the constant
        // typeface.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the state becomes flag 0x8 alone, and the masks 0xc and
                // 0x8 in executeBindings both contain it, so every step runs.
                mDirtyFlags = 0x8L;
        }
        ccTitleBar.invalidateAll();
        mLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if this binding or either child still has dirty flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (ccTitleBar.hasPendingBindings()) {
            return true;
        }
        if (mLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.v is accepted; any other id is not stored and yields false.
        if (BR.v == variableId) {
            setV((com.evvevik.device.healthviews.ScaleUserDataActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.device.healthviews.ScaleUserDataActivity V) {
        this.mV = V;
        synchronized(this) {
            // The field is written before the flag is set, so the pass triggered by requestRebind
            // sees the new handler.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both included bindings get the same owner as this one.
        ccTitleBar.setLifecycleOwner(lifecycleOwner);
        mLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow registration order: 0 is mLayout, 1 is ccTitleBar; unknown ids
        // report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMLayout((com.evvevik.device.databinding.DLayoutSearchEmptyBinding) object, fieldId);
            case 1 :
                return onChangeCcTitleBar((com.evvevik.common.databinding.DLayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMLayout(com.evvevik.device.databinding.DLayoutSearchEmptyBinding MLayout, int fieldId) {
        // Only a whole-object change (BR._all) dirties the parent; changes to a single property
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCcTitleBar(com.evvevik.common.databinding.DLayoutTitleBarBinding CcTitleBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen together under the lock, so a flag set by a setter during this
            // pass stays for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.device.healthviews.ScaleUserDataActivity v = mV;
        // 0xc is V (0x4) plus full refresh (0x8). After setV alone, dirty is 0x4: 0x4 & 0xc is
        // non-zero, so the click binding runs, while 0x4 & 0x8 is zero, so the typeface step is
        // skipped.
        if ((dirtyFlags & 0xcL) != 0) {

            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvFirstNext, v);
        }
        // The typeface argument is the constant 1, so it is reapplied only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {

            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvWeight, 1);
        }
        // Children are bound after this layout's own views on every pass, whatever the flags.
        executeBindingsOn(ccTitleBar);
        executeBindingsOn(mLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mLayout
        flag 1 (0x2L): ccTitleBar
        flag 2 (0x4L): V
        flag 3 (0x8L): null
    flag mapping end*/
}
