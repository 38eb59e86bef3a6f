/*
 * Binds the course search layout to its activity, given as variable v, so that three views send
 * their clicks to it. The constructor maps six views by id into slots 4 through 9, takes the root
 * and three tagged views in slots 0 to 3, and clears those four tags. setV and invalidateAll raise
 * bits 0x1 and 0x2 of mDirtyFlags. executeBindings consumes them and reattaches the three click
 * handlers whenever either bit is set.
 */
package com.evvevik.course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvevik.course.BR;
import com.evvevik.course.R;

public class CActivityCourseSearchBindingImpl extends CActivityCourseSearchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 to 3 are not listed, so mapBindings fills them from binding tags: the root, and
        // the three views that receive click handlers.
        sViewsWithIds.put(R.id.ivLeft, 4);
        sViewsWithIds.put(R.id.layoutSearch, 5);
        sViewsWithIds.put(R.id.etSearch, 6);
        sViewsWithIds.put(R.id.nsvLastSearch, 7);
        sViewsWithIds.put(R.id.recyclerview, 8);
        sViewsWithIds.put(R.id.courseFilterView, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CActivityCourseSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, for indices 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CActivityCourseSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evvevik.course.views.CourseFilterView) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags used to find the root and the three clickable views, ties the
        // binding to the root, and only then schedules the first bind.
        this.flLeft.setTag(null);
        this.ivClear.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSearch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2. Any pending 0x1 bit can be dropped because the
                // binding pass tests both bits together.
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
        // Only BR.v is accepted. Other ids return false, and a value of the wrong type throws
        // ClassCastException in the cast.
        boolean variableSet = true;
        if (BR.v == variableId) {
            setV((com.evvevik.course.CourseSearchActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.course.CourseSearchActivity v) {
        // Stored before the flag is raised, so the pass it triggers reads the new activity.
        this.mV = v;
        synchronized(this) {
            // OR keeps a 0x2 bit already pending from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and reset under the lock, so a setV during the pass raises a fresh bit instead
        // of being cleared. Example: flags 0x1 after setV give 0x1 & 0x3 nonzero, so all three
        // handlers point at the new activity.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.course.CourseSearchActivity activity = mV;
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.flLeft, activity);
            // The clear icon goes through a different click helper from the other two views.
            com.v.base.utils.UiDataBindingComponentKt.vbClickAnimatorOff(this.ivClear, activity);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvSearch, activity);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
