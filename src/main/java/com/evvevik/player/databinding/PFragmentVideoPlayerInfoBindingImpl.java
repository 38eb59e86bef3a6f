/*
 * Concrete binding for the player info layout. mapBindings fills twenty-two slots: slot 0 is the
 * root FrameLayout, slots 1 to 7 are the views that carry expressions, and slots 8 to 21 are views
 * found by id. Bit 0x1 of mDirtyFlags marks a new fragment from setV and bit 0x2 a full
 * invalidation. executeBindings takes and clears both under the lock. Click handlers on three
 * image views follow either bit, while typeface styles on four text views are applied only on a
 * full pass.
 */
package com.evvevik.player.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.BR;
import com.evvevik.player.R;
import com.evvevik.player.VideoPlayerInfoFragment;

public class PFragmentVideoPlayerInfoBindingImpl extends PFragmentVideoPlayerInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 8 because slots 0 to 7 are taken by the root and the seven
        // expression views.
        sViewsWithIds.put(R.id.ivBottomShadow, 8);
        sViewsWithIds.put(R.id.ivTopBg, 9);
        sViewsWithIds.put(R.id.layoutHeaderTools, 10);
        sViewsWithIds.put(R.id.ivStageFire, 11);
        sViewsWithIds.put(R.id.viewPager, 12);
        sViewsWithIds.put(R.id.layoutMusic, 13);
        sViewsWithIds.put(R.id.musicPlayer, 14);
        sViewsWithIds.put(R.id.tvMusicTitle, 15);
        sViewsWithIds.put(R.id.ivMusicList, 16);
        sViewsWithIds.put(R.id.dashBoard, 17);
        sViewsWithIds.put(R.id.recyclerView, 18);
        sViewsWithIds.put(R.id.layoutMeritRate, 19);
        sViewsWithIds.put(R.id.lavMeritRate, 20);
        sViewsWithIds.put(R.id.progressBar, 21);
    }

    public PFragmentVideoPlayerInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private PFragmentVideoPlayerInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // layoutRoot receives slot 0, the root view itself, so this class declares no mboundView0
        // field.
        super(bindingComponent, root, 0
            , (com.evvevik.player.views.DashBoard) bindings[17]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[0]
            , (com.evvevik.player.views.AliPlayerView) bindings[14]
            , (android.widget.ProgressBar) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (com.evvevik.player.views.CustomViewPager) bindings[12]
            );
        // Clears the tags by which mapBindings located the root and the seven expression views.
        this.ivHelp.setTag(null);
        this.ivMusicIcon.setTag(null);
        this.ivMusicPlay.setTag(null);
        this.layoutRoot.setTag(null);
        this.tvChildTime.setTag(null);
        this.tvFireCount.setTag(null);
        this.tvMeritAdd.setTag(null);
        this.tvPercent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns exactly 0x2 and drops any pending 0x1. Nothing is lost, because the 0x3
                // test in executeBindings still rebinds the clicks with the current mV.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed. This holds from construction until
            // executeBindings first runs.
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
            setV((com.evvevik.player.VideoPlayerInfoFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setV(@Nullable com.evvevik.player.VideoPlayerInfoFragment V) {
        this.mV = V;
        synchronized(this) {
            // Sets bit 0 so the next pass re-attaches the click handlers to the new fragment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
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
            // Reading and zeroing together under the lock lets a concurrent setV land its bit for
            // the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoPlayerInfoFragment v = mV;
        // A fresh binding has 0x2, so both blocks run. A later setV alone gives 0x1: 0x1 & 0x3 is
        // nonzero, so clicks are rebound to the new fragment, while 0x1 & 0x2 is zero, so the
        // typefaces are left alone.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivHelp, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivMusicIcon, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivMusicPlay, v);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // These styles depend on no variable, so they are set only on a full pass. tvChildTime
            // gets argument 1 and the other three views get 3.
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvChildTime, 1);
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvFireCount, 3);
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvMeritAdd, 3);
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvPercent, 3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
