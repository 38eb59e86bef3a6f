/*
 * Binds one TrainedCoursesBean.Record to a list item: the record's cover goes to ivIcon through
 * the vbImgUrl adapter, its time to tvTime and its course name to tvTitle. setBean and
 * invalidateAll set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the object's lock, and pushes the values to the views when bit 0x1 or
 * 0x2 is set. The constructor runs invalidateAll so that the first pass happens even before any
 * record is set.
 */
package com.evvevik.course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvevik.course.BR;
import com.evvevik.course.R;
import com.evvevik.course.bean.TrainedCoursesBean;

public class CActivityTrainedCoursesItemBindingImpl extends CActivityTrainedCoursesItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // ivDeviceIcon and tvMsg have no expressions and are found by id alone, at slots 4 and 5
        // of the bindings array; slots 0 to 3 are found through their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivDeviceIcon, 4);
        sViewsWithIds.put(R.id.tvMsg, 5);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with all bits set until the constructor's invalidateAll narrows it to 0x2; bit 0x1
     * means the record changed and bit 0x2 means a full refresh.
     */
    private long mDirtyFlags = -1L;

    public CActivityTrainedCoursesItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CActivityTrainedCoursesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.ivIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so pending bits collapse to 0x2; because 0x2 lies
                // inside the 0x3 mask, the next pass still rewrites every bound view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any id other than BR.bean returns false; a value of another type fails the cast with
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.bean == variableId) {
            setBean((TrainedCoursesBean.Record) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable TrainedCoursesBean.Record Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags inside the lock means a setter running during this pass
        // sets a fresh bit and schedules another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanCover = null;
        java.lang.String beanTime = null;
        java.lang.String beanCourseName = null;
        com.evvevik.course.bean.TrainedCoursesBean.Record bean = mBean;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null record all three strings stay null. Example: setBean(null) leaves flags
            // 0x1, 0x1 & 0x3 = 0x1, so both texts are set to null and vbImgUrl receives a null
            // cover.
            if (bean != null) {
                // read bean.cover
                beanCover = bean.getCover();
                // read bean.time
                beanTime = bean.getTime();
                // read bean.courseName
                beanCourseName = bean.getCourseName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.v.base.utils.UiDataBindingComponentKt.vbImgUrl(this.ivIcon, beanCover, 8, false, 0, 0, 0, 0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, beanTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, beanCourseName);
        }
    }

    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
