/*
 * Wires the find page. It maps ten slots: the SmartRefreshLayout root, a LinearLayout, three
 * included layouts (live, course, ace) placed inside that LinearLayout, and five id-marked views.
 * Each include is registered as a contained binding so that work on the children runs through this
 * parent. Invalidation, pending checks, the lifecycle owner and execution all fan out to the three
 * children, which keeps parent and children in step. Dirty bits 0 to 2 record a change reported by
 * each child, and bit 3 means refresh everything. executeBindings clears the bits and then runs
 * each child's pending bindings.
 */
package com.evvevik.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.course.BR;
import com.evvevik.course.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CActivityFindLayoutBindingImpl extends CActivityFindLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: the root at 0, the LinearLayout at 1, includes at 2 to 4, and id views at 5
        // to 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The includes sit inside slot 1. The three arrays are parallel (layout name, target slot,
        // layout resource), so c_activity_find_live lands in slot 2, c_activity_find_course in 3
        // and c_include_ace_layout in 4.
        sIncludes.setIncludes(1, 
            new String[] {"c_activity_find_live", "c_activity_find_course", "c_include_ace_layout"},
            new int[] {2, 3, 4},
            new int[] {R.layout.c_activity_find_live, R.layout.c_activity_find_course, R.layout.c_include_ace_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.rvTarget, 6);
        sViewsWithIds.put(R.id.rvTag, 7);
        sViewsWithIds.put(R.id.rvTime, 8);
        sViewsWithIds.put(R.id.tvAllCourse, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView1;

    public CActivityFindLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 must match the IncludedLayouts size and the highest slot, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CActivityFindLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 tracked fields are the three nested bindings; onFieldChange handles them as ids 0
        // to 2. bindings[0], the root, is the SmartRefreshLayout.
        super(bindingComponent, root, 3
            , (CIncludeAceLayoutBinding) bindings[4]
            , (CActivityFindLiveBinding) bindings[2]
            , (CActivityFindCourseBinding) bindings[3]
            , (SmartRefreshLayout) bindings[0]
            , (RecyclerView) bindings[7]
            , (RecyclerView) bindings[6]
            , (RecyclerView) bindings[8]
            , (NestedScrollView) bindings[5]
            , (TextView) bindings[9]
            );
        // Links each child to this binding so that a rebind the child requests goes through this
        // parent instead of being scheduled separately.
        setContainedBinding(this.includeAce);
        setContainedBinding(this.includeLive);
        setContainedBinding(this.includeMode);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is bit 3 (_all). The children are not covered by this bit, so each one is
                // invalidated explicitly below.
                mDirtyFlags = 0x8L;
        }
        // Without these calls, invalidating the page would leave the included sections showing
        // stale bindings.
        includeLive.invalidateAll();
        includeMode.invalidateAll();
        includeAce.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The page counts as pending if any child has pending work. Children are checked in the
        // order live, mode, ace, and the check stops at the first one that does.
        if (includeLive.hasPendingBindings()) {
            return true;
        }
        if (includeMode.hasPendingBindings()) {
            return true;
        }
        if (includeAce.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner as this binding, so all of them follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeLive.setLifecycleOwner(lifecycleOwner);
        includeMode.setLifecycleOwner(lifecycleOwner);
        includeAce.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are 0 for includeMode, 1 for includeLive and 2 for includeAce. This
        // order differs from the slot order, where live is 2, course is 3 and ace is 4.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeMode((CActivityFindCourseBinding) object, fieldId);
            case 1 :
                return onChangeIncludeLive((CActivityFindLiveBinding) object, fieldId);
            case 2 :
                return onChangeIncludeAce((CIncludeAceLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeMode(CActivityFindCourseBinding IncludeMode, int fieldId) {
        switch (fieldId) {
            // Only an _all notification from the child marks this binding dirty. Any other field
            // id returns false, so no rebind is triggered.
            case BR._all: {
                synchronized(this) {
                        // Bit 0, IncludeMode in the flag mapping.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeLive(CActivityFindLiveBinding IncludeLive, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Bit 1, IncludeLive in the flag mapping.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeAce(CIncludeAceLayoutBinding IncludeAce, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Bit 2, IncludeAce in the flag mapping.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the children run, so a change that
            // arrives during this pass sets fresh bits for the next one.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings now, as part of this pass.
        executeBindingsOn(includeLive);
        executeBindingsOn(includeMode);
        executeBindingsOn(includeAce);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0: IncludeMode
        1: IncludeLive
        2: IncludeAce
        3: _all
    flag mapping end*/
}
