/*
 * Binds an inflated c_fragment_motion tree to a MotionFragment. The constructor finds eleven
 * views, keeps three bound views, and calls invalidateAll so one binding pass is scheduled at
 * once. setV stores the fragment, sets flag 0x1 and requests another pass. executeBindings reads
 * and clears the flags under this object's lock, then passes the current fragment to vbClick for
 * llMotion, llMotions and tvMore. Flags and the fragment are shared between setter and pass, so
 * setters write the field before setting the flag.
 */
package com.evvevik.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.course.BR;
import com.evvevik.course.R;
import com.evvevik.course.motion.MotionFragment;
import com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.v.base.utils.UiDataBindingComponentKt;

public class CFragmentMotionBindingImpl extends CFragmentMotionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // mapBindings stores id-only views at indices 4 to 10. Indices 0 to 3 hold the root and the
    // three views that take bound values, found through their layout tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llCourse, 4);
    sViewsWithIds.put(R.id.recyclerViewCourse, 5);
    sViewsWithIds.put(R.id.clRecommend, 6);
    sViewsWithIds.put(R.id.tvTitle, 7);
    sViewsWithIds.put(R.id.layoutList, 8);
    sViewsWithIds.put(R.id.refreshLayout, 9);
    sViewsWithIds.put(R.id.recyclerViewRecommend, 10);
  }

  public CFragmentMotionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is the length of the bindings array, covering indices 0 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private CFragmentMotionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // refresh at index 0 is the root. llMotion, llMotions and tvMore at indices 1 to 3 are the
    // only views whose tags are cleared below.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[6]
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[2]
        , (RecyclerView) bindings[5]
        , (RecyclerView) bindings[10]
        , (SmartRefreshLayout) bindings[0]
        , (SmartRefreshHorizontal) bindings[9]
        , (TextView) bindings[3]
        , (TextView) bindings[7]
        );
    // mapBindings has already consumed the binding tags, so they are reset to null to leave the
    // tag free for app code.
    this.llMotion.setTag(null);
    this.llMotions.setTag(null);
    this.refresh.setTag(null);
    this.tvMore.setTag(null);
    // Lets DataBindingUtil.getBinding(root) return this binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites whatever the field initializer left with 0x2, the full-rebind bit.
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
    // Only BR.v is accepted; any other id leaves the binding unchanged and returns false. A
    // non-null value of another type throws ClassCastException at the cast.
    boolean variableSet = true;
      if (BR.v == variableId) {
          setV((MotionFragment) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setV(@Nullable MotionFragment V) {
    this.mV = V;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Listeners registered on this binding hear about BR.v before the rebind runs.
    notifyPropertyChanged(BR.v);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched (count 0), so this never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Flags are taken and zeroed in one locked step, so a concurrent setV raises a new flag
        // and schedules a new pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    MotionFragment v = mV;
    // Example: flags 0x1 after setV, or 0x2 after invalidateAll, both give a non-zero result with
    // 0x3. In either case all three views get the fragment, or null if setV was never called.
    if ((dirtyFlags & 0x3L) != 0) {
        UiDataBindingComponentKt.vbClick(this.llMotion, v);
        UiDataBindingComponentKt.vbClick(this.llMotions, v);
        UiDataBindingComponentKt.vbClick(this.tvMore, v);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): v
      flag 1 (0x2L): null
    flag mapping end*/
}
