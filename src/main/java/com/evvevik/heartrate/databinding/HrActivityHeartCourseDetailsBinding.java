/*
 * Declares the typed handle for the heart course details layout. Public final fields expose its
 * views: sport type, time, status and grade rows, a range chart, a section list, a sticky header
 * and a bottom bar. Two bindable variables are declared: the details activity as v and a
 * HeartCourseDetailUiBean as bean, each with an abstract setter whose scheduling the concrete
 * subclass decides. Instances come from an inflate overload or from bind on an existing view. Each
 * path reaches ViewDataBinding keyed by R.layout.hr_activity_heart_course_details.
 */
package com.evvevik.heartrate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.heartrate.R;
import com.evvevik.heartrate.bean.HeartCourseDetailUiBean;
import com.evvevik.heartrate.heart.HeartCourseDetailsActivity;
import com.evvevik.heartrate.views.HeartRateRangeChartView;

public abstract class HrActivityHeartCourseDetailsBinding extends ViewDataBinding {
	@NonNull
	public final ConstraintLayout clEvaluate;
	@NonNull
	public final ConstraintLayout clSportGrade;
	@NonNull
	public final ConstraintLayout clSportStatus;
	@NonNull
	public final ConstraintLayout clSportTime;
	@NonNull
	public final ConstraintLayout clSportType;
	@NonNull
	public final ImageView ivBackFloat;
	@NonNull
	public final ImageView ivEvaluateContent;
	@NonNull
	public final ImageView ivGradeArrow;
	@NonNull
	public final ImageView ivHeartRateDevice;
	/**
	 * Typed as plain View, unlike the neighbouring iv fields; the same holds for ivSportRedDot.
	 */
	@NonNull
	public final View ivHeartRedDot;
	@NonNull
	public final ImageView ivProfessionalSampleIntroduce;
	@NonNull
	public final ImageView ivSportDevice;
	@NonNull
	public final View ivSportRedDot;
	@NonNull
	public final ImageView ivStausArrow;
	@NonNull
	public final ImageView ivTimeArrow;
	@NonNull
	public final ImageView ivTypeArrow;
	@NonNull
	public final LinearLayout layoutBottomBar;
	@NonNull
	public final FrameLayout layoutRangeChart;
	@NonNull
	public final ConstraintLayout layoutStickyHeader;
	@NonNull
	public final LinearLayout llProfisional;
	@NonNull
	public final NestedScrollView nsvContent;
	/**
	 * A HeartRateRangeChartView, so callers reach its own methods without casting.
	 */
	@NonNull
	public final HeartRateRangeChartView rangeChartView;
	@NonNull
	public final RecyclerView recyclerViewSection;
	@NonNull
	public final TextView tvCourseTitle;
	@NonNull
	public final TextView tvCourseTitleDesc;
	@NonNull
	public final TextView tvGo;
	@NonNull
	public final TextView tvRangeTitle;
	@NonNull
	public final TextView tvSportGradeLabel;
	@NonNull
	public final TextView tvSportGradeValue;
	@NonNull
	public final TextView tvSportStatusValue;
	@NonNull
	public final TextView tvSportTimeLabel;
	@NonNull
	public final TextView tvSportTimeValue;
	@NonNull
	public final TextView tvSportTypeLabel;
	@NonNull
	public final TextView tvSportTypeValue;
	@NonNull
	public final TextView tvSportValueLabel;
	@NonNull
	public final TextView tvStickyTitle;
	/**
	 * An ImageView despite its name.
	 */
	@NonNull
	public final ImageView xBanner;
	/**
	 * Backing store for v; only the subclass's setV writes it, and getV may return null.
	 */
	@Bindable
	protected HeartCourseDetailsActivity mV;
	/**
	 * Backing store for bean; it is separate from v, so setting one leaves the other as it was.
	 */
	@Bindable
	protected HeartCourseDetailUiBean mBean;

