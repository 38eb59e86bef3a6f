/*
 * Keeps the views of R.layout.h_layout_home_today_schedule styled according to the isJy flag. The
 * constructor maps the inflated hierarchy into a 20-slot array and hands those slots to the
 * parent's view fields, keeping four more views privately, then schedules a first binding pass.
 * setIsJy and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the object lock. When either bit is set, it picks one drawable
 * or color per view from isJy and applies all of them.
 */
package com.evvevik.home.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.BR;
import com.evvevik.home.R;

public class HLayoutHomeTodayScheduleBindingImpl extends HLayoutHomeTodayScheduleBinding {

    /**
     * The layout includes no other layouts, so mapBindings receives null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that carry no binding expression to their slot in the bindings array.
        // For example, R.id.ivCollect goes to slot 17, which the constructor casts to ImageView
        // and passes as ivCollect. Slots 0 to 11 hold the root and the views whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutSchedule, 12);
        sViewsWithIds.put(R.id.recyclerView, 13);
        sViewsWithIds.put(R.id.viewPager, 14);
        sViewsWithIds.put(R.id.layoutEmpty, 15);
        sViewsWithIds.put(R.id.layoutCollect, 16);
        sViewsWithIds.put(R.id.ivCollect, 17);
        sViewsWithIds.put(R.id.layoutRecord, 18);
        sViewsWithIds.put(R.id.ivRecord, 19);
    }
    /**
     * Views with binding expressions but no public field. Slots 1, 4 and 8 get backgrounds in
     * executeBindings, and the TextView in slot 3 gets a text color.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView1;
    @NonNull
    private final android.widget.TextView boundView3;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView4;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView8;

    /**
     * mapBindings walks root and fills 20 slots, indexes 0 to 19, which the private constructor
     * then unpacks.
     */
    public HLayoutHomeTodayScheduleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * The cast order must follow the parent constructor's parameter order exactly. Passing 0 as
     * the local field count means no observable fields are watched.
     */
    private HLayoutHomeTodayScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[11]
            , (com.lihang.ShadowLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (com.lihang.ShadowLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.lihang.ShadowLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (com.stx.xhb.androidx.XBanner) bindings[14]
            );
        // Each view in slots 0 to 11 has its tag set back to null once it is held in a field, the
        // four private views included.
        this.ivCollectDefault.setTag(null);
        this.ivRecordDefault.setTag(null);
        this.layoutRoot.setTag(null);
        this.boundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.boundView1.setTag(null);
        this.boundView3 = (android.widget.TextView) bindings[3];
        this.boundView3.setTag(null);
        this.boundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.boundView4.setTag(null);
        this.boundView8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.boundView8.setTag(null);
        this.tvCollect.setTag(null);
        this.tvRecord.setTag(null);
        this.tvTitleCollect.setTag(null);
        this.tvTitleRecord.setTag(null);
        this.tvTitleSchedule.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Sets the full-rebind bit so the first pass styles every view even if setIsJy is never
        // called. With isJy still null, the non-isJy resources are used.
        invalidateAll();
    }

    /**
     * Replaces the flags rather than adding to them, leaving only 0x2. executeBindings treats that
     * like an isJy change because both bits fall under the 0x3 mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first pass clears the flags, and again after each setIsJy
     * or invalidateAll until the next pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for BR.isJy. Any other id returns false and changes nothing. A non-Boolean
     * value for isJy makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isJy == variableId) {
            setIsJy((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the lock is taken, so the bit only records that a pass is
     * needed. The pass reads whatever mIsJy holds when it runs.
     */
    @Override
    public void setIsJy(@Nullable java.lang.Boolean IsJy) {
        this.mIsJy = IsJy;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners first. requestRebind then schedules executeBindings instead
        // of running it at once.
        notifyPropertyChanged(BR.isJy);
        super.requestRebind();
    }

