/*
 * Builds the challenge layout's binding by finding its views once. A static table gives each view
 * that has an id a slot. The constructor fills a twelve-slot array, passes the views to the parent
 * class and then marks the binding dirty. The layout has no variables or observed fields, so
 * setVariable and onFieldChange refuse everything. executeBindings only clears the dirty flag that
 * invalidateAll sets and hasPendingBindings reads, and all three touch that flag under the
 * object's lock.
 */
package com.evvevik.web.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.web.R;

/** Binding of w_layout_web_challenge: views with ids only; no expressions are known for this layout. */
public class WLayoutWebChallengeBindingImpl extends WLayoutWebChallengeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots start at 1 because mapBindings keeps slot 0 for the root view, so the count of 12 used
    // below is these eleven slots plus the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_no_address, 1);
    sViewsWithIds.put(R.id.tv_go_add_address, 2);
    sViewsWithIds.put(R.id.fl_bottom, 3);
    sViewsWithIds.put(R.id.tv_one, 4);
    sViewsWithIds.put(R.id.ll_two, 5);
    sViewsWithIds.put(R.id.tv_two_1, 6);
    sViewsWithIds.put(R.id.tv_two_2, 7);
    sViewsWithIds.put(R.id.ll_three, 8);
    sViewsWithIds.put(R.id.tv_three_1, 9);
    sViewsWithIds.put(R.id.tv_three_2, 10);
    sViewsWithIds.put(R.id.tv_three_3, 11);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public WLayoutWebChallengeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private WLayoutWebChallengeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Views are passed in the parent constructor's parameter order, not slot order: fl_bottom sits
    // in slot 3 yet is passed first, as a FrameLayout.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared once its views are mapped, and setRootTag then links this binding
    // to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The value 1 is the only dirty bit. It replaces the all-ones starting value, so
      // hasPendingBindings stays true until executeBindings runs.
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
    // No variable ids exist for this layout, so every id gets false.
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
      // Reading and zeroing the flags as one locked step means a concurrent invalidateAll is
      // either seen now or left set for the next pass.
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
