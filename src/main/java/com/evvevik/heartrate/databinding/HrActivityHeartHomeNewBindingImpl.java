/*
 * Fills the heart home binding's view fields from the inflated tree and holds the activity
 * variable. Setting the activity marks a dirty bit and requests a rebind, but the binding pass
 * applies nothing to the views. executeBindings only clears the flags, so this class never changes
 * the views after construction.
 */
package com.evvevik.heartrate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.BR;
import com.evvevik.heartrate.R;

/**
 * Views are reached by id only (slots 1 to 11); slot 0 is the root. Dirty bit 0x1 is v and 0x2 a full rebind.
 */
public class HrActivityHeartHomeNewBindingImpl extends HrActivityHeartHomeNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers here must match the indexes cast in the private constructor, and a
        // change to one needs the same change to the other.
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.ivCalendar, 2);
        sViewsWithIds.put(R.id.layoutHeartTabs, 3);
        sViewsWithIds.put(R.id.layoutRoot, 4);
        sViewsWithIds.put(R.id.tvHeartRide, 5);
        sViewsWithIds.put(R.id.tvHeartRun, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
        sViewsWithIds.put(R.id.viewTabIndicator, 9);
        sViewsWithIds.put(R.id.viewTabMotionBg, 10);
        sViewsWithIds.put(R.id.viewTabPlaceholder, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HrActivityHeartHomeNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 12 slots: the root at 0 and the eleven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private HrActivityHeartHomeNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so hasPendingBindings reports true until the first pass clears
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.v belongs to this layout, and any other id returns false and leaves the state
        // unchanged.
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
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear of the change first, and then a rebind is scheduled.
        // executeBindings never reads the stored value.
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no field change can
        // dirty the binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock ends the pending state that setV or invalidateAll set,
        // and no view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
