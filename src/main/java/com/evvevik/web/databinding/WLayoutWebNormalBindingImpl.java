/*
 * Binding for the normal web layout. A static table places layout_head, iv_title_bg and delete_iv
 * in slots 1 to 3 of a four-slot array, and slot 0 holds the root FrameLayout. The constructor
 * reorders these views for the parent class, links the binding to the root and marks it dirty. The
 * layout has no variables or observed fields, so the remaining overrides only read and clear that
 * dirty flag under the object's lock.
 */
package com.evvevik.web.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.web.R;

/** Binding of w_layout_web_normal: views with ids only; no expressions are known for this layout. */
public class WLayoutWebNormalBindingImpl extends WLayoutWebNormalBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_head, 1);
    sViewsWithIds.put(R.id.iv_title_bg, 2);
    sViewsWithIds.put(R.id.delete_iv, 3);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public WLayoutWebNormalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root plus the three views in the table above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private WLayoutWebNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent expects deleteIv, ivTitleBg and layoutHead in that order, so slots 3, 2 and 1 are
    // passed in reverse.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The value 1 is the only dirty bit. It replaces the all-ones starting value, so
      // hasPendingBindings is true until executeBindings runs.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are read and zeroed as one locked step; with no expressions, nothing else runs.
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
