/*
 * Maps the views of v_item_family_vip_package for its base type and binds no variables. The
 * constructor fills ten slots, passes nine views to the base type, clears the root's layout tag
 * and calls invalidateAll, which sets the single bit 0x1 and requests a rebind. executeBindings
 * only takes and clears the flags, so a rebind's sole effect is that hasPendingBindings turns
 * false.
 */
package com.evvevik.vip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.vip.R;

/** Binding of v_item_family_vip_package: views with ids only; no expressions are known for this layout. */
public class VItemFamilyVipPackageBindingImpl extends VItemFamilyVipPackageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Nine ids numbered 1 to 9, plus the root in slot 0, give the array size of 10 passed to
    // mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clRoot, 1);
    sViewsWithIds.put(R.id.clContent, 2);
    sViewsWithIds.put(R.id.tvBadge, 3);
    sViewsWithIds.put(R.id.tvTitle, 4);
    sViewsWithIds.put(R.id.llPrice, 5);
    sViewsWithIds.put(R.id.tvCurrency, 6);
    sViewsWithIds.put(R.id.tvPrice, 7);
    sViewsWithIds.put(R.id.tvUnit, 8);
    sViewsWithIds.put(R.id.tvOriginalPrice, 9);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public VItemFamilyVipPackageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private VItemFamilyVipPackageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the base constructor, not the slot numbers. clContent (slot 2) comes
    // before clRoot (slot 1), tvTitle (4) sits between tvPrice (7) and tvUnit (8), and tvBadge (3)
    // is cast to ImageView.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
    // No variable is handled here, so every id returns false and nothing is stored.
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
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
