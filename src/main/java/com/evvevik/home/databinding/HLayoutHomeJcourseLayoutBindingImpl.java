/*
 * Implements the jcourse binding. The constructor locates the seven views, stores them in the base
 * fields and queues a first binding pass. Changes are tracked in mDirtyFlags, a bit mask read and
 * written only while synchronized on this. Setters and invalidateAll set bits and call
 * requestRebind. Later, executeBindings takes and clears the mask and does only the work those
 * bits cover. Its only work is to pass mTvMore and the current HomeFragment to vbClick.
 */
package com.evvevik.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.BR;
import com.evvevik.home.R;

public class HLayoutHomeJcourseLayoutBindingImpl extends HLayoutHomeJcourseLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps view ids to slots in the array that mapBindings fills. Slots 0 and 1 hold the root
        // and mTvMore, which are found through layout tags rather than ids.
        sViewsWithIds.put(R.id.jRl, 2);
        sViewsWithIds.put(R.id.mIvXLogo, 3);
        sViewsWithIds.put(R.id.mTvX, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.mRvJCourse, 6);
    }

    public HLayoutHomeJcourseLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 7 slots: the root, mTvMore and the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HLayoutHomeJcourseLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal) bindings[5]
            );
        // Clears the tags that mapBindings used to find these views, freeing them for other uses.
        // setRootTag then marks the root as belonging to this binding.
        this.mJyLl.setTag(null);
        this.mTvMore.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit and schedules the first pass, so vbClick runs once even if setV
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Bit 0x4 alone forces a full pass because the
                // executeBindings mask 0x6 includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means a rebind was requested but executeBindings has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.mIsJy == variableId) {
            setMIsJy((java.lang.Boolean) variable);
        }
        else if (BR.v == variableId) {
            setV((com.evvevik.home.HomeFragment) variable);
        }
        else {
            // IDs this layout does not declare are ignored, and the false result tells generic
            // callers so.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMIsJy(@Nullable java.lang.Boolean MIsJy) {
        // Only stores the value. It sets no dirty bit and requests no rebind, and executeBindings
        // never reads mMIsJy, so the views do not change when this value changes.
        this.mMIsJy = MIsJy;
    }
    @Override
    public void setV(@Nullable com.evvevik.home.HomeFragment V) {
        this.mV = V;
        synchronized(this) {
            // Bit 0x2 marks v as changed. Listeners on BR.v are notified before the rebind is
            // scheduled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under one lock, so a setter that runs during this pass
            // sets new bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.home.HomeFragment v = mV;
        // 0x6 is the v bit plus the invalidate bit. A change to mIsJy alone does not pass this
        // check: 0x1 & 0x6 = 0.
        if ((dirtyFlags & 0x6L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.mTvMore, v);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base class is 0, so no field ever reports a change.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): MIsJy
        flag 1 (0x2L): v
        flag 2 (0x4L): null
    flag mapping end*/
}
