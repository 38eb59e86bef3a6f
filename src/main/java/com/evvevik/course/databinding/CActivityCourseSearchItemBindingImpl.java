/*
 * Supplies the concrete binding for the course search item layout. At construction it walks the
 * view tree once, fills the base class's view fields and schedules one binding pass. Its only
 * binding sets an image on ivIcon through vbImgUrl. A single dirty bit decides whether a pass does
 * anything: invalidateAll sets it and executeBindings clears it, both under the object's lock.
 */
package com.evvevik.course.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;
import com.v.base.utils.UiDataBindingComponentKt;

public class CActivityCourseSearchItemBindingImpl extends CActivityCourseSearchItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each plain view id to its slot in the bindings array. Slot 0 is the root, and slot 1
   * (ivIcon) has no entry here because it is found through its binding tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.ivRank, 3);
    sViewsWithIds.put(R.id.ivDeviceIcon, 4);
    sViewsWithIds.put(R.id.tvMsg, 5);
    sViewsWithIds.put(R.id.tvTable, 6);
    sViewsWithIds.put(R.id.tvVip, 7);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public CActivityCourseSearchItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots cover the indices 0 to 7 that the private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private CActivityCourseSearchItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        );
    // Removes the binding tags that mapBindings used to find these views, which leaves their tag
    // free for other code.
    this.ivIcon.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns the flags rather than OR-ing into them, so only bit 0x1 is set afterwards;
        // requestRebind then schedules executeBindings.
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

  /**
   * The layout declares no variables, so nothing is stored and true is returned for every id.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The flags were copied and cleared under the lock above. When bit 0x1 is set, the image call
    // runs with a null URL and fixed arguments; otherwise the pass does nothing.
    if ((dirtyFlags & 0x1L) != 0) {
        UiDataBindingComponentKt.vbImgUrl(this.ivIcon, null, 8, false, 0, 0, 0, 0, 0);
    }
  }
  /**
   * Starts with every bit set until the constructor's invalidateAll narrows it to 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
