/*
 * Binds the hr_activity_heart_generate_plan layout by mapping the inflated views into a 38-slot
 * array, tracking pending work in one bit set and pushing values to views on each rebind pass.
 * setV marks bit 0x40 and invalidateAll marks 0x80, and each then requests a rebind. A
 * whole-object change reported for one of the six row bindings marks that row's own bit.
 * executeBindings takes and clears the bits in one step and calls vbClick for three views when
 * 0x40 or 0x80 is pending. It fills the row texts only on 0x80, then lets each row binding flush
 * its own work.
 */
package com.evvevik.heartrate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvevik.heartrate.BR;
import com.v.base.utils.UiDataBindingComponentKt;

public class HrActivityHeartGeneratePlanBindingImpl extends HrActivityHeartGeneratePlanBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 38 slots are 0 to 5 for tagged views, 6 to 11 for included rows and 12 to 37 for
        // views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(38);
        // The view in slot 2 contains one included row whose binding goes to slot 6, and the view
        // in slot 4 contains five rows in slots 7 to 11. mapBindings creates the nested bindings
        // in those slots.
        sIncludes.setIncludes(2, 
            new String[] {"hr_layout_heart_generate_plan_row"},
            new int[] {6},
            new int[] {com.evvevik.heartrate.R.layout.hr_layout_heart_generate_plan_row});
        sIncludes.setIncludes(4, 
            new String[] {"hr_layout_heart_generate_plan_row", "hr_layout_heart_generate_plan_row", "hr_layout_heart_generate_plan_row", "hr_layout_heart_generate_plan_row", "hr_layout_heart_generate_plan_row"},
            new int[] {7, 8, 9, 10, 11},
            new int[] {com.evvevik.heartrate.R.layout.hr_layout_heart_generate_plan_row,
                com.evvevik.heartrate.R.layout.hr_layout_heart_generate_plan_row,
                com.evvevik.heartrate.R.layout.hr_layout_heart_generate_plan_row,
                com.evvevik.heartrate.R.layout.hr_layout_heart_generate_plan_row,
                com.evvevik.heartrate.R.layout.hr_layout_heart_generate_plan_row});
        // Maps each view id to its slot so mapBindings can place views that it finds by id rather
        // than by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evvevik.heartrate.R.id.layoutTitle, 12);
        sViewsWithIds.put(com.evvevik.heartrate.R.id.layoutBack, 13);
        sViewsWithIds.put(com.evvevik.heartrate.R.id.tvTitle, 14);
        sViewsWithIds.put(com.evvevik.heartrate.R.id.scrollContent, 15);
        sViewsWithIds.put(com.evvevik.heartrate.R.id.ivRobot, 16);
        sViewsWithIds.put(com.evvevik.heartrate.R.id.tvHeadline, 17);
        sViewsWithIds.put(com.evvevik.heartrate.R.id.tvAssessSectionTitle, 18);
        sViewsWithIds.put(com.evvevik.heartrate.R.id.layoutAssessCard, 19);
        sViewsWithIds.put(com.evvevik.heartrate.R.id.tvAssessMeta, 20);
        sViewsWithIds.put(com.evvevik.heartrate.R.id.viewAssessDash, 21);
        sViewsWithIds.put(com.evvevik.heartrate.R.id.layoutPerformance, 22);
        sViewsWithIds.put(com.evvevik.heartrate.R.id.tvPerformanceValue, 23);
        sViewsWithIds.put(com.evvevik.heartrate.R.id.tvPerformanceLabel, 24);
        sViewsWithIds.put(com.evvevik.heartrate.R.id.layoutScore, 25);
        sViewsWithIds.put(com.evvevik.heartrate.R.id.tvScoreValue, 26);
        sViewsWithIds.put(com.evvevik.heartrate.R.id.tvScoreLabel, 27);
        sViewsWithIds.put(com.evvevik.heartrate.R.id.layoutEquipSection, 28);
        sViewsWithIds.put(com.evvevik.heartrate.R.id.layoutEquipments, 29);
        sViewsWithIds.put(com.evvevik.heartrate.R.id.layoutWeekDays, 30);
        sViewsWithIds.put(com.evvevik.heartrate.R.id.tvMonday, 31);
        sViewsWithIds.put(com.evvevik.heartrate.R.id.tvTuesday, 32);
        sViewsWithIds.put(com.evvevik.heartrate.R.id.tvWednesday, 33);
        sViewsWithIds.put(com.evvevik.heartrate.R.id.tvThursday, 34);
        sViewsWithIds.put(com.evvevik.heartrate.R.id.tvFriday, 35);
        sViewsWithIds.put(com.evvevik.heartrate.R.id.tvSaturday, 36);
        sViewsWithIds.put(com.evvevik.heartrate.R.id.tvSunday, 37);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView2 and mboundView4 are the containers of the included rows. Like the root in slot 0
     * they have no public field, and the constructor clears their tags.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    /**
     * mapBindings walks root once and returns the filled array, which the private constructor
     * casts into fields.
     */
    public HrActivityHeartGeneratePlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private HrActivityHeartGeneratePlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // itemDuration comes from slot 6, the single row under container 2, while itemGoal,
        // itemGender, itemAge, itemHeight and itemWeight come from slots 7 to 11.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[5]
            , (com.evvevik.heartrate.databinding.HrLayoutHeartGeneratePlanRowBinding) bindings[9]
            , (com.evvevik.heartrate.databinding.HrLayoutHeartGeneratePlanRowBinding) bindings[6]
            , (com.evvevik.heartrate.databinding.HrLayoutHeartGeneratePlanRowBinding) bindings[8]
            , (com.evvevik.heartrate.databinding.HrLayoutHeartGeneratePlanRowBinding) bindings[7]
            , (com.evvevik.heartrate.databinding.HrLayoutHeartGeneratePlanRowBinding) bindings[10]
            , (com.evvevik.heartrate.databinding.HrLayoutHeartGeneratePlanRowBinding) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.ScrollView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.view.View) bindings[21]
            );
        // Clear the placeholder tags that let mapBindings find these views.
        this.btnGeneratePlan.setTag(null);
        // Links each row binding to this one, so a rebind requested by a row is scheduled through
        // this binding.
        setContainedBinding(this.itemAge);
        setContainedBinding(this.itemDuration);
        setContainedBinding(this.itemGender);
        setContainedBinding(this.itemGoal);
        setContainedBinding(this.itemHeight);
        setContainedBinding(this.itemWeight);
        this.ivBack.setTag(null);
        this.layoutRetest.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view so it can be recovered from the view later.
        setRootTag(root);
        // Replaces the all-ones initial mDirtyFlags with 0x80 and schedules the first pass.
        // Because 0x80 & 0xc0 is nonzero, that pass both calls vbClick and sets the row texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only 0x80 is set here, replacing any pending bits. It still passes the 0xc0 test, so a
        // full invalidation covers vbClick as well as the row texts.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // Each row keeps its own flags, so each one must be invalidated separately.
        itemDuration.invalidateAll();
        itemGoal.invalidateAll();
        itemGender.invalidateAll();
        itemAge.invalidateAll();
        itemHeight.invalidateAll();
        itemWeight.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The own bits are read under the same lock that guards every write to them. The rows are
        // then checked in turn, and the first with pending work decides the answer.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemDuration.hasPendingBindings()) {
            return true;
        }
        if (itemGoal.hasPendingBindings()) {
            return true;
        }
        if (itemGender.hasPendingBindings()) {
            return true;
        }
        if (itemAge.hasPendingBindings()) {
            return true;
        }
        if (itemHeight.hasPendingBindings()) {
            return true;
        }
        if (itemWeight.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.v is recognised. Any other id changes nothing and returns false. A non-null
        // value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.v == variableId) {
            setV((com.evvevik.heartrate.heart.HeartGeneratePlanActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.heartrate.heart.HeartGeneratePlanActivity V) {
        // 0x40 alone makes the next pass call vbClick again (0x40 & 0xc0 is nonzero) but skips the
        // row texts (0x40 & 0x80 is zero).
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner so each row observes with the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        itemDuration.setLifecycleOwner(lifecycleOwner);
        itemGoal.setLifecycleOwner(lifecycleOwner);
        itemGender.setLifecycleOwner(lifecycleOwner);
        itemAge.setLifecycleOwner(lifecycleOwner);
        itemHeight.setLifecycleOwner(lifecycleOwner);
        itemWeight.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids do not follow slot order. Id n sets bit 1 << n, so id 3 (itemGoal) sets
        // 0x8. Unknown ids return false and mark nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeItemDuration((com.evvevik.heartrate.databinding.HrLayoutHeartGeneratePlanRowBinding) object, fieldId);
            case 1 :
                return onChangeItemGender((com.evvevik.heartrate.databinding.HrLayoutHeartGeneratePlanRowBinding) object, fieldId);
            case 2 :
                return onChangeItemHeight((com.evvevik.heartrate.databinding.HrLayoutHeartGeneratePlanRowBinding) object, fieldId);
            case 3 :
                return onChangeItemGoal((com.evvevik.heartrate.databinding.HrLayoutHeartGeneratePlanRowBinding) object, fieldId);
            case 4 :
                return onChangeItemAge((com.evvevik.heartrate.databinding.HrLayoutHeartGeneratePlanRowBinding) object, fieldId);
            case 5 :
                return onChangeItemWeight((com.evvevik.heartrate.databinding.HrLayoutHeartGeneratePlanRowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemDuration(com.evvevik.heartrate.databinding.HrLayoutHeartGeneratePlanRowBinding ItemDuration, int fieldId) {
        // Only a whole-object change (BR._all) marks the row. A single-property change returns
        // false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemGender(com.evvevik.heartrate.databinding.HrLayoutHeartGeneratePlanRowBinding ItemGender, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemHeight(com.evvevik.heartrate.databinding.HrLayoutHeartGeneratePlanRowBinding ItemHeight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemGoal(com.evvevik.heartrate.databinding.HrLayoutHeartGeneratePlanRowBinding ItemGoal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemAge(com.evvevik.heartrate.databinding.HrLayoutHeartGeneratePlanRowBinding ItemAge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * The same rule applies to the weight row, with bit 0x20.
     */
    private boolean onChangeItemWeight(com.evvevik.heartrate.databinding.HrLayoutHeartGeneratePlanRowBinding ItemWeight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear in one locked step, so a change arriving while views update sets
        // fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read the variable once so all three vbClick calls in this pass get the same value.
        com.evvevik.heartrate.heart.HeartGeneratePlanActivity v = mV;

        // 0xc0 combines 0x40, set by setV, and 0x80, set by invalidateAll.
        if ((dirtyFlags & 0xc0L) != 0) {
            UiDataBindingComponentKt.vbClick(this.btnGeneratePlan, v);
            UiDataBindingComponentKt.vbClick(this.ivBack, v);
            UiDataBindingComponentKt.vbClick(this.layoutRetest, v);
        }
        // The row titles and values are fixed literals, so they are applied only on a full
        // invalidation such as the one at construction. The duration row gets a preset value, and
        // the other five rows get an empty value.
        if ((dirtyFlags & 0x80L) != 0) {
            this.itemAge.setRowTitle((java.lang.String) "年龄");
            this.itemAge.setRowValue((java.lang.String) "");
            this.itemDuration.setRowTitle((java.lang.String) "时长");
            this.itemDuration.setRowValue((java.lang.String) "30分钟");
            this.itemGender.setRowTitle((java.lang.String) "性别");
            this.itemGender.setRowValue((java.lang.String) "");
            this.itemGoal.setRowTitle((java.lang.String) "运动目标");
            this.itemGoal.setRowValue((java.lang.String) "");
            this.itemHeight.setRowTitle((java.lang.String) "身高");
            this.itemHeight.setRowValue((java.lang.String) "");
            this.itemWeight.setRowTitle((java.lang.String) "体重");
            this.itemWeight.setRowValue((java.lang.String) "");
        }
        // Every pass flushes each row's own pending bindings, whether or not that row's bit was
        // set.
        executeBindingsOn(itemDuration);
        executeBindingsOn(itemGoal);
        executeBindingsOn(itemGender);
        executeBindingsOn(itemAge);
        executeBindingsOn(itemHeight);
        executeBindingsOn(itemWeight);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemDuration
        flag 1 (0x2L): itemGender
        flag 2 (0x4L): itemHeight
        flag 3 (0x8L): itemGoal
        flag 4 (0x10L): itemAge
        flag 5 (0x20L): itemWeight
        flag 6 (0x40L): v
        flag 7 (0x80L): null
    flag mapping end*/
}
