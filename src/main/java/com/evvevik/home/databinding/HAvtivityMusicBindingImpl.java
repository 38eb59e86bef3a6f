/*
 * Ties the h_avtivity_music layout to its MusicActivity variable. A static id table tells
 * mapBindings which slot each id-bearing view fills, and the constructor hands slots 1 to 15 to
 * the base class fields. Two dirty bits decide when executeBindings re-applies the click bindings:
 * setV, or setVariable with BR.v, sets 0x1, and invalidateAll sets 0x2. Either bit makes the next
 * pass call vbClick with v for flBack, tvHotMore and tvRecommendMore.
 */
package com.evvevik.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.BR;
import com.evvevik.home.R;

public class HAvtivityMusicBindingImpl extends HAvtivityMusicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the bindings array; slot 0 is the root and is not listed, so the
        // ids fill slots 1 to 15.
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 3);
        sViewsWithIds.put(R.id.flBack, 4);
        sViewsWithIds.put(R.id.ivBack, 5);
        sViewsWithIds.put(R.id.layoutHot, 6);
        sViewsWithIds.put(R.id.layoutRecommend, 7);
        sViewsWithIds.put(R.id.layoutSpecial, 8);
        sViewsWithIds.put(R.id.recyclerViewHot, 9);
        sViewsWithIds.put(R.id.recyclerViewRecommend, 10);
        sViewsWithIds.put(R.id.recyclerViewSpecial, 11);
        sViewsWithIds.put(R.id.recyclerViewTheme, 12);
        sViewsWithIds.put(R.id.tvHotMore, 13);
        sViewsWithIds.put(R.id.tvRecommendMore, 14);
        sViewsWithIds.put(R.id.view, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HAvtivityMusicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots hold the root plus the 15 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private HAvtivityMusicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observable fields, so a change inside the MusicActivity object does not
        // by itself trigger a rebind; only setV does.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.stx.xhb.androidx.XBanner) bindings[2]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[15]
            );
        // The root LinearLayout sits in slot 0 and is kept privately, not as a public field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. Assigning it replaces a pending 0x1, but the 0x3
                // test in executeBindings still passes.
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
        // Only BR.v is accepted. A non-null object that is not a MusicActivity throws
        // ClassCastException at the cast, while null passes through.
        if (BR.v == variableId) {
            setV((com.evvevik.home.music.MusicActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.home.music.MusicActivity v) {
        // The field is written before the bit is set, so the rebind it schedules reads the new
        // value.
        this.mV = v;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered on this binding are told that v changed.
        notifyPropertyChanged(BR.v);
        // The rebind is scheduled rather than run here, so several setV calls in a row can share
        // one executeBindings pass.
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
            mDirtyFlags = 0;
        }
        // mV is read after the flags are taken, so a setV that finished before the lock is picked
        // up in this pass.
        com.evvevik.home.music.MusicActivity v = mV;
        // 0x3 covers both bits. For example, flags 0x1 after setV or 0x2 after invalidateAll both
        // pass, while 0 skips. v may still be null here if setV was never called or was given
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            // The same v goes to all three views, so each click binding refers to the activity set
            // most recently.
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.flBack, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvHotMore, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvRecommendMore, v);
        }
    }
    /**
     * All 64 bits start set, so the first executeBindings passes the 0x3 test even if it runs
     * before the constructor narrows the flags to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
