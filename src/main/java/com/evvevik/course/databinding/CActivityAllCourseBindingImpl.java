/*
 * Binds the all-courses layout to an AllCourseActivity through two dirty bits. Bit 0x1 marks a new
 * activity from setV, and 0x2 marks a full refresh from invalidateAll, which the constructor
 * calls. executeBindings snapshots and clears the bits under lock. It passes the back image and
 * the activity to vbClick if either bit is set, and calls vbFinishActivity on the back image with
 * true only when 0x2 is set.
 */
package com.evvevik.course.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.BR;
import com.evvevik.course.R;

public class CActivityAllCourseBindingImpl extends CActivityAllCourseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clTitle, 2);
        sViewsWithIds.put(R.id.magicIndicator, 3);
        sViewsWithIds.put(R.id.ivAiCourse, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        // Slots 2 to 6 are found by id; slot 0 is the root LinearLayout and slot 1 the back image,
        // both located by tag.
        sViewsWithIds.put(R.id.layoutFragment, 6);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public CActivityAllCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root, the back image and the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CActivityAllCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        // Tags used to locate these views are cleared once they are mapped.
        this.ivBack.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly 0x2, so the next executeBindings also re-runs vbFinishActivity.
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
        if (BR.v == variableId) {
            setV((com.evvevik.course.AllCourseActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.course.AllCourseActivity V) {
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        // The rebind scheduled here sees only bit 0x1 unless a full refresh is also pending.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.course.AllCourseActivity v = mV;
        // 0x3 covers both bits, so the click binding follows every change of v and every full
        // refresh.
        if ((dirtyFlags & 0x3L) != 0) {
                com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivBack, v);
        }
        // Only a full refresh sets 0x2. After setV alone, dirtyFlags is 0x1 and 0x1 & 0x2 is 0, so
        // this call is skipped. Right after construction it is 0x2, so the call runs.
        if ((dirtyFlags & 0x2L) != 0) {
                com.v.base.utils.UiDataBindingComponentKt.vbFinishActivity(this.ivBack,
                    true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
