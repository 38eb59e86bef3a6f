/*
 * Declares the typed handle for the assessment history layout: a tab bar with two titled tabs, an
 * indicator view under each, and a ViewPager2. Instances come from an inflate overload or from
 * bind on an existing view. Each path reaches ViewDataBinding with
 * R.layout.hr_activity_heart_assessment_history. The single bindable variable holds the history
 * activity, and the concrete subclass decides what setting it does.
 */
package com.evvevik.heartrate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evvevik.heartrate.R;
import com.evvevik.heartrate.heart.HeartAssessmentHistoryActivity;

public abstract class HrActivityHeartAssessmentHistoryBinding extends ViewDataBinding {
	@NonNull
	public final ConstraintLayout layoutTabs;
	@NonNull
	public final TextView tvFastTab;
	@NonNull
	public final TextView tvProfessionalTab;
	/**
	 * Typed as plain View, like viewProfessionalIndicator, so only View methods are available
	 * without a cast.
	 */
	@NonNull
	public final View viewFastIndicator;
	@NonNull
	public final ViewPager2 viewPager;
	@NonNull
	public final View viewProfessionalIndicator;
	/**
	 * Holds the value given to setV; getV returns it directly and may return null.
	 */
	@Bindable
	protected HeartAssessmentHistoryActivity mV;

	/**
	 * Only stores the views that the subclass resolved; _localFieldCount passes through to
	 * ViewDataBinding.
	 */
	protected HrActivityHeartAssessmentHistoryBinding(Object _bindingComponent, View _root,
			int _localFieldCount, ConstraintLayout layoutTabs, TextView tvFastTab,
			TextView tvProfessionalTab, View viewFastIndicator, ViewPager2 viewPager,
			View viewProfessionalIndicator) {
		super(_bindingComponent, _root, _localFieldCount);
		this.layoutTabs = layoutTabs;
		this.tvFastTab = tvFastTab;
		this.tvProfessionalTab = tvProfessionalTab;
		this.viewFastIndicator = viewFastIndicator;
		this.viewPager = viewPager;
		this.viewProfessionalIndicator = viewProfessionalIndicator;
	}

	/**
	 * The implementation only stores the value; no view in this layout reads it.
	 */
	public abstract void setV(@Nullable HeartAssessmentHistoryActivity v);

	@Nullable
	public HeartAssessmentHistoryActivity getV() {
		return mV;
	}

	@NonNull
	public static HrActivityHeartAssessmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// Adds the default DataBindingComponent and delegates to the four-argument overload.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static HrActivityHeartAssessmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// Inflates the layout into root, attaching only when attachToRoot is true.
		return ViewDataBinding.<HrActivityHeartAssessmentHistoryBinding>inflateInternal(inflater, R.layout.hr_activity_heart_assessment_history, root, attachToRoot, component);
	}

	@NonNull
	public static HrActivityHeartAssessmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
		// Reaches the overload that passes a null root and false, so the result has no parent.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static HrActivityHeartAssessmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		return ViewDataBinding.<HrActivityHeartAssessmentHistoryBinding>inflateInternal(inflater, R.layout.hr_activity_heart_assessment_history, null, false, component);
	}

	public static HrActivityHeartAssessmentHistoryBinding bind(@NonNull View view) {
		// Uses the default DataBindingComponent on a view that already holds this layout.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static HrActivityHeartAssessmentHistoryBinding bind(@NonNull View view,
			@Nullable Object component) {
		// ViewDataBinding.bind returns the base type, hence the cast to this binding class.
		return (HrActivityHeartAssessmentHistoryBinding)bind(component, view, R.layout.hr_activity_heart_assessment_history);
	}
}
