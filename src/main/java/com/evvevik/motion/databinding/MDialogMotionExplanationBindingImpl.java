/*
 * Binds the motion explanation dialog's views and hands its single variable v, a
 * MotionExplanationDialog, to vbClick for six views. setV stores v, sets bit 0x1 and requests a
 * rebind, and invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the
 * lock and reruns the six calls when either bit is set. No other view content is set here.
 */
package com.evvevik.motion.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.motion.BR;
import com.evvevik.motion.R;
import com.v.base.utils.UiDataBindingComponentKt;

public class MDialogMotionExplanationBindingImpl extends MDialogMotionExplanationBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids map views to slots 7 to 17, while slots 1 to 6 hold the six click targets, found by
    // their layout tags, and slot 0 is the root, so mapBindings needs 18 slots.
    sViewsWithIds.put(R.id.rootLayout, 7);
    sViewsWithIds.put(R.id.fl, 8);
    sViewsWithIds.put(R.id.ali_display_view, 9);
    sViewsWithIds.put(R.id.clTools, 10);
    sViewsWithIds.put(R.id.tvTitle, 11);
    sViewsWithIds.put(R.id.tvVip, 12);
    sViewsWithIds.put(R.id.tvMsg, 13);
    sViewsWithIds.put(R.id.tvCoachName, 14);
    sViewsWithIds.put(R.id.tvCoachDesc, 15);
    sViewsWithIds.put(R.id.tvAttention, 16);
    sViewsWithIds.put(R.id.tvInfo, 17);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public MDialogMotionExplanationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private MDialogMotionExplanationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the superclass constructor's parameter order, not slot order; for example
    // slot 17, mapped from tvInfo, is taken as a WebView.
    super(bindingComponent, root, 0
        , (com.aliyun.player.videoview.AliDisplayView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (androidx.cardview.widget.CardView) bindings[7]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[14]
        , (android.webkit.WebView) bindings[17]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        );
    // Only the six tag-found views and the root have their tags cleared; the views found by id are
    // not touched here.
    this.ivClose.setTag(null);
    this.ivCoachHead.setTag(null);
    this.ivCover.setTag(null);
    this.ivFull.setTag(null);
    this.ivPlay.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvPlay.setTag(null);
    // setRootTag links this binding to root before the first rebind is requested.
    setRootTag(root);
    // listeners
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
          // Returns false for any other id; a value of the wrong type fails the cast.
          setV((com.evvevik.motion.dialog.MotionExplanationDialog) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setV(@Nullable com.evvevik.motion.dialog.MotionExplanationDialog V) {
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
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.evvevik.motion.dialog.MotionExplanationDialog v = mV;
    // Mask 0x3 covers both bits: setV(d) alone leaves 0x1, 0x1 & 0x3 is nonzero, and all six calls
    // run with d; a full refresh with v still null passes null to each.
    if ((dirtyFlags & 0x3L) != 0) {
        // api target 1
        UiDataBindingComponentKt.vbClick(this.ivClose, v);
        UiDataBindingComponentKt.vbClick(this.ivCoachHead, v);
        UiDataBindingComponentKt.vbClick(this.ivCover, v);
        UiDataBindingComponentKt.vbClick(this.ivFull, v);
        UiDataBindingComponentKt.vbClick(this.ivPlay, v);
        UiDataBindingComponentKt.vbClick(this.tvPlay, v);
    }
  }
  // Listener Stub Implementations
  // callback impls
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): v
      flag 1 (0x2L): null
  flag mapping end*/
  //end
}
