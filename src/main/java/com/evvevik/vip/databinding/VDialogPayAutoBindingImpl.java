/*
 * Binds the auto-pay dialog layout to a dialog variable v, whose only use is as the click handler
 * of the cancel and confirm views. Setting v, or invalidating everything, sets a dirty bit under
 * the object lock and requests a rebind. executeBindings later takes and clears the bits and calls
 * vbClick on both views. The other text views are mapped but never bound.
 */
package com.evvevik.vip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.vip.BR;
import com.evvevik.vip.R;

public class VDialogPayAutoBindingImpl extends VDialogPayAutoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.tvContent, 4);
    sViewsWithIds.put(R.id.tvAutoPayDesc, 5);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public VDialogPayAutoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private VDialogPayAutoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvCancel.setTag(null);
    this.tvConfirm.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the bit with no variable behind it, so a full invalidate still passes the 0x3
        // test and binds the clicks even while v is null.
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
    if (BR.v == variableId) {
      setV((com.evvevik.vip.dialog.PayAutoWebDialog) variable);
    }
    else {
      // Any other variable id is refused, and false tells the caller it was not set.
      variableSet = false;
    }
    return variableSet;
  }

  public void setV(@Nullable com.evvevik.vip.dialog.PayAutoWebDialog V) {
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
      // Copying and clearing inside the lock means a setV during binding sets its bit for the next
      // pass instead of being lost.
      mDirtyFlags = 0;
    }
    com.evvevik.vip.dialog.PayAutoWebDialog v = mV;

    // 0x3 covers both bits, v's 0x1 and invalidate's 0x2.
    if ((dirtyFlags & 0x3L) != 0) {
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvCancel, v);
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvConfirm, v);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): v
      flag 1 (0x2L): null
    flag mapping end*/
}
