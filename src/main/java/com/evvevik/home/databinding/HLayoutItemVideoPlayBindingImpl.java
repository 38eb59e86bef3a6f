/*
 * Binds the video item layout by mapping its inflated view tree into a slot array, handing those
 * slots to the parent constructor, and pushing fields of the bound CourseRecommendForUBean into
 * the views. State is one dirty-flag word: bit 0x1 marks a new data value and bit 0x2 marks a full
 * refresh. setData and invalidateAll set bits and request a rebind. executeBindings later takes
 * and clears the flags under the object lock, then updates only the views whose bits are set.
 */
package com.evvevik.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evvevik.common.bean.CourseRecommendForUBean;
import com.evvevik.common.utils.DataBindingXmlExtKt;
import com.evvevik.home.BR;
import com.evvevik.home.R;
import com.v.base.utils.UiDataBindingComponentKt;

import yd.superplayer.widget.NewAliPlayerView;

public class HLayoutItemVideoPlayBindingImpl extends HLayoutItemVideoPlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 to 4 are absent here because those
        // views (root, cover, time, title text, tag) are found by their layout tags, and the
        // constructor clears those tags afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutLiveNotice, 5);
        sViewsWithIds.put(R.id.tvLiveTitle, 6);
        sViewsWithIds.put(R.id.avPlayer, 7);
        sViewsWithIds.put(R.id.tvLiveStatus, 8);
        sViewsWithIds.put(R.id.layoutBottom, 9);
        sViewsWithIds.put(R.id.tvSubmit, 10);
        sViewsWithIds.put(R.id.layoutLevel, 11);
        sViewsWithIds.put(R.id.ivDeviceIcon, 12);
        sViewsWithIds.put(R.id.tvInfo, 13);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView3;

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;

    public HLayoutItemVideoPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, 
                                           @NonNull View root) {
        // 14 is the array size, one past the highest slot, 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, 
                sViewsWithIds));
    }
    private HLayoutItemVideoPlayBindingImpl(DataBindingComponent bindingComponent, View root, 
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (NewAliPlayerView) bindings[7]
            , (ImageView) bindings[1]
            , (ImageView) bindings[12]
            , (ConstraintLayout) bindings[9]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[13]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find these views, so the tags are free again
        // once mapping is done.
        this.ivCover.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvTag.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the typeface is applied even if setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2. executeBindings tests data views against 0x3, so a full refresh
                // also rereads mData.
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
        // BR.data is the only id recognised here. Any other id returns false, and a value of the
        // wrong type fails the cast with ClassCastException.
        if (BR.data == variableId) {
            setData((CourseRecommendForUBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable CourseRecommendForUBean Data) {
        this.mData = Data;
        synchronized(this) {
            // ORs in the bit rather than assigning it, so a pending full refresh (0x2) is kept.
            // For example, 0x2 | 0x1 gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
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
            // Copying and clearing under the lock means a setData that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTagName = null;
        java.lang.String dataName = null;
        com.evvevik.common.bean.CourseRecommendForUBean data = mData;
        java.lang.String dataCover = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null data all three strings stay null, so the cover, name and tag views are
                // bound with null.
                if (data != null) {
                    // read data.tagName
                    dataTagName = data.getTagName();
                    // read data.cover
                    dataCover = data.getCover();
                    // read data.name
                    dataName = data.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            UiDataBindingComponentKt.vbImgUrl(this.ivCover, dataCover, 0, false, 0, 8, 8, 0, 0);
            TextViewBindingAdapter.setText(this.mboundView3, dataName);
            TextViewBindingAdapter.setText(this.tvTag, dataTagName);
            // tvTag gets both its text and the vbViewGone call from the same tagName, so the two
            // always reflect the same value.
            UiDataBindingComponentKt.vbViewGone(this.tvTag, dataTagName);
        }
        // Runs only on a full refresh. After setData alone the flags are 0x1, and 0x1 & 0x2 is 0,
        // so the typeface is not reapplied.
        if ((dirtyFlags & 0x2L) != 0) {

            DataBindingXmlExtKt.vbTypeface(this.tvTime, 1);
        }
    }
}
