/*
 * Concrete binding for one search-error row. It copies the bean's title and message into two
 * private TextViews and holds the lottie view found by id. The mask uses 0x1 for a new bean and
 * 0x4 for a full refresh from invalidateAll; setV only stores its reference, without marking the
 * mask or requesting a rebind. executeBindings takes and clears the mask under the lock. If the
 * bean bit or the refresh bit is set, it reads the bean and sets both texts.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;
import com.evvevik.device.R;

public class DDialogDeviceSearchErrorItemBindingImpl extends DDialogDeviceSearchErrorItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the lottie view is found by id, in slot 3. Slots 1 and 2 are the tagged title and
        // message views.
        sViewsWithIds.put(R.id.lottie, 3);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Held privately, so callers can change this text only through the bean, not through a public
     * field.
     */
    @NonNull
    private final android.widget.TextView tvTitle;
    @NonNull
    private final android.widget.TextView tvMsg;

    public DDialogDeviceSearchErrorItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 the title, 2 the message and 3 the lottie view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DDialogDeviceSearchErrorItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.tvMsg = (android.widget.TextView) bindings[2];
        this.tvMsg.setTag(null);
        setRootTag(root);
        // The first pass runs with the 0x4 bit. If no bean is set by then, title and message stay
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit here, because 0x1 and 0x2 are taken by the two
                // variables.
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
        // bean is checked first, then v. An unknown id returns false, and a wrongly typed value
        // throws at the matching cast.
        if (BR.bean == variableId) {
            setBean((com.evvevik.device.bean.DeviceSearchErrorBean) variable);
        }
        else if (BR.v == variableId) {
            setV((com.evvevik.device.dialog.DeviceSearchErrorDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.evvevik.device.bean.DeviceSearchErrorBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // ORed so a pending full refresh is kept: 0x4 then setBean gives 0x5.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }
    @Override
    public void setV(@Nullable com.evvevik.device.dialog.DeviceSearchErrorDialog V) {
        // No dirty bit, property notification or rebind follows. Setting v alone never refreshes
        // the row, and executeBindings does not read mV.
        this.mV = V;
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
        // Both texts stay null when bean is null, and null is what then reaches setText.
        java.lang.String title = null;
        java.lang.String msg = null;
        com.evvevik.device.bean.DeviceSearchErrorBean bean = mBean;

        // The mask 0x5 means a new bean (0x1) or a full refresh (0x4). For example, 0x4 & 0x5 = 4,
        // which is non-zero, so the first pass reads the bean.
        if ((dirtyFlags & 0x5L) != 0) {



                if (bean != null) {
                    // read bean.msg
                    msg = bean.getMsg();
                    // read bean.title
                    title = bean.getTitle();
                }
        }
        // Uses the same condition as the read above, so the texts are written exactly when they
        // were read, or left null for a null bean.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMsg, msg);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
