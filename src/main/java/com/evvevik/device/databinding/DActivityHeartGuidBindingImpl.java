/*
 * Concrete binding for the heart-rate guide layout. Its setters act at once instead of setting
 * dirty bits: setView installs the value as the click listener of tvBindDevice, and setTitle only
 * stores and notifies. Because of that, executeBindings is empty and nothing is ever reported as
 * pending.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;
import com.evvevik.device.R;

public class DActivityHeartGuidBindingImpl extends DActivityHeartGuidBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 feed ivBand, tvBindDevice and tvTips in that order; slot 0 is the root.
        sViewsWithIds.put(R.id.ivBand, 1);
        sViewsWithIds.put(R.id.tvBindDevice, 2);
        sViewsWithIds.put(R.id.tvTips, 3);
    }

    public DActivityHeartGuidBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DActivityHeartGuidBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // False because the setters apply their effect immediately and no dirty state is kept.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only title and view are accepted, with any Object value; every other id returns false.
        if (BR.title == variableId) {
            setTitle(variable);
            return true;
        }
        if (BR.view == variableId) {
            setView(variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTitle(@Nullable Object title) {
        this.mTitle = title;
        // No view reads the title here; only observers of BR.title see the change.
        notifyPropertyChanged(BR.title);
    }

    @Override
    public void setView(@Nullable Object view) {
        this.mView = view;
        // the views whose clicks the host's onClick handles
        View.OnClickListener listener = view instanceof View.OnClickListener ? (View.OnClickListener) view : null;
        // A null or non-listener value passes null and clears any earlier listener; ivBand and
        // tvTips get no listener at all.
        this.tvBindDevice.setOnClickListener(listener);
        notifyPropertyChanged(BR.view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
