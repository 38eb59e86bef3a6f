/*
 * Binds the v_fragment_vip_record layout, which has no binding expressions. It maps the root
 * FrameLayout, the refresh layout and the recycler view once and then only tracks a dirty mask.
 * setV stores the fragment without touching the mask, and executeBindings only clears the mask, so
 * this class never writes to the views. invalidateAll still sets bit 0x2 and requests a pass,
 * which makes hasPendingBindings report true until that pass runs.
 */
package com.evvevik.vip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.vip.BR;
import com.evvevik.vip.R;
import com.evvevik.vip.VipRecordFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VFragmentVipRecordBindingImpl extends VFragmentVipRecordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root, found through its tag, and these two ids fill slots 1 and 2, which
    // matches the size 3 passed to mapBindings.
    sViewsWithIds.put(R.id.refreshLayout, 1);
    sViewsWithIds.put(R.id.recyclerView, 2);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  public VFragmentVipRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private VFragmentVipRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parent constructor's order, so slot 2 goes to recyclerView and slot
    // 1 to refreshLayout.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[2]
        , (SmartRefreshLayout) bindings[1]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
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
      // The cast throws ClassCastException if the value for BR.v is not a VipRecordFragment; other
      // ids return false and change nothing.
      setV((VipRecordFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setV(@Nullable VipRecordFragment V) {
    // Only stores the value: no expression reads v, so no dirty bit is set, no property change is
    // announced and no rebind is requested.
    this.mV = V;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to bind, so the pass only resets the mask, after which hasPendingBindings
      // returns false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): v
      flag 1 (0x2L): null
    flag mapping end*/
}
