/*
 * Concrete binding for the assessment history layout, whose views carry no binding expressions.
 * The constructor resolves every view by id, and setV merely records the activity. executeBindings
 * has no view work, so rebinds only reset the dirty mask. hasPendingBindings reports true only
 * between invalidateAll and the next executeBindings.
 */
package com.evvevik.heartrate.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evvevik.heartrate.BR;
import com.evvevik.heartrate.R;
import com.evvevik.heartrate.heart.HeartAssessmentHistoryActivity;

public class HrActivityHeartAssessmentHistoryBindingImpl extends HrActivityHeartAssessmentHistoryBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Indexes 1 to 6 all come from this id table, since none of these views carries a binding
		// expression; index 0 is the root.
		sViewsWithIds.put(R.id.layoutTabs, 1);
		sViewsWithIds.put(R.id.tvFastTab, 2);
		sViewsWithIds.put(R.id.tvProfessionalTab, 3);
		sViewsWithIds.put(R.id.viewFastIndicator, 4);
		sViewsWithIds.put(R.id.viewProfessionalIndicator, 5);
		sViewsWithIds.put(R.id.viewPager, 6);
	}
	@NonNull
	private final ConstraintLayout mboundView0;

	private long mDirtyFlags = -1L;
	public HrActivityHeartAssessmentHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		// 7 array slots: the root at 0 plus the six id-mapped views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}
	private HrActivityHeartAssessmentHistoryBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// Arguments follow the superclass parameter order, not the index order: viewPager is read
		// from bindings[6] before viewProfessionalIndicator from bindings[5].
		super(bindingComponent, root, 0
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
			, (android.widget.TextView) bindings[2]
			, (android.widget.TextView) bindings[3]
			, (android.view.View) bindings[4]
			, (androidx.viewpager2.widget.ViewPager2) bindings[6]
			, (android.view.View) bindings[5]
			);
		this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Bit 0x2 is the only flag in use; it just makes hasPendingBindings true until the
				// next rebind clears it.
				mDirtyFlags = 0x2L;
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
		boolean variableSet = true;
		if (BR.v == variableId) {
			setV((HeartAssessmentHistoryActivity) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setV(@Nullable HeartAssessmentHistoryActivity V) {
		// Only stores the value; it sets no dirty bit and requests no rebind, since no expression
		// reads v.
		this.mV = V;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered, so this never asks for a rebind.
		return false;
	}

	@Override
	protected void executeBindings() {
		// no bound expressions; only clear the dirty state
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
}
