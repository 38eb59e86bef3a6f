/*
 * Binds a BannerBean and an isJy flag to the name text of the king gang item. Each setter stores
 * its value, ORs in its own dirty bit, notifies listeners and requests a rebind. executeBindings
 * later reads a snapshot of the bits and updates only what those bits touch. Bit 0x1 is the bean,
 * 0x2 is isJy, and 0x4 is the full invalidation used at construction.
 */
package com.evvevik.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.BR;
import com.evvevik.home.R;

public class HFragmentHomeItemKingGangBindingImpl extends HFragmentHomeItemKingGangBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Three tagged views take slots 1 to 3 and the root takes slot 0, hence the size 4 passed to
     * mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCoachHead, 1);
        sViewsWithIds.put(R.id.ivHead, 2);
        sViewsWithIds.put(R.id.tvName, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HFragmentHomeItemKingGangBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HFragmentHomeItemKingGangBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.ImageView) bindings[2]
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
                // 0x4 is a bit of its own, so a full refresh is distinct from either setter's bit
                // and still matches both masks in executeBindings.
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
        // Routes a BR variable id to the typed setter. An unknown id returns false and changes
        // nothing, and a value of the wrong type fails the cast.
        if (BR.bean == variableId) {
            setBean((com.evvevik.common.bean.BannerBean) variable);
        }
        else if (BR.isJy == variableId) {
            setIsJy((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBean(@Nullable com.evvevik.common.bean.BannerBean bean) {
        this.mBean = bean;
        synchronized(this) {
            // OR keeps bits that other setters set since the last rebind, so two setter calls
            // before a frame produce one pass that covers both.
            mDirtyFlags |= 0x1L;
        }
        // Notifies before rebinding, so property observers see the new value before the views are
        // updated.
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    public void setIsJy(@Nullable java.lang.Boolean isJy) {
        this.mIsJy = isJy;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isJy);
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
        com.evvevik.common.bean.BannerBean bean = mBean;
        java.lang.Boolean isJy = mIsJy;
        // The text block runs on any of bits 0x1, 0x2 or 0x4. For example, setBean alone leaves
        // 0x1, which passes this test but not the color test below.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, bean != null ? bean.getTitle() : null);
        }
        // The color depends only on isJy or a full refresh. setIsJy(true) gives flags 0x2, and 0x2
        // & 0x6 is nonzero, so the color is chosen from the two resources.
        if ((dirtyFlags & 0x6L) != 0) {
            // a null isJy counts as false
            this.tvName.setTextColor(getColorFromResource(tvName, ViewDataBinding.safeUnbox(isJy) ? R.color.h_color_jy_tv : R.color.h_color_default));
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
