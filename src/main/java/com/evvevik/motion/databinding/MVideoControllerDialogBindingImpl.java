/*
 * Connects the video controller dialog layout to a VideoLandControllerDialog held in the variable
 * v. Only tvEnd is listed in sViewsWithIds, so the other twelve slots of the 13-slot bindings
 * array are filled from tags in the layout, and the constructor clears those tags afterwards.
 * Calling setV, or setVariable with BR.v, marks flag 0x1 dirty, while invalidateAll marks 0x2.
 * When a rebind runs, executeBindings passes the current v to vbClick for eleven of the views;
 * llContainer and tvEnd are not among them.
 */
package com.evvevik.motion.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.motion.BR;
import com.evvevik.motion.R;
import com.v.base.utils.UiDataBindingComponentKt;

public class MVideoControllerDialogBindingImpl extends MVideoControllerDialogBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only tvEnd needs an id lookup, landing in slot 12; it is also the one mapped view whose tag
    // the constructor leaves alone.
    sViewsWithIds.put(R.id.tvEnd, 12);
  }

  public MVideoControllerDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 slots cover indexes 0 to 12; slot 0 is the root LinearLayout passed on as llContainer.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private MVideoControllerDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[7]
        );
    // Tags on the tag-mapped views are cleared once the bindings array is built; tvEnd is skipped
    // because it was matched by id.
    this.ivEnd.setTag(null);
    this.ivPause.setTag(null);
    this.ivStart.setTag(null);
    this.llContainer.setTag(null);
    this.llEnd.setTag(null);
    this.llPause.setTag(null);
    this.llStart.setTag(null);
    this.rlEnd.setTag(null);
    this.rlPause.setTag(null);
    this.rlStart.setTag(null);
    this.tvContinue.setTag(null);
    this.tvPlay.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind flag, separate from the 0x1 that setV sets, and both fall inside
        // the 0x3 mask that executeBindings checks.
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
      // Any other variable id leaves the binding unchanged and returns false; a non-null value of
      // another type passed under BR.v makes the cast throw ClassCastException.
      if (BR.v == variableId) {
          setV((com.evvevik.motion.dialog.VideoLandControllerDialog) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setV(@Nullable com.evvevik.motion.dialog.VideoLandControllerDialog V) {
    this.mV = V;
    synchronized(this) {
      // Set under the lock because executeBindings reads and clears the flags under the same lock.
      mDirtyFlags |= 0x1L;
    }
    // Observers of BR.v are notified before the rebind is scheduled; the views themselves only
    // change when executeBindings runs later.
    notifyPropertyChanged(BR.v);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Flags are copied and zeroed in one locked step, so a setV that arrives during the rebind
        // sets a fresh bit and requests another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // v is read once into a local, so all eleven views receive the same value even if setV runs
    // meanwhile.
    com.evvevik.motion.dialog.VideoLandControllerDialog v = mV;
    // Example: after setV alone, dirtyFlags is 0x1 and 0x1 & 0x3 is nonzero, so every listed view
    // is updated; with dirtyFlags 0, no call is made.
    if ((dirtyFlags & 0x3L) != 0) {
        UiDataBindingComponentKt.vbClick(this.ivEnd, v);
        UiDataBindingComponentKt.vbClick(this.ivPause, v);
        UiDataBindingComponentKt.vbClick(this.ivStart, v);
        UiDataBindingComponentKt.vbClick(this.llEnd, v);
        UiDataBindingComponentKt.vbClick(this.llPause, v);
        UiDataBindingComponentKt.vbClick(this.llStart, v);
        UiDataBindingComponentKt.vbClick(this.rlEnd, v);
        UiDataBindingComponentKt.vbClick(this.rlPause, v);
        UiDataBindingComponentKt.vbClick(this.rlStart, v);
        UiDataBindingComponentKt.vbClick(this.tvContinue, v);
        UiDataBindingComponentKt.vbClick(this.tvPlay, v);
    }
  }
  /**
   * Starts with every bit set, so the binding reports pending work until the constructor's
   * invalidateAll replaces the value with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): v
      flag 1 (0x2L): null
      flag mapping end*/
}
