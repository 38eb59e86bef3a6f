/*
 * Binds the arrowColor string of c_fragment_motion_course_item to its arrow image. The constructor
 * finds six views: the root, the arrow image and four id-bearing views. It clears the tags on the
 * root and the arrow, stores itself on the root and calls invalidateAll, so one binding pass is
 * scheduled. setArrowColor sets flag 0x1 and requests another pass. executeBindings takes and
 * clears the flags under this object's lock, then calls vbSetColor on the arrow with the current
 * string, null included.
 */
package com.evvevik.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.course.BR;
import com.evvevik.course.R;
import com.v.base.utils.UiDataBindingComponentKt;

public class CFragmentMotionCourseItemBindingImpl extends CFragmentMotionCourseItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Only these four views are looked up by id. The root at index 0 and the arrow image at index
    // 1 come from their layout tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llTitle, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.tvMsg, 4);
    sViewsWithIds.put(R.id.recyclerView, 5);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * The arrow image has no id, so it has no public field. It is reachable only here, and
   * vbSetColor is applied to it.
   */
  @NonNull
  private final ImageView mboundView1;

  public CFragmentMotionCourseItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 is the length of the bindings array, for indices 0 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private CFragmentMotionCourseItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (RecyclerView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    // Index 0 is the layout root. Its binding tag is cleared once mapBindings no longer needs it.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Schedules the first pass so the arrow is coloured even if setArrowColor is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full-rebind bit, replacing the all-ones value left by the field
        // initializer.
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
      // Returns true only for BR.arrowColor. A non-null value that is not a String throws
      // ClassCastException at the cast.
      if (BR.arrowColor == variableId) {
          setArrowColor((String) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setArrowColor(@Nullable String ArrowColor) {
    // The field is written before the flag is set, so the pass requested below sees the new
    // colour.
    this.mArrowColor = ArrowColor;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.arrowColor);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is nothing to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Reading and zeroing under the lock means a setArrowColor during the pass raises a new
        // flag rather than being dropped.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    String arrowColor = mArrowColor;
    // Example: a new instance has flags 0x2, and a later setArrowColor gives 0x1; ANDed with 0x3
    // either is non-zero, so vbSetColor runs. With flags 0, the image keeps its current colour.
    if ((dirtyFlags & 0x3L) != 0) {
        UiDataBindingComponentKt.vbSetColor(this.mboundView1, arrowColor);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): arrowColor
      flag 1 (0x2L): null
    flag mapping end*/
}
