/*
 * Concrete binding for m_dialog_pay that maps its views and two included m_item_pay bindings once,
 * then keeps all three in step. Its own changes are recorded as bits in mDirtyFlags.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings also forward to both
 * included bindings. A binding pass first hands ivCloseNew, tvConfirm and tvHint, with the current
 * PayDialog, to vbClick when bits 0x4 or 0x8 are set. It then runs each included binding.
 */
package com.evvevik.me.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evvevik.me.BR;
import com.evvevik.me.R;

public class MDialogPayBindingImpl extends MDialogPayBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // Both includes sit inside the view at slot 1 and fill slots 5 and 6 of a bindings array sized
    // 10, matching mapBindings. Wechat takes slot 5 and Alipay slot 6.
    sIncludes.setIncludes(1
        , new String[] {"m_item_pay", "m_item_pay"}
        , new int[] {5, 6}
        , new int[] {com.evvevik.me.R.layout.m_item_pay,
            com.evvevik.me.R.layout.m_item_pay});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvNum, 7);
    sViewsWithIds.put(R.id.tvLine, 8);
    sViewsWithIds.put(R.id.checkHint, 9);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  @android.annotation.SuppressLint("RestrictedApi")

  public MDialogPayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  @android.annotation.SuppressLint("RestrictedApi")
  private MDialogPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Reserves two local field slots. onFieldChange reads slot 0 as includeAlipayRl and slot 1 as
    // includeWechatRl.
    super(bindingComponent, root, 2
        , (android.widget.CheckBox) bindings[9]
        , (com.evvevik.me.databinding.MItemPayBinding) bindings[6]
        , (com.evvevik.me.databinding.MItemPayBinding) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        );
    // Registers the included bindings as contained in this one, so their rebind requests are
    // routed through this binding.
    setContainedBinding(this.includeAlipayRl);
    setContainedBinding(this.includeWechatRl);
    this.ivCloseNew.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.tvConfirm.setTag(null);
    this.tvHint.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 marks a full refresh. The included bindings are invalidated too, so their own
        // state is flagged before the shared pass runs them.
        mDirtyFlags = 0x8L;
    }
    includeWechatRl.invalidateAll();
    includeAlipayRl.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either included row also counts, even when this binding's own flags are
    // clear.
    if (includeWechatRl.hasPendingBindings()) {
      return true;
    }
    if (includeAlipayRl.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.v == variableId) {
      setV((com.evvevik.me.dialog.PayDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setV(@Nullable com.evvevik.me.dialog.PayDialog V) {
    this.mV = V;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.v);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that the included rows use the same lifecycle owner as the dialog.
    includeWechatRl.setLifecycleOwner(lifecycleOwner);
    includeAlipayRl.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeAlipayRl((com.evvevik.me.databinding.MItemPayBinding) object, fieldId);
      case 1 :
        return onChangeIncludeWechatRl((com.evvevik.me.databinding.MItemPayBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeAlipayRl(MItemPayBinding IncludeAlipayRl, int fieldId) {
    // Only a change of the whole included binding sets bit 0x1. Any narrower field id returns
    // false and leaves the flags untouched.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludeWechatRl(MItemPayBinding IncludeWechatRl, int fieldId) {
    // Same rule as for the Alipay row, but it sets bit 0x2.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.evvevik.me.dialog.PayDialog v = mV;

    // Mask 0xc covers a new v (0x4) and a full refresh (0x8). A change from an included row alone,
    // for example flags 0x1, gives 0x1 & 0xc = 0 and skips the vbClick calls.
    if ((dirtyFlags & 0xcL) != 0) {
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivCloseNew, v);
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvConfirm, v);
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvHint, v);
    }
    // Called on every pass, whatever the bits above, so pending work in the rows runs along with
    // the dialog.
    executeBindingsOn(includeWechatRl);
    executeBindingsOn(includeAlipayRl);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): includeAlipayRl
      flag 1 (0x2L): includeWechatRl
      flag 2 (0x4L): v
      flag 3 (0x8L): null
    flag mapping end*/
}
