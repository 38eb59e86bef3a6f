/*
 * Concrete binding for p_dialog_music_select_item. The public constructor maps the view tree into
 * three slots: the ConstraintLayout root, animationView and layoutContent. It passes the last two
 * to the parent and records this binding on the root. setBean stores the bean, raises dirty bit
 * 0x1, notifies BR.bean listeners and schedules a rebind. executeBindings takes and clears those
 * flags without writing any view, so the bean is kept for getBean only.
 */
package com.evvevik.player.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.BR;
import com.evvevik.player.R;

/**
 * Slot 0 is the root; views are found by id.
 * Dirty bit 0x1 is v, 0x2 a full rebind.
 */
public class PDialogMusicSelectItemBindingImpl extends PDialogMusicSelectItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The slot numbers here must match the indexes the private constructor reads: animationView at
    // 1, layoutContent at 2.
    sViewsWithIds.put(R.id.animationView, 1);
    sViewsWithIds.put(R.id.layoutContent, 2);
  }

  /**
   * Every bit set at creation, so the binding counts as pending until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public PDialogMusicSelectItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 3 means slot 0 for the root plus the two id-mapped views. An id missing from the
    // inflated layout leaves its slot null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PDialogMusicSelectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after the views are stored, so the rebind it schedules sees a fully built binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only BR.bean is accepted; for any other id the method returns false so a caller can tell the
    // variable is not part of this layout.
    if (BR.bean == variableId) {
      setBean((com.evvevik.player.bean.AliPlayerUrlBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable com.evvevik.player.bean.AliPlayerUrlBean V) {
    this.mBean = V;
    synchronized(this) {
      // OR keeps a pending 0x2 from invalidateAll: after construction and one setBean the flags
      // are 0x3, not 0x1.
      mDirtyFlags |= 0x1L;
    }
    // Listeners on BR.bean hear about the change first. requestRebind then queues executeBindings
    // for a later frame instead of running it now.
    notifyPropertyChanged(BR.bean);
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
      dirtyFlags = mDirtyFlags;
      // Zeroing here is what makes hasPendingBindings return false until the next setBean or
      // invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
