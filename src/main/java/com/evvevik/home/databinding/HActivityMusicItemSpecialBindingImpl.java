/*
 * Binds a MusicSpecialBean.Record to the special layout by loading the record's theme map string
 * into the cover image through vbImgUrl. setBean sets bit 0x1 and requests a rebind, invalidateAll
 * sets 0x2, and executeBindings consumes both bits under the object lock. The RecyclerView is
 * found by its id rather than by a binding tag, and nothing here writes to it.
 */
package com.evvevik.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.home.BR;
import com.evvevik.home.R;
import com.evvevik.home.bean.MusicSpecialBean;
import com.v.base.utils.UiDataBindingComponentKt;

public class HActivityMusicItemSpecialBindingImpl extends HActivityMusicItemSpecialBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an id but no binding expression; mapBindings puts recyclerView
        // into slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public HActivityMusicItemSpecialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root layout, 1 ivCover, 2 recyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HActivityMusicItemSpecialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[2]
            );
        // Clears the tag mapBindings used to locate the image; the RecyclerView, found by id, is
        // left untouched.
        this.ivCover.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; every test in executeBindings uses the mask 0x3, so
                // it triggers the image load.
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
            setBean((MusicSpecialBean.Record) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable MusicSpecialBean.Record Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields in this layout.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under the lock so a setBean that arrives during binding schedules
            // another pass.
            mDirtyFlags = 0;
        }
        String themeMap = null;
        MusicSpecialBean.Record bean = mBean;

        long dirtyFlagsLocal = dirtyFlags & 0x3L;
        // Either bit leads to the same work. For example, a setBean giving flags 0x1 and an
        // invalidateAll giving 0x2 both reload the image.
        if ((dirtyFlagsLocal & 0x3L) != 0) {


            if ((dirtyFlagsLocal & 0x3L) != 0) {
                if (bean != null) {
                    // With a null bean, themeMap stays null and is still passed to vbImgUrl.
                    themeMap = bean.getThemeMap();
                }
            }
        }
        if ((dirtyFlagsLocal & 0x3L) != 0) {
            UiDataBindingComponentKt.vbImgUrl(this.ivCover, themeMap, 0, false, 0, 8, 8, 0, 0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): bean
        flag mapping end*/
}
