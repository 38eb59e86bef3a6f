/*
 * Keeps the question text view of c_fragment_user_guide_question_common in step with userBean.
 * setUserBean stores the bean, sets bit 0x1 and requests a rebind, while invalidateAll sets bit
 * 0x4. executeBindings then reads getContent from the bean when either bit is set and writes the
 * result to mboundView1. v is accepted by setVariable and setV but drives nothing, so only a
 * userBean change or invalidateAll causes a pass.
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
 * Binds the question from userBean: its text into mboundView1, above the answers (rvQuestion) that the fragment lists.
 */
public class CFragmentUserGuideQuestionCommonBindingImpl extends CFragmentUserGuideQuestionCommonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only rvQuestion has an id entry, at slot 2. Slot 1 is the bound TextView, which is not
        // listed here, and slot 0 is the root, so three slots are mapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvQuestion, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public CFragmentUserGuideQuestionCommonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CFragmentUserGuideQuestionCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. Since 0x4 & 0x5 is non-zero, the first pass writes
                // the text even while userBean is still null.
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
        // Checked against the two BR ids in turn. Any other id returns false and leaves both
        // values untouched.
        if (BR.userBean == variableId) {
            setUserBean((com.evvevik.course.bean.UserGuideQuestionnaireBean) variable);
        }
        else if (BR.v == variableId) {
            setV((com.evvevik.course.guide.UserGuideQuestionnaireCommonFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserBean(@Nullable com.evvevik.course.bean.UserGuideQuestionnaireBean UserBean) {
        this.mUserBean = UserBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userBean);
        super.requestRebind();
    }

    /**
     * Bit 0x2 is never set and no rebind is requested, so after a call hasPendingBindings and the
     * shown text stay as they were.
     */
    @Override
    public void setV(@Nullable com.evvevik.course.guide.UserGuideQuestionnaireCommonFragment V) {
        // No expression reads it: stored only.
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
        com.evvevik.course.bean.UserGuideQuestionnaireBean userBean = mUserBean;
        // Stays null when userBean is null, so a null bean passes null to setText for mboundView1.
        java.lang.String userBeanContent = null;

        // Mask 0x5 joins the userBean bit and the full-rebind bit and skips 0x2. Example: after
        // setUserBean alone, 0x1 & 0x5 = 0x1, so the content is read and written.
        if ((dirtyFlags & 0x5L) != 0) {
                if (userBean != null) {
                    // read userBean.getContent
                    userBeanContent = userBean.getContent();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, userBeanContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userBean
        flag 1 (0x2L): v
        flag 2 (0x4L): null
    flag mapping end*/
}
