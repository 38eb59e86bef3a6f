/*
 * Binds the rate choose mode item layout. It maps the root RelativeLayout, tvValue and ivRecommend
 * into fields, and setVariable accepts the bean variable. setBean stores the bean in mBean without
 * setting dirty bits. executeBindings only clears mDirtyFlags, so no view is written from the bean
 * here.
 */
package com.evvevik.course.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvevik.course.BR;
import com.evvevik.course.R;
import com.evvevik.course.bean.RateRecommendStrengthBean;

public class CActivityRateChooseModeItemBindingImpl extends CActivityRateChooseModeItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is the root, so tvValue and ivRecommend take slots 1 and 2 of the three-entry
        // bindings array.
        sViewsWithIds.put(R.id.tvValue, 1);
        sViewsWithIds.put(R.id.ivRecommend, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Bit 0x2 is the full-invalidation flag. Starting at -1 keeps hasPendingBindings true until
     * the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public CActivityRateChooseModeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CActivityRateChooseModeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes ivRecommend before tvValue, so slots 2 and 1 are passed in that
        // order.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.bean is accepted. Any other id leaves the binding unchanged and returns false.
        if (BR.bean == variableId) {
            setBean((RateRecommendStrengthBean.RateRecommendStrengthItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable RateRecommendStrengthBean.RateRecommendStrengthItemBean Bean) {
        this.mBean = Bean;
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
