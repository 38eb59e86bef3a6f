/*
 * Fills tvDesc from the option's text. setBean stores the Option, raises bit 0x1, notifies BR.bean
 * listeners and asks for a rebind, and executeBindings then reads getOptText and sets it. The
 * constructor finds five views by id, keeps the root LinearLayout, and through invalidateAll
 * raises bit 0x2, so the first pass sets the text even with no bean. mDirtyFlags is shared by the
 * setters and the binding pass, and it is only read or written under the object's lock.
 */
package com.evvevik.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.BR;
import com.evvevik.course.R;

/**
 * Binds an answer option from its bean: its text into tvDesc. The adapter sets its letter, its picture and the checked background.
 */
public class CFragmentPowerTestCommonItemBindingImpl extends CFragmentPowerTestCommonItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each number is the bindings slot the constructor casts: 1 is an ImageView, 2 and 3 are
        // RelativeLayouts, and 4 and 5 are TextViews. Changing a number needs the same change in
        // the constructor.
        sViewsWithIds.put(R.id.ivType, 1);
        sViewsWithIds.put(R.id.rlContent, 2);
        sViewsWithIds.put(R.id.rlType2, 3);
        sViewsWithIds.put(R.id.tvDesc, 4);
        sViewsWithIds.put(R.id.tvIndex, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CFragmentPowerTestCommonItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 6 slots: the root at 0 plus the five id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CFragmentPowerTestCommonItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's binding marker tag once the root is captured.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; it passes the 0x3 mask in executeBindings, so
                // tvDesc is set even while the bean is null.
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
        // Any other id returns false; if the id is BR.bean but the object is not an Option, the
        // cast throws ClassCastException.
        if (BR.bean == variableId) {
            setBean((com.evvevik.course.bean.PowerTestQuestionBean.Question.Option) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBean(@Nullable com.evvevik.course.bean.PowerTestQuestionBean.Question.Option Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // OR keeps a pending 0x2, so a bean set before the first pass still gets a full pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered on this binding for BR.bean that the value changed.
        notifyPropertyChanged(BR.bean);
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
            // Copy and clear happen under one lock, so a bit raised after this point survives for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.course.bean.PowerTestQuestionBean.Question.Option bean = mBean;
        java.lang.String beanOptText = null;

        // Example: after only setBean the flags are 0x1, and 0x1 & 0x3 = 1, so the text is read;
        // with flags 0 the block is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null bean leaves beanOptText null, and tvDesc is still updated with that null
                // below.
                if (bean != null) {
                    // read bean.getOptText
                    beanOptText = bean.getOptText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, beanOptText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
