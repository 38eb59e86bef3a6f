/*
 * Ties one HeartRateProtectionSettingsActivity to two icons and five included value rows.
 * mDirtyFlags uses bits 0 to 4 for row changes, bit 5 for setV and bit 6 for a full invalidate.
 * executeBindings clears them under the lock and passes v to vbClick on both icons and to each
 * row's setClickHandler on bit 5 or 6. It gives each row a fixed title and arrow only on bit 6,
 * then on every pass runs each row's pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each fan out to all five rows.
 */
package com.evvevik.me.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evvevik.me.BR;
import com.evvevik.me.R;
import com.evvevik.me.settings.HeartRateProtectionSettingsActivity;
import com.v.base.utils.UiDataBindingComponentKt;

public class MActivityHeartRateProtectionSettingsBindingImpl extends MActivityHeartRateProtectionSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen view slots; slot 1, the content LinearLayout, contains the five includes set up
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The includes take slots 4 to 8 in layout order, all with the same row layout; the
        // constructor casts put rowSex, rowBirthday, rowHeight, rowWeight and rowRestingHeartRate
        // there.
        sIncludes.setIncludes(1, 
            new String[] {"m_item_heart_rate_protection_value", "m_item_heart_rate_protection_value", "m_item_heart_rate_protection_value", "m_item_heart_rate_protection_value", "m_item_heart_rate_protection_value"},
            new int[] {4, 5, 6, 7, 8},
            new int[] {R.layout.m_item_heart_rate_protection_value, R.layout.m_item_heart_rate_protection_value, R.layout.m_item_heart_rate_protection_value, R.layout.m_item_heart_rate_protection_value, R.layout.m_item_heart_rate_protection_value});
        // These four TextViews carry no binding expressions, so they are found by id and placed in
        // slots 9 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvHeartRateProtectionRemind, 9);
        sViewsWithIds.put(R.id.tvAutoProtectionTitle, 10);
        sViewsWithIds.put(R.id.tvMaxHeartRate, 11);
        sViewsWithIds.put(R.id.tvReserveHeartRate, 12);
    }
    @NonNull
    private final ScrollView rootScrollView;
    @NonNull
    private final LinearLayout contentLayout;

    public MActivityHeartRateProtectionSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MActivityHeartRateProtectionSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the local field count, one per row, numbered 0 for rowBirthday through 4 for
        // rowWeight, as onFieldChange expects.
        super(bindingComponent, root, 5
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (MItemHeartRateProtectionValueBinding) bindings[5]
            , (MItemHeartRateProtectionValueBinding) bindings[6]
            , (MItemHeartRateProtectionValueBinding) bindings[8]
            , (MItemHeartRateProtectionValueBinding) bindings[4]
            , (MItemHeartRateProtectionValueBinding) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            );
        this.ivAutoProtection.setTag(null);
        this.ivProtectionReminder.setTag(null);
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Makes this binding the container of each row, so a rebind requested by a row is routed
        // through this binding.
        setContainedBinding(this.rowBirthday);
        setContainedBinding(this.rowHeight);
        setContainedBinding(this.rowRestingHeartRate);
        setContainedBinding(this.rowSex);
        setContainedBinding(this.rowWeight);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Collapses every bit to flag 6, which both masks in executeBindings match, so the
                // next pass sets clicks, titles and arrows.
                mDirtyFlags = 0x40L;
        }
        // Rows are invalidated too, so the executeBindingsOn calls fully rebind each row on the
        // next pass.
        rowSex.invalidateAll();
        rowBirthday.invalidateAll();
        rowHeight.invalidateAll();
        rowWeight.invalidateAll();
        rowRestingHeartRate.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after its own flags: a row with pending work makes this binding pending even
        // when mDirtyFlags is zero.
        if (rowSex.hasPendingBindings()) {
            return true;
        }
        if (rowBirthday.hasPendingBindings()) {
            return true;
        }
        if (rowHeight.hasPendingBindings()) {
            return true;
        }
        if (rowWeight.hasPendingBindings()) {
            return true;
        }
        if (rowRestingHeartRate.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false without touching mV.
        if (BR.v == variableId) {
            setV((HeartRateProtectionSettingsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable HeartRateProtectionSettingsActivity v) {
        this.mV = v;
        synchronized(this) {
            // Bit 5 alone: 0x20 & 0x60 is nonzero so clicks are rebound, while 0x20 & 0x40 is zero
            // so titles and arrows are not set again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded to each row so the included layouts follow the same lifecycle owner as this
        // screen.
        super.setLifecycleOwner(lifecycleOwner);
        rowSex.setLifecycleOwner(lifecycleOwner);
        rowBirthday.setLifecycleOwner(lifecycleOwner);
        rowHeight.setLifecycleOwner(lifecycleOwner);
        rowWeight.setLifecycleOwner(lifecycleOwner);
        rowRestingHeartRate.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 4 pick the row whose flag bit, 0x1 to 0x10, is set; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRowBirthday((MItemHeartRateProtectionValueBinding) object, fieldId);
            case 1 :
                return onChangeRowHeight((MItemHeartRateProtectionValueBinding) object, fieldId);
            case 2 :
                return onChangeRowRestingHeartRate((MItemHeartRateProtectionValueBinding) object, fieldId);
            case 3 :
                return onChangeRowSex((MItemHeartRateProtectionValueBinding) object, fieldId);
            case 4 :
                return onChangeRowWeight((MItemHeartRateProtectionValueBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRowBirthday(MItemHeartRateProtectionValueBinding RowBirthday, int fieldId) {
        // Only a change reported for all fields (BR._all) sets the row's bit and returns true; any
        // narrower field id returns false and sets nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRowHeight(MItemHeartRateProtectionValueBinding RowHeight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRowRestingHeartRate(MItemHeartRateProtectionValueBinding RowRestingHeartRate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRowSex(MItemHeartRateProtectionValueBinding RowSex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRowWeight(MItemHeartRateProtectionValueBinding RowWeight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a bit set by a later setter survives for the next
            // pass.
            mDirtyFlags = 0;
        }
        HeartRateProtectionSettingsActivity v = mV;
        // 0x60 covers bits 5 and 6; row bits 0 to 4 match neither mask, so a row change leads only
        // to the row passes at the end.
        if ((dirtyFlags & 0x60L) != 0) {
            UiDataBindingComponentKt.vbClick(this.ivAutoProtection, v);
            UiDataBindingComponentKt.vbClick(this.ivProtectionReminder, v);
            this.rowBirthday.setClickHandler(v);
            this.rowHeight.setClickHandler(v);
            this.rowRestingHeartRate.setClickHandler(v);
            this.rowSex.setClickHandler(v);
            this.rowWeight.setClickHandler(v);
        }
        // Bit 6 only: the titles are fixed strings, written once per full invalidate and not on
        // each setV.
        if ((dirtyFlags & 0x40L) != 0) {

            this.rowBirthday.setShowArrow(true);
            this.rowBirthday.setTitleText("生日");
            this.rowHeight.setShowArrow(true);
            this.rowHeight.setTitleText("身高");
            this.rowRestingHeartRate.setShowArrow(true);
            this.rowRestingHeartRate.setTitleText("静息心率");
            this.rowSex.setShowArrow(true);
            this.rowSex.setTitleText("性别");
            this.rowWeight.setShowArrow(true);
            this.rowWeight.setTitleText("体重");
        }
        // Runs after the row setters above so each row applies the title and handler it was just
        // given within the same pass.
        executeBindingsOn(rowSex);
        executeBindingsOn(rowBirthday);
        executeBindingsOn(rowHeight);
        executeBindingsOn(rowWeight);
        executeBindingsOn(rowRestingHeartRate);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rowBirthday
        flag 1 (0x2L): rowHeight
        flag 2 (0x4L): rowRestingHeartRate
        flag 3 (0x8L): rowSex
        flag 4 (0x10L): rowWeight
        flag 5 (0x20L): v
        flag 6 (0x40L): null
    flag mapping end*/
}
