/*
 * Binds one events row. Of the eight child views it locates, it fills only two from the bean
 * variable: ivCover through vbImgUrl, and tvTitle with the item's title. Two variables are
 * accepted, shadowColor and bean. Each setter stores its value, sets its own dirty bit and
 * requests a rebind. executeBindings later takes and clears the bits under the lock, and rewrites
 * the two views when the bean bit or the full-refresh bit is set. No observable fields are
 * tracked.
 */
package com.evvevik.find.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.find.BR;
import com.evvevik.find.R;
import android.widget.ImageView;
import android.widget.TextView;
import com.lihang.ShadowLayout;
import com.evvevik.find.bean.EventsBean;

public class FFragmentFindEventsItemBindingImpl extends FFragmentFindEventsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each child view is found by id and placed at the slot given here. Slot 0 is the root, so
        // mapBindings needs 9 slots.
        sViewsWithIds.put(R.id.ivCover, 1);
        sViewsWithIds.put(R.id.ivMargin, 2);
        sViewsWithIds.put(R.id.shadowLayout, 3);
        sViewsWithIds.put(R.id.tvAttendNum, 4);
        sViewsWithIds.put(R.id.tvStatus, 5);
        sViewsWithIds.put(R.id.tvSubmit, 6);
        sViewsWithIds.put(R.id.tvTime, 7);
        sViewsWithIds.put(R.id.tvTitle, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FFragmentFindEventsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FFragmentFindEventsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (ShadowLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit, above the two variable bits 0x1 and 0x2.
                mDirtyFlags = 0x4L;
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
        // Ids other than shadowColor and bean return false.
        if (BR.shadowColor == variableId) {
            // The cast throws if the value is not a String, so callers must pass the matching
            // type.
            setShadowColor((String) variable);
        }
        else if (BR.bean == variableId) {
            setBean((EventsBean.Item) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShadowColor(@Nullable String shadowColor) {
        this.mShadowColor = shadowColor;
        synchronized(this) {
            // Bit 0x1 is the shadowColor bit. The executeBindings mask 0x6 leaves it out, so
            // setting only shadowColor rebinds no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.shadowColor);
        super.requestRebind();
    }

    @Override
    public void setBean(@Nullable EventsBean.Item bean) {
        this.mBean = bean;
        synchronized(this) {
            // Bit 0x2 is the bean bit. ORing it in keeps any other pending bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields (the count passed up is 0), so no case can match and the
        // result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a setter running meanwhile sets its
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.find.bean.EventsBean.Item bean = mBean;
        // Mask 0x6 is the bean bit 0x2 plus the full-refresh bit 0x4. After setBean the flags are
        // 0x2, and 0x2 & 0x6 = 2, so both views update. After only setShadowColor they are 0x1,
        // and 0x1 & 0x6 = 0.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null bean gives vbImgUrl a null URL and gives the title a null text instead of
            // throwing.
            com.v.base.utils.UiDataBindingComponentKt.vbImgUrl(this.ivCover, bean != null ? bean.getCover() : null, 8, false, 0, 0, 0, 0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, bean != null ? bean.getTitle() : null);
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
