/*
 * Fills MActivityMotionPlayerFullBinding from a mapped view tree and applies its bindings. The
 * constructor maps 14 view slots, clears their tags and invalidates all. setV and invalidateAll
 * set bits in mDirtyFlags and request a rebind, and executeBindings later reads and clears those
 * bits to decide which view calls to repeat.
 */
package com.evvevik.motion.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.motion.BR;
import com.evvevik.motion.R;

public class MActivityMotionPlayerFullBindingImpl extends MActivityMotionPlayerFullBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views that have ids but no tag are found by id and placed at slots 10 to 13, after the root
    // at slot 0 and the tagged views at slots 1 to 9.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ali_display_view, 10);
    sViewsWithIds.put(R.id.layoutShadow, 11);
    sViewsWithIds.put(R.id.tabLayout, 12);
    sViewsWithIds.put(R.id.seekBar, 13);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public MActivityMotionPlayerFullBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private MActivityMotionPlayerFullBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.aliyun.player.videoview.AliDisplayView) bindings[10]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[7]
        , (com.lihang.ShadowLayout) bindings[11]
        , (android.widget.SeekBar) bindings[13]
        , (android.widget.TableLayout) bindings[12]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[8]
        );
    // Clears the tags mapBindings used to find each view, so the only tag left is the one
    // setRootTag puts on the root.
    this.ivClose.setTag(null);
    this.ivOrientation.setTag(null);
    this.ivPlay.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tbItem1.setTag(null);
    this.tbItem2.setTag(null);
    this.tbItem3.setTag(null);
    this.tbItem4.setTag(null);
    this.tvSpeed.setTag(null);
    this.tvTime.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because bit 0x2 alone already triggers both blocks in
        // executeBindings (0x2 & 0x3 is non-zero).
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
      setV((com.evvevik.motion.MotionPlayerFullActivity) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setV(@Nullable com.evvevik.motion.MotionPlayerFullActivity V) {
    this.mV = V;
    synchronized(this) {
      // Bit 0x1 marks only v as changed, which reruns the click bindings but not the typeface
      // calls.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.v);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (the field count is 0), so a field change never triggers a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and reset happen under the lock, so a setV arriving during this pass sets fresh
    // bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.evvevik.motion.MotionPlayerFullActivity v = mV;
    // Runs when v changed or on full invalidation; a null v is passed on to vbClick as it is.
    if ((dirtyFlags & 0x3L) != 0) {
        com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivClose, v);
        com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivOrientation, v);
        com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivPlay, v);
        com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvSpeed, v);
    }
    // Only invalidateAll sets 0x2, so these constant calls run only on passes that follow an
    // invalidateAll.
    if ((dirtyFlags & 0x2L) != 0) {
        com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tbItem1, 1);
        com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tbItem2, 1);
        com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tbItem3, 1);
        com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tbItem4, 1);
        com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvSpeed, 1);
        com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvTime, 1);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): v
      flag 1 (0x2L): null
    flag mapping end*/
}
