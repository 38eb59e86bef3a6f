/*
 * Binds the landscape variant of the motion player layout. Nine views with ids are located and
 * passed to the shared parent, and the four portrait-only slots (ivCover, ivRotate, panel,
 * viewCover) are filled with null. As in the portrait binding, there is no variable or observed
 * field, so running a rebind only resets the dirty flag.
 */
package com.evvevik.motion.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.motion.R;

/**
 * Binding of layout-land/m_motion_player_activity; the portrait-only views stay null.
 */
public class MMotionPlayerActivityBindingLandImpl extends MMotionPlayerActivityBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers differ from the portrait binding (tvMotionName is 2 here, not 4), so the
    // indexes in this class's private constructor must follow this table and not the other one.
    sViewsWithIds.put(R.id.surfaceView, 1);
    sViewsWithIds.put(R.id.tvMotionName, 2);
    sViewsWithIds.put(R.id.tvNextMotion, 3);
    sViewsWithIds.put(R.id.segmentProgress, 4);
    sViewsWithIds.put(R.id.ivLandRotate, 5);
    sViewsWithIds.put(R.id.tvCountDown, 6);
    sViewsWithIds.put(R.id.circleProgress, 7);
    sViewsWithIds.put(R.id.layoutTeach, 8);
    sViewsWithIds.put(R.id.layoutLandPanel, 9);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public MMotionPlayerActivityBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 slots: the root at 0 plus the nine ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private MMotionPlayerActivityBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[5] is ivLandRotate and bindings[9] is layoutLandPanel, the two views that only this
    // variant has.
    super(bindingComponent, root, 0
        , (com.evvevik.motion.view.CircleProgressCountView) bindings[7]
        , null
        , (android.widget.ImageView) bindings[5]
        , null
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[8]
        , null
        , (com.evvevik.motion.view.MotionSegmentProgressView) bindings[4]
        , (com.evvevik.motion.view.MyTextureView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , null
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Resets the flags to the single 0x1 bit, replacing the all-ones starting value, then
        // schedules executeBindings.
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
    // The flags are read and zeroed under the same lock. A concurrent invalidateAll therefore
    // either lands before the read or leaves a fresh bit for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // batch finished
  }
  // Listener Stub Implementations
  // callback impls
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
  //end
}
