/*
 * Binds the right-hand panel layout of the recorded heart-rate course. It finds all fifteen
 * children by id, in slots 1 to 15, with the root in slot 0. The layout has no variables, so
 * setVariable rejects every id and a binding pass only clears mDirtyFlags. A pending rebind is
 * reported through hasPendingBindings until that pass runs.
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
public class PFragmentRecordedHrRightChromeBindingImpl extends PFragmentRecordedHrRightChromeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No child carries a binding tag. Every one is located by the id-to-slot entries here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnSwitchToChart, 1);
    sViewsWithIds.put(R.id.btnSwitchToVideo, 2);
    sViewsWithIds.put(R.id.ivRecordedVideoBottomShadow, 3);
    sViewsWithIds.put(R.id.ivRecordedVideoTopShadow, 4);
    sViewsWithIds.put(R.id.layoutChartHeartRateCard, 5);
    sViewsWithIds.put(R.id.layoutMiniHeartRate, 6);
    sViewsWithIds.put(R.id.layoutRightChromeRoot, 7);
    sViewsWithIds.put(R.id.layoutRightData, 8);
    sViewsWithIds.put(R.id.layoutSportMiddle, 9);
    sViewsWithIds.put(R.id.miniHeartTrendChart, 10);
    sViewsWithIds.put(R.id.recordedVideoStage, 11);
    sViewsWithIds.put(R.id.tvChartHeartRate, 12);
    sViewsWithIds.put(R.id.tvMiniHeartMax, 13);
    sViewsWithIds.put(R.id.tvMiniHeartRate, 14);
    sViewsWithIds.put(R.id.videoPreviewSlot, 15);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public PFragmentRecordedHrRightChromeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Sixteen slots: the root at 0 and the fifteen ids at 1 to 15.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private PFragmentRecordedHrRightChromeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Here the slot order matches the superclass parameter order, so argument i reads bindings[i].
    // For example, slot 10 is miniHeartTrendChart and must be a HeartRateTrendChartView.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (com.evvevik.heartrate.views.HeartRateTrendChartView) bindings[10]
        , (android.view.View) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.FrameLayout) bindings[15]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root view, so a later lookup from that view returns this object.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets 0x2 even though no variable reads it, so a pass is still scheduled and clears the
      // flags.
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
    // The value is always false, because no variable is declared for this layout.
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
      // Zeroing the flags is the entire pass, and it ends the pending state that
      // hasPendingBindings reports.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
