/*
 * Concrete binding for the second-screen layout: mapBindings locates the nine views, and each
 * rebind passes the current fragment to vbClick for ivBack and ivPlayPause and to
 * vbClickAnimatorOff for the root layout. setV sets dirty bit 0x1 and invalidateAll sets 0x2; both
 * request a rebind, and executeBindings takes and clears the flags under the lock before applying
 * them. No observable fields are tracked, so onFieldChange never triggers a rebind.
 */
package com.evvevik.heartrate.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.BR;
import com.evvevik.heartrate.R;

public class HrFragmentHeartTrainSecondScreenBindingImpl extends HrFragmentHeartTrainSecondScreenBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The root (slot 0), ivBack (1) and ivPlayPause (2) are absent because they carry bindings;
    // the listed views take slots 3 to 8.
    sViewsWithIds.put(R.id.layoutTopBar, 3);
    sViewsWithIds.put(R.id.tvCourseTitle, 4);
    sViewsWithIds.put(R.id.layoutBottomProgress, 5);
    sViewsWithIds.put(R.id.tvCurrentProgress, 6);
    sViewsWithIds.put(R.id.progressCourse, 7);
    sViewsWithIds.put(R.id.tvTotalProgress, 8);
  }

  // umbrella dirty flag
  private long mDirtyFlags = -1L;

  public HrFragmentHeartTrainSecondScreenBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 slots: the root at 0 plus views up to index 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private HrFragmentHeartTrainSecondScreenBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.LinearLayout) bindings[5]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (android.widget.LinearLayout) bindings[3]
      , (android.widget.ProgressBar) bindings[7]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[8]
      );
    // Clears the tags of the three bound views after mapBindings has read them; setRootTag then
    // ties this binding to root.
    this.ivBack.setTag(null);
    this.ivPlayPause.setTag(null);
    this.layoutSecondScreenRoot.setTag(null);
    setRootTag(root);
    // Runs a first binding pass even while v is still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 replaces any pending 0x1 but still passes the 0x3 mask in executeBindings.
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
    // Only BR.v is handled; other ids return false and leave mV unchanged.
    if (BR.v == variableId) {
      setV((com.evvevik.heartrate.heart.HeartTrainSecondScreenFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setV(@Nullable com.evvevik.heartrate.heart.HeartTrainSecondScreenFragment V) {
    this.mV = V;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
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
      // Snapshot and reset under the lock, so a concurrent setV re-dirties the binding for a later
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.evvevik.heartrate.heart.HeartTrainSecondScreenFragment v = mV;

    // The 0x3 mask covers both setV (0x1) and invalidateAll (0x2); e.g. flags 0x2 right after
    // construction give 0x2 & 0x3 = 0x2, so the three calls run with v possibly null.
    if ((dirtyFlags & 0x3L) != 0) {
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivBack, v);
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivPlayPause, v);
      com.v.base.utils.UiDataBindingComponentKt.vbClickAnimatorOff(this.layoutSecondScreenRoot, v);
    }
  }
}
