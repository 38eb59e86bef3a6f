/*
 * Binds v_item_pay to a PaymentMethodDialog held in mV and passes rl and cbPayCheck, together with
 * mV, to vbClick. Changes are batched through mDirtyFlags: setV ORs in 0x1, invalidateAll replaces
 * the flags with 0x2, and each asks for a rebind. executeBindings later reads and zeroes the flags
 * under the lock and reapplies the clicks if either bit is set.
 */
package com.evvevik.vip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.vip.BR;
import com.evvevik.vip.R;

/** Binding of v_item_pay: views with ids only; no expressions are known for this layout. */
public class VItemPayBindingImpl extends VItemPayBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers index the array that mapBindings fills. The root takes slot 0, so four ids need
    // the 5 passed below.
    sViewsWithIds.put(R.id.rl, 1);
    sViewsWithIds.put(R.id.ivPayIcon, 2);
    sViewsWithIds.put(R.id.tvName, 3);
    sViewsWithIds.put(R.id.cbPayCheck, 4);
  }

  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public VItemPayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private VItemPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor rather than slot order: cbPayCheck is slot 4,
    // ivPayIcon 2, rl 1 and tvName 3.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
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
      if (mDirtyFlags != 0) return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.v is accepted and any other id returns false; a value that is not a
    // PaymentMethodDialog fails the cast.
    if (BR.v == variableId) {
      setV((com.evvevik.vip.dialog.PaymentMethodDialog) variable);
      return true;
    }
    return false;
  }

  public void setV(@Nullable com.evvevik.vip.dialog.PaymentMethodDialog v) {
    this.mV = v;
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
    long dirtyFlags;
    // The flags are read and zeroed in one locked step. A setV that arrives during binding
    // therefore leaves a new bit and triggers another rebind, instead of being wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The clickable views send their clicks to v.
    if ((dirtyFlags & 0x3L) != 0) {
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.rl, mV);
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.cbPayCheck, mV);
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
