/*
 * Concrete binding for p_adapter_diet. The constructor maps the inflated tree into a 19-slot
 * array, fills the base-class fields from it, clears the tags on the eleven views that
 * executeBindings uses, and requests a first pass. setV stores the fragment and sets one dirty
 * bit. executeBindings later takes and clears all bits under the lock and reapplies only the
 * groups whose bits were set, so the calls made with the fragment and the fixed text styling run
 * independently.
 */
package com.evvevik.plan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.plan.BR;
import com.evvevik.plan.R;

public class PAdapterDietBindingImpl extends PAdapterDietBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Only slots 11 to 18 are located by id here. Slots 0 to 10 hold the views whose tags the
    // constructor clears, which are exactly the views executeBindings works on.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivCircle, 11);
    sViewsWithIds.put(R.id.mTaskTv, 12);
    sViewsWithIds.put(R.id.ivCheck, 13);
    sViewsWithIds.put(R.id.tvBreakFastPro, 14);
    sViewsWithIds.put(R.id.tvLunchPro, 15);
    sViewsWithIds.put(R.id.tvDinerPro, 16);
    sViewsWithIds.put(R.id.tvSnackPro, 17);
    sViewsWithIds.put(R.id.tvDrinkPro, 18);
  }

  public PAdapterDietBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private PAdapterDietBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, so the slots jump around: ivCheck
    // is slot 13, ivCircle is 11, and llDiet is the root at 0.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[12]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[1]
        , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[14]
        , (android.widget.TextView) bindings[8]
        , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[16]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[18]
        , (android.widget.TextView) bindings[2]
        , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[15]
        , (android.widget.TextView) bindings[4]
        , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[17]
        );
    // Tags are cleared once mapBindings has located these views, and setRootTag then stores this
    // binding on the root.
    this.llDiet.setTag(null);
    this.rlAiDiet.setTag(null);
    this.rlDietDetail.setTag(null);
    this.rlDrink.setTag(null);
    this.tvAiDiet.setTag(null);
    this.tvBreakFast.setTag(null);
    this.tvDietDetail.setTag(null);
    this.tvDinner.setTag(null);
    this.tvDrink.setTag(null);
    this.tvLunch.setTag(null);
    this.tvSnack.setTag(null);
    setRootTag(root);
    // Runs after all fields are set, because the pass it schedules reads them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags rather than ORing into them. 0x2 alone still covers the v group,
        // because executeBindings tests that group with the mask 0x3.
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
      setV((com.evvevik.plan.PlanNewFragment) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setV(@Nullable com.evvevik.plan.PlanNewFragment V) {
    // mV is written outside the lock; the dirty bit set next is what makes the following pass pick
    // up the new value.
    this.mV = V;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of the v property are notified first, and then a pass is scheduled. Several setV
    // calls made before that pass runs collapse into one pass, because the bit is only ORed in.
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
      // Reading and zeroing the flags together means a setV that arrives during this pass sets a
      // fresh bit and gets a pass of its own instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.evvevik.plan.PlanNewFragment v = mV;
    // Example: after only setV the flags are 0x1, so 0x1 & 0x3 is nonzero and the four containers
    // receive the new fragment, while 0x1 & 0x2 is 0 and the text group is skipped. After
    // invalidateAll the flags are 0x2, and both groups run. A null v is passed through unchanged.
    if ((dirtyFlags & 0x3L) != 0) {
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.llDiet, v);
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.rlAiDiet, v);
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.rlDietDetail, v);
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.rlDrink, v);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // Every argument in this group is a constant, so the group depends only on the
      // invalidate-all bit.
      com.v.base.utils.UiDataBindingComponentKt.vbTextBold(this.tvAiDiet, true);
      com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvBreakFast, 4);
      com.v.base.utils.UiDataBindingComponentKt.vbTextBold(this.tvDietDetail, true);
      com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvDinner, 4);
      com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvDrink, 4);
      com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvLunch, 4);
      com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvSnack, 4);
    }
  }
  // Bit 0 (0x1L): v changed; bit 1 (0x2L): one-time static bindings pending.
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
