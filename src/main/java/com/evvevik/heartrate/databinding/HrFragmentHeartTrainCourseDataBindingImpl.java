/*
 * Concrete binding for the course-data layout: it locates all twenty views once, keeps a
 * dirty-flag word, and on each rebind passes the current fragment to vbClick for ivBack and the
 * two device-status frames. Bit 0x1 of mDirtyFlags means setV ran and bit 0x2 means invalidateAll
 * ran; each sets its bit and requests a rebind, and executeBindings later takes and clears the
 * flags under the lock. No observable fields are tracked, so onFieldChange never leads to a
 * rebind.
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

public class HrFragmentHeartTrainCourseDataBindingImpl extends HrFragmentHeartTrainCourseDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to slots in the bindings array; slots 0 to 3 are not listed because those
    // views carry bindings, are located by mapBindings another way, and have their tags cleared in
    // the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layoutTopSection, 4);
    sViewsWithIds.put(R.id.layoutSectionProgressRow, 5);
    sViewsWithIds.put(R.id.layoutConnectionStatusWrapper, 6);
    sViewsWithIds.put(R.id.layoutConnectionStatus, 7);
    sViewsWithIds.put(R.id.ivSportDeviceStatus, 8);
    sViewsWithIds.put(R.id.viewSportDeviceBadge, 9);
    sViewsWithIds.put(R.id.ivHeartDeviceStatus, 10);
    sViewsWithIds.put(R.id.viewHeartDeviceBadge, 11);
    sViewsWithIds.put(R.id.layoutSportConnectionHint, 12);
    sViewsWithIds.put(R.id.ivSportConnectionHintPointer, 13);
    sViewsWithIds.put(R.id.tvSportConnectionHint, 14);
    sViewsWithIds.put(R.id.layoutHeartConnectionHint, 15);
    sViewsWithIds.put(R.id.ivHeartConnectionHintPointer, 16);
    sViewsWithIds.put(R.id.tvHeartConnectionHint, 17);
    sViewsWithIds.put(R.id.dashBoard, 18);
    sViewsWithIds.put(R.id.layoutBottomData, 19);
  }

  // umbrella dirty flag
  private long mDirtyFlags = -1L;

  public HrFragmentHeartTrainCourseDataBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 20 is the slot count: the root at 0 plus views up to index 19; mapBindings fills the array
    // that the private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private HrFragmentHeartTrainCourseDataBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each slot index must agree with sViewsWithIds and with the superclass parameter order, e.g.
    // slot 18 is the DashBoard and slot 1 is ivBack.
    super(bindingComponent, root, 0
      , (com.evvevik.heartrate.views.DashBoard) bindings[18]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[16]
      , (android.widget.ImageView) bindings[10]
      , (android.widget.ImageView) bindings[13]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.LinearLayout) bindings[19]
      , (android.widget.LinearLayout) bindings[7]
      , (android.widget.LinearLayout) bindings[6]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (android.widget.LinearLayout) bindings[15]
      , (android.widget.FrameLayout) bindings[3]
      , (com.evvevik.heartrate.views.AiHeartSectionProgressControlView) bindings[5]
      , (android.widget.LinearLayout) bindings[12]
      , (android.widget.FrameLayout) bindings[2]
      , (android.widget.LinearLayout) bindings[4]
      , (android.widget.TextView) bindings[17]
      , (android.widget.TextView) bindings[14]
      , (android.view.View) bindings[11]
      , (android.view.View) bindings[9]
      );
    // Clears the tags of the four expression-bound views once mapBindings has used them;
    // setRootTag then ties this binding to the root view.
    this.ivBack.setTag(null);
    this.layoutFirstScreenRoot.setTag(null);
    this.layoutHeartDeviceStatus.setTag(null);
    this.layoutSportDeviceStatus.setTag(null);
    setRootTag(root);
    // Schedules the first executeBindings, so the vbClick calls run even if setV is never called,
    // with v still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs: a pending 0x1 is dropped, but 0x2 alone still passes the 0x3 mask
      // in executeBindings, so no pass is lost.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from the start because mDirtyFlags begins at -1, and after any setV or invalidateAll
      // until executeBindings resets it to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.v is accepted; any other id returns false and the value is ignored, while a value of
    // the wrong type for BR.v throws ClassCastException at the cast.
    if (BR.v == variableId) {
      setV((com.evvevik.heartrate.heart.HeartTrainCourseDataFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setV(@Nullable com.evvevik.heartrate.heart.HeartTrainCourseDataFragment V) {
    this.mV = V;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies property listeners of BR.v before requesting the rebind that will pass the new
    // fragment to vbClick.
    notifyPropertyChanged(BR.v);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since the base class was given zero local fields to observe.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags under the lock, so a setV arriving while the bindings below
      // run sets a fresh bit and schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.evvevik.heartrate.heart.HeartTrainCourseDataFragment v = mV;

    // Example: after setV only, flags are 0x1 and 0x1 & 0x3 = 0x1, so the three calls run; with
    // flags 0 nothing runs.
    if ((dirtyFlags & 0x3L) != 0) {
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivBack, v);
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.layoutHeartDeviceStatus, v);
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.layoutSportDeviceStatus, v);
    }
  }
}
