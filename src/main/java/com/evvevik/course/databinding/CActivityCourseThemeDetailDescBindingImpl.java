/*
 * Implements the description binding, whose layout has no binding expressions. The constructor
 * finds the root and tvDesc, and executeBindings only clears the dirty flags. setV stores v
 * without setting a bit or requesting a rebind, so changing v schedules no work. Only
 * invalidateAll, run once from the constructor, makes hasPendingBindings report true, and it stays
 * true until the next pass.
 */
package com.evvevik.course.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.BR;
import com.evvevik.course.R;
import com.evvevik.course.course.CourseThemeDetailActivity;

public class CActivityCourseThemeDetailDescBindingImpl extends CActivityCourseThemeDetailDescBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // tvDesc sits in slot 1 and the root in slot 0.
    sViewsWithIds.put(R.id.tvDesc, 1);
  }

  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

  public CActivityCourseThemeDetailDescBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots: the root and tvDesc.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private CActivityCourseThemeDetailDescBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value would do here, because executeBindings tests no bit and clears them
        // all.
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
    // Returns false for any id other than BR.v.
    if (BR.v == variableId) {
      setV((CourseThemeDetailActivity) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setV(@Nullable CourseThemeDetailActivity v) {
    // Only stores the value; mDirtyFlags and property listeners are left as they are.
    this.mV = v;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
