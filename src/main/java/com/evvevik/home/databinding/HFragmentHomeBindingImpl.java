/*
 * Implements the home-screen binding: it maps the inflated tree into a 24-slot array, wires eleven
 * nested include bindings as children, and applies the two bindable variables to three views. The
 * state that decides what to redraw lives in the mDirtyFlags bit mask, guarded by
 * synchronized(this). Setters and child-change callbacks set bits, and executeBindings takes and
 * clears the mask, updates only the views whose bits are set, then runs the children's pending
 * bindings. invalidateAll marks everything dirty and cascades to the children, so one full pass
 * refreshes the whole tree.
 */
package com.evvevik.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.BR;
import com.evvevik.home.R;

public class HFragmentHomeBindingImpl extends HFragmentHomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot plan for the 24-entry bindings array: setIncludes(parent slot, layout names, child
    // slots, layout ids) says which include sits inside which view. Slot 0, the root
    // ConstraintLayout, holds the toolbar at slot 14; slot 1, the LinearLayout mboundView1, holds
    // nine includes at slots 5 to 13; slot 2, layoutTop, holds the novice-task include at slot 4.
    // h_layout_home_list appears three times, at slots 7, 8 and 11, and each occurrence gets its
    // own binding.
    sIncludes = new ViewDataBinding.IncludedLayouts(24);
    sIncludes.setIncludes(0, 
        new String[] {"h_layout_home_tool_bar"},
        new int[] {14},
        new int[] {R.layout.h_layout_home_tool_bar});
    sIncludes.setIncludes(1, 
        new String[] {"h_layout_home_jcourse_layout", "h_layout_home_today_schedule", "h_layout_home_list", "h_layout_home_list", "h_layout_home_ranking", "h_layout_home_plan", "h_layout_home_list", "h_layout_home_daily_stretch", "h_layout_home_topic"},
        new int[] {5, 6, 7, 8, 9, 10, 11, 12, 13},
        new int[] {R.layout.h_layout_home_jcourse_layout, R.layout.h_layout_home_today_schedule, R.layout.h_layout_home_list, R.layout.h_layout_home_list, R.layout.h_layout_home_ranking, R.layout.h_layout_home_plan, R.layout.h_layout_home_list, R.layout.h_layout_home_daily_stretch, R.layout.h_layout_home_topic});
    sIncludes.setIncludes(2, 
        new String[] {"h_layout_home_novice_task"},
        new int[] {4},
        new int[] {R.layout.h_layout_home_novice_task});
    // Slots 0 to 3 are bound views and 4 to 14 are includes, and these id-matched views fill 15 to
    // 23, so each of the 24 slots has exactly one source.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refreshLayout, 15);
    sViewsWithIds.put(R.id.levelHeader, 16);
    sViewsWithIds.put(R.id.levelHeaderViewPager, 17);
    sViewsWithIds.put(R.id.classicsHeader, 18);
    sViewsWithIds.put(R.id.scrollView, 19);
    sViewsWithIds.put(R.id.layoutKingkong, 20);
    sViewsWithIds.put(R.id.rvKingKongBig, 21);
    sViewsWithIds.put(R.id.rvKingKongLittle, 22);
    sViewsWithIds.put(R.id.xBanner, 23);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Inner LinearLayout at slot 1 that hosts nine includes; its background follows mMIsJy in
   * executeBindings.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  /**
   * ImageView at slot 3; executeBindings passes it together with mV to vbClick whenever bit 0x800
   * or 0x2000 is set.
   */
  @NonNull
  private final android.widget.ImageView mboundView3;

  public HFragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree once and places bound views, includes and id-matched views into a
    // 24-element array, using the slot tables above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private HFragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 11 is the number of observed local fields, one per include, matching the ids 0 to 10 handled
    // in onFieldChange and the dirty bits 0x1 to 0x400.
    super(bindingComponent, root, 11
      , (com.evvevik.home.views.HomeClassicsHeader) bindings[18]
      , (com.evvevik.home.databinding.HLayoutHomeDailyStretchBinding) bindings[12]
      , (com.evvevik.home.databinding.HLayoutHomeListBinding) bindings[8]
      , (com.evvevik.home.databinding.HLayoutHomeJcourseLayoutBinding) bindings[5]
      , (com.evvevik.home.databinding.HLayoutHomeListBinding) bindings[11]
      , (com.evvevik.home.databinding.HLayoutHomeNoviceTaskBinding) bindings[4]
      , (com.evvevik.home.databinding.HLayoutHomePlanBinding) bindings[10]
      , (com.evvevik.home.databinding.HLayoutHomeRankingBinding) bindings[9]
      , (com.evvevik.home.databinding.HLayoutHomeListBinding) bindings[7]
      , (com.evvevik.home.databinding.HLayoutHomeTodayScheduleBinding) bindings[6]
      , (com.evvevik.home.databinding.HLayoutHomeTopicBinding) bindings[13]
      , (com.evvevik.home.databinding.HLayoutHomeToolBarBinding) bindings[14]
      , (android.widget.LinearLayout) bindings[20]
      , (android.widget.LinearLayout) bindings[2]
      , (com.evvevik.home.views.TwoLevelHeader) bindings[16]
      , (com.evvevik.home.views.CustomViewPager) bindings[17]
      , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[15]
      , (androidx.recyclerview.widget.RecyclerView) bindings[21]
      , (androidx.recyclerview.widget.RecyclerView) bindings[22]
      , (androidx.core.widget.NestedScrollView) bindings[19]
      , (com.stx.xhb.androidx.XBanner) bindings[23]
      );
    // Registering each include as a contained binding makes it defer its rebinding to this parent,
    // which then runs it from executeBindings.
    setContainedBinding(this.includeDailyStretch);
    setContainedBinding(this.includeIpCourse);
    setContainedBinding(this.includeJCourse);
    setContainedBinding(this.includeLocationVideo);
    setContainedBinding(this.includeNoviceTask);
    setContainedBinding(this.includePlan);
    setContainedBinding(this.includeRanking);
    setContainedBinding(this.includeRecommend);
    setContainedBinding(this.includeTodaySchedule);
    setContainedBinding(this.includeTopic);
    setContainedBinding(this.includedToolBar);
    // Clears the tags used as markers while mapping; setRootTag then tags the root with this
    // binding so a later bind call on that view can find it.
    this.layoutTop.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (android.widget.ImageView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // The constructor ends by invalidating, so the first pass binds every expression rather than
    // only the changed ones.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2000 is flag 13, the catch-all bit. It satisfies both the 0x3000 and the 0x2800 tests
        // in executeBindings, so every expression is recomputed even though no variable bit is
        // set.
        mDirtyFlags = 0x2000L;
    }
    includeNoviceTask.invalidateAll();
    includeJCourse.invalidateAll();
    includeTodaySchedule.invalidateAll();
    includeRecommend.invalidateAll();
    includeIpCourse.invalidateAll();
    includeRanking.invalidateAll();
    includePlan.invalidateAll();
    includeLocationVideo.invalidateAll();
    includeDailyStretch.invalidateAll();
    includeTopic.invalidateAll();
    includedToolBar.invalidateAll();
    // Children are invalidated before requestRebind, so the single scheduled pass also refreshes
    // them through executeBindingsOn.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // This binding's own flags are checked under the lock first; then each child is asked in turn,
    // and the first child with work makes this return true.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (includeNoviceTask.hasPendingBindings()) {
        return true;
    }
    if (includeJCourse.hasPendingBindings()) {
        return true;
    }
    if (includeTodaySchedule.hasPendingBindings()) {
        return true;
    }
    if (includeRecommend.hasPendingBindings()) {
        return true;
    }
    if (includeIpCourse.hasPendingBindings()) {
        return true;
    }
    if (includeRanking.hasPendingBindings()) {
        return true;
    }
    if (includePlan.hasPendingBindings()) {
        return true;
    }
    if (includeLocationVideo.hasPendingBindings()) {
        return true;
    }
    if (includeDailyStretch.hasPendingBindings()) {
        return true;
    }
    if (includeTopic.hasPendingBindings()) {
        return true;
    }
    if (includedToolBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Dispatch by variable id: any id other than the two handled here returns false and leaves the
    // binding unchanged. The casts throw ClassCastException if the value has the wrong type.
    boolean variableSet = true;
    if (BR.v == variableId) {
      setV((com.evvevik.home.HomeFragment) variable);
    }
    else if (BR.mIsJy == variableId) {
      setMIsJy((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setV(@Nullable com.evvevik.home.HomeFragment V) {
    this.mV = V;
    // Only flag 11 (0x800) is set, so the next pass redoes the vbClick call and skips the
    // background work, which tests 0x3000.
    synchronized(this) {
      mDirtyFlags |= 0x800L;
    }
    notifyPropertyChanged(BR.v);
    super.requestRebind();
  }
  public void setMIsJy(@Nullable java.lang.Boolean MIsJy) {
    this.mMIsJy = MIsJy;
    // Flag 12 (0x1000) selects the background branch in executeBindings; the vbClick call, gated
    // by 0x2800, is not repeated.
    synchronized(this) {
      mDirtyFlags |= 0x1000L;
    }
    notifyPropertyChanged(BR.mIsJy);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Each include gets the same owner, so anything observed inside them follows the same
    // lifecycle as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    includeNoviceTask.setLifecycleOwner(lifecycleOwner);
    includeJCourse.setLifecycleOwner(lifecycleOwner);
    includeTodaySchedule.setLifecycleOwner(lifecycleOwner);
    includeRecommend.setLifecycleOwner(lifecycleOwner);
    includeIpCourse.setLifecycleOwner(lifecycleOwner);
    includeRanking.setLifecycleOwner(lifecycleOwner);
    includePlan.setLifecycleOwner(lifecycleOwner);
    includeLocationVideo.setLifecycleOwner(lifecycleOwner);
    includeDailyStretch.setLifecycleOwner(lifecycleOwner);
    includeTopic.setLifecycleOwner(lifecycleOwner);
    includedToolBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the registration index of the observed include: 0 includeDailyStretch, 1
    // includedToolBar, 2 includeRanking, 3 includeIpCourse, 4 includeLocationVideo, 5
    // includeJCourse, 6 includeNoviceTask, 7 includePlan, 8 includeRecommend, 9 includeTopic, 10
    // includeTodaySchedule. An unknown id returns false, so no rebind is requested.
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeDailyStretch((com.evvevik.home.databinding.HLayoutHomeDailyStretchBinding) object, fieldId);
      case 1 :
        return onChangeIncludedToolBar((com.evvevik.home.databinding.HLayoutHomeToolBarBinding) object, fieldId);
      case 2 :
        return onChangeIncludeRanking((com.evvevik.home.databinding.HLayoutHomeRankingBinding) object, fieldId);
      case 3 :
        return onChangeIncludeIpCourse((com.evvevik.home.databinding.HLayoutHomeListBinding) object, fieldId);
      case 4 :
        return onChangeIncludeLocationVideo((com.evvevik.home.databinding.HLayoutHomeListBinding) object, fieldId);
      case 5 :
        return onChangeIncludeJCourse((com.evvevik.home.databinding.HLayoutHomeJcourseLayoutBinding) object, fieldId);
      case 6 :
        return onChangeIncludeNoviceTask((com.evvevik.home.databinding.HLayoutHomeNoviceTaskBinding) object, fieldId);
      case 7 :
        return onChangeIncludePlan((com.evvevik.home.databinding.HLayoutHomePlanBinding) object, fieldId);
      case 8 :
        return onChangeIncludeRecommend((com.evvevik.home.databinding.HLayoutHomeListBinding) object, fieldId);
      case 9 :
        return onChangeIncludeTopic((com.evvevik.home.databinding.HLayoutHomeTopicBinding) object, fieldId);
      case 10 :
        return onChangeIncludeTodaySchedule((com.evvevik.home.databinding.HLayoutHomeTodayScheduleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeDailyStretch(com.evvevik.home.databinding.HLayoutHomeDailyStretchBinding IncludeDailyStretch, int fieldId) {
    // Only a whole-object change (the _all id) marks bit 0x1; any other field id is ignored and
    // returns false. The handlers below follow the same shape, each with its own bit from 0x2 to
    // 0x400.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludedToolBar(com.evvevik.home.databinding.HLayoutHomeToolBarBinding IncludedToolBar, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludeRanking(com.evvevik.home.databinding.HLayoutHomeRankingBinding IncludeRanking, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludeIpCourse(com.evvevik.home.databinding.HLayoutHomeListBinding IncludeIpCourse, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludeLocationVideo(com.evvevik.home.databinding.HLayoutHomeListBinding IncludeLocationVideo, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludeJCourse(com.evvevik.home.databinding.HLayoutHomeJcourseLayoutBinding IncludeJCourse, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludeNoviceTask(com.evvevik.home.databinding.HLayoutHomeNoviceTaskBinding IncludeNoviceTask, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludePlan(com.evvevik.home.databinding.HLayoutHomePlanBinding IncludePlan, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludeRecommend(com.evvevik.home.databinding.HLayoutHomeListBinding IncludeRecommend, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludeTopic(com.evvevik.home.databinding.HLayoutHomeTopicBinding IncludeTopic, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludeTodaySchedule(com.evvevik.home.databinding.HLayoutHomeTodayScheduleBinding IncludeTodaySchedule, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and zeroed in one locked step, so a setter running during this pass
    // sets fresh bits and gets its own later pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.evvevik.home.HomeFragment v = mV;
    java.lang.Boolean mIsJy = mMIsJy;
    boolean androidXDatabindingViewDataBindingSafeUnboxMIsJy = false;
    android.graphics.drawable.Drawable androidxAppcompatContentResResourcesGetDrawableLayoutTopAndroidBackgroundR0drawableHShapeMenuDefault = null;
    android.graphics.drawable.Drawable androidxAppcompatContentResResourcesGetDrawableMboundView1AndroidBackgroundR1drawableHShapeNestscrollNew = null;

    // 0x3000 is mIsJy (0x1000) or the catch-all bit (0x2000). Example: after setMIsJy(true) alone
    // the mask is 0x1000, so this block runs; because 0x1000 & 0x2800 is zero, vbClick is skipped.
    if ((dirtyFlags & 0x3000L) != 0) {



	// A null mMIsJy leaves the unboxed value false, so null is treated exactly like false and
	// picks the default drawables.
	if (mIsJy != null) {
		// read androidx.databinding.ViewDataBinding.safeUnbox(mIsJy)
		androidXDatabindingViewDataBindingSafeUnboxMIsJy = androidx.databinding.ViewDataBinding.safeUnbox(mIsJy);
	}
        // These branch bits are set only in the local dirtyFlags copy and are not written back to
        // mDirtyFlags.
        if((dirtyFlags & 0x3000L) != 0) {
            if(androidXDatabindingViewDataBindingSafeUnboxMIsJy) {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
            }
        }


        // read androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), androidXDatabindingViewDataBindingSafeUnboxMIsJy ? R.drawable.h_shape_nestscroll_new : R.drawable.h_shape_nestscroll_bg)
        androidxAppcompatContentResResourcesGetDrawableMboundView1AndroidBackgroundR1drawableHShapeNestscrollNew = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), androidXDatabindingViewDataBindingSafeUnboxMIsJy ? R.drawable.h_shape_nestscroll_new : R.drawable.h_shape_nestscroll_bg);
        // When mIsJy is true, the layoutTop drawable stays null, so setBackground below clears
        // layoutTop's background instead of keeping the old one.
        if (!androidXDatabindingViewDataBindingSafeUnboxMIsJy) {
            // read androidx.appcompat.content.res.AppCompatResources.getDrawable(layoutTop.getContext(), R.drawable.h_shape_menu_default)
            androidxAppcompatContentResResourcesGetDrawableLayoutTopAndroidBackgroundR0drawableHShapeMenuDefault = androidx.appcompat.content.res.AppCompatResources.getDrawable(layoutTop.getContext(), R.drawable.h_shape_menu_default);
        }
    }
    // Both backgrounds are applied together. True gives mboundView1 h_shape_nestscroll_new and
    // layoutTop no background; false or null gives h_shape_nestscroll_bg and h_shape_menu_default.
    if ((dirtyFlags & 0x3000L) != 0) {

        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.layoutTop, androidxAppcompatContentResResourcesGetDrawableLayoutTopAndroidBackgroundR0drawableHShapeMenuDefault);
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidxAppcompatContentResResourcesGetDrawableMboundView1AndroidBackgroundR1drawableHShapeNestscrollNew);
    }
    // 0x2800 is the mV bit (0x800) or the catch-all bit, so setV or invalidateAll reruns this call
    // with mV as read at the start of the pass, which may be null.
    if ((dirtyFlags & 0x2800L) != 0) {

        com.v.base.utils.UiDataBindingComponentKt.vbClick(this.mboundView3, v);
    }
    // Each include gets a chance to run its own pending bindings on every pass, whichever parent
    // bits were set.
    executeBindingsOn(includeNoviceTask);
    executeBindingsOn(includeJCourse);
    executeBindingsOn(includeTodaySchedule);
    executeBindingsOn(includeRecommend);
    executeBindingsOn(includeIpCourse);
    executeBindingsOn(includeRanking);
    executeBindingsOn(includePlan);
    executeBindingsOn(includeLocationVideo);
    executeBindingsOn(includeDailyStretch);
    executeBindingsOn(includeTopic);
    executeBindingsOn(includedToolBar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): includeDailyStretch
      flag 1 (0x2L): includedToolBar
      flag 2 (0x4L): includeRanking
      flag 3 (0x8L): includeIpCourse
      flag 4 (0x10L): includeLocationVideo
      flag 5 (0x20L): includeJCourse
      flag 6 (0x40L): includeNoviceTask
      flag 7 (0x80L): includePlan
      flag 8 (0x100L): includeRecommend
      flag 9 (0x200L): includeTopic
      flag 10 (0x400L): includeTodaySchedule
      flag 11 (0x800L): v
      flag 12 (0x1000L): mIsJy
      flag 13 (0x2000L): null
      flag 14 (0x4000L): androidx.databinding.ViewDataBinding.safeUnbox(mIsJy) ? @drawable/h_shape_nestscroll_new : @drawable/h_shape_nestscroll_bg
      flag 15 (0x8000L): androidx.databinding.ViewDataBinding.safeUnbox(mIsJy) ? @drawable/h_shape_nestscroll_new : @drawable/h_shape_nestscroll_bg
      flag 16 (0x10000L): androidx.databinding.ViewDataBinding.safeUnbox(mIsJy) ? null : @drawable/h_shape_menu_default
      flag 17 (0x20000L): androidx.databinding.ViewDataBinding.safeUnbox(mIsJy) ? null : @drawable/h_shape_menu_default
    flag mapping end*/
}
