/*
 * Maps the toast row's two views, the LinearLayout root and one TextView found by id, into slots 0
 * and 1, and hands the TextView to the base class. With no variables, the dirty word only records
 * that a rebind was asked for. executeBindings clears that word without touching a view.
 */
package com.evvevik.player.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.BR;
import com.evvevik.player.R;

/**
 * Toast row: root 0 and the text view found by id; no variables, so there is nothing to bind.
 */
public class PFragmentToastItemBindingImpl extends PFragmentToastItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvToastLeft, 1);
  }

  /**
   * Starts with all bits set, and the constructor's invalidateAll then narrows it to 0x1. Either
   * value makes hasPendingBindings return true.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public PFragmentToastItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 2 holds slot 0 for the root and slot 1 for tvToastLeft.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private PFragmentToastItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Here the full-rebind bit is 0x1, since no variable bit needs the lower position.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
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
      // Clearing to 0 is the only effect, and it turns hasPendingBindings false until the next
      // invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
