/*
 * Concrete binding for the family-member screen: it maps the layout's views into an array, sets up
 * the back button, and wires the record button to the activity on every rebind. State lives in
 * mDirtyFlags, a bit set guarded by the instance lock: 0x1 marks a new activity and 0x2 a full
 * refresh. setV and invalidateAll raise bits and request a rebind. executeBindings later takes and
 * clears the bits and does only the work they call for.
 */
package com.evvevik.vip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.vip.BR;
import com.evvevik.vip.R;

public class VActivityFamilyMemberBindingImpl extends VActivityFamilyMemberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have only an id get fixed slots 3 to 5 in the bindings array. Slots 0 to 2 go to
     * the root, ivBack and tvRecord, which are found by their binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_container, 3);
        sViewsWithIds.put(R.id.clAppBar, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private OnClickListenerImpl mVOnClickAndroidViewViewOnClickListener;

    public VActivityFamilyMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VActivityFamilyMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing the binding tags once the views are mapped leaves each view's tag slot free for
        // other use.
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRecord.setTag(null);
        setRootTag(root);
        // Starts with a full refresh, so the first pass also runs the back-button setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending 0x1 bit. 0x2 alone still passes
                // the 0x3 test, so the listener is rebound with the current mV anyway.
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
        // Only BR.v is accepted. Any other id returns false, and a value of another class throws
        // ClassCastException at the cast.
        if (BR.v == variableId) {
            setV((com.evvevik.vip.FamilyMemberActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.vip.FamilyMemberActivity V) {
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The bit is raised under the lock before the rebind request, so the scheduled pass is
        // sure to see it.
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
        // Copying and clearing the flags in one locked step means a setV that arrives mid-pass
        // raises a fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.vip.FamilyMemberActivity v = mV;
        android.view.View.OnClickListener vOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                    if (v != null) {
                        // One listener object is created lazily and reused; setValue only swaps
                        // the activity it forwards to. With v null the local stays null, and the
                        // step below removes tvRecord's click handler.
                        vOnClickAndroidViewViewOnClickListener = (mVOnClickAndroidViewViewOnClickListener == null) ? (mVOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVOnClickAndroidViewViewOnClickListener;
                        vOnClickAndroidViewViewOnClickListener = mVOnClickAndroidViewViewOnClickListener.setValue(v);
                    }

                if ((dirtyFlags & 0x2L) != 0) {
                    // Runs only on a full refresh after invalidateAll. For example, setV alone
                    // leaves the flags at 0x1, and 0x1 & 0x2 is 0.
                    com.v.base.utils.UiDataBindingComponentKt.vbFinishActivity(this.ivBack, true);
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    this.tvRecord.setOnClickListener(vOnClickAndroidViewViewOnClickListener);
                }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.evvevik.vip.FamilyMemberActivity value;
        public OnClickListenerImpl setValue(com.evvevik.vip.FamilyMemberActivity value) {
            this.value = value;
            // Returning null for a null activity lets the caller clear the click handler instead
            // of installing one whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
        flag mapping end*/
}
