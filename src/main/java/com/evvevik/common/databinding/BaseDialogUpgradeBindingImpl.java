/*
 * Implements the upgrade dialog binding by locating the layout's views and recording changes in
 * dirty bits. On rebind it passes the dialog to vbClick for the close icon and the submit text,
 * and applies vbTextBold to the submit text. setV sets bit 0x1 and invalidateAll sets bit 0x2, and
 * each then calls requestRebind; executeBindings takes and clears the bits under the lock. The
 * bold setting has no input, so it runs only on a full refresh.
 */
package com.evvevik.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.BR;
import com.evvevik.common.R;

public class BaseDialogUpgradeBindingImpl extends BaseDialogUpgradeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 3 to 5 come from view ids; the root at slot 0 and the views in slots 1 and 2 are found
   * by binding tags, six slots in all, as passed to mapBindings.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivHead, 3);
    sViewsWithIds.put(R.id.layoutContent, 4);
    sViewsWithIds.put(R.id.ivColourBar, 5);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public BaseDialogUpgradeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private BaseDialogUpgradeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    this.ivClose.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvSubmit.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 alone triggers both blocks in executeBindings, because the mask 0x3 also covers
        // it.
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
    // Returns false for any id other than v.
    if (BR.v == variableId) {
      setV((com.evvevik.common.dialog.UpgradeDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setV(@Nullable com.evvevik.common.dialog.UpgradeDialog V) {
    this.mV = V;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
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
      dirtyFlags = mDirtyFlags;
      // Resetting the flags under the lock keeps any change made during this pass for the next
      // one.
      mDirtyFlags = 0;
    }
    com.evvevik.common.dialog.UpgradeDialog v = mV;

    // A null dialog is passed to vbClick unchanged for both views.
    if ((dirtyFlags & 0x3L) != 0) {

        com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivClose, v);
        com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvSubmit, v);
    }
    if ((dirtyFlags & 0x2L) != 0) {

        com.v.base.utils.UiDataBindingComponentKt.vbTextBold(this.tvSubmit, true);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): v
      flag 1 (0x2L): null
    flag mapping end*/
}
