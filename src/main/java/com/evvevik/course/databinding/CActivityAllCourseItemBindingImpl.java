/*
 * Keeps the all-course list item views in step with its bean using a dirty-bit scheme. setBean and
 * invalidateAll set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits, then pushes cover, name and last train time
 * into the views. Bit 0x1 marks a new bean and bit 0x2 forces a full refresh. No observable fields
 * are watched, so only setBean or invalidateAll lead to updates.
 */
package com.evvevik.course.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.BR;
import com.evvevik.course.R;

public class CActivityAllCourseItemBindingImpl extends CActivityAllCourseItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have an id but no binding expression; the numbers are their slots in the
        // bindings array, after slots 0 to 3 used by the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivDeviceIcon, 4);
        sViewsWithIds.put(R.id.tvLabel, 5);
        sViewsWithIds.put(R.id.tvVip, 6);
    }

    public CActivityAllCourseItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a seven-slot array, locating each view either
        // by its layout tag or through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CActivityAllCourseItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags the layout used to locate the four bound views, so those views carry no
        // leftover tag afterwards.
        this.ivCover.setTag(null);
        this.layoutRoot.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTrainNumber.setTag(null);
        // Stores this binding on the root view, so later lookups by view can find it.
        setRootTag(root);
        // Schedules the first pass, so the views show a null bean until setBean supplies one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags instead of OR-ing is enough, because 0x2 alone passes the
                // 0x3 test in executeBindings, which then rereads every value.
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
        if (BR.bean == variableId) {
            setBean((com.evvevik.course.bean.AllCourseListBean.AllCourseBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null bean is accepted; the next pass then sends null cover, name and time to the views.
     */
    public void setBean(@Nullable com.evvevik.course.bean.AllCourseListBean.AllCourseBean Bean) {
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
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setBean that arrives during this
        // pass sets fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringPickvteInCoverPng = null;
        com.evvevik.course.bean.AllCourseListBean.AllCourseBean bean = mBean;
        java.lang.String beanName = null;
        java.lang.String lastTrainTimeJavaLangObjectNullBeanGetLastTrainTimeString = null;

        // 0x3 covers both bits. After setBean alone dirtyFlags is 0x1, and 0x1 & 0x3 = 1; after
        // invalidateAll it is 0x2, and 0x2 & 0x3 = 2. Either way all three values are read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (bean != null) {
                    // read bean.cover
                    javaLangStringPickvteInCoverPng = bean.getCover();
                    // read bean.lastTrainTime
                    lastTrainTimeJavaLangObjectNullBeanGetLastTrainTimeString = bean.getLastTrainTime();
                    // read bean.name
                    beanName = bean.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText leaves a view alone when its text is unchanged. The
            // one lastTrainTime string drives both the text of tvTrainNumber and the vbViewGone
            // call on it.
            com.v.base.utils.UiDataBindingComponentKt.vbImgUrl(this.ivCover, javaLangStringPickvteInCoverPng, 8, false, 0, 0, 0, 0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, beanName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrainNumber, lastTrainTimeJavaLangObjectNullBeanGetLastTrainTimeString);
            com.v.base.utils.UiDataBindingComponentKt.vbViewGone(this.tvTrainNumber, lastTrainTimeJavaLangObjectNullBeanGetLastTrainTimeString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
