/*
 * Connects the add-user screen to its AddScaleUserActivity. Whenever v changes, executeBindings
 * passes it to vbClick for the four edit fields, the head image, the commit label and the unit
 * label. On a full invalidation it also calls vbTypeface with 0 on the birthday and height fields.
 * The included title bar is a child binding: invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each forward to it, so it refreshes together with this binding. Dirty bits:
 * 0x1 means the title bar changed, 0x2 means v was set, and 0x4 means a full invalidation.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;

public class DActivityScaleAddUserBindingImpl extends DActivityScaleAddUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 15-slot bindings array; the title bar include under the root (index 0) is
        // placed in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"d_layout_title_bar"},
            new int[] {8},
            new int[] {com.evvevik.common.R.layout.d_layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        // The six label and image views that have ids but no expressions fill slots 9 to 14.
        sViewsWithIds.put(com.evvevik.device.R.id.bgHead, 9);
        sViewsWithIds.put(com.evvevik.device.R.id.img5, 10);
        sViewsWithIds.put(com.evvevik.device.R.id.tvNameLabel, 11);
        sViewsWithIds.put(com.evvevik.device.R.id.tvSexLabel, 12);
        sViewsWithIds.put(com.evvevik.device.R.id.tvBirthDayLabel, 13);
        sViewsWithIds.put(com.evvevik.device.R.id.tvHeightLabel, 14);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DActivityScaleAddUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root, seven tagged bound views in slots 1 to 7, the include in slot 8, and
        // six id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DActivityScaleAddUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the title bar binding, watched as field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[9]
            , (com.evvevik.common.databinding.DLayoutTitleBarBinding) bindings[8]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
        );
        // Makes this binding the parent of ccTitleBar, so a rebind requested by the child is
        // routed through this binding.
        setContainedBinding(this.ccTitleBar);
        this.etBirthDay.setTag(null);
        this.etHeight.setTag(null);
        this.etNickName.setTag(null);
        this.etSex.setTag(null);
        this.ivHead.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCommit.setTag(null);
        this.tvUnit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x6 and 0x4 tests, so click wiring and typefaces are both
                // reapplied; the child is invalidated separately next.
                mDirtyFlags = 0x4L;
        }
        ccTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending for the whole screen.
        if (ccTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.v is accepted; any other id returns false.
        if (BR.v == variableId) {
            setV((com.evvevik.device.healthviews.AddScaleUserActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setV(@Nullable com.evvevik.device.healthviews.AddScaleUserActivity V) {
        this.mV = V;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title bar uses the same lifecycle owner as this binding.
        ccTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCcTitleBar((com.evvevik.common.databinding.DLayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCcTitleBar(com.evvevik.common.databinding.DLayoutTitleBarBinding CcTitleBar, int fieldId) {
        // Only a whole-object change from the child marks bit 0x1; other field ids are ignored and
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvevik.device.healthviews.AddScaleUserActivity v = mV;
        // Mask 0x6 covers a new v and a full invalidation; after setV(null), null is passed on to
        // every vbClick call.
        if ((dirtyFlags & 0x6L) != 0) {

            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.etBirthDay, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.etHeight, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.etNickName, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.etSex, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivHead, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvCommit, v);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvUnit, v);
        }
        // Runs only on a full invalidation, because its argument is the constant 0 and never
        // depends on v.
        if ((dirtyFlags & 0x4L) != 0) {

            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.etBirthDay, 0);
            com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.etHeight, 0);
        }
        // The child bindings are executed after this binding's own views on every pass, even when
        // no parent bit was set.
        executeBindingsOn(ccTitleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ccTitleBar
        flag 1 (0x2L): v
        flag 2 (0x4L): null
    flag mapping end*/
}
