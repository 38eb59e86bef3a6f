/*
 * Declares the view references and two bindable variables, a DeviceListBean.Records bean and a
 * ScaleDetailsActivity, for the d_activity_scale_details layout. A concrete subclass supplies setV
 * and setBean along with the binding logic. The static inflate methods create the layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view that has already been inflated. The
 * overloads without a component argument use DataBindingUtil's default component.
 */
package com.evvevik.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cc.control.bean.DeviceListBean;
import com.evvevik.device.healthviews.ScaleDetailsActivity;

/**
 * Every view field is final and NonNull, so the subclass constructor must pass a resolved view for
 * each one.
 */
public abstract class DActivityScaleDetailsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDeviceIcon;
    @NonNull
    public final ConstraintLayout layerFunction;
    @NonNull
    public final LinearLayout rlAddDevice;
    @NonNull
    public final TextView tvAdd;
    @NonNull
    public final TextView tvDeviceName;
    @NonNull
    public final TextView tvDeviceType;
    @NonNull
    public final TextView tvEntertainment;
    @NonNull
    public final TextView tvIsMerit;
    @NonNull
    public final View tvLine1;
    @NonNull
    public final View tvLine2;
    @NonNull
    public final View tvLine3;
    @NonNull
    public final View tvLine4;
    @NonNull
    public final TextView tvMark;
    @NonNull
    public final TextView tvOta;
    @NonNull
    public final TextView tvProducts;
    @NonNull
    public final TextView tvScaleUser;
    @NonNull
    public final TextView tvStart;
    @NonNull
    public final TextView tvUnBind;
    /**
     * Both variables are protected so subclass setters can store them; they stay null until set,
     * and the setters announce changes through notifyPropertyChanged.
     */
    @Bindable
    protected DeviceListBean.Records mBean;
    @Bindable
    protected ScaleDetailsActivity mV;

    /**
     * _localFieldCount goes straight to ViewDataBinding, and the view arguments must arrive in
     * exactly this order because each one is stored positionally.
     */
    protected DActivityScaleDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivDeviceIcon
        , ConstraintLayout layerFunction
        , LinearLayout rlAddDevice
        , TextView tvAdd
        , TextView tvDeviceName
        , TextView tvDeviceType
        , TextView tvEntertainment
        , TextView tvIsMerit
        , View tvLine1
        , View tvLine2
        , View tvLine3
        , View tvLine4
        , TextView tvMark
        , TextView tvOta
        , TextView tvProducts
        , TextView tvScaleUser
        , TextView tvStart
        , TextView tvUnBind
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDeviceIcon = ivDeviceIcon;
        this.layerFunction = layerFunction;
        this.rlAddDevice = rlAddDevice;
        this.tvAdd = tvAdd;
        this.tvDeviceName = tvDeviceName;
        this.tvDeviceType = tvDeviceType;
        this.tvEntertainment = tvEntertainment;
        this.tvIsMerit = tvIsMerit;
        this.tvLine1 = tvLine1;
        this.tvLine2 = tvLine2;
        this.tvLine3 = tvLine3;
        this.tvLine4 = tvLine4;
        this.tvMark = tvMark;
        this.tvOta = tvOta;
        this.tvProducts = tvProducts;
        this.tvScaleUser = tvScaleUser;
        this.tvStart = tvStart;
        this.tvUnBind = tvUnBind;
    }

    /**
     * Implementations must store V and schedule a rebind so the views pick up the new handler.
     */
    public abstract void setV(@Nullable ScaleDetailsActivity V);

    /**
     * Implementations must store Bean and schedule a rebind; null is allowed.
     */
    public abstract void setBean(@Nullable DeviceListBean.Records Bean);

    @Nullable
    public DeviceListBean.Records getBean() {
        return mBean;
    }

    @Nullable
    public ScaleDetailsActivity getV() {
        return mV;
    }

    public static DActivityScaleDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DActivityScaleDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated root is added to root; root may be null, and then
        // nothing is attached.
        return (DActivityScaleDetailsBinding)ViewDataBinding.inflateInternal(inflater, com.evvevik.device.R.layout.d_activity_scale_details, root, attachToRoot, component);
    }
    public static DActivityScaleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DActivityScaleDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the returned root to a
        // view hierarchy itself.
        return (DActivityScaleDetailsBinding)ViewDataBinding.inflateInternal(inflater, com.evvevik.device.R.layout.d_activity_scale_details, null, false, component);
    }
    public static DActivityScaleDetailsBinding bind(@NonNull View view) {
        // Delegates with DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DActivityScaleDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding to build for view; the cast assumes view was
        // inflated from d_activity_scale_details.
        return (DActivityScaleDetailsBinding)bind(component, view, com.evvevik.device.R.layout.d_activity_scale_details);
    }
}
