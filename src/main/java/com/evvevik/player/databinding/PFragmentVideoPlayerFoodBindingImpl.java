/*
 * Concrete binding for the food layout. The constructor resolves fifteen view slots: the root and
 * three expression views through their layout tags, and eleven views by id. It then schedules a
 * first pass. Bit 0x1 of mDirtyFlags marks a fragment stored by setV and bit 0x4 marks a full
 * invalidation. executeBindings reads and clears both under the object lock. A full pass styles
 * the typeface of two text views, and either bit re-attaches the click handler of tvTurnOut to the
 * current fragment.
 */
package com.evvevik.player.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.BR;
import com.evvevik.player.R;
import com.evvevik.player.VideoPlayerFoodFragment;

public class PFragmentVideoPlayerFoodBindingImpl extends PFragmentVideoPlayerFoodBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 4 to 14. Slots 1 to 3 are left for tvSportTimeAdd, tvSportDataAdd and
        // tvTurnOut, the views that executeBindings writes to.
        sViewsWithIds.put(R.id.ivCover, 4);
        sViewsWithIds.put(R.id.llEnd, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.tvMonth, 7);
        sViewsWithIds.put(R.id.llData, 8);
        sViewsWithIds.put(R.id.tv1, 9);
        sViewsWithIds.put(R.id.tvSportTime, 10);
        sViewsWithIds.put(R.id.tv2, 11);
        sViewsWithIds.put(R.id.tvSportData, 12);
        sViewsWithIds.put(R.id.tvSportLocation, 13);
        sViewsWithIds.put(R.id.tvEndTime, 14);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public PFragmentVideoPlayerFoodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private PFragmentVideoPlayerFoodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (com.yy.mobile.rollingtextview.RollingTextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (com.yy.mobile.rollingtextview.RollingTextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the layout tags by which mapBindings located these expression views.
        this.tvSportDataAdd.setTag(null);
        this.tvSportTimeAdd.setTag(null);
        this.tvTurnOut.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones starting value becomes 0x4 and only the
                // full-pass bit remains pending.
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
        if (BR.v == variableId) {
            setV((com.evvevik.player.VideoPlayerFoodFragment) variable);
        }
        else if (BR.bean == variableId) {
            setBean((com.evvevik.common.bean.DeviceTrainEndNewBean.FoodCalorieMappingDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setV(@Nullable com.evvevik.player.VideoPlayerFoodFragment V) {
        this.mV = V;
        synchronized(this) {
            // Sets bit 0 so the next pass rebinds the click handler. notifyPropertyChanged lets
            // listeners registered on this binding see that v changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }
    /**
     * Only stores the bean. No dirty bit is set and executeBindings never reads mBean, so a new
     * bean changes no view.
     */
    public void setBean(@Nullable com.evvevik.common.bean.DeviceTrainEndNewBean.FoodCalorieMappingDTO Bean) {
        this.mBean = Bean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags inside the lock. A setV that arrives during the pass then
        // sets its bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoPlayerFoodFragment v = mV;
        if ((dirtyFlags & 0x4L) != 0) {
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvSportDataAdd, 1);
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvSportTimeAdd, 1);
        }
        // 0x5 tests both bits. After construction plus setV the flags are 0x4 | 0x1 = 0x5, so both
        // blocks run. A later setV alone leaves 0x1, which skips the typeface block and only
        // rebinds the click with the new fragment, which may be null.
        if ((dirtyFlags & 0x5L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvTurnOut, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 2 (0x4L): null
    flag mapping end*/
}
