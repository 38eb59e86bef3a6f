/*
 * Binds the help guide layout: maps its views into the fields, stores the dialog given as variable
 * v, and applies it to the back button on rebind. A change flows from setVariable or setV, which
 * sets dirty bit 0x1 under the lock, to notifyPropertyChanged and requestRebind. executeBindings
 * then snapshots and clears the flags and passes the back button and the dialog to vbClick. Bit
 * 0x2 stands for a full refresh and is set by invalidateAll, including once from the constructor.
 */
package com.evvevik.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.BR;
import com.evvevik.common.R;
import com.evvevik.common.dialog.HelpGuideDialog;
import com.v.base.utils.UiDataBindingComponentKt;

public class BaseDialogHelpGuideBindingImpl extends BaseDialogHelpGuideBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ivBack is absent here because it carries an expression and is located by its binding tag
        // as slot 1; these ids fill slots 2 to 4, and slot 0 is the root.
        sViewsWithIds.put(R.id.layoutContent, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.webView, 4);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public BaseDialogHelpGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BaseDialogHelpGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (WebView) bindings[4]
            );
        // Clears the mapping tags on the back button and the root now that slots are assigned.
        this.ivBack.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x2 already implies that every variable must
                // be re-applied.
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
        // Only BR.v is recognized; any other id returns false so the caller knows the value was
        // not taken.
        if (BR.v == variableId) {
            // A value of any other type throws ClassCastException at this cast.
            setV((HelpGuideDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable HelpGuideDialog V) {
        this.mV = V;
        synchronized(this) {
            // Marks only the v bit; the rebind runs later, so several setV calls before it
            // collapse into one pass that uses the last value.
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
        // Copying and then zeroing under the lock means a setV arriving during the work below sets
        // a fresh bit and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HelpGuideDialog v = mV;

        // 0x3 is the v bit plus the full-refresh bit: after setV alone dirtyFlags is 0x1 and 0x1 &
        // 0x3 = 0x1, so the call runs; after invalidateAll it is 0x2, and it runs too.
        if ((dirtyFlags & 0x3L) != 0) {
            // v is still null here if no dialog has been set.
            UiDataBindingComponentKt.vbClick(this.ivBack, v);
        }
    }
    /* flag mapping
        flag 0 (0x1L): v
        flag 1 (0x2L): null
    flag mapping end*/
}
