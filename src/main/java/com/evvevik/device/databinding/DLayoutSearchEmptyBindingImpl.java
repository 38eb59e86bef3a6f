/*
 * Binds the search-empty layout for device pairing by keeping three variables (deviceType, v and
 * v2) and recording each change as a bit in mDirtyFlags. Each setter sets its bit and asks for a
 * rebind. executeBindings then takes and clears the bits under the lock and updates only the views
 * those bits affect. Device type picks the explanation and hint texts, while all three variables
 * feed one click listener shared by tvCopyWX and tvReconnect.
 */
package com.evvevik.device.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.device.BR;
import com.evvevik.device.R;

public class DLayoutSearchEmptyBindingImpl extends DLayoutSearchEmptyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each view that no expression reads its slot, 5 to 9, leaving slots 0 to 4 for the root
     * and the four views whose tags are cleared in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv, 5);
        sViewsWithIds.put(R.id.tvContent, 6);
        sViewsWithIds.put(R.id.tvSearchExplainTitle, 7);
        sViewsWithIds.put(R.id.tvWXLabel, 8);
        sViewsWithIds.put(R.id.tvWX, 9);
    }

    public DLayoutSearchEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the five id-only views above plus the root and the four tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DLayoutSearchEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order, so slot 0 is the
        // ConstraintLayout root and slots 5 to 9 appear among the others.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.clNoFound.setTag(null);
        this.tvCopyWX.setTag(null);
        this.tvHint.setTag(null);
        this.tvReconnect.setTag(null);
        this.tvSearchExplain.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass sets both texts and the listener even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both the 0xf and 0x9 masks of executeBindings, so every binding
                // step runs on the next pass.
                mDirtyFlags = 0x8L;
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
        // Returns false for any id other than deviceType, v and v2, so a caller can tell that this
        // layout lacks the variable.
        boolean variableSet = true;
        if (BR.deviceType == variableId) {
            setDeviceType((java.lang.String) variable);
        }
        else if (BR.v == variableId) {
            setV((com.evvevik.device.healthviews.ScaleUserDataActivity) variable);
        }
        else if (BR.v2 == variableId) {
            setV2((com.evvevik.device.healthviews.HeartSearchActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceType(@Nullable java.lang.String DeviceType) {
        this.mDeviceType = DeviceType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.deviceType);
        super.requestRebind();
    }
    @Override
    public void setV(@Nullable com.evvevik.device.healthviews.ScaleUserDataActivity v) {
        this.mV = v;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.v);
        super.requestRebind();
    }
    @Override
    public void setV2(@Nullable com.evvevik.device.healthviews.HeartSearchActivity v2) {
        this.mV2 = v2;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.v2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step, so a setter running during the pass sets
        // fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String deviceType = mDeviceType;
        com.evvevik.device.healthviews.ScaleUserDataActivity v = mV;
        View.OnClickListener deviceClick = null;
        java.lang.String searchExplain = null;
        com.evvevik.device.healthviews.HeartSearchActivity v2 = mV2;
        java.lang.String hint = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0x9 means deviceType (0x1) or full invalidate (0x8). setV alone gives 0x2, which
            // skips the texts here and below and leaves them as they were.
            if ((dirtyFlags & 0x9L) != 0) {
                // device type "100" shows the heart rate device texts, any other the body fat scale texts
                boolean isDeviceType100 = TextUtils.equals(deviceType, "100");
                // TextUtils.equals treats a null deviceType as unequal, so null gets the scale
                // texts.
                if(isDeviceType100) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                if(isDeviceType100) {
                    searchExplain = "\n" +
                        "1.请确保手机的wifi与设备蓝牙处于开启状态；\n" +
                        "2.请确认设备的电量充足；\n" +
                        "3.重启设备后连接重试。";
                    hint = "请确保您的心率设备处于点亮状态或手机蓝牙\n" +
                        "取消配对后重新搜索连接";
                } else {
                    searchExplain = "\n" +
                        "1.请确保手机设备与体脂秤保持在近距离范围;\n" +
                        "2.请确保体脂秤电量充足;\n" +
                        "3.请轻踩体脂秤秤面,保持显示数字状态;";
                    hint = "请确保您的体脂秤处于点亮状态。";
                }
            }
                // Built from all three variables, so a change to any one of them replaces the
                // listener.
                deviceClick = com.evvevik.device.util.DeviceUtilKt.getDeviceClick(deviceType, v, v2);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvCopyWX, deviceClick);
            com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvReconnect, deviceClick);
        }
        // Uses the same 0x9 mask as the text choice, so hint and searchExplain are never applied
        // while still null.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHint, hint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSearchExplain, searchExplain);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
