/*
 * Locates the thirteen views of the VIP detail layout by id and holds a VipCommonFragment
 * variable, but writes nothing to any view. mapBindings fills one slot per view, and the private
 * constructor casts each slot to its type for the base class. setV or setVariable stores the
 * fragment, sets dirty bit 0x1, notifies BR.v listeners and requests a rebind. executeBindings
 * then only clears the flags, so the views change only through calls on their fields.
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

public class MIncludeVipDetailLayoutBindingImpl extends MIncludeVipDetailLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns ids to slots 1 to 13 in order, from ivArrow at 1 to xBanner at 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivArrow, 1);
        sViewsWithIds.put(R.id.ivSvip, 2);
        sViewsWithIds.put(R.id.ivToGet, 3);
        sViewsWithIds.put(R.id.llContainer, 4);
        sViewsWithIds.put(R.id.llVipContainer, 5);
        sViewsWithIds.put(R.id.rlAutoPriceTip, 6);
        sViewsWithIds.put(R.id.rlPrivacyPolicy, 7);
        sViewsWithIds.put(R.id.rlSwitch, 8);
        sViewsWithIds.put(R.id.rlUserPrice, 9);
        sViewsWithIds.put(R.id.rvPrice, 10);
        sViewsWithIds.put(R.id.tvAutoPayDesc, 11);
        sViewsWithIds.put(R.id.tvContent, 12);
        sViewsWithIds.put(R.id.xBanner, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MIncludeVipDetailLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots are used: the root LinearLayout at 0 plus the thirteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MIncludeVipDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects. If a view in the layout has
        // another class, for example if slot 10 is not a RecyclerView, construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.stx.xhb.androidx.XBanner) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root gets a tag cleared and set; the id-mapped views carry no binding tags.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 so hasPendingBindings reports true until the first executeBindings
                // pass.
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
        // Any other variable id is ignored and reported as false, leaving the stored fragment
        // unchanged.
        if (BR.v == variableId) {
            setV((com.evvevik.me.VipCommonFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each call requests a rebind, even though the pass that follows only clears the flags.
     */
    public void setV(@Nullable com.evvevik.me.VipCommonFragment V) {
        this.mV = V;
        synchronized(this) {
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
            dirtyFlags = mDirtyFlags;
            // No view depends on the fragment, so taking and zeroing the flags is all this pass
            // does.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set until invalidateAll in the constructor replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
