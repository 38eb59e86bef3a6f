/*
 * Binds the rest dialog layout to its view fields without any data expressions. The constructor
 * maps the view tree into an eight-slot array, where slot 0 is the root RelativeLayout and slots 1
 * to 7 hold the views listed in sViewsWithIds. It then hands those views to the parent's fields.
 * Because rebinding only resets the dirty flags, invalidateAll followed by executeBindings leaves
 * hasPendingBindings returning false.
 */
package com.evvevik.motion.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.motion.R;

public class MRestLandDialogBindingImpl extends MRestLandDialogBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; for example R.id.pgView lands in slot
    // 7, which the private constructor casts to CountdownCircularProgressBar.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTip, 1);
    sViewsWithIds.put(R.id.tvNextMotion, 2);
    sViewsWithIds.put(R.id.ivCover, 3);
    sViewsWithIds.put(R.id.llBtnContainer, 4);
    sViewsWithIds.put(R.id.tvDelay, 5);
    sViewsWithIds.put(R.id.tvSkip, 6);
    sViewsWithIds.put(R.id.pgView, 7);
  }
  @NonNull
  private final android.widget.RelativeLayout rootLayout;

  public MRestLandDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 8 must be the highest slot index used plus one, since slot 7 is the largest entry
    // in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private MRestLandDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (com.evvevik.motion.view.CountdownCircularProgressBar) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // The root's tag is cleared first, then setRootTag records this binding on root so a later
    // bind call on the same view can find it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag this binding defines, standing for a full rebind with no variables.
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
    synchronized(this) {
        // With no expressions to apply, clearing the flags is the whole rebind.
        mDirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll replaces the value with 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
      flag mapping end*/
}
