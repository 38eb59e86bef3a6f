/*
 * Concrete binding for the target-number layout. The constructor collects six views into an array
 * and passes five of them to the base class. It then clears the mapping tags on three views and
 * marks the binding dirty. The first executeBindings pass applies vbTypeface with argument 1 to
 * tvTargetNum and tvUnit. Nothing else is bound, and no observed fields exist, so onFieldChange
 * always returns false.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.utils.DataBindingXmlExtKt;
import com.evvevik.common.view.NoPaddingTextView;
import com.evvevik.device.R;
import com.calderel.scalruerview.FreeVertcalSralRulerView;

public class DFragmentDeviceNumBindingImpl extends DFragmentDeviceNumBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views found by id fill slots 3 to 5. Slots 1 and 2, tvTargetNum and tvUnit, are not looked
    // up by id; they are the two views executeBindings styles. Slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvCustom, 3);
    sViewsWithIds.put(R.id.line, 4);
    sViewsWithIds.put(R.id.rulerViewNum, 5);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public DFragmentDeviceNumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the slot count, indices 0 through 5. For example, R.id.rulerViewNum maps to 5, so
    // bindings[5] becomes rulerViewNum.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DFragmentDeviceNumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (TextView) bindings[4]
      , (FreeVertcalSralRulerView) bindings[5]
      , (TextView) bindings[3]
      , (NoPaddingTextView) bindings[1]
      , (NoPaddingTextView) bindings[2]
      );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Tags are cleared only on the root and the two views executeBindings reaches. tvCustom, line
    // and rulerViewNum keep theirs.
    this.tvTargetNum.setTag(null);
    this.tvUnit.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit covers the whole binding; executeBindings tests 0x1.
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshotting and zeroing under the lock keeps any invalidation made during the pass for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      DataBindingXmlExtKt.vbTypeface(this.tvTargetNum, 1);
      DataBindingXmlExtKt.vbTypeface(this.tvUnit, 1);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
