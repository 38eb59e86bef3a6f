/*
 * Generated binding for the course rank row. All six child views are found by id and placed in
 * slots 1 to 6, the LinearLayout root sits in slot 0, and the constructor hands the children to
 * the base class. With no variables or observable fields, the dirty flags only track whether the
 * one initial rebind has run, and executeBindings just clears them.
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
 * Rank row: root 0 and the six views found by id; no variables, so there is nothing to bind.
 */
public class PLayoutItemCourseRankListBindingImpl extends PLayoutItemCourseRankListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each value is the slot that the constructor casts below; a number changed here without the
    // matching cast would put the wrong view in a field.
    sViewsWithIds.put(R.id.ivAvatar, 1);
    sViewsWithIds.put(R.id.ivRank, 2);
    sViewsWithIds.put(R.id.rlBg, 3);
    sViewsWithIds.put(R.id.tvName, 4);
    sViewsWithIds.put(R.id.tvRank, 5);
    sViewsWithIds.put(R.id.tvTime, 6);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public PLayoutItemCourseRankListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root plus the six id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private PLayoutItemCourseRankListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    // The root is cast to LinearLayout, so the layout's root element has to be one.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit, because there is no variable that needs a bit of its own.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Always false, because the row has no variables to accept.
    return false;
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
      // Resetting the flags to zero is all that happens; no view is written.
      mDirtyFlags = 0;
    }
  }
}
