/*
 * Concrete binding for the motion detail screen that connects its click handlers to the
 * MotionDetailActivity set through setV. The constructor maps the views into a 38-slot array,
 * passes them to the base class, clears their lookup tags and calls invalidateAll. setV and
 * invalidateAll set bits in mDirtyFlags under a lock and request a rebind. executeBindings then
 * takes and clears those bits and applies the handlers. No observable fields are watched, and
 * executeBindings writes no data into views, only click wiring.
 */
package com.evvevik.course.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.BR;
import com.evvevik.course.R;

public class CActivityMotionDetailBindingImpl extends CActivityMotionDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.appbar, 8);
    sViewsWithIds.put(R.id.collaps, 9);
    sViewsWithIds.put(R.id.viewPager, 10);
    sViewsWithIds.put(R.id.tabLayout, 11);
    sViewsWithIds.put(R.id.layoutHeader, 12);
    sViewsWithIds.put(R.id.tvVip, 13);
    sViewsWithIds.put(R.id.llTags, 14);
    sViewsWithIds.put(R.id.ivVipTag, 15);
    sViewsWithIds.put(R.id.tvDesc, 16);
    sViewsWithIds.put(R.id.tvRun, 17);
    sViewsWithIds.put(R.id.toolbar, 18);
    sViewsWithIds.put(R.id.clToolBar, 19);
    sViewsWithIds.put(R.id.tvTitle, 20);
    sViewsWithIds.put(R.id.nested, 21);
    sViewsWithIds.put(R.id.clBottom, 22);
    sViewsWithIds.put(R.id.tvCourseName, 23);
    sViewsWithIds.put(R.id.layoutInfo, 24);
    sViewsWithIds.put(R.id.tvType, 25);
    sViewsWithIds.put(R.id.lyTrained, 26);
    sViewsWithIds.put(R.id.tvTrained, 27);
    sViewsWithIds.put(R.id.davHead, 28);
    sViewsWithIds.put(R.id.tvTrainNumber, 29);
    sViewsWithIds.put(R.id.tvTrainNumberUnit, 30);
    sViewsWithIds.put(R.id.tvCourseDescTitle, 31);
    sViewsWithIds.put(R.id.rlDesc, 32);
    sViewsWithIds.put(R.id.tvCourseTitle, 33);
    sViewsWithIds.put(R.id.recyclerView, 34);
    sViewsWithIds.put(R.id.tvAgreement, 35);
    sViewsWithIds.put(R.id.rlVipStatus, 36);
    sViewsWithIds.put(R.id.tvPriceShow2, 37);
  }

  public CActivityMotionDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 38 is the slot count, one more than the highest index used here or in sViewsWithIds, which
    // is 37.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
  }
  private CActivityMotionDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast picks one slot and must follow the base constructor's parameter order. For
    // example, slot 0, the root, becomes clDetail, and slot 8 becomes appbar.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[9]
        , (com.evvevik.common.view.LoopScrollAvatar) bindings[28]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[24]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[26]
        , (androidx.core.widget.NestedScrollView) bindings[21]
        , (androidx.recyclerview.widget.RecyclerView) bindings[34]
        , (android.widget.RelativeLayout) bindings[32]
        , (android.widget.RelativeLayout) bindings[36]
        , (com.google.android.material.tabs.TabLayout) bindings[11]
        , (androidx.appcompat.widget.Toolbar) bindings[18]
        , (android.widget.TextView) bindings[35]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[37]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[13]
        , (androidx.viewpager2.widget.ViewPager2) bindings[10]
        );
    // Clears the lookup tags on the root and on the handled views, the same eight views that fill
    // slots 0 to 7.
    this.clDetail.setTag(null);
    this.ivBack.setTag(null);
    this.ivCollect.setTag(null);
    this.ivShare.setTag(null);
    this.lLPeople.setTag(null);
    this.tvBtn.setTag(null);
    this.tvCourseDesc.setTag(null);
    this.tvStart.setTag(null);
    // Registers this binding on the root view so it can later be found from that view.
    setRootTag(root);
    // Schedules the first binding pass, so the handlers are applied even if setV is never called,
    // in which case they receive a null activity.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flags with the invalidate-all bit alone, which executeBindings treats the
      // same as a change of v.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true while any flag is set, for example after setV and until the scheduled pass
      // runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Accepts only the v variable id, and other ids return false. A non-null value that is not a
    // MotionDetailActivity fails the cast with ClassCastException.
    if (BR.v == variableId) {
      setV((com.evvevik.course.motion.MotionDetailActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setV(@Nullable com.evvevik.course.motion.MotionDetailActivity V) {
    this.mV = V;
    synchronized(this) {
      // ORs in the v bit so a pending invalidate-all bit stays set, for example 0x2 becomes 0x3.
      mDirtyFlags |= 0x1L;
    }
    // Notifies property-change listeners of this binding about v before the rebind is requested.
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
      // Reading and zeroing the flags under the lock means a setter running after this point sets
      // new bits and requests another pass, so its change is not dropped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.evvevik.course.motion.MotionDetailActivity activity = mV;
    // Mask 0x3 reacts to either the v bit or the invalidate-all bit. With no bit set, the existing
    // handlers are left as they are.
    if ((dirtyFlags & 0x3L) != 0) {

      // Each handled view receives the current activity even when it is null. All seven are
      // reapplied on every pass, not only the one tied to a change.
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivBack, activity);
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivCollect, activity);
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivShare, activity);
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.lLPeople, activity);
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvBtn, activity);
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvCourseDesc, activity);
      com.evvevik.common.utils.DataBindingXmlExtKt.onDebouncedClick(this.tvStart, activity, null);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): v
      flag 1 (0x2L): null
    flag mapping end*/
}
