/*
 * Concrete binding for the power layout. The constructor maps eighteen views into an array and
 * passes seventeen of them to the base class in its parameter order. It then clears the tags of
 * the root and the five value TextViews, and invalidates. The next executeBindings pass applies
 * vbTypeface with argument 1 to tvCount, tvKcal, tvPower, tvTime and tvWeight. setVariable routes
 * the v and bean ids to their setters. Those setters only store the value, so neither variable
 * affects what executeBindings does.
 */
package com.evvevik.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.bean.DeviceDetailBean;
import com.evvevik.common.utils.DataBindingXmlExtKt;
import com.evvevik.device.BR;
import com.evvevik.device.R;
import com.evvevik.device.sportviews.DevicePowerFragment;

public class DFragmentDevicePowerBindingImpl extends DFragmentDevicePowerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Twelve views are looked up by id into slots 6 to 17. Slot 0 (the root) and slots 1 to 5 (the
    // five value TextViews) are not in this map.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llHeader, 6);
    sViewsWithIds.put(R.id.tvModel, 7);
    sViewsWithIds.put(R.id.rlProgressElectricity, 8);
    sViewsWithIds.put(R.id.progress, 9);
    sViewsWithIds.put(R.id.tvElectricity, 10);
    sViewsWithIds.put(R.id.tvTimeTitle, 11);
    sViewsWithIds.put(R.id.tvCountTitle, 12);
    sViewsWithIds.put(R.id.flow1, 13);
    sViewsWithIds.put(R.id.tvPowerTitle, 14);
    sViewsWithIds.put(R.id.tvKcalTitle, 15);
    sViewsWithIds.put(R.id.tvWeightTitle, 16);
    sViewsWithIds.put(R.id.flowTools, 17);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public DFragmentDevicePowerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 is the slot count, indices 0 through 17. For example, R.id.flow1 maps to 13, so
    // bindings[13] becomes flow1, the first view argument to the base class. tvTime sits in slot 1
    // and is the fourteenth.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private DFragmentDevicePowerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (Flow) bindings[13]
      , (Flow) bindings[17]
      , (LinearLayout) bindings[6]
      , (ProgressBar) bindings[9]
      , (LinearLayout) bindings[8]
      , (TextView) bindings[2]
      , (TextView) bindings[12]
      , (TextView) bindings[10]
      , (TextView) bindings[4]
      , (TextView) bindings[15]
      , (TextView) bindings[7]
      , (TextView) bindings[3]
      , (TextView) bindings[14]
      , (TextView) bindings[1]
      , (TextView) bindings[11]
      , (TextView) bindings[5]
      , (TextView) bindings[16]
      );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Tags are cleared only on the root and on the five views that executeBindings styles.
    this.mboundView0.setTag(null);
    this.tvCount.setTag(null);
    this.tvKcal.setTag(null);
    this.tvPower.setTag(null);
    this.tvTime.setTag(null);
    this.tvWeight.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the all-ones initial value with only 0x4, the bit that executeBindings tests.
        mDirtyFlags = 0x4L;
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
    // Returns true when the id matches BR.v or BR.bean and false otherwise, so callers can tell
    // whether this layout declares the variable. A value of the wrong type fails with
    // ClassCastException at the cast.
    boolean variableSet = true;
    if (BR.v == variableId) {
      setV((DevicePowerFragment) variable);
    }
    else if (BR.bean == variableId) {
      setBean((DeviceDetailBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setV(@Nullable DevicePowerFragment V) {
    // Only stores the reference. No flag is set and no rebind is requested.
    this.mV = V;
  }
  @Override
  public void setBean(@Nullable DeviceDetailBean Bean) {
    this.mBean = Bean;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshotting and zeroing under the lock keeps any invalidation made during the pass for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x4L) != 0) {
      DataBindingXmlExtKt.vbTypeface(this.tvCount, 1);
      DataBindingXmlExtKt.vbTypeface(this.tvKcal, 1);
      DataBindingXmlExtKt.vbTypeface(this.tvPower, 1);
      DataBindingXmlExtKt.vbTypeface(this.tvTime, 1);
      DataBindingXmlExtKt.vbTypeface(this.tvWeight, 1);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