    /**
     * With no observable fields registered, no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: after setIsJy(Boolean.TRUE), the snapshot holds 0x1 and passes the 0x3 test.
     * boundView8 then gets h_shape_collect_bg, tvCollect gets h_color_c1 and ivRecordDefault gets
     * h_home_jtrain. With false or null they get h_shape_today_plan_bg_default, h_color_c2 and
     * h_icon_record.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setIsJy that lands during this pass sets a
        // fresh bit, which leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every view in this pass is styled from the same value.
        java.lang.Boolean isJy = mIsJy;
        Drawable conditionValue21BoundView8OjAndroidxAppcompatContentResResDrawable0 = null;
        int conditionValue23TvTitleCollectAndroidColorHColorJyTvTvTitleCollectAndroidColorHColorDefault0 = 0;
        int conditionValue25TvRecordAndroidColorHColorC1TvRecordAndroidColorHColorC2 = 0;
        Drawable conditionValue27BoundView1OjAndroidxAppcompatContentResResDrawable0 = null;
        int conditionValue29TvTitleRecordAndroidColorHColorJyTvTvTitleRecordAndroidColorHColorDefault0 = 0;
        Drawable conditionValue3BoundView4OjAndroidxAppcompatContentResResDrawable0 = null;
        Drawable conditionValue31IvRecordDefaultOjAndroidxAppcompatContentResResDrawable1 = null;
        Drawable conditionValue33IvCollectDefaultOjAndroidxAppcompatContentResResDrawable1 = null;
        int conditionValue35Boundview3AndroidColorHColorC3Boundview3AndroidColorHColorDefault25 = 0;
        int conditionValue37TvCollectAndroidColorHColorC1TvCollectAndroidColorHColorC20 = 0;
        int conditionValue39TvTitleScheduleAndroidColorHColorJyTvTvTitleScheduleAndroidColorHColorDefault25 = 0;
        // Only the isJy bit and the full-rebind bit lead to work, and resources are resolved only
        // inside this block.
        if ((dirtyFlags & 0x3L) != 0) {
            // a null isJy counts as false
            boolean isJyUnboxed = ViewDataBinding.safeUnbox(isJy);

            if((dirtyFlags & 0x3L) != 0) {
                if(isJyUnboxed) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                } else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                }
            }



                // Drawables are loaded through AppCompatResources with each target view's context.
                // boundView8 and boundView4 switch between the same two shapes, while boundView1
                // uses h_shape_today_plan_bg when isJy is true.
                conditionValue21BoundView8OjAndroidxAppcompatContentResResDrawable0 = androidx.appcompat.content.res.AppCompatResources.getDrawable(boundView8.getContext(), isJyUnboxed ? R.drawable.h_shape_collect_bg : R.drawable.h_shape_today_plan_bg_default);
                // getColorFromResource resolves a color id with the given view's context. The
                // three title TextViews all switch between h_color_jy_tv and h_color_default.
                conditionValue23TvTitleCollectAndroidColorHColorJyTvTvTitleCollectAndroidColorHColorDefault0 = getColorFromResource(tvTitleCollect, isJyUnboxed ? R.color.h_color_jy_tv : R.color.h_color_default);
                conditionValue25TvRecordAndroidColorHColorC1TvRecordAndroidColorHColorC2 = getColorFromResource(tvRecord, isJyUnboxed ? R.color.h_color_c1 : R.color.h_color_c2);
                conditionValue27BoundView1OjAndroidxAppcompatContentResResDrawable0 = androidx.appcompat.content.res.AppCompatResources.getDrawable(boundView1.getContext(), isJyUnboxed ? R.drawable.h_shape_today_plan_bg : R.drawable.h_shape_today_plan_bg_default);
                conditionValue29TvTitleRecordAndroidColorHColorJyTvTvTitleRecordAndroidColorHColorDefault0 = getColorFromResource(tvTitleRecord, isJyUnboxed ? R.color.h_color_jy_tv : R.color.h_color_default);
                conditionValue3BoundView4OjAndroidxAppcompatContentResResDrawable0 = androidx.appcompat.content.res.AppCompatResources.getDrawable(boundView4.getContext(), isJyUnboxed ? R.drawable.h_shape_collect_bg : R.drawable.h_shape_today_plan_bg_default);
                conditionValue31IvRecordDefaultOjAndroidxAppcompatContentResResDrawable1 = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivRecordDefault.getContext(), isJyUnboxed ? R.drawable.h_home_jtrain : R.drawable.h_icon_record);
                if(isJyUnboxed) {
                    conditionValue33IvCollectDefaultOjAndroidxAppcompatContentResResDrawable1=androidx.appcompat.content.res.AppCompatResources.getDrawable(ivCollectDefault.getContext(), R.drawable.h_home_jcollect);
                } else {
                    conditionValue33IvCollectDefaultOjAndroidxAppcompatContentResResDrawable1=androidx.appcompat.content.res.AppCompatResources.getDrawable(ivCollectDefault.getContext(), R.drawable.h_icon_collect);
                }
                // boundView3 alone pairs h_color_c3 with h_color_default1.
                conditionValue35Boundview3AndroidColorHColorC3Boundview3AndroidColorHColorDefault25 = getColorFromResource(boundView3, isJyUnboxed ? R.color.h_color_c3 : R.color.h_color_default1);
                if(isJyUnboxed) {
                    conditionValue37TvCollectAndroidColorHColorC1TvCollectAndroidColorHColorC20=getColorFromResource(tvCollect, R.color.h_color_c1);
                } else {
                    conditionValue37TvCollectAndroidColorHColorC1TvCollectAndroidColorHColorC20=getColorFromResource(tvCollect, R.color.h_color_c2);
                }
                if(isJyUnboxed) {
                    conditionValue39TvTitleScheduleAndroidColorHColorJyTvTvTitleScheduleAndroidColorHColorDefault25=getColorFromResource(tvTitleSchedule, R.color.h_color_jy_tv);
                } else {
                    conditionValue39TvTitleScheduleAndroidColorHColorJyTvTvTitleScheduleAndroidColorHColorDefault25=getColorFromResource(tvTitleSchedule, R.color.h_color_default);
                }
        }
        // All eleven setters run under the same condition, so each pass reapplies every style,
        // even to views whose value did not change.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivCollectDefault, conditionValue33IvCollectDefaultOjAndroidxAppcompatContentResResDrawable1);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivRecordDefault, conditionValue31IvRecordDefaultOjAndroidxAppcompatContentResResDrawable1);
            // ViewBindingAdapter.setBackground installs the chosen drawable as the view's
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.boundView1, conditionValue27BoundView1OjAndroidxAppcompatContentResResDrawable0);
            this.boundView3.setTextColor(conditionValue35Boundview3AndroidColorHColorC3Boundview3AndroidColorHColorDefault25);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.boundView4, conditionValue3BoundView4OjAndroidxAppcompatContentResResDrawable0);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.boundView8, conditionValue21BoundView8OjAndroidxAppcompatContentResResDrawable0);
            this.tvCollect.setTextColor(conditionValue37TvCollectAndroidColorHColorC1TvCollectAndroidColorHColorC20);
            this.tvRecord.setTextColor(conditionValue25TvRecordAndroidColorHColorC1TvRecordAndroidColorHColorC2);
            this.tvTitleCollect.setTextColor(conditionValue23TvTitleCollectAndroidColorHColorJyTvTvTitleCollectAndroidColorHColorDefault0);
            this.tvTitleRecord.setTextColor(conditionValue29TvTitleRecordAndroidColorHColorJyTvTvTitleRecordAndroidColorHColorDefault0);
            this.tvTitleSchedule.setTextColor(conditionValue39TvTitleScheduleAndroidColorHColorJyTvTvTitleScheduleAndroidColorHColorDefault25);
        }
    }
    // dirty flag: 0x1 isJy changed, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
