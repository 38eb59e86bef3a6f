/*
 * Concrete binding for s_activity_share_report that locates the views, keeps a dirty-flag bitmask
 * and, on each rebind, passes five views to vbClick together with the current ShareReportActivity.
 * setV records the value, sets bit 0x1 and requests a rebind. invalidateAll sets bit 0x2.
 * executeBindings takes and clears the mask under the object lock and repeats the vbClick calls
 * whenever either bit was set. The constructor ends with invalidateAll, so the first pass runs
 * even before setV, and at that point the value is null.
 */
package com.evvevik.share.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.share.BR;
import com.evvevik.share.R;

public class SActivityShareReportBindingImpl extends SActivityShareReportBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps the ids of the ten views that executeBindings never touches to slots 6 to 15. Slots 0 to
   * 5 hold the root and the five views that executeBindings does use.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bgView, 6);
    sViewsWithIds.put(R.id.blurView, 7);
    sViewsWithIds.put(R.id.vipTv, 8);
    sViewsWithIds.put(R.id.longImageLayout, 9);
    sViewsWithIds.put(R.id.scrollView, 10);
    sViewsWithIds.put(R.id.longImageIv, 11);
    sViewsWithIds.put(R.id.materialVp2, 12);
    sViewsWithIds.put(R.id.ivSwipeUp, 13);
    sViewsWithIds.put(R.id.shareLayout, 14);
    sViewsWithIds.put(R.id.recyclerViewShare, 15);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public SActivityShareReportBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Sixteen slots cover the root at 0, the tagged views at 1 to 5 and the id-mapped views at 6
    // to 15.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  /**
   * Casts each slot to the type the base constructor expects, in the base constructor's parameter
   * order rather than slot order.
   */
  private SActivityShareReportBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[6]
        , (eightbitlab.com.blurview.BlurView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[13]
        , (com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView) bindings[11]
        , (androidx.cardview.widget.CardView) bindings[9]
        , (android.widget.TextView) bindings[2]
        , (androidx.viewpager2.widget.ViewPager2) bindings[12]
        , (androidx.recyclerview.widget.RecyclerView) bindings[15]
        , (android.widget.ScrollView) bindings[10]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.TextView) bindings[8]
        );
    // Clears the binding tags through which mapBindings found slots 1 to 5 and, a few lines below,
    // the root.
    this.backIv.setTag(null);
    this.customShareTv.setTag(null);
    this.ivClose.setTag(null);
    this.longImgShareTv.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.vipRemindLayout.setTag(null);
    // Tags the root with this binding so that bind and DataBindingUtil can later return this
    // instance for it.
    setRootTag(root);
    // Sets the mask to 0x2, replacing the field's all-ones initial value, so the first pass makes
    // the vbClick calls.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means a full rebind and is separate from bit 0x1, which setV uses. Either bit
        // passes the 0x3 test in executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true while any bit is set, that is, until executeBindings has consumed the mask.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts only BR.v. Any other id returns false without changes, and a value of another type
    // fails the cast with ClassCastException.
    boolean variableSet = true;
    if (BR.v == variableId) {
      setV((com.evvevik.share.ui.ShareReportActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setV(@Nullable com.evvevik.share.ui.ShareReportActivity V) {
    this.mV = V;
    synchronized(this) {
      // For example, once the constructor's pass has cleared the mask, setV(activity) leaves it at
      // 0x1. Since 0x1 & 0x3 is nonzero, the next pass repeats vbClick with the new activity.
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of this binding that the v property changed, before the rebind is
    // requested.
    notifyPropertyChanged(BR.v);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (the local field count is 0), so field changes never mark
    // anything dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and zeroes the mask in one locked step, so a setV arriving during the pass sets fresh
    // bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reads mV once so that all five calls see the same value.
    com.evvevik.share.ui.ShareReportActivity v = mV;

    if ((dirtyFlags & 0x3L) != 0) {
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.backIv, v);
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.customShareTv, v);
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivClose, v);
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.longImgShareTv, v);
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.vipRemindLayout, v);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
