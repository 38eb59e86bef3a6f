/*
 * Binds one ScaleUserBean to an account row. The nickname goes into tvName, and tvIsMain is shown
 * only when isMain() returns 1; otherwise it is made invisible but keeps its space. setBean stores
 * the bean, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings later takes and clears the flags under the lock and applies both view updates
 * when either bit is set. The constructor resolves the views and then invalidates, so one bind
 * pass runs even before any bean is set.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;
import com.evvevik.device.R;

public class DActivityScaleAccountItemBindingImpl extends DActivityScaleAccountItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // ivIcon and ivCheck have ids but no expressions, so they are found by id into slots 3 and
        // 4; slots 1 and 2 hold the tagged tvName and tvIsMain, and slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivIcon, 3);
        sViewsWithIds.put(R.id.ivCheck, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DActivityScaleAccountItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four views passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DActivityScaleAccountItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked (count 0), which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tags that were used to locate these views while filling the bindings
        // array.
        this.mboundView0.setTag(null);
        this.tvIsMain.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 alone passes the 0x3 test in executeBindings, so
                // every view is rebound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a change was recorded that executeBindings has not yet
            // consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.bean belongs to this layout; any other id returns false, and a value of another
        // type fails the cast.
        if (BR.bean == variableId) {
            setBean((com.cc.control.bean.ScaleUserBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.cc.control.bean.ScaleUserBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a setBean arriving during
            // the pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cc.control.bean.ScaleUserBean bean = mBean;
        int beanIsMainVisibility = 0;
        java.lang.String beanNickName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean, the int stays 0, so the row is INVISIBLE and the name is set
                // to null. With isMain()==1 it is VISIBLE; with 0 or 2 it is INVISIBLE.
                if (bean != null) {
                    // read bean.isMain()
                    beanIsMainVisibility = bean.isMain();
                    // read bean.nickName
                    beanNickName = bean.getNickName();
                }


                // read bean.isMain() == 1
                boolean beanIsMain1 = (beanIsMainVisibility) == (1);
            // Bits 0x4 and 0x8 record which visibility branch was taken; this method does not read
            // them afterwards.
            if((dirtyFlags & 0x3L) != 0) {
                if(beanIsMain1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read bean.isMain() == 1 ? View.VISIBLE : View.INVISIBLE
                beanIsMainVisibility = ((beanIsMain1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.tvIsMain.setVisibility(beanIsMainVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, beanNickName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
        flag 2 (0x4L): bean.isMain() == 1 ? View.VISIBLE : View.INVISIBLE
        flag 3 (0x8L): bean.isMain() == 1 ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
