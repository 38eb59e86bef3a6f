/*
 * Declares the view handles of the add-scale-user layout and one bindable variable, an
 * AddScaleUserActivity named v, together with static factories that inflate or bind that layout.
 * The subclass constructor fills each field once from the views found in the layout. The included
 * title bar is exposed as its own DLayoutTitleBarBinding, not as a plain view. setV is left to the
 * concrete subclass, which stores the activity and schedules a rebind. getV returns whatever was
 * last stored, which is null before any set. The overloads without a component use the default
 * DataBindingComponent.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.databinding.DLayoutTitleBarBinding;
import com.evvevik.device.R;
import com.evvevik.device.healthviews.AddScaleUserActivity;

public abstract class DActivityScaleAddUserBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bgHead;
    /**
     * The included title bar layout is held as a child binding, so its own views are reached
     * through this object.
     */
    @NonNull
    public final DLayoutTitleBarBinding ccTitleBar;
    @NonNull
    public final EditText etBirthDay;
    @NonNull
    public final EditText etHeight;
    @NonNull
    public final EditText etNickName;
    @NonNull
    public final EditText etSex;
    @NonNull
    public final ImageView img5;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final TextView tvBirthDayLabel;
    @NonNull
    public final TextView tvCommit;
    @NonNull
    public final TextView tvHeightLabel;
    @NonNull
    public final TextView tvNameLabel;
    @NonNull
    public final TextView tvSexLabel;
    @NonNull
    public final TextView tvUnit;
    @Bindable
    protected AddScaleUserActivity mV;

    /**
     * _localFieldCount tells the base class how many observed fields to track; the subclass passes
     * 1, for the title bar.
     */
    protected DActivityScaleAddUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView bgHead
        , DLayoutTitleBarBinding ccTitleBar
        , EditText etBirthDay
        , EditText etHeight
        , EditText etNickName
        , EditText etSex
        , ImageView img5
        , ImageView ivHead
        , TextView tvBirthDayLabel
        , TextView tvCommit
        , TextView tvHeightLabel
        , TextView tvNameLabel
        , TextView tvSexLabel
        , TextView tvUnit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgHead = bgHead;
        this.ccTitleBar = ccTitleBar;
        this.etBirthDay = etBirthDay;
        this.etHeight = etHeight;
        this.etNickName = etNickName;
        this.etSex = etSex;
        this.img5 = img5;
        this.ivHead = ivHead;
        this.tvBirthDayLabel = tvBirthDayLabel;
        this.tvCommit = tvCommit;
        this.tvHeightLabel = tvHeightLabel;
        this.tvNameLabel = tvNameLabel;
        this.tvSexLabel = tvSexLabel;
        this.tvUnit = tvUnit;
    }
    /**
     * The implementation must store V, mark it dirty and request a rebind.
     */
    public abstract void setV(@Nullable AddScaleUserActivity V);
    @Nullable
    public AddScaleUserActivity getV() {
        return mV;
    }
    @NonNull
    public static DActivityScaleAddUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DActivityScaleAddUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component overload is deprecated; the non-deprecated form above passes the default
        // component here.
        return ViewDataBinding.<DActivityScaleAddUserBinding>inflateInternal(inflater, R.layout.d_activity_scale_add_user, root, attachToRoot, component);
    }
    @NonNull
    public static DActivityScaleAddUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DActivityScaleAddUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the inflated root gets no parent layout params.
        return ViewDataBinding.<DActivityScaleAddUserBinding>inflateInternal(inflater, R.layout.d_activity_scale_add_user, null, false, component);
    }
    @NonNull
    public static DActivityScaleAddUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DActivityScaleAddUserBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for the given view using this layout id, then casts it
        // to this type.
        return (DActivityScaleAddUserBinding)bind(component, view, R.layout.d_activity_scale_add_user);
    }
}
