/*
 * Binds v_dialog_vip_hint to a VipHintDialog held in mV. The constructor maps the tagged views,
 * passes them to the base type and schedules a first bind. setV and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * same lock before acting on them. Bit 0x1 marks a new v and bit 0x2 a full invalidation.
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

/** Binding of v_dialog_vip_hint: views with ids only; no expressions are known for this layout. */
public class VDialogVipHintBindingImpl extends VDialogVipHintBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id gets its slot in the array that mapBindings fills. Slot 0 is the root, so four ids
    // give the size 5 passed below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivClose, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.tvMsg, 3);
    sViewsWithIds.put(R.id.tvSubmit, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public VDialogVipHintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private VDialogVipHintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the base constructor's order rather than slot order: tvMsg is slot 3,
    // tvSubmit 4 and tvTitle 2.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
    // Only BR.v is accepted and any other id returns false; a value that is not a VipHintDialog
    // fails the cast.
    if (BR.v == variableId) {
      setV((com.evvevik.vip.dialog.VipHintDialog) variable);
      return true;
    }
    return false;
  }

  public void setV(@Nullable com.evvevik.vip.dialog.VipHintDialog v) {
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The clickable views send their clicks to v.
    if ((dirtyFlags & 0x3L) != 0) {
      // After construction the flags are 0x2, and 0x2 & 0x3 is non-zero, so unless setV has run
      // first, the first bind passes a null mV. A later setV leaves 0x1, which also passes the
      // mask and reapplies both calls.
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivClose, mV);
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvSubmit, mV);
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
