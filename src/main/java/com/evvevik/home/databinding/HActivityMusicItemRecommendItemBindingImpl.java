/*
 * Fills the recommend item layout from its two variables. Each setter stores its value, sets one
 * bit in mDirtyFlags and asks for a rebind; executeBindings later takes and clears those bits
 * under the same lock and writes only the views whose inputs changed. The bean supplies cover,
 * name and tag name, while info goes only to tvTools. Construction locates five views, clears
 * their tags and forces a full first pass.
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
import com.evvevik.home.bean.MusicRecommendBean;
import com.v.base.utils.UiDataBindingComponentKt;

public class HActivityMusicItemRecommendItemBindingImpl extends HActivityMusicItemRecommendItemBinding {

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
    private final TextView tvName;
    /**
     * Bit 0x1 marks info, 0x2 marks bean and 0x4 marks a full refresh; the constructor replaces
     * this initial value by calling invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public HActivityMusicItemRecommendItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns five slots: 0 the root layout, 1 ivCover, 2 tvName, 3 tvTools and 4
        // tvTag, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HActivityMusicItemRecommendItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.ivCover.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
        this.tvTag.setTag(null);
        this.tvTools.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, yet 0x4 alone is enough because both masks in
                // executeBindings include it.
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
            setBean((MusicRecommendBean) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for ids other than info and bean, telling the caller the variable is
            // not part of this layout.
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable String Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }
    @Override
    public void setBean(@Nullable MusicRecommendBean Bean) {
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
            // Copying and clearing under the lock means a setter that runs while views are being
            // written marks bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String info = mInfo;

        long dirtyFlagsLocal = dirtyFlags & 0x7L;
        String name = null;
        String tagName = null;
        MusicRecommendBean bean = mBean;
        String cover = null;

        // 0x6 matches a bean change or a full refresh. For example, after only setInfo the flags
        // are 0x1, this test fails, and the image, name and tag views are left as they are.
        if ((dirtyFlagsLocal & 0x6L) != 0) {
                // A null bean leaves cover, name and tagName null, and those nulls are still
                // written below, clearing the views.
                if (bean != null) {
                    cover = bean.getCover();
                    name = bean.getName();
                    tagName = bean.getTagName();
                }
        }
        // 0x6: bean changed
        if ((dirtyFlagsLocal & 0x6L) != 0) {
            UiDataBindingComponentKt.vbImgUrl(this.ivCover, cover, 8, false, 0, 0, 0, 0, 0);
            TextViewBindingAdapter.setText(this.tvName, name);
            UiDataBindingComponentKt.vbViewGone(this.tvTag, tagName);
            // tvTag receives tagName both through vbViewGone and as its text.
            this.tvTag.setText(tagName);
        }
        // 0x5: info changed
        if ((dirtyFlagsLocal & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvTools, info);
        }
    }
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): bean
        flag mapping end*/
}
