/*
 * Declares the typed handle for the algorithm parameter debug layout: public final fields hold the
 * views that layout exposes, and one bindable variable carries the debug activity. Callers get an
 * instance either by inflating through an inflate overload or by wrapping an already inflated view
 * through bind. Every path ends in ViewDataBinding, keyed by
 * R.layout.hr_activity_heart_algorithm_parameter_debug. setV is abstract, so the concrete subclass
 * decides how a new value is scheduled for rebinding.
 */
package com.evvevik.heartrate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.heartrate.R;
import com.evvevik.heartrate.debug.HeartAlgorithmParameterDebugActivity;

public abstract class HrActivityHeartAlgorithmParameterDebugBinding extends ViewDataBinding {
	@NonNull
	public final ImageView ivBack;
	@NonNull
	public final ConstraintLayout layoutToolbar;
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final TextView tvDeleteAll;
	@NonNull
	public final TextView tvTitle;
	/**
	 * Backing store for the v variable; only the subclass's setV writes it, and getV returns it as
	 * stored, null included.
	 */
	@Bindable
	protected HeartAlgorithmParameterDebugActivity mV;

	/**
	 * Receives views the subclass has already resolved from the layout and only stores them;
	 * _localFieldCount goes to ViewDataBinding unchanged.
	 */
	protected HrActivityHeartAlgorithmParameterDebugBinding(Object _bindingComponent, View _root,
			int _localFieldCount, ImageView ivBack, ConstraintLayout layoutToolbar,
			RecyclerView recyclerView, TextView tvDeleteAll, TextView tvTitle) {
		super(_bindingComponent, _root, _localFieldCount);
		this.ivBack = ivBack;
		this.layoutToolbar = layoutToolbar;
		this.recyclerView = recyclerView;
		this.tvDeleteAll = tvDeleteAll;
		this.tvTitle = tvTitle;
	}

	/**
	 * The implementation stores the activity, marks v dirty and requests a rebind, so the views
	 * pick up the change on the next binding pass.
	 */
	public abstract void setV(@Nullable HeartAlgorithmParameterDebugActivity v);

	@Nullable
	public HeartAlgorithmParameterDebugActivity getV() {
		return mV;
	}

	@NonNull
	public static HrActivityHeartAlgorithmParameterDebugBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// Supplies the process-wide default DataBindingComponent, then delegates to the
		// four-argument overload.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static HrActivityHeartAlgorithmParameterDebugBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// The component argument is passed straight to inflateInternal, which builds the concrete
		// binding for this layout id.
		return ViewDataBinding.<HrActivityHeartAlgorithmParameterDebugBinding>inflateInternal(inflater, R.layout.hr_activity_heart_algorithm_parameter_debug, root, attachToRoot, component);
	}

	@NonNull
	public static HrActivityHeartAlgorithmParameterDebugBinding inflate(@NonNull LayoutInflater inflater) {
		// Ends in the overload that passes a null root and false, so the inflated views have no
		// parent and are not attached.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static HrActivityHeartAlgorithmParameterDebugBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		return ViewDataBinding.<HrActivityHeartAlgorithmParameterDebugBinding>inflateInternal(inflater, R.layout.hr_activity_heart_algorithm_parameter_debug, null, false, component);
	}

	public static HrActivityHeartAlgorithmParameterDebugBinding bind(@NonNull View view) {
		// Uses the default DataBindingComponent; the view must already hold this layout's
		// hierarchy.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static HrActivityHeartAlgorithmParameterDebugBinding bind(@NonNull View view,
			@Nullable Object component) {
		// The cast is needed because ViewDataBinding.bind returns the base type; the layout id
		// selects which binding class wraps the view.
		return (HrActivityHeartAlgorithmParameterDebugBinding)bind(component, view, R.layout.hr_activity_heart_algorithm_parameter_debug);
	}
}