	/**
	 * Takes every view in the same order as the fields are declared; the subclass must pass them
	 * in this order, because arguments of equal type, such as the many TextViews, would otherwise
	 * land in the wrong fields without a compile error.
	 */
	protected HrActivityHeartCourseDetailsBinding(Object _bindingComponent, View _root,
			int _localFieldCount, ConstraintLayout clEvaluate, ConstraintLayout clSportGrade,
			ConstraintLayout clSportStatus, ConstraintLayout clSportTime,
			ConstraintLayout clSportType, ImageView ivBackFloat, ImageView ivEvaluateContent,
			ImageView ivGradeArrow, ImageView ivHeartRateDevice, View ivHeartRedDot,
			ImageView ivProfessionalSampleIntroduce, ImageView ivSportDevice, View ivSportRedDot,
			ImageView ivStausArrow, ImageView ivTimeArrow, ImageView ivTypeArrow,
			LinearLayout layoutBottomBar, FrameLayout layoutRangeChart,
			ConstraintLayout layoutStickyHeader, LinearLayout llProfisional,
			NestedScrollView nsvContent, HeartRateRangeChartView rangeChartView,
			RecyclerView recyclerViewSection, TextView tvCourseTitle, TextView tvCourseTitleDesc,
			TextView tvGo, TextView tvRangeTitle, TextView tvSportGradeLabel,
			TextView tvSportGradeValue, TextView tvSportStatusValue, TextView tvSportTimeLabel,
			TextView tvSportTimeValue, TextView tvSportTypeLabel, TextView tvSportTypeValue,
			TextView tvSportValueLabel, TextView tvStickyTitle, ImageView xBanner) {
		// _localFieldCount passes through unchanged and decides how many observable fields
		// ViewDataBinding can track.
		super(_bindingComponent, _root, _localFieldCount);
		this.clEvaluate = clEvaluate;
		this.clSportGrade = clSportGrade;
		this.clSportStatus = clSportStatus;
		this.clSportTime = clSportTime;
		this.clSportType = clSportType;
		this.ivBackFloat = ivBackFloat;
		this.ivEvaluateContent = ivEvaluateContent;
		this.ivGradeArrow = ivGradeArrow;
		this.ivHeartRateDevice = ivHeartRateDevice;
		this.ivHeartRedDot = ivHeartRedDot;
		this.ivProfessionalSampleIntroduce = ivProfessionalSampleIntroduce;
		this.ivSportDevice = ivSportDevice;
		this.ivSportRedDot = ivSportRedDot;
		this.ivStausArrow = ivStausArrow;
		this.ivTimeArrow = ivTimeArrow;
		this.ivTypeArrow = ivTypeArrow;
		this.layoutBottomBar = layoutBottomBar;
		this.layoutRangeChart = layoutRangeChart;
		this.layoutStickyHeader = layoutStickyHeader;
		this.llProfisional = llProfisional;
		this.nsvContent = nsvContent;
		this.rangeChartView = rangeChartView;
		this.recyclerViewSection = recyclerViewSection;
		this.tvCourseTitle = tvCourseTitle;
		this.tvCourseTitleDesc = tvCourseTitleDesc;
		this.tvGo = tvGo;
		this.tvRangeTitle = tvRangeTitle;
		this.tvSportGradeLabel = tvSportGradeLabel;
		this.tvSportGradeValue = tvSportGradeValue;
		this.tvSportStatusValue = tvSportStatusValue;
		this.tvSportTimeLabel = tvSportTimeLabel;
		this.tvSportTimeValue = tvSportTimeValue;
		this.tvSportTypeLabel = tvSportTypeLabel;
		this.tvSportTypeValue = tvSportTypeValue;
		this.tvSportValueLabel = tvSportValueLabel;
		this.tvStickyTitle = tvStickyTitle;
		this.xBanner = xBanner;
	}

	/**
	 * Abstract, so the concrete subclass decides whether setting v marks anything dirty or
	 * requests a rebind.
	 */
	public abstract void setV(@Nullable HeartCourseDetailsActivity v);

	@Nullable
	public HeartCourseDetailsActivity getV() {
		return mV;
	}

	/**
	 * Abstract like setV, so each variable can be set and rebound independently of the other.
	 */
	public abstract void setBean(@Nullable HeartCourseDetailUiBean bean);

	@Nullable
	public HeartCourseDetailUiBean getBean() {
		return mBean;
	}

	@NonNull
	public static HrActivityHeartCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// Adds the default DataBindingComponent before delegating to the four-argument overload.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static HrActivityHeartCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// Inflates the layout into root, attaching the result only when attachToRoot is true.
		return ViewDataBinding.<HrActivityHeartCourseDetailsBinding>inflateInternal(inflater, R.layout.hr_activity_heart_course_details, root, attachToRoot, component);
	}

	@NonNull
	public static HrActivityHeartCourseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
		// Reaches the overload that passes a null root and false, so the inflated views have no
		// parent.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static HrActivityHeartCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// The component is handed to inflateInternal as given, null included.
		return ViewDataBinding.<HrActivityHeartCourseDetailsBinding>inflateInternal(inflater, R.layout.hr_activity_heart_course_details, null, false, component);
	}

	public static HrActivityHeartCourseDetailsBinding bind(@NonNull View view) {
		// Uses the default DataBindingComponent; the view must already hold this layout's
		// hierarchy.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static HrActivityHeartCourseDetailsBinding bind(@NonNull View view,
			@Nullable Object component) {
		// ViewDataBinding.bind returns the base type, so the result is cast; the layout id picks
		// the binding class.
		return (HrActivityHeartCourseDetailsBinding)bind(component, view, R.layout.hr_activity_heart_course_details);
	}
}
