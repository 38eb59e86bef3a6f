/*
 * Concrete binding for p_adapter_course_ai. It walks the inflated tree once, keeps nine views
 * found by id plus the root LinearLayout, and then runs a binding pass that does nothing but clear
 * its flag, because the layout applies no expressions. A single dirty bit records whether that
 * pass is still due.
 */
package com.evvevik.plan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.plan.R;

public class PAdapterCourseAiBindingImpl extends PAdapterCourseAiBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings returns. Slot 0 holds the root,
    // which is why the ids start at 1 and the array has 10 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivCircle, 1);
    sViewsWithIds.put(R.id.mTaskTv, 2);
    sViewsWithIds.put(R.id.ivCheck, 3);
    sViewsWithIds.put(R.id.tvChange, 4);
    sViewsWithIds.put(R.id.rlPic, 5);
    sViewsWithIds.put(R.id.pIv, 6);
    sViewsWithIds.put(R.id.pItemTitle, 7);
    sViewsWithIds.put(R.id.pTagsIv, 8);
    sViewsWithIds.put(R.id.pTags, 9);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public PAdapterCourseAiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private PAdapterCourseAiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the order of the constructor's parameters, not in slot order; for
    // example, ivCheck comes from slot 3 and ivCircle from slot 1. Any change to the map in the
    // static block must be mirrored here.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared once mapBindings has located it, and setRootTag then stores this
    // binding on root so it can be found from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called last, so the first pass is scheduled only after every field has been set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    // No variables exist for this layout, so nothing is stored and true is returned for every id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With nothing to bind, the pass only clears the bit, after which hasPendingBindings returns
      // false.
      mDirtyFlags = 0;
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
