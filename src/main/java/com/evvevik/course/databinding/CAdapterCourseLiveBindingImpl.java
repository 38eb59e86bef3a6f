/*
 * Binds the course live adapter layout. It builds a thirteen-slot bindings array from the root
 * CardView and twelve id-mapped views. It then hands the views to CAdapterCourseLiveBinding in
 * that class's parameter order. There are no variables or observable fields. invalidateAll sets
 * one dirty bit and requests a rebind, and executeBindings only clears it.
 */
package com.evvevik.course.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvevik.course.R;

import yd.superplayer.widget.NewAliPlayerView;

public class CAdapterCourseLiveBindingImpl extends CAdapterCourseLiveBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each id maps to a slot in the bindings array. Slot 0 is the root CardView, so the twelve
        // ids fill slots 1 to 12.
        sViewsWithIds.put(R.id.rootRl, 1);
        sViewsWithIds.put(R.id.ivCover, 2);
        sViewsWithIds.put(R.id.avPlayer, 3);
        sViewsWithIds.put(R.id.tvStatus, 4);
        sViewsWithIds.put(R.id.llTime, 5);
        sViewsWithIds.put(R.id.tvTime, 6);
        sViewsWithIds.put(R.id.tvLimitFree, 7);
        sViewsWithIds.put(R.id.tvStartCourse, 8);
        sViewsWithIds.put(R.id.llLiveTag, 9);
        sViewsWithIds.put(R.id.ivDevice, 10);
        sViewsWithIds.put(R.id.tvTag, 11);
        sViewsWithIds.put(R.id.tvLiveName, 12);
    }

    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    private long mDirtyFlags = -1;

    public CAdapterCourseLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus the twelve listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private CAdapterCourseLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameters. For example, avPlayer comes
        // first but is read from slot 3, because R.id.avPlayer maps to 3 in the table. tvLiveName,
        // eighth in the list, is read from slot 12.
        super(bindingComponent, root, 0
                , (NewAliPlayerView) bindings[3]
                , (ImageView) bindings[2]
                , (ImageView) bindings[10]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[5]
                , (RelativeLayout) bindings[1]
                , (ImageView) bindings[7]
                , (TextView) bindings[12]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[11]
                , (TextView) bindings[6]
        );
        // The root has no id in the table and sits in slot 0; its tag is cleared once it has been
        // mapped.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There is no variable, so every id returns true without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
