/*
 * Implements the paragraph binding. mapBindings fills an eight-slot array from the inflated
 * layout, and the constructor casts each slot to its view field and schedules a first pass. setV
 * records a new V and schedules another pass. When a pass runs, executeBindings takes and clears
 * the dirty bits under the lock, then hands tvSkip and the current V to vbClick if either bit was
 * set. mDirtyFlags is the only mutable state besides mV, and every read and write of it
 * synchronizes on this binding.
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
 * Slot 0 is the root; slots 1-1 are the clicked views (tags binding_N), the rest are found by id.
 * Dirty bit 0x1 is v, 0x2 a full rebind.
 */
public class PFragmentVideoPlayerInfoParagraphBindingImpl extends PFragmentVideoPlayerInfoParagraphBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 2 through 7 come from id lookups; tvSkip has no entry here and fills slot 1.
    sViewsWithIds.put(R.id.chartStageOrigin, 2);
    sViewsWithIds.put(R.id.chartStageRealTime, 3);
    sViewsWithIds.put(R.id.flFire, 4);
    sViewsWithIds.put(R.id.isLateinit, 5);
    sViewsWithIds.put(R.id.progressBar, 6);
    sViewsWithIds.put(R.id.tvChildTitle, 7);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public PFragmentVideoPlayerInfoParagraphBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the root, plus tvSkip, plus the six ids above; a smaller count would leave no room for
    // index 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private PFragmentVideoPlayerInfoParagraphBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.github.mikephil.charting.charts.LineChart) bindings[2]
        , (com.github.mikephil.charting.charts.LineChart) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.view.View) bindings[5]
        , (android.widget.ProgressBar) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clearing the tags on the root and tvSkip removes the markers mapBindings used to find them.
    this.tvSkip.setTag(null);
    setRootTag(root);
    // This sets the full-rebind bit, so the first pass reaches vbClick even if setV is never
    // called; in that case V is null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This is an assignment, not an OR, so a pending 0x1 is dropped; nothing is lost, because
      // the 0x3 mask in executeBindings treats 0x2 the same.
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
    // Only BR.v is accepted; any other id returns false without changing state. A value of another
    // type makes the cast throw ClassCastException.
    if (BR.v == variableId) {
      setV((com.evvevik.player.VideoPlayerInfoParagraphFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setV(@Nullable com.evvevik.player.VideoPlayerInfoParagraphFragment V) {
    this.mV = V;
    synchronized(this) {
      // The OR keeps a pending 0x2, so flags of 0x2 become 0x3 and one pass covers both.
      mDirtyFlags |= 0x1L;
    }
    // Listeners for BR.v are told before the rebind is requested.
    notifyPropertyChanged(BR.v);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so only setV and invalidateAll ever set dirty bits.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // V is read after the flags are cleared, so a setV landing in between is used here and also
    // runs again on the next pass.
    com.evvevik.player.VideoPlayerInfoParagraphFragment V = mV;
    // The mask 0x3 covers both bits: flags of 0x1, 0x2 or 0x3 make the call, and flags of 0 skip
    // it.
    if ((dirtyFlags & 0x3L) != 0) {
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvSkip, V);
    }
  }
}
