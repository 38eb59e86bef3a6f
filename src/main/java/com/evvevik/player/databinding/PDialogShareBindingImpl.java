/*
 * Binds a ShareVideoDialog to the four share text views of p_dialog_share by passing it to vbClick
 * on each of them whenever it changes. The constructor maps the view tree into an array, hands the
 * slots to the base class and marks everything dirty. setV and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * same lock before it touches the views.
 */
package com.evvevik.player.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.BR;
import com.evvevik.player.R;
import com.evvevik.player.dialog.ShareVideoDialog;
import com.v.base.utils.UiDataBindingComponentKt;

public class PDialogShareBindingImpl extends PDialogShareBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These views are found by id; each number is the slot it fills in the mapBindings array, so
    // layoutRoot lands in bindings[5].
    sViewsWithIds.put(R.id.layoutRoot, 5);
    sViewsWithIds.put(R.id.tvShareTitle, 6);
    sViewsWithIds.put(R.id.flow, 7);
  }

  /**
   * Bit 0x1 marks v as changed and 0x2 marks a full invalidation; starting with every bit set
   * keeps hasPendingBindings true until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final FrameLayout mboundView0;

  public PDialogShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots cover indices 0 to 7: the root, the four share views and the three views found
    // by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private PDialogShareBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (Flow) bindings[7]
        , (ConstraintLayout) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[6]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvQQ.setTag(null);
    this.tvWechat.setTag(null);
    this.tvWechatMoments.setTag(null);
    this.tvWeibo.setTag(null);
    setRootTag(root);
    // Sets the 0x2 bit, so the first pass binds the current V, even when it is still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (BR.v == variableId) {
      setV((ShareVideoDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setV(@Nullable ShareVideoDialog V) {
    this.mV = V;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.v);
    // Schedules executeBindings; several setV calls made before it runs merge into one pass,
    // because their bits are only ORed together.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed up is 0, so no observable field is tracked and a field change
    // never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ShareVideoDialog V = mV;
    // The mask 0x3 covers both bits: after setV the flags are 0x1 and after invalidateAll they are
    // 0x2, so either way the AND is nonzero and all four views are rebound together.
    if ((dirtyFlags & 0x3L) != 0) {
      UiDataBindingComponentKt.vbClick(this.tvQQ, V);
      UiDataBindingComponentKt.vbClick(this.tvWechat, V);
      UiDataBindingComponentKt.vbClick(this.tvWechatMoments, V);
      UiDataBindingComponentKt.vbClick(this.tvWeibo, V);
    }
  }
  /* flag mapping
      flag 0 (0x1L): v
      flag 1 (0x2L): null
    flag mapping end*/
}
