/*
 * Binds a MyGrowthDetailsBean.Record to a growth details row. setBean stores the record in mBean,
 * sets dirty bit 0x1 and requests a rebind. executeBindings then writes the record's title and
 * create time into two TextViews that have no id. tvBurnPoint is found by id and handed to the
 * base class, but no expression here writes to it. invalidateAll sets bit 0x2, and both bits fall
 * under the 0x3 mask, so either a new record or a full refresh rewrites both texts.
 */
package com.evvevik.me.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.me.BR;
import com.evvevik.me.R;

public class MActivityMyGrowthDetailsItemBindingImpl extends MActivityMyGrowthDetailsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only tvBurnPoint has an id. Slots 2 and 3 are filled by mapBindings from the layout tags
        // of the two text views that carry expressions, giving the 4 slots requested below.
        sViewsWithIds.put(R.id.tvBurnPoint, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public MActivityMyGrowthDetailsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MActivityMyGrowthDetailsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is tvBurnPoint. A local field count of 0 means no observable fields are
        // watched, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Clearing each found view's layout tag leaves only setRootTag's tag on the root.
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means everything is stale. It overwrites, rather than adds to, a pending
                // 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until a pass clears the flags, and again after any setBean or
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false. A value that is not a Record throws ClassCastException on
        // the cast.
        if (BR.bean == variableId) {
            setBean((com.evvevik.me.bean.MyGrowthDetailsBean.Record) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Passing null is allowed: the next pass writes null into both texts. notifyPropertyChanged
     * then reports the bean change to listeners on this binding.
     */
    public void setBean(@Nullable com.evvevik.me.bean.MyGrowthDetailsBean.Record Bean) {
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
        synchronized(this) {
            // Copy and reset happen in one locked step, so a bit set during the view updates below
            // survives for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.me.bean.MyGrowthDetailsBean.Record bean = mBean;
        // What earned or spent the points and when; the adapter writes the points.
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: with a null record both calls receive null, so both texts are emptied
            // rather than keeping the previous record's text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, (bean != null ? bean.getTitle() : null));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, (bean != null ? bean.getCreateTime() : null));
        }
    }

    /**
     * Every bit is set at first; invalidateAll in the constructor replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
