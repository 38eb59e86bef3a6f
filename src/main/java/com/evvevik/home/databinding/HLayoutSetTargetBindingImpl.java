/*
 * Switches the set-target layout between two looks based on the bound Boolean. When it is true,
 * the title uses h_color_jy_tv and the root uses h_target_jy_bg. When it is false or null, they
 * use h_color_default and h_target_nomal_bg. setIsJy and invalidateAll mark bits in mDirtyFlags
 * (0x1 for a new value, 0x2 for a full refresh) and request a rebind. executeBindings takes and
 * clears the flags under the lock and applies both resources whenever either bit is set.
 */
package com.evvevik.home.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.evvevik.home.BR;
import com.evvevik.home.R;

public class HLayoutSetTargetBindingImpl extends HLayoutSetTargetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only tvDesc and tvSetTarget are found by id. Root slot 0 and title slot 1 are found
        // through layout tags that the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvDesc, 2);
        sViewsWithIds.put(R.id.tvSetTarget, 3);
    }

    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Starts as all bits set until the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public HLayoutSetTargetBindingImpl(@Nullable DataBindingComponent bindingComponent, 
                                       @NonNull View root) {
        // 4 is the bindings array size, covering slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, 
                sViewsWithIds));
    }
    private HLayoutSetTargetBindingImpl(DataBindingComponent bindingComponent, View root, 
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Triggers the first pass, so the default colour and background are applied before any
        // value is set.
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
        // BR.isJy is the only id recognised here, and any other id returns false. A non-Boolean
        // value fails the cast.
        if (BR.isJy == variableId) {
            setIsJy((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsJy(@Nullable Boolean IsJy) {
        this.mIsJy = IsJy;
        synchronized(this) {
            // ORing keeps an earlier full-refresh bit. For example, 0x2 | 0x1 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isJy);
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a concurrent setIsJy set bits for the next pass instead
            // of losing them.
            mDirtyFlags = 0;
        }
        java.lang.Boolean isJy = mIsJy;
        boolean isJyBoolean = false;
        int tvTitleAndroidColorColorDefaultTvTitleAndroidColorColorJyTv = 0;
        Drawable mboundView0AndroidViewViewIsJyJyTargetBgAndroidDrawableHTargetNomalBg = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // safeUnbox turns null into false, so an unset value takes the default branch.
            isJyBoolean = ViewDataBinding.safeUnbox(isJy);
            // The 0x8 and 0x4 bits record which branch was taken, and they are added only to this
            // local copy of the flags.
            if((dirtyFlags & 0x3L) != 0) {
                if(isJyBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read isJy ? @color/h_color_jy_tv : @color/h_color_default
                tvTitleAndroidColorColorDefaultTvTitleAndroidColorColorJyTv = (isJyBoolean) ? ViewDataBinding.getColorFromResource(tvTitle, R.color.h_color_jy_tv) : ViewDataBinding.getColorFromResource(tvTitle, R.color.h_color_default);

                // read isJy ? @drawable/h_target_jy_bg : @drawable/h_target_nomal_bg
                mboundView0AndroidViewViewIsJyJyTargetBgAndroidDrawableHTargetNomalBg = isJyBoolean ? AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.h_target_jy_bg) : AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.h_target_nomal_bg);
        }
        // The same mask as the read block, so both views are updated on either a value change or a
        // full refresh. For example, true gives the jy background and title colour.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView0, mboundView0AndroidViewViewIsJyJyTargetBgAndroidDrawableHTargetNomalBg);
            this.tvTitle.setTextColor(tvTitleAndroidColorColorDefaultTvTitleAndroidColorColorJyTv);
        }
    }
}
