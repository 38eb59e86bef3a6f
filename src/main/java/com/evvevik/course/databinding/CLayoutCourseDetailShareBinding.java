/*
 * Declares the binding type for the c_layout_course_detail_share layout as a plain holder of view
 * references. It has no bindable variable and no setter, only final fields for views of that
 * layout. A subclass fills these fields through the protected constructor, and callers obtain an
 * instance through the static inflate and bind overloads, each of which passes
 * R.layout.c_layout_course_detail_share on to ViewDataBinding. Because every field is final and
 * set once in the constructor, the references stay fixed for the life of the binding.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.view.FontTextView;
import com.evvevik.course.R;

@SuppressWarnings("deprecation")
public abstract class CLayoutCourseDetailShareBinding extends ViewDataBinding {
    /**
     * ConstraintLayout containers nested inside the root; the root itself is reached through
     * getRoot.
     */
    @NonNull
    public final ConstraintLayout clCourseDetail;
    @NonNull
    public final ConstraintLayout clShare;
    @NonNull
    public final ConstraintLayout clSportData;
    /**
     * Flow is a ConstraintLayout helper, and because it is still a View it is mapped and held like
     * the other views.
     */
    @NonNull
    public final Flow flowSport;
    @NonNull
    public final Flow flowUnit;
    /**
     * No binding expression fills these image views, so calling code sets their content through
     * these fields.
     */
    @NonNull
    public final ImageView ivBgCover;
    @NonNull
    public final ImageView ivCoachHead;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivDeviceType;
    @NonNull
    public final ImageView ivDuration;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final ImageView ivQRCode;
    /**
     * No text is bound here; callers write to these views directly.
     */
    @NonNull
    public final TextView tvCoachName;
    @NonNull
    public final TextView tvCourseExplain;
    @NonNull
    public final TextView tvCourseTitle;
    @NonNull
    public final TextView tvDeviceType;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvJoinCode;
    @NonNull
    public final TextView tvJoinNumber;
    /**
     * tvKcal is a FontTextView from com.evvevik.common.view, whereas tvKcalUnit is a plain
     * TextView. tvKm and tvRpm follow the same split with their unit labels.
     */
    @NonNull
    public final FontTextView tvKcal;
    @NonNull
    public final TextView tvKcalUnit;
    @NonNull
    public final FontTextView tvKm;
    @NonNull
    public final TextView tvKmUnit;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final FontTextView tvRpm;
    @NonNull
    public final TextView tvRpmUnit;
    @NonNull
    public final TextView tvTitle;
    /**
     * Declared as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View vLine;

    /**
     * Parameters follow field declaration order, which is alphabetical by field name. A subclass
     * must pass its mapped views in exactly this order, because many parameters share a type and a
     * swap would compile but mix up the views.
     */
    protected CLayoutCourseDetailShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              ConstraintLayout clCourseDetail, ConstraintLayout clShare,
                                              ConstraintLayout clSportData, Flow flowSport, Flow flowUnit,
                                              ImageView ivBgCover, ImageView ivCoachHead, ImageView ivCover,
                                              ImageView ivDeviceType, ImageView ivDuration, ImageView ivHead,
                                              ImageView ivLogo, ImageView ivQRCode, TextView tvCoachName,
                                              TextView tvCourseExplain, TextView tvCourseTitle,
                                              TextView tvDeviceType, TextView tvDuration, TextView tvJoinCode,
                                              TextView tvJoinNumber, FontTextView tvKcal, TextView tvKcalUnit,
                                              FontTextView tvKm, TextView tvKmUnit, TextView tvName,
                                              FontTextView tvRpm, TextView tvRpmUnit, TextView tvTitle,
                                              View vLine) {
        // _localFieldCount is the number of observable fields ViewDataBinding tracks. The subclass
        // in this module passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.clCourseDetail = clCourseDetail;
        this.clShare = clShare;
        this.clSportData = clSportData;
        this.flowSport = flowSport;
        this.flowUnit = flowUnit;
        this.ivBgCover = ivBgCover;
        this.ivCoachHead = ivCoachHead;
        this.ivCover = ivCover;
        this.ivDeviceType = ivDeviceType;
        this.ivDuration = ivDuration;
        this.ivHead = ivHead;
        this.ivLogo = ivLogo;
        this.ivQRCode = ivQRCode;
        this.tvCoachName = tvCoachName;
        this.tvCourseExplain = tvCourseExplain;
        this.tvCourseTitle = tvCourseTitle;
        this.tvDeviceType = tvDeviceType;
        this.tvDuration = tvDuration;
        this.tvJoinCode = tvJoinCode;
        this.tvJoinNumber = tvJoinNumber;
        this.tvKcal = tvKcal;
        this.tvKcalUnit = tvKcalUnit;
        this.tvKm = tvKm;
        this.tvKmUnit = tvKmUnit;
        this.tvName = tvName;
        this.tvRpm = tvRpm;
        this.tvRpmUnit = tvRpmUnit;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
    }

    @NonNull
    public static CLayoutCourseDetailShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                          boolean attachToRoot) {
        // Adds the default component and delegates, so all inflation with a parent runs through
        // one overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.c_layout_course_detail_share, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static CLayoutCourseDetailShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                          boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params and, when attachToRoot is true, becomes the parent of the
        // inflated view.
        return ViewDataBinding.<CLayoutCourseDetailShareBinding>inflateInternal(inflater, R.layout.c_layout_course_detail_share, root, attachToRoot, component);
    }

    @NonNull
    public static CLayoutCourseDetailShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Leads to the two-argument overload, which inflates with a null root and attachToRoot
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.c_layout_course_detail_share, null, false, component)
     */
    @NonNull
    @Deprecated
    public static CLayoutCourseDetailShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the inflated view stays detached, and the caller must add it to a
        // hierarchy before it is shown.
        return ViewDataBinding.<CLayoutCourseDetailShareBinding>inflateInternal(inflater, R.layout.c_layout_course_detail_share, null, false, component);
    }

    public static CLayoutCourseDetailShareBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static CLayoutCourseDetailShareBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a c_layout_course_detail_share layout.
        return (CLayoutCourseDetailShareBinding)bind(component, view, R.layout.c_layout_course_detail_share);
    }
}
