/*
 * Concrete binding for the algorithm parameter debug layout, tracking pending work in a 64-bit
 * dirty mask. setV and invalidateAll set bits and request a rebind. executeBindings snapshots and
 * clears the mask, then passes the current activity to vbClick for the back icon and the
 * delete-all text. Every read and write of the mask happens inside synchronized(this), so a setter
 * on one thread cannot lose bits to a rebind on another.
 */
package com.evvevik.heartrate.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.heartrate.BR;
import com.evvevik.heartrate.R;
import com.evvevik.heartrate.debug.HeartAlgorithmParameterDebugActivity;
import com.v.base.utils.UiDataBindingComponentKt;

public class HrActivityHeartAlgorithmParameterDebugBindingImpl extends HrActivityHeartAlgorithmParameterDebugBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// Views with ids but no expressions take array indexes 3 to 5; the constructor's casts
		// show that 0 to 2 are the root, ivBack and tvDeleteAll.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.layoutToolbar, 3);
		sViewsWithIds.put(R.id.tvTitle, 4);
		sViewsWithIds.put(R.id.recyclerView, 5);
	}
	@NonNull
	private final ConstraintLayout mboundView0;

	private long mDirtyFlags = -1L;
	public HrActivityHeartAlgorithmParameterDebugBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		// 6 is the array size: the root plus five views, matching the highest index 5 read by the
		// constructor.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}
	private HrActivityHeartAlgorithmParameterDebugBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.ImageView) bindings[1]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
			, (androidx.recyclerview.widget.RecyclerView) bindings[5]
			, (android.widget.TextView) bindings[2]
			, (android.widget.TextView) bindings[4]
			);
		// Clears the tags that mapBindings used to locate the bound views; setRootTag then links
		// the root to this binding.
		this.ivBack.setTag(null);
		this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.tvDeleteAll.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Plain assignment rather than OR: bit 0x2 alone already makes executeBindings
				// rebind everything.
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
			setV((HeartAlgorithmParameterDebugActivity) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setV(@Nullable HeartAlgorithmParameterDebugActivity V) {
		this.mV = V;
		synchronized(this) {
			// Bit 0x1 records that v changed; hasPendingBindings reports true until
			// executeBindings clears it.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.v);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The local field count is 0, so no observable field is ever registered and none can
		// trigger a rebind.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		HeartAlgorithmParameterDebugActivity v = mV;
		// flag 0x1 marks a changed v, flag 0x2 a full rebind
		if ((dirtyFlags & 0x3L) != 0) {
			UiDataBindingComponentKt.vbClick(this.ivBack, v);
			UiDataBindingComponentKt.vbClick(this.tvDeleteAll, v);
		}
	}
}
