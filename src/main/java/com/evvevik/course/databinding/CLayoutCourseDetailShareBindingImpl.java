/*
 * Implements the course detail share binding by locating the layout's views by id and handing them
 * to the base class, without binding any data. A static table maps each of 29 view ids to a slot,
 * and mapBindings uses it to fill a 30-slot array with the root in slot 0. The private constructor
 * then casts each slot to the type the base constructor expects. The dirty flag only records
 * whether a pass is due: invalidateAll sets bit 0x1 and executeBindings clears it without touching
 * any view.
 */
package com.evvevik.course.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;

public class CLayoutCourseDetailShareBindingImpl extends CLayoutCourseDetailShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Filled once when the class loads, before any instance is built.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBgCover, 1);
        sViewsWithIds.put(R.id.ivHead, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.ivCover, 5);
        sViewsWithIds.put(R.id.ivDeviceType, 6);
        sViewsWithIds.put(R.id.tvDeviceType, 7);
        sViewsWithIds.put(R.id.clCourseDetail, 8);
        sViewsWithIds.put(R.id.tvCourseTitle, 9);
        sViewsWithIds.put(R.id.ivCoachHead, 10);
        sViewsWithIds.put(R.id.tvCoachName, 11);
        sViewsWithIds.put(R.id.tvCourseExplain, 12);
        sViewsWithIds.put(R.id.ivDuration, 13);
        sViewsWithIds.put(R.id.tvDuration, 14);
        sViewsWithIds.put(R.id.clSportData, 15);
        sViewsWithIds.put(R.id.flowSport, 16);
        sViewsWithIds.put(R.id.tvKm, 17);
        sViewsWithIds.put(R.id.tvKcal, 18);
        sViewsWithIds.put(R.id.tvRpm, 19);
        sViewsWithIds.put(R.id.flowUnit, 20);
        sViewsWithIds.put(R.id.tvKmUnit, 21);
        sViewsWithIds.put(R.id.tvKcalUnit, 22);
        sViewsWithIds.put(R.id.tvRpmUnit, 23);
        sViewsWithIds.put(R.id.vLine, 24);
        sViewsWithIds.put(R.id.tvJoinNumber, 25);
        // For example, R.id.clShare maps to slot 26, and the constructor passes bindings[26] as
        // its second view argument, clShare.
        sViewsWithIds.put(R.id.clShare, 26);
        sViewsWithIds.put(R.id.tvJoinCode, 27);
        sViewsWithIds.put(R.id.ivQRCode, 28);
        sViewsWithIds.put(R.id.ivLogo, 29);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CLayoutCourseDetailShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the array size: 29 id-mapped views plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private CLayoutCourseDetailShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match sViewsWithIds; clCourseDetail, for instance, is registered at 8
        // and read from bindings[8]. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[16]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[20]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (com.evvevik.common.view.FontTextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (com.evvevik.common.view.FontTextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (com.evvevik.common.view.FontTextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[24]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests a first pass, which for this binding only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x1 is the only flag this binding defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run, and true again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the id and value are ignored and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no change here can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; with no expressions, no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
