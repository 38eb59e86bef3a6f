/*
 * Styles the list1 views from the nullable Boolean isJy. It picks the end drawable and text colour
 * of tvMore and the text colour of tvTitle from two fixed sets of resources. The constructor finds
 * the four views and calls invalidateAll to queue the first pass. setIsJy stores the value, sets
 * bit 0x1 and queues another pass. executeBindings takes the dirty mask under the lock. If the
 * isJy bit 0x1 or the invalidate bit 0x2 is set, it resolves the resources and writes them to the
 * views.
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

public class HLayoutHomeList1BindingImpl extends HLayoutHomeList1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only recyclerView is found by id. The root, tvTitle and tvMore take slots 0 to 2 through
        // layout tags.
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    public HLayoutHomeList1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, tvTitle, tvMore and recyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HLayoutHomeList1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Releases the tags used during mapBindings; setRootTag then tags the root with this
        // binding.
        this.layoutRoot.setTag(null);
        this.tvMore.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Ensures the views get their colours and arrow in the first pass, even if setIsJy is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit. Setting it makes the next pass restyle the views with
                // isJy still null, which counts as false.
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
        if (BR.isJy == variableId) {
            setIsJy((java.lang.Boolean) variable);
        }
        else {
            // Only BR.isJy is accepted; any other id is ignored and reported with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsJy(@Nullable java.lang.Boolean IsJy) {
        this.mIsJy = IsJy;
        synchronized(this) {
            // Bit 0x1 marks isJy as changed. requestRebind then defers the view update to
            // executeBindings instead of applying it here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isJy);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear happen under the lock the setters use, so a concurrent setIsJy leaves
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isJy = mIsJy;
        Drawable tvMoreDrawableEnd = null;
        boolean isJyBooleanTrue = false;
        int tvMoreTextColor = 0;
        int tvTitleTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns null into false.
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
            // Example: isJy true gives h_icon_arrow_right, colour h_color_c4 for tvMore and
            // h_color_jy_tv for tvTitle. false or null gives h_icon_gray_right_arrow_new, black_84
            // and h_color_default.
            tvMoreDrawableEnd = AppCompatResources.getDrawable(tvMore.getContext(), isJyBooleanTrue ? R.drawable.h_icon_arrow_right : R.drawable.h_icon_gray_right_arrow_new);

            // getColorFromResource resolves the colour id through the view's own context.
            tvMoreTextColor = getColorFromResource(tvMore, isJyBooleanTrue ? R.color.h_color_c4 : R.color.black_84);

            tvTitleTextColor = getColorFromResource(tvTitle, isJyBooleanTrue ? R.color.h_color_jy_tv : R.color.h_color_default);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // setDrawableEnd replaces only the end compound drawable of tvMore and keeps its other
            // drawables. The colours are written in the same pass.
            TextViewBindingAdapter.setDrawableEnd(this.tvMore, tvMoreDrawableEnd);
            this.tvMore.setTextColor(tvMoreTextColor);
            this.tvTitle.setTextColor(tvTitleTextColor);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so nothing reports a change here.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
