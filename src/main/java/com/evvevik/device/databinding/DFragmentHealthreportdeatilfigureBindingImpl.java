/*
 * Concrete binding for the figure layout: a static table gives each view id a slot, mapBindings
 * fills a 39-slot array from the root, and the constructor casts those slots into the parent's
 * fields. The layout has no variables and no expressions, so the dirty-flag cycle of
 * invalidateAll, requestRebind and executeBindings only sets and clears one flag; no view is
 * written during a binding pass. Every field comes from that array, so mapping has to finish
 * before the private constructor runs.
 */
package com.evvevik.device.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.R;

public class DFragmentHealthreportdeatilfigureBindingImpl extends DFragmentHealthreportdeatilfigureBinding  {

    /**
     * Null because this layout includes no other layouts, so mapBindings has no nested bindings to
     * create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is not listed because mapBindings puts the root there, which is why the count
        // passed below is 39, one more than the 38 ids here; e.g. view_top_standard gets slot 1
        // and tv_figure_desc the last, 38.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_top_standard, 1);
        sViewsWithIds.put(R.id.view_top_oblique, 2);
        sViewsWithIds.put(R.id.view_top_1, 3);
        sViewsWithIds.put(R.id.view_top_2, 4);
        sViewsWithIds.put(R.id.view_top_3, 5);
        sViewsWithIds.put(R.id.view_bottom_standard, 6);
        sViewsWithIds.put(R.id.view_bottom_oblique, 7);
        sViewsWithIds.put(R.id.view_bottom_1, 8);
        sViewsWithIds.put(R.id.view_bottom_2, 9);
        sViewsWithIds.put(R.id.view_bottom_3, 10);
        sViewsWithIds.put(R.id.lType1, 11);
        sViewsWithIds.put(R.id.ivType1, 12);
        sViewsWithIds.put(R.id.tv_type_11, 13);
        sViewsWithIds.put(R.id.lType2, 14);
        sViewsWithIds.put(R.id.ivType2, 15);
        sViewsWithIds.put(R.id.tv_type_12, 16);
        sViewsWithIds.put(R.id.lType3, 17);
        sViewsWithIds.put(R.id.ivType3, 18);
        sViewsWithIds.put(R.id.tv_type_13, 19);
        sViewsWithIds.put(R.id.lType4, 20);
        sViewsWithIds.put(R.id.ivType4, 21);
        sViewsWithIds.put(R.id.tv_type_21, 22);
        sViewsWithIds.put(R.id.lType5, 23);
        sViewsWithIds.put(R.id.ivType5, 24);
        sViewsWithIds.put(R.id.tv_type_22, 25);
        sViewsWithIds.put(R.id.lType6, 26);
        sViewsWithIds.put(R.id.ivType6, 27);
        sViewsWithIds.put(R.id.tv_type_23, 28);
        sViewsWithIds.put(R.id.lType7, 29);
        sViewsWithIds.put(R.id.ivType7, 30);
        sViewsWithIds.put(R.id.tv_type_31, 31);
        sViewsWithIds.put(R.id.lType8, 32);
        sViewsWithIds.put(R.id.ivType8, 33);
        sViewsWithIds.put(R.id.tv_type_32, 34);
        sViewsWithIds.put(R.id.lType9, 35);
        sViewsWithIds.put(R.id.ivType9, 36);
        sViewsWithIds.put(R.id.tv_type_33, 37);
        sViewsWithIds.put(R.id.tv_figure_desc, 38);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Public entry point: mapBindings walks the root and returns an array where index i holds the
     * view whose id maps to slot i, with the root at 0.
     */
    public DFragmentHealthreportdeatilfigureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the widget type the parent constructor expects, so a layout change that
     * swaps a view's type surfaces here as a ClassCastException; parameter order differs from slot
     * order, e.g. viewTopStandard is the last argument but slot 1.
     */
    private DFragmentHealthreportdeatilfigureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable objects are bound by this layout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[37]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked the root during mapping, since mapping is done with it.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so lookups from it, such as
        // DataBindingUtil.getBinding, return this instance.
        setRootTag(root);
        // Leaves a flag set so hasPendingBindings reports true until the scheduled pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this class defines; it replaces the all-ones starting
                // value.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock as the writers so a flag set on another thread is seen; any
        // nonzero value means a pass is still owed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored; the method returns true for
        // every variableId and does not read variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases: with a local field count of 0 no observed field can report, so the result is
        // always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags; with no expressions a pass changes no view, and without this
        // reset hasPendingBindings would stay true.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
