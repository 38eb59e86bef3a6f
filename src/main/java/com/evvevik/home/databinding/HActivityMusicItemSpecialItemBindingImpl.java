/*
 * Writes a MusicSpecialBean.Record.Item and an info string into the special item layout. setInfo
 * and setBean each set their own bit in mDirtyFlags and request a rebind; executeBindings takes
 * and clears the bits under the lock and updates only the views tied to them: cover and title from
 * the item, and tvInfo from info. Construction finds four views, clears their tags and forces a
 * complete first pass through invalidateAll.
 */
package com.evvevik.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evvevik.home.BR;
import com.evvevik.home.bean.MusicSpecialBean;
import com.v.base.utils.UiDataBindingComponentKt;

public class HActivityMusicItemSpecialItemBindingImpl extends HActivityMusicItemSpecialItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView tvInfo;
    /**
     * Bits: 0x1 info, 0x2 bean, 0x4 full refresh; after construction every access is inside
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public HActivityMusicItemSpecialItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the root layout, 1 ivCover, 2 tvTitle, 3 tvInfo, a private view held only
        // in this class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HActivityMusicItemSpecialItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.ivCover.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvInfo = (TextView) bindings[3];
        this.tvInfo.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both the 0x6 and 0x5 masks, so a full refresh rewrites every
                // view.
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
        if (BR.info == variableId) {
            setInfo((String) variable);
        }
        else if (BR.bean == variableId) {
            setBean((MusicSpecialBean.Record.Item) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable String Info) {
        this.mInfo = Info;
        synchronized(this) {
            // Setting only 0x1 makes the next executeBindings skip the image and title; for
            // example, flags 0x1 match 0x5 but not 0x6.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable MusicSpecialBean.Record.Item Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
            // Clearing inside the same lock the setters use means a change made during binding is
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        String info = mInfo;

        long dirtyFlagsLocal = dirtyFlags & 0x7L;
        String name = null;
        String cover = null;
        MusicSpecialBean.Record.Item bean = mBean;

        // Values are read from the item only when it changed or on a full refresh; otherwise cover
        // and name stay null and are not used.
        if ((dirtyFlagsLocal & 0x6L) != 0) {
                // A null item leaves cover and name null, and the block below still writes them,
                // blanking the image and title.
                if (bean != null) {
                    cover = bean.getCover();
                    name = bean.getName();
                }
        }
        // 0x6: bean changed
        if ((dirtyFlagsLocal & 0x6L) != 0) {
            UiDataBindingComponentKt.vbImgUrl(this.ivCover, cover, 8, false, 0, 0, 0, 0, 0);
            TextViewBindingAdapter.setText(this.tvTitle, name);
        }
        // 0x5: info changed
        if ((dirtyFlagsLocal & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvInfo, info);
        }
    }
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): bean
        flag mapping end*/
}
