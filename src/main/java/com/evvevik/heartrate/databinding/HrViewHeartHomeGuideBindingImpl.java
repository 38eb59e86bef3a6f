/*
 * Binds the heart-home guide layout to a HeartHomeNewActivity held in variable v, and wires that
 * activity as the click target of the guide action text. The constructor maps the layout into
 * seven slots and hands the six id views to the generated base binding. It then marks everything
 * dirty so the first pass always runs. setV and setVariable store the activity and set a dirty
 * bit. executeBindings, run by the data-binding framework after requestRebind, takes and clears
 * the flags under the object lock and re-applies the click when any bit is set. No observable
 * fields are tracked, so field changes never cause a rebind.
 */
package com.evvevik.heartrate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.BR;
import com.evvevik.heartrate.R;

/**
 * Views are reached by id only (slots 1 to 6); slot 0 is the root. Dirty bit 0x1 is v and 0x2 a full rebind.
 */
public class HrViewHeartHomeGuideBindingImpl extends HrViewHeartHomeGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; mapBindings puts the view carrying
        // that id into that slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivGuideImage, 1);
        sViewsWithIds.put(R.id.layoutGuidePageIndicators, 2);
        sViewsWithIds.put(R.id.layoutHeartHomeGuide, 3);
        sViewsWithIds.put(R.id.tv_guide_action, 4);
        sViewsWithIds.put(R.id.tvGuideDescription, 5);
        sViewsWithIds.put(R.id.tvGuideTitle, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HrViewHeartHomeGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count: the root at slot 0 plus the six id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HrViewHeartHomeGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapped; setRootTag then ties this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings apply the click even if v is never set, in which case
        // the target is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: a full rebind replaces any pending bits, since the 0x3
                // mask in executeBindings covers both.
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
        // v is the only variable; any other id returns false so the caller can tell the value was
        // not taken.
        if (BR.v == variableId) {
            setV((com.evvevik.heartrate.heart.HeartHomeNewActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setV(@Nullable com.evvevik.heartrate.heart.HeartHomeNewActivity V) {
        this.mV = V;
        synchronized(this) {
            // OR keeps a pending full rebind from invalidateAll.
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
        // Reading and clearing happen together under the lock, so a setV that lands after this
        // point sets a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.heartrate.heart.HeartHomeNewActivity v = mV;
        // The guide button's click goes to the activity.
        if ((dirtyFlags & 0x3L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvGuideAction, v);
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
