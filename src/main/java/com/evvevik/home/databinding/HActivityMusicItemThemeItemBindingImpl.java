/*
 * Binds a MusicThemeBean.Record.Item and an info string onto the theme item views. setBean and
 * setInfo, called directly or through setVariable with BR.bean or BR.info, store the value, set a
 * dirty bit under the instance lock, notify listeners and request a rebind. executeBindings later
 * snapshots and clears the bits and, if any of the three is set, writes cover, name and info into
 * the views. The constructor fills the view fields from the array built by mapBindings, then
 * invalidates everything so the first pass always runs.
 */
package com.evvevik.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.BR;
import com.evvevik.home.R;

public class HActivityMusicItemThemeItemBindingImpl extends HActivityMusicItemThemeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids map views to indexes 1 to 3 of the bindings array; the constructor casts those
        // slots to ImageView and TextView, so the indexes must match the casts there.
        sViewsWithIds.put(R.id.ivCover, 1);
        sViewsWithIds.put(R.id.tvInfo, 2);
        sViewsWithIds.put(R.id.tvName, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HActivityMusicItemThemeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: index 0 is the root ConstraintLayout, 1 to 3 the views keyed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HActivityMusicItemThemeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit, kept apart from 0x1 for bean and 0x2 for info;
                // any of the three triggers the update in executeBindings.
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
        // An unknown id returns false and changes nothing; a known id with a value of the wrong
        // type fails the cast with ClassCastException.
        if (BR.bean == variableId) {
            setBean((com.evvevik.home.bean.MusicThemeBean.Record.Item) variable);
        }
        else if (BR.info == variableId) {
            setInfo((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBean(@Nullable com.evvevik.home.bean.MusicThemeBean.Record.Item bean) {
        this.mBean = bean;
        synchronized(this) {
            // Set under the lock so the bit is not lost while executeBindings clears the flags on
            // another thread.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear of the change at once, but the views change only on the
        // scheduled rebind.
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    public void setInfo(@Nullable java.lang.String info) {
        this.mInfo = info;
        synchronized(this) {
            // Same pattern as setBean, using bit 0x2 for info.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
            // Reading and zeroing under one lock means a setter that runs after this point sets
            // its bit again and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.home.bean.MusicThemeBean.Record.Item bean = mBean;
        java.lang.String info = mInfo;
        // 0x7 covers bean, info and full invalidation. Example: after only setInfo the flags are
        // 0x2, 0x2 & 0x7 = 0x2, so all three views are rewritten, not just tvInfo.
        if ((dirtyFlags & 0x7L) != 0) {
            // With a null bean both the cover URL and the name are passed as null; the remaining
            // arguments are fixed values handed to the image helper.
            com.v.base.utils.UiDataBindingComponentKt.vbImgUrl(this.ivCover, bean != null ? bean.getCover() : null, 8, false, 0, 0, 0, 0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, bean != null ? bean.getName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInfo, info);
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
