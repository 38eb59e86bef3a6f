/*
 * Connects the tools layout to its fragment. mapBindings fills seventeen slots, eight from
 * binding_N tags and eight from the id table, and the constructor casts them into the base-class
 * fields. setV stores the fragment and sets bit 0x1, while invalidateAll sets bit 0x2, and either
 * one schedules executeBindings. That pass takes and clears the flags under the lock, and if
 * either bit is set it passes each of the eight clickable views, together with the current
 * fragment, to vbClick.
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
 * Slot 0 is the root; slots 1-8 are the clicked views (tags binding_N), the rest are found by id.
 * Dirty bit 0x1 is v, 0x2 a full rebind.
 */
public class PFragmentVideoPlayerToolsBindingImpl extends PFragmentVideoPlayerToolsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 9 to 16 come from ids because these views take no binding expression and so carry no
    // binding_N tag.
    sViewsWithIds.put(R.id.clCourseBottom, 9);
    sViewsWithIds.put(R.id.clMusicBottom, 10);
    sViewsWithIds.put(R.id.progressBar, 11);
    sViewsWithIds.put(R.id.recordedSmartControlSwitch, 12);
    sViewsWithIds.put(R.id.tvCourseTime, 13);
    sViewsWithIds.put(R.id.tvCurrentTime, 14);
    sViewsWithIds.put(R.id.tvTitle, 15);
    sViewsWithIds.put(R.id.tvTotalTime, 16);
  }

  /**
   * The constructor's invalidateAll overwrites this with 0x2, so the first pass still meets the
   * 0x3 mask.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public PFragmentVideoPlayerToolsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array must have room for slot 16, the highest index used, hence 17.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private PFragmentVideoPlayerToolsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ProgressBar) bindings[11]
        , (com.evvevik.player.views.RecordedSmartControlSwitchView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the binding_N tags that mapBindings consumed, leaving these views untagged.
    this.ivAutoControl.setTag(null);
    this.ivBack.setTag(null);
    this.ivDevice.setTag(null);
    this.ivMore.setTag(null);
    this.ivPlay.setTag(null);
    this.ivPlayCourse.setTag(null);
    this.tvMode.setTag(null);
    this.tvResolution.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment, not OR: a full rebind replaces any pending bits, and 0x2 on its own still
      // passes the 0x3 check.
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
    // Ids other than BR.v are refused with false. A value that is not a VideoPlayerToolsFragment
    // throws ClassCastException in this cast.
    if (BR.v == variableId) {
      setV((com.evvevik.player.VideoPlayerToolsFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setV(@Nullable com.evvevik.player.VideoPlayerToolsFragment V) {
    this.mV = V;
    synchronized(this) {
      // OR keeps a pending 0x2, so calling setV right after construction leaves the flags at 0x3.
      mDirtyFlags |= 0x1L;
    }
    // Notifies the binding's own property listeners before the rebind is scheduled.
    notifyPropertyChanged(BR.v);
    super.requestRebind();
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
      mDirtyFlags = 0;
    }
    // Copied to a local after the lock, so the whole pass uses one fragment even if setV runs
    // meanwhile.
    com.evvevik.player.VideoPlayerToolsFragment V = mV;
    // Both bits lead to the same work: 0x1 & 0x3 and 0x2 & 0x3 are both nonzero, while 0 skips all
    // eight calls.
    if ((dirtyFlags & 0x3L) != 0) {
      // A null fragment is passed through unchanged, so vbClick receives null for every view.
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivAutoControl, V);
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivBack, V);
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivDevice, V);
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivMore, V);
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivPlay, V);
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivPlayCourse, V);
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvMode, V);
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvResolution, V);
    }
  }
}
