/*
 * Binds the sport-list screen. The constructor places the list and search views at binding slots 1
 * and 2. setV takes effect straight away: it stores v, makes it tvSearch's click listener when it
 * implements View.OnClickListener, and notifies observers. There are no dirty flags, so
 * hasPendingBindings returns false and executeBindings does nothing.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;
import com.evvevik.device.R;

public class DActivitySportListBindingImpl extends DActivitySportListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        // Slot 2 is cast to TextView in the constructor, so the view with this id must be a
        // TextView.
        sViewsWithIds.put(R.id.tvSearch, 2);
    }

    public DActivitySportListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 covers the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DActivitySportListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // This only requests a pass, and that pass does nothing here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is deferred, because setV updates the view directly.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
        // A v that does not implement the listener interface passes null here, replacing any
        // earlier listener on the search view.
        this.tvSearch.setOnClickListener(listener);
        // Observers are notified after the listener is in place, so the view already reflects the
        // new v.
        notifyPropertyChanged(BR.v);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
