/*
 * Styles the list views from the nullable Boolean isJy: the end drawable and text colour of tvMore
 * and the text colour of tvTitle. Its other views, including layoutList, refreshLayout and
 * recyclerView, are only located and exposed. Bit 0x1 in mDirtyFlags marks an isJy change, and bit
 * 0x2 marks a full invalidate. Both bits are set while synchronized on this and followed by
 * requestRebind. executeBindings takes and clears the mask in one step. It restyles the two text
 * views when either bit is present.
 */
package com.evvevik.home.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evvevik.home.BR;
import com.evvevik.home.R;

public class HLayoutHomeListBindingImpl extends HLayoutHomeListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Three views are found by id into slots 3 to 5. The root, tvTitle and tvMore fill slots 0
        // to 2 through layout tags.
        sViewsWithIds.put(R.id.layoutList, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }

    public HLayoutHomeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, one for each view field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HLayoutHomeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Frees the tags that mapBindings relied on; the root then carries this binding through
        // setRootTag.
        this.layoutRoot.setTag(null);
        this.tvMore.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Queues the first pass, so the views are styled even if isJy is never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits with the invalidate bit alone. That is enough,
                // because the executeBindings mask 0x3 includes it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a requested pass has not yet run and cleared the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isJy == variableId) {
            setIsJy((java.lang.Boolean) variable);
        }
        else {
            // Any id other than BR.isJy is ignored; the false result reports this.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsJy(@Nullable java.lang.Boolean IsJy) {
        this.mIsJy = IsJy;
        synchronized(this) {
            // Sets only the isJy bit. Listeners on BR.isJy are notified before the rebind is
            // scheduled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isJy);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the mask under the lock means a setter that runs mid-pass
            // schedules another pass rather than being dropped.
            mDirtyFlags = 0;
        }
        java.lang.Boolean isJy = mIsJy;
        Drawable tvMoreDrawableEnd = null;
        boolean isJyBooleanTrue = false;
        int tvMoreTextColor = 0;
        int tvTitleTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null isJy unboxes to false, so null and false produce the same look.
            isJyBooleanTrue = ViewDataBinding.safeUnbox(isJy);
            if ((dirtyFlags & 0x3L) != 0) {
                if (isJyBooleanTrue) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            // Example: isJy true selects h_icon_arrow_right, false or null selects
            // h_icon_gray_right_arrow_new. The drawable is loaded through tvMore's context.
            tvMoreDrawableEnd = AppCompatResources.getDrawable(tvMore.getContext(), isJyBooleanTrue ? R.drawable.h_icon_arrow_right : R.drawable.h_icon_gray_right_arrow_new);

            tvMoreTextColor = getColorFromResource(tvMore, isJyBooleanTrue ? R.color.h_color_c4 : R.color.black_84);

            // Title colour: h_color_jy_tv when true, h_color_default otherwise. The value is
            // resolved against tvTitle.
            tvTitleTextColor = getColorFromResource(tvTitle, isJyBooleanTrue ? R.color.h_color_jy_tv : R.color.h_color_default);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Writes all three values in one pass. Only the end compound drawable of tvMore is
            // replaced; its other drawables stay.
            TextViewBindingAdapter.setDrawableEnd(this.tvMore, tvMoreDrawableEnd);
            this.tvMore.setTextColor(tvMoreTextColor);
            this.tvTitle.setTextColor(tvTitleTextColor);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to report.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
