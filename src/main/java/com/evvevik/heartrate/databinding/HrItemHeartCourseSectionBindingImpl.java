/*
 * Implements the section row binding with two dirty bits: 0x1 marks a new bean and 0x2 marks a
 * full invalidation. setBean and invalidateAll each set their bit and schedule a pass.
 * executeBindings takes and clears the bits under the lock, then, if either bit was set, reads the
 * bean's duration, title and range and writes them into the three TextViews.
 */
package com.evvevik.heartrate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvevik.heartrate.BR;

public class HrItemHeartCourseSectionBindingImpl extends HrItemHeartCourseSectionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view id is mapped, so mapBindings finds the three TextViews by the tags the layout
        // gives views with binding expressions: title in slot 1, duration in slot 2, range in slot
        // 3.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HrItemHeartCourseSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HrItemHeartCourseSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The mapping tags are set back to null once each view has its slot.
        this.tvDuration.setTag(null);
        this.tvRange.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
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
        // Any other id returns false, telling the caller this layout has no such variable; a value
        // of the wrong type fails the cast.
        if (BR.bean == variableId) {
            setBean((com.evvevik.heartrate.bean.HeartCourseDetailUiBean.Section) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.evvevik.heartrate.bean.HeartCourseDetailUiBean.Section Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the bean property before requesting the pass that updates the
        // views.
        notifyPropertyChanged(BR.bean);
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
            // Copying and zeroing the flags in one locked step means a setBean that arrives during
            // the pass leaves its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.heartrate.bean.HeartCourseDetailUiBean.Section bean = mBean;
        java.lang.String beanRange = null;
        java.lang.String beanDuration = null;
        java.lang.String beanTitle = null;

        // Mask 0x3 covers both bits, so invalidateAll alone also refreshes the texts; with a null
        // bean all three strings stay null and the views are emptied.
        if ((dirtyFlags & 0x3L) != 0) {

                if (bean != null) {
                    // read bean.duration
                    beanDuration = bean.getDuration();
                    // read bean.title
                    beanTitle = bean.getTitle();
                    // read bean.range
                    beanRange = bean.getRange();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter skips the write when the text is unchanged, so repeated passes with the
            // same section do not reset the views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDuration, beanDuration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRange, beanRange);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, beanTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
