/*
 * Connects the help screen's inflated views to two variables, the activity and a help bean, and
 * applies them when the binding runs. Each setter stores its variable, sets a dirty bit (0x1 for
 * the activity, 0x2 for the bean) and asks for a rebind. executeBindings then takes the bits and,
 * for each bit it finds, rewires the clicks or rewrites the three texts. The dirty word is shared
 * between the setters and the binding pass, so every read and write of it holds this object's
 * lock.
 */
package com.evvevik.heartrate.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.heartrate.BR;
import com.evvevik.heartrate.R;

/**
 * Views are reached by id only (slots 1 to 5); slot 0 is the root. 
 */
public class HrActivityHeartHelpBindingImpl extends HrActivityHeartHelpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the array that mapBindings fills, and the slot
        // numbers must match the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBackHelp, 1);
        sViewsWithIds.put(R.id.ivTop, 2);
        sViewsWithIds.put(R.id.tvDescription, 3);
        sViewsWithIds.put(R.id.tvPrimaryAction, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HrActivityHeartHelpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills an array of 6 slots: the root plus the five
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HrActivityHeartHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings has already found the root, so its tag is cleared, and setRootTag then
        // records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Java runs the mDirtyFlags initializer after the super call, so the flags are all ones
        // here. invalidateAll replaces them with 0x2 alone, so the first pass writes the texts but
        // wires no clicks until setV adds 0x1.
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
        // An unknown id returns false so the caller can tell the variable is not part of this
        // layout, and a known id with a value of the wrong type fails at the cast.
        if (BR.v == variableId) {
            setV((com.evvevik.heartrate.heart.HeartHelpActivity) variable);
        }
        else if (BR.bean == variableId) {
            setBean((com.evvevik.heartrate.bean.HeartHelpBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setV(@Nullable com.evvevik.heartrate.heart.HeartHelpActivity V) {
        this.mV = V;
        // The lock matches executeBindings, which reads and clears the flags together, so a bit
        // set during a pass survives for the next one.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    public void setBean(@Nullable com.evvevik.heartrate.bean.HeartHelpBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bean);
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
            mDirtyFlags = 0;
        }
        // The fields are read once into locals so the whole pass uses the same pair even if a
        // setter runs meanwhile.
        com.evvevik.heartrate.heart.HeartHelpActivity v = mV;
        com.evvevik.heartrate.bean.HeartHelpBean bean = mBean;
        // The back and primary buttons' clicks go to the activity.
        if ((dirtyFlags & 0x1L) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivBackHelp, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvPrimaryAction, v);
        }
        // The guide's title, text and button word.
        if ((dirtyFlags & 0x2L) != 0 && bean != null) {
            this.tvTitle.setText(bean.getTitle());
            this.tvDescription.setText(bean.getDesc());
            this.tvPrimaryAction.setText(bean.getButtonText());
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
