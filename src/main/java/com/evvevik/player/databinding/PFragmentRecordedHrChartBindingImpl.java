/*
 * Binds the recorded heart-rate chart layout. It finds the chart view by id at slot 1 and keeps
 * the root at slot 0. The layout has no variables, so setVariable rejects every id and a binding
 * pass only clears the dirty flags.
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
 * Slot 0 is the root; views are found by id.
 * No variables.
 */
public class PFragmentRecordedHrChartBindingImpl extends PFragmentRecordedHrChartBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The chart view has no binding tag, so its id sends it to slot 1.
    sViewsWithIds.put(R.id.heartRateTrendChart, 1);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public PFragmentRecordedHrChartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root at 0 and the chart at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private PFragmentRecordedHrChartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.evvevik.heartrate.views.HeartRateTrendChartView) bindings[1]
        );
    // The cast requires the layout's root to be a ConstraintLayout.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // The value is always false, so any variableId is rejected and the passed value is ignored.
    variableSet = false;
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
      // Zeroing the flags is all this pass does. hasPendingBindings then returns false until
      // invalidateAll sets 0x2 again.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
