/*
 * Declares the binding type for the course live adapter layout, with no variables. It exposes
 * twelve views: a NewAliPlayerView, three ImageViews, two LinearLayouts, a RelativeLayout and five
 * TextViews. A subclass passes the views into the constructor in a fixed parameter order, and the
 * fields are final after that. The inflate and bind overloads all resolve to
 * R.layout.c_adapter_course_live. They fall back to DataBindingUtil.getDefaultComponent() where no
 * component is given.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;

import yd.superplayer.widget.NewAliPlayerView;

public abstract class CAdapterCourseLiveBinding extends ViewDataBinding {
    @NonNull
    public final NewAliPlayerView avPlayer;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivDevice;
    @NonNull
    public final LinearLayout llLiveTag;
    @NonNull
    public final LinearLayout llTime;
    @NonNull
    public final RelativeLayout rootRl;
    /**
     * Typed as ImageView, so the subclass must pass an ImageView in this position.
     */
    @NonNull
    public final ImageView tvLimitFree;
    @NonNull
    public final TextView tvLiveName;
    @NonNull
    public final TextView tvStartCourse;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTag;
    @NonNull
    public final TextView tvTime;

    /**
     * Parameters follow the alphabetical order of the field names, not layout order. A subclass
     * must take each view from the slot its id maps to. Swapping two views of the same type would
     * still compile but would bind the wrong view to the field.
     */
    protected CAdapterCourseLiveBinding(Object _bindingComponent, View _root, int _localFieldCount, NewAliPlayerView avPlayer, ImageView ivCover, ImageView ivDevice, LinearLayout llLiveTag, LinearLayout llTime, RelativeLayout rootRl, ImageView tvLimitFree, TextView tvLiveName, TextView tvStartCourse, TextView tvStatus, TextView tvTag, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avPlayer = avPlayer;
        this.ivCover = ivCover;
        this.ivDevice = ivDevice;
        this.llLiveTag = llLiveTag;
        this.llTime = llTime;
        this.rootRl = rootRl;
        this.tvLimitFree = tvLimitFree;
        this.tvLiveName = tvLiveName;
        this.tvStartCourse = tvStartCourse;
        this.tvStatus = tvStatus;
        this.tvTag = tvTag;
        this.tvTime = tvTime;
    }

    @NonNull
    public static CAdapterCourseLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CAdapterCourseLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root. With false, root is used
        // only for layout parameters.
        return androidx.databinding.ViewDataBinding.<CAdapterCourseLiveBinding>inflateInternal(inflater, R.layout.c_adapter_course_live, root, attachToRoot, component);
    }

    @NonNull
    public static CAdapterCourseLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CAdapterCourseLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to inflating with no parent and attachToRoot false.
        return androidx.databinding.ViewDataBinding.<CAdapterCourseLiveBinding>inflateInternal(inflater, R.layout.c_adapter_course_live, null, false, component);
    }

    @NonNull
    public static CAdapterCourseLiveBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CAdapterCourseLiveBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view inflated from this layout, cast to this type.
        return (CAdapterCourseLiveBinding) bind(component, view, R.layout.c_adapter_course_live);
    }
}
