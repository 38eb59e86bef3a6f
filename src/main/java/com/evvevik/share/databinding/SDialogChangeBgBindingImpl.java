/*
 * Concrete binding for s_dialog_change_bg that passes tvSubmit to vbClick together with the
 * current ChangeBgDialog. setV stores the dialog, sets dirty bit 0x1 and requests a rebind.
 * invalidateAll sets bit 0x2. executeBindings swaps the mask to zero under the lock and makes the
 * vbClick call when either bit was set. Because the constructor ends with invalidateAll, one pass
 * happens even if setV is never called, and in that case the dialog is null.
 */
package com.evvevik.share.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.share.BR;
import com.evvevik.share.R;

public class SDialogChangeBgBindingImpl extends SDialogChangeBgBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // titleTv and imageRv are found by id and placed in slots 2 and 3. tvSubmit in slot 1 and the
    // root in slot 0 are found through their binding tags.
    sViewsWithIds.put(R.id.titleTv, 2);
    sViewsWithIds.put(R.id.imageRv, 3);
  }

  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public SDialogChangeBgBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SDialogChangeBgBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base constructor's order is imageRv, titleTv, tvSubmit, so the slots are passed as 3, 2,
    // 1.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Only the root and tvSubmit were found by tag, so only their tags are cleared before
    // setRootTag claims the root.
    this.tvSubmit.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the full-rebind flag. Together with setV's 0x1 it forms the 0x3 mask that
        // executeBindings tests.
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
    // Accepts only BR.v. Any other id returns false and leaves the binding unchanged, while a
    // value that is not a ChangeBgDialog throws ClassCastException.
    if (BR.v == variableId) {
      setV((com.evvevik.share.dialog.ChangeBgDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setV(@Nullable com.evvevik.share.dialog.ChangeBgDialog V) {
    this.mV = V;
    synchronized(this) {
      // For example, with the mask at 0 this makes it 0x1, hasPendingBindings turns true, and the
      // next pass calls vbClick with the new dialog.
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
      // Because the mask is zeroed inside the lock, a setV during the pass sets a new bit and
      // schedules another pass instead of being overwritten.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.evvevik.share.dialog.ChangeBgDialog v = mV;

    if ((dirtyFlags & 0x3L) != 0) {
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvSubmit, v);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
