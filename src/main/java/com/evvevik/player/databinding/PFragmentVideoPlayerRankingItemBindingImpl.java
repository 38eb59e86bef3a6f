/*
 * Concrete binding for the ranking item layout. The constructor maps nine view slots into the base
 * fields and calls invalidateAll, which sets bit 0x2 and requests a rebind. executeBindings takes
 * and clears the mask under the instance lock. When bit 0x2 is set, it applies fixed settings to
 * the avatar image and to the content and rank text views. None of the calls in executeBindings
 * read mBean.
 */
package com.evvevik.player.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.BR;
import com.evvevik.player.R;

public class PFragmentVideoPlayerRankingItemBindingImpl extends PFragmentVideoPlayerRankingItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 8 are found by view id; slots 0 to 3 hold the root and the tagged views that
        // carry bindings.
        sViewsWithIds.put(R.id.ivRankBg, 4);
        sViewsWithIds.put(R.id.ivRank, 5);
        sViewsWithIds.put(R.id.ivAvatarBg, 6);
        sViewsWithIds.put(R.id.ivAvatarBox, 7);
        sViewsWithIds.put(R.id.tvNickName, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PFragmentVideoPlayerRankingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, which is the highest index used, 8, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PFragmentVideoPlayerRankingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.ivAvatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContent.setTag(null);
        this.tvRank.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only bit this class ever sets; executeBindings acts on nothing else.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other variable id, signalling that this layout does not declare
        // it.
        if (BR.bean == variableId) {
            setBean((com.evvevik.player.bean.RankingBean.RankBO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.evvevik.player.bean.RankingBean.RankBO Bean) {
        // Only stores the value: it sets no dirty flag and requests no rebind.
        this.mBean = Bean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed objects are registered, so no change notification can mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a concurrent invalidateAll leave its bit
            // for the next pass instead of having it cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction the mask is 0x2, so the first pass applies all three
        // settings. Once the mask is cleared to 0, later passes do nothing until invalidateAll
        // runs again.
        if ((dirtyFlags & 0x2L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbImgUrl(this.ivAvatar, (java.lang.Object) null, 0, (boolean) true, 0, (int) 0, 0, 0, 0);
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvContent, 1);
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvRank, 1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
