/*
 * Maps the v_vip_price_item views for its base type without binding any data. Construction fills
 * nine slots and hands eight views over. It then clears the root's layout tag, registers this
 * binding on the root and calls invalidateAll, which sets 0x1 and requests a rebind.
 * executeBindings only zeroes the flags, so a pending rebind just ends with hasPendingBindings
 * returning false.
 */
package com.evvevik.vip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.vip.R;

/** Binding of v_vip_price_item: views with ids only; no expressions are known for this layout. */
public class VVipPriceItemBindingImpl extends VVipPriceItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The ids take slots 1 to 8 and the root takes slot 0, which is why mapBindings is given 9.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivDiscounts, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.tvSymbol, 3);
    sViewsWithIds.put(R.id.tvDiscountsPrice, 4);
    sViewsWithIds.put(R.id.tvPrice, 5);
    sViewsWithIds.put(R.id.tvVipPrice, 6);
    sViewsWithIds.put(R.id.tvTime, 7);
    sViewsWithIds.put(R.id.ivSelect, 8);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public VVipPriceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private VVipPriceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Views are passed in the base constructor's order: ivDiscounts is slot 1, ivSelect 8,
    // tvDiscountsPrice 4, tvPrice 5, tvSymbol 3, tvTime 7, tvTitle 2 and tvVipPrice 6.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
    // No variable is handled, so every id returns false and nothing is stored.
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

  /**
   * Set to all ones at creation so bindings count as pending until the constructor's invalidateAll
   * narrows the value to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
