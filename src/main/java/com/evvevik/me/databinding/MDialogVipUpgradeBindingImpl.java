/*
 * Concrete binding for m_dialog_vip_upgrade that finds its views once and, on a binding pass when
 * needed, hands ivClose and the current VipUpgradeDialog to vbClick. setV and invalidateAll record
 * changes as bits in mDirtyFlags under a lock and request a rebind. executeBindings takes and
 * clears those bits in one step, so changes arriving during a pass are kept for the next one.
 */
package com.evvevik.me.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.me.BR;
import com.evvevik.me.R;

public class MDialogVipUpgradeBindingImpl extends MDialogVipUpgradeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These views have ids but no binding expression and are assigned to slots 2 and 3. Slot 0 is
    // the root and slot 1 is ivClose.
    sViewsWithIds.put(R.id.viewLine, 2);
    sViewsWithIds.put(R.id.recyclerView, 3);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public MDialogVipUpgradeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private MDialogVipUpgradeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.view.View) bindings[2]
        );
    // Clears the tags that marked bound views during mapping.
    this.ivClose.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.v == variableId) {
      setV((com.evvevik.me.dialog.VipUpgradeDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setV(@Nullable com.evvevik.me.dialog.VipUpgradeDialog V) {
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
      mDirtyFlags = 0;
    }
    com.evvevik.me.dialog.VipUpgradeDialog v = mV;

    // Bit 0x1 is a new v and 0x2 a full refresh. For example, setV alone leaves flags 0x1, and 0x1
    // & 0x3 = 1, so vbClick runs again with the new dialog.
    if ((dirtyFlags & 0x3L) != 0) {
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivClose, v);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): v
      flag 1 (0x2L): null
    flag mapping end*/
}
