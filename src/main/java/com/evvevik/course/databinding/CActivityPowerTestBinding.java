/*
 * Exposes the five views of the power-test layout that carry ids: a back button, a progress row
 * with its time label, a video player view and a web view with a JS bridge. It also declares the
 * variable v of type PowerTestActivity. Construction is left to the subclass, which resolves the
 * views and implements setV. The static inflate and bind overloads reach the same base
 * inflateInternal and bind calls, and those without a component argument pass DataBindingUtil's
 * default component.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;

/** Binding for c_activity_power_test: its views by id and the variable v (the screen handling its clicks). */
public abstract class CActivityPowerTestBinding extends ViewDataBinding {

    /**
     * The implementation wires this view's click handling to v on each binding pass.
     */
    @NonNull
    public final android.widget.ImageView ivBack;

    /**
     * Row holding the progress display. The binding only keeps the reference.
     */
    @NonNull
    public final android.widget.LinearLayout llProgress;

    /**
     * Video player view. The binding holds it but never drives playback.
     */
    @NonNull
    public final yd.superplayer.widget.AliPlayerView player;

    /**
     * Time label inside the progress row. The binding writes no text to it.
     */
    @NonNull
    public final android.widget.TextView tvProgressTime;

    /**
     * Web view with a JS bridge. Loading pages and registering handlers are left to the holder.
     */
    @NonNull
    public final com.evvevik.common.jsbridge.BridgeWebView webview;

    @Bindable
    protected com.evvevik.course.powertest.PowerTestActivity mV;

    /**
     * Receives the views in the order the subclass unpacks them from its bindings array.
     */
    protected CActivityPowerTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView ivBack, android.widget.LinearLayout llProgress, yd.superplayer.widget.AliPlayerView player, android.widget.TextView tvProgressTime, com.evvevik.common.jsbridge.BridgeWebView webview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.llProgress = llProgress;
        this.player = player;
        this.tvProgressTime = tvProgressTime;
        this.webview = webview;
    }

    /**
     * Implemented so that a new v is passed to the back button on the next pass.
     */
    public abstract void setV(@Nullable com.evvevik.course.powertest.PowerTestActivity v);

    /**
     * Returns the last value setV stored, or null before the first call.
     */
    @Nullable
    public com.evvevik.course.powertest.PowerTestActivity getV() {
        return mV;
    }

    /**
     * Delegates to the four-argument form with the default component.
     */
    @NonNull
    public static CActivityPowerTestBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates c_activity_power_test. Root only gives layout params unless attachToRoot is true.
     */
    @NonNull
    @Deprecated
    public static CActivityPowerTestBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CActivityPowerTestBinding>inflateInternal(inflater, R.layout.c_activity_power_test, root, attachToRoot, component);
    }

    /**
     * Parentless inflation with the default component.
     */
    @NonNull
    public static CActivityPowerTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the caller must add the root.
     */
    @NonNull
    @Deprecated
    public static CActivityPowerTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CActivityPowerTestBinding>inflateInternal(inflater, R.layout.c_activity_power_test, null, false, component);
    }

    /**
     * Wraps an existing root using the default component.
     */
    public static CActivityPowerTestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of c_activity_power_test for the cast to hold.
     */
    @Deprecated
    public static CActivityPowerTestBinding bind(@NonNull View view, @Nullable Object component) {
        return (CActivityPowerTestBinding)bind(component, view, R.layout.c_activity_power_test);
    }
}
