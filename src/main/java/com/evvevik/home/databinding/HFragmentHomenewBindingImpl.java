/*
 * Binds the home screen layout: it finds the layout's views and ten included sub-layout bindings
 * in one pass, keeps two variables (the isJy flag and the HomeFragment v), and pushes them into
 * views when a rebind runs. Setters and the child-change callbacks only record bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock and
 * updates only the views whose bits are set. The variable-driven work is the end arrow drawable on
 * tvDeviceBlueName, chosen from isJy, and the click handler attached to clDeviceSelect and
 * tvDeviceAdd from v. Every pass then runs the pending bindings of all ten included layouts, and
 * invalidateAll, hasPendingBindings and setLifecycleOwner likewise fan out to all ten.
 */
package com.evvevik.home.databinding;

import androidx.appcompat.content.res.AppCompatResources;

import com.evvevik.home.BR;
import com.evvevik.home.R;

public class HFragmentHomenewBindingImpl extends HFragmentHomenewBinding  {

    /**
     * Describes which included layouts sit inside which parent view slot, so mapBindings can
     * inflate each one into its own binding at a fixed index of the 27-slot array.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 16 to 26 for views found by id; slots 0 to 5 are views reached
     * through their binding tags, including the two include parents.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        // The single include under the view in slot 4 gets its binding in slot 6.
        sIncludes.setIncludes(4, 
            new String[] {"h_include_new_people"},
            new int[] {6},
            new int[] {com.evvevik.home.R.layout.h_include_new_people});
        // The nine includes under slot 5 take slots 7 to 15 in this order. The list and list1
        // layouts appear more than once, so each instance is told apart only by its slot; for
        // example, the h_layout_home_list at index 3 of these arrays lands in slot 10.
        sIncludes.setIncludes(5, 
            new String[] {"h_layout_home_jcourse_layout", "h_layout_home_list", "h_layout_home_list1", "h_layout_home_list", "h_layout_home_list", "h_layout_set_target", "h_layout_home_topic", "h_layout_home_ranking", "h_layout_home_list1"},
            new int[] {7, 8, 9, 10, 11, 12, 13, 14, 15},
            new int[] {com.evvevik.home.R.layout.h_layout_home_jcourse_layout, com.evvevik.home.R.layout.h_layout_home_list, com.evvevik.home.R.layout.h_layout_home_list1, com.evvevik.home.R.layout.h_layout_home_list, com.evvevik.home.R.layout.h_layout_home_list, com.evvevik.home.R.layout.h_layout_set_target, com.evvevik.home.R.layout.h_layout_home_topic, com.evvevik.home.R.layout.h_layout_home_ranking, com.evvevik.home.R.layout.h_layout_home_list1});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clDevice, 16);
        sViewsWithIds.put(R.id.tvDeviceEmpty, 17);
        sViewsWithIds.put(R.id.ivDeviceIcon, 18);
        sViewsWithIds.put(R.id.tvDeviceName, 19);
        sViewsWithIds.put(R.id.tvDeviceStatus, 20);
        sViewsWithIds.put(R.id.ivDeviceStatus, 21);
        sViewsWithIds.put(R.id.ivTodayBg, 22);
        sViewsWithIds.put(R.id.refreshLayout, 23);
        sViewsWithIds.put(R.id.scrollView, 24);
        sViewsWithIds.put(R.id.xBanner, 25);
        sViewsWithIds.put(R.id.recyclerViewTools, 26);
    }
    /**
     * The FrameLayout in slot 4 that hosts the new-people include. It is not passed to the base
     * constructor, so this class keeps its own reference to it.
     */
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout mboundView4;

