/*
 * Implements the special-more screen binding. mapBindings fills nine slots, the root plus eight
 * id'd views, and the constructor casts them into the parent's fields. The bound variable v is
 * tracked by bit 0x1 in mDirtyFlags and a full refresh by bit 0x2. setV and invalidateAll set
 * these bits and request a rebind. executeBindings takes and clears the bits and, if either is
 * set, passes ivShare and the current v to vbClick, the only view call it makes.
 */
package com.evvevik.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.BR;
import com.evvevik.home.R;

public class HActivityMusicSpecialMoreBindingImpl extends HActivityMusicSpecialMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match the index the constructor casts for that view, with
        // index 0 kept for the root LinearLayout.
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.ivCover, 4);
        sViewsWithIds.put(R.id.ivShare, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.refreshLayout, 7);
        sViewsWithIds.put(R.id.tvRecommendTitle, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HActivityMusicSpecialMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HActivityMusicSpecialMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view, after the root's own tag has been
        // cleared.
        setRootTag(root);
        // Sets the flags to 0x2, overriding the all-ones initializer, so the first pass runs as a
        // refresh and calls vbClick for ivShare.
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
        // Any id other than BR.v returns false and changes nothing. A value of the wrong type
        // fails the cast.
        if (BR.v == variableId) {
            setV((com.evvevik.home.music.MusicSpecialMoreActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.home.music.MusicSpecialMoreActivity v) {
        this.mV = v;
        synchronized(this) {
            // ORing keeps a pending 0x2 refresh bit alive until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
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
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock means a setV that runs during this pass leaves its bit for
            // the following pass.
            mDirtyFlags = 0;
        }
        com.evvevik.home.music.MusicSpecialMoreActivity v = mV;
        // Mask 0x3 covers both bits. For example, after setV alone the flags are 0x1, and 0x1 &
        // 0x3 is 0x1, so vbClick runs again with the new v. A null v is passed as null.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivShare, v);
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
