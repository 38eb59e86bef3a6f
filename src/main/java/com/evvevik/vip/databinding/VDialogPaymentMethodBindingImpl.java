/*
 * Concrete binding for v_dialog_payment_method: it maps the inflated tree into 13 slots, hands
 * them to the parent's fields and wires click handling. Setting the dialog through setV or
 * setVariable raises flag 0x1 and requests a rebind. invalidateAll raises 0x2 and also invalidates
 * both included item bindings. Each executeBindings pass clears the flags under the lock and, if
 * either flag was set, makes the dialog the click target of four text views. It then runs any
 * pending bindings of the two included layouts.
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

/** Binding of v_dialog_payment_method: views with ids only; no expressions are known for this layout. */
public class VDialogPaymentMethodBindingImpl extends VDialogPaymentMethodBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The root in slot 0 holds two v_item_pay includes whose bindings land in slots 2 and 3. With
    // the ten id-only views in slots 1 and 4 to 12, that fills all 13 slots.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(0, new String[] {"v_item_pay", "v_item_pay"}, new int[] {2, 3}, new int[] {R.layout.v_item_pay, R.layout.v_item_pay});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvNum, 1);
    sViewsWithIds.put(R.id.llAutoPayDesc, 4);
    sViewsWithIds.put(R.id.tvAutoPayDesc, 5);
    sViewsWithIds.put(R.id.llHint, 6);
    sViewsWithIds.put(R.id.checkHint, 7);
    sViewsWithIds.put(R.id.tvUserPrice, 8);
    sViewsWithIds.put(R.id.llAutoHint, 9);
    sViewsWithIds.put(R.id.tvAutoPriceTip, 10);
    sViewsWithIds.put(R.id.tvSubmit, 11);
    sViewsWithIds.put(R.id.tvCancel, 12);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public VDialogPaymentMethodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private VDialogPaymentMethodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 becomes includeAlipayRl and slot 2 becomes includeWechatRl, because the arguments
    // follow the parent's alphabetical parameter order.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[7]
        , (VItemPayBinding) bindings[3]
        , (VItemPayBinding) bindings[2]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[8]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Makes this binding the container of each included binding, so their rebinds run from this
    // binding's pass.
    setContainedBinding(this.includeWechatRl);
    setContainedBinding(this.includeAlipayRl);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    // Children are invalidated before requestRebind, so the pass that follows finds both included
    // layouts dirty as well.
    includeWechatRl.invalidateAll();
    includeAlipayRl.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) return true;
    }
    // Pending work in either included layout counts as pending for the whole dialog.
    if (includeWechatRl.hasPendingBindings()) return true;
    if (includeAlipayRl.hasPendingBindings()) return true;
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.v == variableId) {
      setV((com.evvevik.vip.dialog.PaymentMethodDialog) variable);
      return true;
    }
    return false;
  }

  /**
   * Accepts null; the reference is handed unchanged to vbClick on the next pass.
   */
  public void setV(@Nullable com.evvevik.vip.dialog.PaymentMethodDialog v) {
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
    // The clickable views send their clicks to v.
    if ((dirtyFlags & 0x3L) != 0) {
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvCancel, mV);
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvUserPrice, mV);
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvAutoPriceTip, mV);
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvSubmit, mV);
    }
    // Runs on every pass, even when none of this binding's flags is set, because the included
    // layouts keep their own dirty state.
    executeBindingsOn(includeWechatRl);
    executeBindingsOn(includeAlipayRl);
  }

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before any
   * pass runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
