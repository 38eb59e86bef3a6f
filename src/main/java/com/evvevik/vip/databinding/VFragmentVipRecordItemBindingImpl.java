/*
 * Maps the item layout's root LinearLayout and six id-bearing views into the parent fields once,
 * then keeps only a dirty mask. The binding has no variables and no expressions. So setVariable
 * stores nothing, executeBindings only clears the mask, and the views change only when callers
 * write to the public fields. invalidateAll sets the single bit 0x1 and requests a pass, so
 * hasPendingBindings is true from then until that pass runs.
 */
package com.evvevik.vip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.vip.R;

public class VFragmentVipRecordItemBindingImpl extends VFragmentVipRecordItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The ids fill slots 1 to 6 and slot 0 is the root, found through its tag, which gives the
    // array size 7 passed to mapBindings.
    sViewsWithIds.put(R.id.ivIcon, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.tvDays, 3);
    sViewsWithIds.put(R.id.tvDate, 4);
    sViewsWithIds.put(R.id.tvPayType, 5);
    sViewsWithIds.put(R.id.tvOpenDate, 6);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public VFragmentVipRecordItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private VFragmentVipRecordItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot indices follow sViewsWithIds but are reordered to the parent constructor's alphabetical
    // parameter order; for example slot 4 (tvDate) is the second view argument.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only one bit exists because there is no variable, so 0x1 stands for a full rebind.
        mDirtyFlags = 0x1L;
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
    // Returns true for any variableId and keeps nothing, since this binding has no variable to
    // hold the value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so the pass only clears the mask.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
