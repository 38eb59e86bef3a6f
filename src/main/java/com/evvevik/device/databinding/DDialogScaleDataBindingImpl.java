/*
 * Implements the scale-data dialog binding. The constructor searches the inflated tree once for
 * the six views with ids and hands them to the parent's final fields. setV turns the bound object
 * into the click listener for the affirm and choose-other texts. The layout has no expressions, so
 * executeBindings is empty and the rebind queued at construction changes nothing. All visible work
 * happens synchronously inside setV, which callers reach either directly or through setVariable
 * with BR.v.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;
import com.evvevik.device.R;

public class DDialogScaleDataBindingImpl extends DDialogScaleDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is reserved for
     * the root, so the six ids take slots 1 to 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvAffirm, 1);
        sViewsWithIds.put(R.id.tvCallService, 2);
        sViewsWithIds.put(R.id.tvChooseOther, 3);
        sViewsWithIds.put(R.id.tvExplain, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.viewLine, 6);
    }

    public DDialogScaleDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root's tree and fills an Object[7]: one root slot plus six id slots. A
        // slot whose id does not occur in the tree stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DDialogScaleDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because the binding observes no fields, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
        );
        ((View) bindings[0]).setTag(null);
        // Records this binding on the root view, so DataBindingUtil.getBinding on that root
        // returns this instance.
        setRootTag(root);
        // Queues a rebind. Since executeBindings applies nothing, no view changes as a result.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // requestRebind schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns false every time, since there are no expression values that executeBindings
        // could still have to apply.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches on a BR id, and v is the only id handled. Any other id returns false so the
        // caller knows the variable was not accepted.
        if (BR.v == variableId) {
            setV(variable);
            return true;
        }
        return false;
    }

    @Override
    public void setV(@Nullable Object v) {
        this.mV = v;
        // the views whose clicks the host's onClick handles
        View.OnClickListener listener = v instanceof View.OnClickListener ? (View.OnClickListener) v : null;
        // If v is, for example, a dialog object that implements View.OnClickListener, taps on
        // either text reach its onClick. If v is null or of any other type, null is set, which
        // removes the earlier listener from both views.
        this.tvAffirm.setOnClickListener(listener);
        this.tvChooseOther.setOnClickListener(listener);
        // Notifies observers of BR.v on every call, even when the same object is passed again.
        notifyPropertyChanged(BR.v);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
