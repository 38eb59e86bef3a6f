/*
 * Binds one VIP upgrade option: a LinearLayout root with a select ImageView, a title TextView and
 * a daily-price TextView, found by id into slots 1 to 3. It accepts two variables, the product
 * bean and the dialog v, each with its own dirty bit (0x1 and 0x2), while invalidateAll uses 0x4.
 * executeBindings reads the bean and writes only the title. The dialog is stored in mV, but
 * nothing in this class reads it back.
 */
package com.evvevik.me.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.me.BR;
import com.evvevik.me.R;

public class MDialogVipUpgradeItemBindingImpl extends MDialogVipUpgradeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivSelect, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        // Slots 1 to 3 in this table are the order in which the views go to the base constructor
        // below.
        sViewsWithIds.put(R.id.tvVipDayPrice, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MDialogVipUpgradeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MDialogVipUpgradeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Image in slot 1, then the two TextViews from slots 2 and 3; swapping the TextView slots
        // would compile but bind the title to the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, above the two variable bits 0x1 and 0x2.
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
        // Ids other than BR.bean and BR.v return false; an object of the wrong type for a known id
        // fails in the cast with ClassCastException.
        if (BR.bean == variableId) {
            setBean((com.evvevik.me.bean.MemberProductBean.Ordinary) variable);
        }
        else if (BR.v == variableId) {
            setV((com.evvevik.me.dialog.VipUpgradeDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores before marking dirty, so the scheduled pass reads the new bean; null is allowed and
     * blanks the title.
     */
    public void setBean(@Nullable com.evvevik.me.bean.MemberProductBean.Ordinary Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    /**
     * Sets bit 0x2, which the 0x5 mask in executeBindings ignores, so changing only the dialog
     * schedules a pass that writes no view.
     */
    public void setV(@Nullable com.evvevik.me.dialog.VipUpgradeDialog V) {
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners hear of the change before the rebind is scheduled.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One read into a local keeps the null check and getName on the same bean.
        com.evvevik.me.bean.MemberProductBean.Ordinary bean = mBean;
        // The product's name; the adapter draws the check mark and the daily price.
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: after setBean, flags are 0x1 and 0x1 & 0x5 is 1, so the title is written;
            // after setV alone, 0x2 & 0x5 is 0 and the title is left as it was.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, (bean != null ? bean.getName() : null));
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
