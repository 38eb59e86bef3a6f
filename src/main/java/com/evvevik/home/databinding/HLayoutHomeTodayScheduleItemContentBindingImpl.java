/*
 * Colors one row of R.layout.h_layout_home_today_schedule_item_content from isJy and sets the
 * title typeface. The constructor maps a 4-slot array, clears the tags on the tag view, root and
 * title, and requests a first pass. setIsJy and invalidateAll set dirty bits and request later
 * passes. executeBindings copies and clears those bits under the lock, picks the tag background
 * color and title color from isJy, and runs vbTypeface only when the full-rebind bit is set.
 */
package com.evvevik.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.BR;
import com.evvevik.home.R;

public class HLayoutHomeTodayScheduleItemContentBindingImpl extends HLayoutHomeTodayScheduleItemContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ivLine carries no expression and takes slot 3, which the constructor passes as ivLine.
        // Slot 0 is the root LinearLayout, slot 1 is ivTag and slot 2 is tvTitle.
        sViewsWithIds.put(R.id.ivLine, 3);
    }
    /**
     * Root row view, held only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout boundView0;

    /**
     * mapBindings fills four slots, indexes 0 to 3, for the private constructor.
     */
    public HLayoutHomeTodayScheduleItemContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HLayoutHomeTodayScheduleItemContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.evvevik.common.view.NoPaddingTextView) bindings[2]
            );
        // Only the views in slots 0 to 2 have their tags cleared. ivLine is left as it was
        // inflated.
        this.ivTag.setTag(null);
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        this.boundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only the full-rebind bit, the one condition under which vbTypeface runs again.
     */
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

    /**
     * Returns true only for BR.isJy. A non-Boolean value there makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isJy == variableId) {
            setIsJy((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 only, so a change of isJy recolors the tag and title but does not reapply the
     * typeface.
     */
    @Override
    public void setIsJy(@Nullable java.lang.Boolean IsJy) {
        this.mIsJy = IsJy;
        synchronized(this) {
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
        // Snapshot and reset under the lock, so a setIsJy during the pass schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isJy = mIsJy;
        int conditionValue5Ivlinenull56ijconditionvalue33ivlinenulltagandroidcolorRWhiteid0;
        int conditionValue34IvTagAndroidColorConditionValue5Ivlinenull56ijconditionvalue33ivlinenulltagandroidcolorRWhiteid0 = 0;
        int conditionValue36TvTitleAndroidColorHColorJyTvTvTitleAndroidColorHColorDefault3 = 0;
        // Example: with isJy true, the tag color id is R.color.white and the title uses
        // h_color_jy_tv. With false or null they are h_color_jy_plan and h_color_default.
        if ((dirtyFlags & 0x3L) != 0) {
            // a null isJy counts as false
            boolean isJyUnboxed = ViewDataBinding.safeUnbox(isJy);

            if((dirtyFlags & 0x3L) != 0) {
                if(isJyUnboxed) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }



                // Only the color id is chosen here. The next step resolves it with ivTag's
                // context.
                if(isJyUnboxed) {
                    conditionValue5Ivlinenull56ijconditionvalue33ivlinenulltagandroidcolorRWhiteid0=R.color.white;
                } else {
                    conditionValue5Ivlinenull56ijconditionvalue33ivlinenulltagandroidcolorRWhiteid0=R.color.h_color_jy_plan;
                }
                conditionValue34IvTagAndroidColorConditionValue5Ivlinenull56ijconditionvalue33ivlinenulltagandroidcolorRWhiteid0 = getColorFromResource(ivTag, conditionValue5Ivlinenull56ijconditionvalue33ivlinenulltagandroidcolorRWhiteid0);
                if(isJyUnboxed) {
                    conditionValue36TvTitleAndroidColorHColorJyTvTvTitleAndroidColorHColorDefault3=getColorFromResource(tvTitle, R.color.h_color_jy_tv);
                } else {
                    conditionValue36TvTitleAndroidColorHColorJyTvTvTitleAndroidColorHColorDefault3=getColorFromResource(tvTitle, R.color.h_color_default);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // convertColorToDrawable wraps the resolved color in a drawable, which becomes ivTag's
            // background rather than its image.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ivTag, androidx.databinding.adapters.Converters.convertColorToDrawable(conditionValue34IvTagAndroidColorConditionValue5Ivlinenull56ijconditionvalue33ivlinenulltagandroidcolorRWhiteid0));
            this.tvTitle.setTextColor(conditionValue36TvTitleAndroidColorHColorJyTvTvTitleAndroidColorHColorDefault3);
        }
        // Runs after construction and after invalidateAll, never after setIsJy alone. Any pass
        // under the 0x3 mask recolors, but only bit 0x2 restyles the title font.
        if ((dirtyFlags & 0x2L) != 0) {
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvTitle, 4);
        }
    }
    // dirty flag: 0x1 isJy changed, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
