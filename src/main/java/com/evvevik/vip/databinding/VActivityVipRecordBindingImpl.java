/*
 * Maps the v_activity_vip_record view tree onto the VActivityVipRecordBinding fields and keeps the
 * VipRecordActivity variable. Construction looks up six id-marked views plus the root, clears the
 * root's tag, registers the binding on the root and runs invalidateAll. setV later records the
 * activity, sets bit 0x1 and requests a rebind. executeBindings only takes and clears the dirty
 * bits, so this class sets no view property.
 */
package com.evvevik.vip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.vip.BR;
import com.evvevik.vip.R;

/** Binding of v_activity_vip_record: views with ids only; no expressions are known for this layout. */
public class VActivityVipRecordBindingImpl extends VActivityVipRecordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.ivAvatar, 2);
    sViewsWithIds.put(R.id.tvNickName, 3);
    sViewsWithIds.put(R.id.tvInfo, 4);
    sViewsWithIds.put(R.id.magicIndicator, 5);
    // Indexes 1 to 6 follow the order of this table. Slot 0 is kept for the root, which is why
    // mapBindings is asked for 7 slots.
    sViewsWithIds.put(R.id.viewPager, 6);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public VActivityVipRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private VActivityVipRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base class's field order, not the index order: ivAvatar is 2,
    // magicIndicator 5, titleBar 1, tvInfo 4, tvNickName 3 and viewPager 6.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[5]
        , (com.v.base.VBTitleBar) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (androidx.viewpager.widget.ViewPager) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.v == variableId) {
      setV((com.evvevik.vip.VipRecordActivity) variable);
      return true;
    }
    return false;
  }

  public void setV(@Nullable com.evvevik.vip.VipRecordActivity v) {
    this.mV = v;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.v);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