    /**
     * Public entry point: mapBindings walks the root once and returns the 27-slot array that the
     * private constructor unpacks.
     */
    public HFragmentHomenewBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private HFragmentHomenewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 10 is the number of observed local fields, one per included binding, matching the
        // ids 0 to 9 handled in onFieldChange; each remaining argument is one slot of the array
        // cast to its view or binding type.
        super(bindingComponent, root, 10
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.evvevik.home.databinding.HLayoutHomeListBinding) bindings[8]
            , (com.evvevik.home.databinding.HLayoutHomeJcourseLayoutBinding) bindings[7]
            , (com.evvevik.home.databinding.HLayoutHomeList1Binding) bindings[9]
            , (com.evvevik.home.databinding.HLayoutHomeListBinding) bindings[11]
            , (com.evvevik.home.databinding.HLayoutHomeListBinding) bindings[10]
            , (com.evvevik.home.databinding.HIncludeNewPeopleBinding) bindings[6]
            , (com.evvevik.home.databinding.HLayoutHomeRankingBinding) bindings[14]
            , (com.evvevik.home.databinding.HLayoutSetTargetBinding) bindings[12]
            , (com.evvevik.home.databinding.HLayoutHomeTopicBinding) bindings[13]
            , (com.evvevik.home.databinding.HLayoutHomeList1Binding) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[23]
            , (androidx.core.widget.NestedScrollView) bindings[24]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (com.stx.xhb.androidx.XBanner) bindings[25]
            );
        // Tagged views have the binding marker tags that mapBindings used to find them cleared
        // once they have been found.
        this.clDeviceSelect.setTag(null);
        this.clRoot.setTag(null);
        // Registers each included binding as contained in this one, so its rebinding is driven
        // from this binding's executeBindings rather than scheduled on its own.
        setContainedBinding(this.includeIpCourse);
        setContainedBinding(this.includeJCourse);
        setContainedBinding(this.includeLive);
        setContainedBinding(this.includeLocationVideo);
        setContainedBinding(this.includeMotion);
        setContainedBinding(this.includeNewPeople);
        setContainedBinding(this.includeRanking);
        setContainedBinding(this.includeSetTarget);
        setContainedBinding(this.includeTopic);
        setContainedBinding(this.includedRecommendPlan);
        this.layoutContent.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvDeviceAdd.setTag(null);
        this.tvDeviceBlueName.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Leaves only bit 0x1000 set and schedules the first rebind, so the first pass fills the
        // arrow drawable and the click handlers even before any variable is set.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x1000 rather than ORing it in. That bit is part of both masks in
     * executeBindings, so the next pass redoes every variable-driven view; each child is
     * invalidated separately because its flags live in its own binding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        includeNewPeople.invalidateAll();
        includeJCourse.invalidateAll();
        includeIpCourse.invalidateAll();
        includeLive.invalidateAll();
        includeMotion.invalidateAll();
        includeLocationVideo.invalidateAll();
        includeSetTarget.invalidateAll();
        includeTopic.invalidateAll();
        includeRanking.invalidateAll();
        includedRecommendPlan.invalidateAll();
        // Requests the rebind only after all children are marked, so the scheduled pass sees both
        // this binding's dirty state and the children's.
        requestRebind();
    }

    /**
     * Returns true if this binding has any dirty bit or any of the ten children has pending work;
     * it checks its own flags first under the lock and stops at the first child that answers true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeNewPeople.hasPendingBindings()) {
            return true;
        }
        if (includeJCourse.hasPendingBindings()) {
            return true;
        }
        if (includeIpCourse.hasPendingBindings()) {
            return true;
        }
        if (includeLive.hasPendingBindings()) {
            return true;
        }
        if (includeMotion.hasPendingBindings()) {
            return true;
        }
        if (includeLocationVideo.hasPendingBindings()) {
            return true;
        }
        if (includeSetTarget.hasPendingBindings()) {
            return true;
        }
        if (includeTopic.hasPendingBindings()) {
            return true;
        }
        if (includeRanking.hasPendingBindings()) {
            return true;
        }
        if (includedRecommendPlan.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Routes a variable by its BR id to the typed setter; an id this layout does not use returns
     * false and changes nothing, and a value of the wrong type makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isJy == variableId) {
            setIsJy((java.lang.Boolean) variable);
        }
        else if (BR.v == variableId) {
            setV((com.evvevik.home.HomeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the flag, marks bit 0x400 and notifies observers of BR.isJy before asking for a
     * rebind; null is accepted and is later unboxed as false.
     */
    @Override
    public void setIsJy(@androidx.annotation.Nullable java.lang.Boolean IsJy) {
        this.mIsJy = IsJy;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.isJy);
        super.requestRebind();
    }
    /**
     * Same pattern as setIsJy but with bit 0x800; the fragment later becomes the click target
     * passed to vbClick.
     */
    @Override
    public void setV(@androidx.annotation.Nullable com.evvevik.home.HomeFragment V) {
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    /**
     * Hands the owner to every included binding as well, so the children observe with the same
     * lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeNewPeople.setLifecycleOwner(lifecycleOwner);
        includeJCourse.setLifecycleOwner(lifecycleOwner);
        includeIpCourse.setLifecycleOwner(lifecycleOwner);
        includeLive.setLifecycleOwner(lifecycleOwner);
        includeMotion.setLifecycleOwner(lifecycleOwner);
        includeLocationVideo.setLifecycleOwner(lifecycleOwner);
        includeSetTarget.setLifecycleOwner(lifecycleOwner);
        includeTopic.setLifecycleOwner(lifecycleOwner);
        includeRanking.setLifecycleOwner(lifecycleOwner);
        includedRecommendPlan.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches a change reported by one of the ten observed children, identified by local field
     * id 0 to 9, to that child's handler; any other id returns false, meaning no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeMotion((com.evvevik.home.databinding.HLayoutHomeListBinding) object, fieldId);
            case 1 :
                return onChangeIncludeRanking((com.evvevik.home.databinding.HLayoutHomeRankingBinding) object, fieldId);
            case 2 :
                return onChangeIncludeIpCourse((com.evvevik.home.databinding.HLayoutHomeListBinding) object, fieldId);
            case 3 :
                return onChangeIncludeLocationVideo((com.evvevik.home.databinding.HLayoutHomeListBinding) object, fieldId);
            case 4 :
                return onChangeIncludeLive((com.evvevik.home.databinding.HLayoutHomeList1Binding) object, fieldId);
            case 5 :
                return onChangeIncludeJCourse((com.evvevik.home.databinding.HLayoutHomeJcourseLayoutBinding) object, fieldId);
            case 6 :
                return onChangeIncludeNewPeople((com.evvevik.home.databinding.HIncludeNewPeopleBinding) object, fieldId);
            case 7 :
                return onChangeIncludeSetTarget((com.evvevik.home.databinding.HLayoutSetTargetBinding) object, fieldId);
            case 8 :
                return onChangeIncludedRecommendPlan((com.evvevik.home.databinding.HLayoutHomeList1Binding) object, fieldId);
            case 9 :
                return onChangeIncludeTopic((com.evvevik.home.databinding.HLayoutHomeTopicBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each child handler reacts only to BR._all, meaning the whole child changed: it sets that
     * child's bit and returns true, while a change to a single child property returns false and
     * sets nothing. The child bits 0x1 to 0x200 are in neither mask tested in executeBindings, so
     * they only cause the children's own bindings to run.
     */
    private boolean onChangeIncludeMotion(com.evvevik.home.databinding.HLayoutHomeListBinding IncludeMotion, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeRanking(com.evvevik.home.databinding.HLayoutHomeRankingBinding IncludeRanking, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeIpCourse(com.evvevik.home.databinding.HLayoutHomeListBinding IncludeIpCourse, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeLocationVideo(com.evvevik.home.databinding.HLayoutHomeListBinding IncludeLocationVideo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeLive(com.evvevik.home.databinding.HLayoutHomeList1Binding IncludeLive, int fieldId) {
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
    private boolean onChangeIncludeNewPeople(com.evvevik.home.databinding.HIncludeNewPeopleBinding IncludeNewPeople, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeSetTarget(com.evvevik.home.databinding.HLayoutSetTargetBinding IncludeSetTarget, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedRecommendPlan(com.evvevik.home.databinding.HLayoutHomeList1Binding IncludedRecommendPlan, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside the lock means a setter called during this pass
        // sets a fresh bit, which the next pass picks up instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both variables once into locals, so the whole pass works on one consistent pair of
        // values.
        java.lang.Boolean isJy = mIsJy;
        com.evvevik.home.HomeFragment v = mV;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsJy = false;
        android.graphics.drawable.Drawable tvDeviceBlueNameDrawableEnd = null;

        // Mask 0x1400 is the isJy bit 0x400 plus the invalidate-all bit 0x1000. For example, after
        // only setIsJy the flags are 0x400, 0x400 & 0x1400 is nonzero, so the drawable is
        // recomputed, while 0x400 & 0x1800 is zero and the click block below is skipped.
        if ((dirtyFlags & 0x1400L) != 0) {



                // read isJy
                androidxDatabindingViewDataBindingSafeUnboxIsJy = androidx.databinding.ViewDataBinding.safeUnbox(isJy);
            if((dirtyFlags & 0x1400L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsJy) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // white arrow when isJy is true, black arrow otherwise
                tvDeviceBlueNameDrawableEnd = ((androidxDatabindingViewDataBindingSafeUnboxIsJy) ? (AppCompatResources.getDrawable(tvDeviceBlueName.getContext(), com.evvevik.home.R.drawable.h_icon_go_white)) : (AppCompatResources.getDrawable(tvDeviceBlueName.getContext(), com.evvevik.home.R.drawable.h_icon_go_black)));
        }
        // Mask 0x1800 is the v bit 0x800 plus 0x1000, so the click handler is rebound only when v
        // was set or everything was invalidated; a null v is passed on as null.
        if ((dirtyFlags & 0x1800L) != 0) {



                // Both views share the one fragment as their click target.
                com.evvevik.home.HomeFragment vVbClick = v;
                com.v.base.utils.UiDataBindingComponentKt.vbClick(this.clDeviceSelect, vVbClick);
                com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvDeviceAdd, vVbClick);
        }
        // Uses the same 0x1400 mask as the block that computed the drawable, so the view is
        // written only when the drawable was recomputed; otherwise the local would still be null
        // and would clear the icon.
        if ((dirtyFlags & 0x1400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.tvDeviceBlueName, tvDeviceBlueNameDrawableEnd);
        }
        // Children run last and on every pass regardless of this binding's flags; whether a child
        // does any work depends on its own pending state.
        executeBindingsOn(includeNewPeople);
        executeBindingsOn(includeJCourse);
        executeBindingsOn(includeIpCourse);
        executeBindingsOn(includeLive);
        executeBindingsOn(includeMotion);
        executeBindingsOn(includeLocationVideo);
        executeBindingsOn(includeSetTarget);
        executeBindingsOn(includeTopic);
        executeBindingsOn(includeRanking);
        executeBindingsOn(includedRecommendPlan);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeMotion
        flag 1 (0x2L): includeRanking
        flag 2 (0x4L): includeIpCourse
        flag 3 (0x8L): includeLocationVideo
        flag 4 (0x10L): includeLive
        flag 5 (0x20L): includeJCourse
        flag 6 (0x40L): includeNewPeople
        flag 7 (0x80L): includeSetTarget
        flag 8 (0x100L): includedRecommendPlan
        flag 9 (0x200L): includeTopic
        flag 10 (0x400L): isJy
        flag 11 (0x800L): v
        flag 12 (0x1000L): null
        flag 13 (0x2000L): safeUnbox(isJy) is false
        flag 14 (0x4000L): safeUnbox(isJy) is true
    flag mapping end*/
}
