/*
 * Concrete binding for the fasciagun layout. The constructor maps the layout's two views into an
 * array and hands tvTime to the base class. It then marks the binding dirty, so the next
 * executeBindings pass applies vbTypeface with argument 1 to tvTime. A single dirty bit, 0x2,
 * drives that pass. In this class only invalidateAll sets it: setV stores the fragment without
 * touching the flags or requesting a rebind.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.utils.DataBindingXmlExtKt;
import com.evvevik.device.BR;
import com.evvevik.device.sportviews.DeviceFasciaGunFragment;

public class DFragmentDeviceFasciagunBindingImpl extends DFragmentDeviceFasciagunBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final LinearLayout mboundView0;

  public DFragmentDeviceFasciagunBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has two slots: index 0 is the root LinearLayout and index 1 is tvTime.
    // sViewsWithIds is null, so no view is looked up by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private DFragmentDeviceFasciagunBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (TextView) bindings[1]
      );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tags used while mapping, leaving them free for other code. setRootTag then links
    // the root view back to this binding.
    this.mboundView0.setTag(null);
    this.tvTime.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the all-ones initial value with just the bit that executeBindings tests.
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
      setV((DeviceFasciaGunFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setV(@Nullable DeviceFasciaGunFragment V) {
    this.mV = V;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the flags under the lock means an invalidation arriving during the pass
    // is kept for the next pass rather than lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      DataBindingXmlExtKt.vbTypeface(this.tvTime, 1);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
