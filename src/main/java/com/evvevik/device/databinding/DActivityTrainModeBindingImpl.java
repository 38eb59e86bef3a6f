/*
 * Builds the concrete binding for d_activity_train_mode. The public constructor walks the inflated
 * tree once and collects the root and the two views with ids into an array. The private
 * constructor hands those views to the parent, tags the root with this binding and queues a first
 * rebind. The only variable is the TrainModelActivity screen under BR.v: setting it stores it and
 * notifies observers, and no view reads it, so executeBindings is empty and no field change is
 * ever observed.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;
import com.evvevik.device.R;

public class DActivityTrainModeBindingImpl extends DActivityTrainModeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // the ids start at 1 and must agree with the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.magicIndicator, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
    }

    public DActivityTrainModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 3: the root in slot 0, magicIndicator in 1 and viewPager in 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DActivityTrainModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
        );
        ((View) bindings[0]).setTag(null);
        // The root's layout tag is cleared just above and replaced by this binding, so
        // DataBindingUtil.getBinding on the root can find it.
        setRootTag(root);
        // Queues a first binding pass through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always reports nothing pending, because no layout expression depends on the screen
        // variable.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, which tells the caller the layout has no such variable. A
        // value that is not a TrainModelActivity fails the cast with ClassCastException; null
        // passes the cast.
        if (com.evvevik.device.BR.v == variableId) {
            setV((com.evvevik.device.sportviews.TrainModelActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setV(@Nullable com.evvevik.device.sportviews.TrainModelActivity v) {
        this.mV = v;
        // Only callbacks added with addOnPropertyChangedCallback hear this. No view is updated and
        // no click listener is set here.
        notifyPropertyChanged(com.evvevik.device.BR.v);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the constructor passes a count of 0, so this
        // never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
