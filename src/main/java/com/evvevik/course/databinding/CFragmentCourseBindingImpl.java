/*
 * Binds an inflated c_fragment_course tree to a CourseFragment. It finds the views, keeps a
 * dirty-flag word guarded by this object's monitor, and pushes the fragment into two views. The
 * constructor maps the views and calls invalidateAll, so one binding pass runs even if setV is
 * never called. After that, each setV sets flag 0x1 and asks for another pass. executeBindings
 * takes and clears the flags under the lock, then hands ivMenu to vbClick and tvSearch to
 * vbClickAnimatorOff, each with the current fragment, which may be null.
 */
package com.evvevik.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evvevik.course.BR;
import com.evvevik.course.R;
import com.evvevik.course.course.CourseFragment;
import com.evvevik.course.views.CourseFilterView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.v.base.utils.UiDataBindingComponentKt;

public class CFragmentCourseBindingImpl extends CFragmentCourseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // mapBindings stores each view that has only an android:id at the listed index of the bindings
    // array. Indices 0 to 2 belong to the root and the two views that take bound values; those are
    // found through the tags the layout gives them.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBarLayout, 3);
    sViewsWithIds.put(R.id.collapsingToolbarLayout, 4);
    sViewsWithIds.put(R.id.layoutContent, 5);
    sViewsWithIds.put(R.id.refreshLayout, 6);
    sViewsWithIds.put(R.id.recyclerViewCourse, 7);
    sViewsWithIds.put(R.id.layoutFilter, 8);
    sViewsWithIds.put(R.id.recyclerViewFitter, 9);
    sViewsWithIds.put(R.id.courseFilterView, 10);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public CFragmentCourseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the length of the bindings array, one slot for each index from 0 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private CFragmentCourseBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[3]
        , (CollapsingToolbarLayout) bindings[4]
        , (CourseFilterView) bindings[10]
        , (ImageView) bindings[2]
        , (ConstraintLayout) bindings[5]
        , (LinearLayout) bindings[8]
        , (RecyclerView) bindings[7]
        , (RecyclerView) bindings[9]
        , (SmartRefreshLayout) bindings[6]
        , (TextView) bindings[1]
        );
    // mapBindings has already read the binding tags the layout put on bound views, so they are
    // cleared here. This leaves the tag slot free for app use.
    this.ivMenu.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvSearch.setTag(null);
    // Stores this binding on the root view so DataBindingUtil.getBinding(root) can find it later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // At this point the field initializer has set every bit, and this assignment narrows them
        // to 0x2 (full rebind). It replaces the flags rather than ORing them, since 0x2 already
        // rebinds everything under the 0x3 mask.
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
    // Returns true only for BR.v, so a caller can tell whether this binding took the variable. A
    // non-null value that is not a CourseFragment makes the cast throw ClassCastException.
    boolean variableSet = true;
      if (BR.v == variableId) {
          setV((CourseFragment) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setV(@Nullable CourseFragment V) {
    // The field is written before the flag is set, so the pass requested below reads the new
    // fragment.
    this.mV = V;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Notifies property-change listeners on this binding before the rebind is queued.
    notifyPropertyChanged(BR.v);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 no observable fields are registered, so there is never a
    // change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Taking and clearing the flags under the lock means a setV during this pass sets a fresh
        // flag and requests another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    CourseFragment v = mV;
    // Example: right after construction the flags are 0x2, and after a later setV they are 0x1.
    // Either value ANDed with 0x3 is non-zero, so both views are rebound; with flags 0 nothing is
    // touched.
    if ((dirtyFlags & 0x3L) != 0) {
        UiDataBindingComponentKt.vbClick(this.ivMenu, v);
        UiDataBindingComponentKt.vbClickAnimatorOff(this.tvSearch, v);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): v
      flag 1 (0x2L): null
    flag mapping end*/
}
