/*
 * Wires the v_activity_vip_content_item layout to its binding. The constructor maps the root
 * LinearLayout and two id-marked views into an array, hands them to the base class and schedules a
 * first pass. A bean can be set through setVariable or setBean, which ORs bit 0x1 into mDirtyFlags
 * and requests a rebind. executeBindings takes and clears the bits under the instance lock.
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

/** Binding of v_activity_vip_content_item: views with ids only; no expressions are known for this layout. */
public class VActivityVipContentItemBindingImpl extends VActivityVipContentItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The value is the slot in the bindings array. Slot 0 is the root, so ivItem lands in 1 and
    // tvName in 2, matching the casts in the private constructor.
    sViewsWithIds.put(R.id.ivItem, 1);
    sViewsWithIds.put(R.id.tvName, 2);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public VActivityVipContentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the array size: the root plus the two id entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private VActivityVipContentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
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
      // Assigns rather than ORs, leaving only the invalidate-all bit 0x2, while setBean adds 0x1.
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
    // Any other id returns false, so the caller can tell the variable is not part of this layout.
    if (BR.bean == variableId) {
      setBean((com.evvevik.vip.bean.VipFunctionBean) variable);
      return true;
    }
    return false;
  }

  public void setBean(@Nullable com.evvevik.vip.bean.VipFunctionBean bean) {
    this.mBean = bean;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.bean);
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
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
