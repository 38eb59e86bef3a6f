/*
 * Implements the version update dialog binding. The constructor maps the layout into a ten-slot
 * array, hands the views to the parent fields and requests a first rebind. setV, or setVariable
 * with BR.v, stores the dialog, raises dirty bit 0x1 and schedules another rebind, while
 * invalidateAll raises bit 0x2. executeBindings takes and clears the flags under the lock; when
 * either bit was set, it passes the close icon and the submit text, each with the current v, to
 * UiDataBindingComponentKt.vbClick. The other views are only looked up.
 */
package com.evvevik.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.BR;
import com.evvevik.home.R;
import com.evvevik.home.dialog.VersionUpdateDialog;
import com.v.base.utils.UiDataBindingComponentKt;

public class HDialogVersionUpdateBindingImpl extends HDialogVersionUpdateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slots 3 to 9 are listed here; slots 1 and 2, the close icon and the submit text,
        // are absent from this table and are the views the constructor untags.
        sViewsWithIds.put(R.id.ivBg, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvVersionName, 5);
        sViewsWithIds.put(R.id.layer, 6);
        sViewsWithIds.put(R.id.tvExplain, 7);
        sViewsWithIds.put(R.id.tvContent, 8);
        sViewsWithIds.put(R.id.view, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public HDialogVersionUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array length: the root at slot 0 plus nine views at slots 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private HDialogVersionUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (Layer) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (View) bindings[9]
            );
        // Only the close icon, the root and the submit text have their tags cleared; the views
        // reached by id are left alone.
        this.ivClose.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSubmit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh flag; it falls inside the 0x3 mask, so the next
                // executeBindings binds both views again.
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
        // Any other variable id is rejected by returning false, and state and flags stay
        // unchanged.
        if (BR.v == variableId) {
            setV((VersionUpdateDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable VersionUpdateDialog V) {
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that v changed, then schedules executeBindings without
        // running it now.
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
            // Reading and clearing the flags in one locked block means a setV that arrives after
            // this point raises a fresh bit and gets its own rebind.
            mDirtyFlags = 0;
        }
        VersionUpdateDialog v = mV;
        // Example: after invalidateAll the flags are 0x2, and after setV they include 0x1. Either
        // value and'ed with 0x3 is nonzero, so both views are bound again, even when v is null.
        if ((dirtyFlags & 0x3L) != 0) {
            UiDataBindingComponentKt.vbClick(this.ivClose, v);
            UiDataBindingComponentKt.vbClick(this.tvSubmit, v);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
