/*
 * Binds the portrait variant of the motion player layout. It locates the eleven views that have
 * ids, hands them to the shared parent with null for the two landscape-only slots, and marks
 * itself dirty. No variable or observed field is declared, so a rebind changes nothing on screen
 * and only clears the dirty flag.
 */
package com.evvevik.motion.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.motion.R;

/**
 * Binding of layout/m_motion_player_activity (portrait).
 */
public class MMotionPlayerActivityBindingImpl extends MMotionPlayerActivityBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The number paired with each id is its slot in the array that mapBindings fills. Slot 0 is
    // the root, and every number here must match an index read in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.surfaceView, 1);
    sViewsWithIds.put(R.id.ivCover, 2);
    sViewsWithIds.put(R.id.viewCover, 3);
    sViewsWithIds.put(R.id.tvMotionName, 4);
    sViewsWithIds.put(R.id.tvNextMotion, 5);
    sViewsWithIds.put(R.id.segmentProgress, 6);
    sViewsWithIds.put(R.id.ivRotate, 7);
    sViewsWithIds.put(R.id.tvCountDown, 8);
    sViewsWithIds.put(R.id.circleProgress, 9);
    sViewsWithIds.put(R.id.layoutTeach, 10);
    sViewsWithIds.put(R.id.panel, 11);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public MMotionPlayerActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 slots: the root at 0 plus the eleven ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private MMotionPlayerActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // ivLandRotate and layoutLandPanel get null because this layout has no such views, so callers
    // reading them in portrait see null.
    super(bindingComponent, root, 0
        , (com.evvevik.motion.view.CircleProgressCountView) bindings[9]
        , (android.widget.ImageView) bindings[2]
        , null
        , (android.widget.ImageView) bindings[7]
        , null
        , (android.view.View) bindings[10]
        , (com.evvevik.motion.view.MotionPanelView) bindings[11]
        , (com.evvevik.motion.view.MotionSegmentProgressView) bindings[6]
        , (com.evvevik.motion.view.MyTextureView) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[3]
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
        // Plain assignment rather than OR: 0x1 is the only flag, so this replaces the all-ones
        // starting value and any earlier state before a rebind is requested.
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
    // No variable is stored; the result is true whatever id or value is passed.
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
