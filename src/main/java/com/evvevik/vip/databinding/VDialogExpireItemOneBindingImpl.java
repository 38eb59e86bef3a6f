/*
 * Maps the v_dialog_expire_item_one view tree onto the VDialogExpireItemOneBinding fields, with
 * the same id table, array size and argument order as the expire-item binding. No variable exists,
 * so 0x1, set by invalidateAll, is the only dirty bit. executeBindings reads and clears it without
 * touching any view.
 */
package com.evvevik.vip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.vip.R;

/** Binding of v_dialog_expire_item_one: views with ids only; no expressions are known for this layout. */
public class VDialogExpireItemOneBindingImpl extends VDialogExpireItemOneBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clPackage, 1);
    sViewsWithIds.put(R.id.tvPackage1Gift, 2);
    sViewsWithIds.put(R.id.tvPackageName, 3);
    sViewsWithIds.put(R.id.tvPackagePrice, 4);
    sViewsWithIds.put(R.id.tvPackagePriceLine, 5);
    // Slot numbers follow this table, which is why tvPackage1Monthly, in slot 6, is passed as the
    // third argument below.
    sViewsWithIds.put(R.id.tvPackage1Monthly, 6);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public VDialogExpireItemOneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private VDialogExpireItemOneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag once mapping is done; setRootTag then links the binding to root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
    // Returns false for every id, so setting any variable on this binding has no effect.
    return false;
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
      // After this, hasPendingBindings returns false until invalidateAll sets 0x1 again.
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts as all ones; the constructor's invalidateAll narrows it to 0x1 before any pass.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
