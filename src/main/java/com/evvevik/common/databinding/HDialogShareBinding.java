/*
 * Declares the binding type for the h_dialog_share layout. It holds four CheckBox views, one
 * ImageView and one bindable DialogShare variable, and offers static inflate and bind entry
 * points. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.h_dialog_share, and each bind overload ends in ViewDataBinding.bind with the same
 * layout id. Subclasses must implement setV, which fills mV; getV only reads it.
 */
package com.evvevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.R;
import com.evvevik.common.dialog.DialogShare;

@SuppressWarnings("deprecation")
public abstract class HDialogShareBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cbMoments;
    @NonNull
    public final CheckBox cbQq;
    @NonNull
    public final CheckBox cbWechat;
    @NonNull
    public final CheckBox cbWeibo;
    @NonNull
    public final ImageView ivCancel;
    /**
     * Holds the value last passed to setV. It is null until setV runs.
     */
    @Bindable
    protected DialogShare mV;

    /**
     * Only subclasses call this, passing views already looked up in the order cbMoments, cbQq,
     * cbWechat, cbWeibo, ivCancel. The four CheckBox parameters share a type, so a swapped
     * argument would still compile but bind the wrong view.
     */
    protected HDialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  CheckBox cbMoments, CheckBox cbQq, CheckBox cbWechat,
                                  CheckBox cbWeibo, ImageView ivCancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbMoments = cbMoments;
        this.cbQq = cbQq;
        this.cbWechat = cbWechat;
        this.cbWeibo = cbWeibo;
        this.ivCancel = ivCancel;
    }

    public abstract void setV(@Nullable DialogShare v);

    @Nullable
    public DialogShare getV() {
        return mV;
    }

    @NonNull
    public static HDialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot) {
        // Supplies the default component and leaves the inflation to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.h_dialog_share, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static HDialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params and, when attachToRoot is true, becomes the parent the
        // inflated view is added to.
        return ViewDataBinding.<HDialogShareBinding>inflateInternal(inflater, R.layout.h_dialog_share, root, attachToRoot, component);
    }

    @NonNull
    public static HDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the returned view is detached
        // until the caller adds it somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.h_dialog_share, null, false, component)
     */
    @NonNull
    @Deprecated
    public static HDialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HDialogShareBinding>inflateInternal(inflater, R.layout.h_dialog_share, null, false, component);
    }

    public static HDialogShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static HDialogShareBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an inflated h_dialog_share layout.
        return (HDialogShareBinding)bind(component, view, R.layout.h_dialog_share);
    }
}
