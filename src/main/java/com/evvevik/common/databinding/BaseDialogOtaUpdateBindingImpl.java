/*
 * Implements the OTA update dialog binding by finding the layout's views and keeping a bit set of
 * dirty flags that marks which inputs changed. On rebind it writes the bean's alias and visibility
 * values into the views and passes the dialog to the click helpers. The setters and invalidateAll
 * set bits and call requestRebind, and executeBindings later reads and clears the bits under the
 * object's lock, then refreshes only the views whose inputs are marked. Bit 0x4 alone is enough
 * for a full refresh, because every mask that guards a view update includes it.
 */
package com.evvevik.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.BR;
import com.evvevik.common.R;

public class BaseDialogOtaUpdateBindingImpl extends BaseDialogOtaUpdateBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the ids of views that have no binding expressions to slots 5 to 7 of the bindings array;
   * the root at slot 0 and the views in slots 1 to 4 are found through their binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layoutContent, 5);
    sViewsWithIds.put(R.id.tvBluetoothName, 6);
    sViewsWithIds.put(R.id.tvModelName, 7);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public BaseDialogOtaUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 8 is the size of the bindings array: one slot for the root FrameLayout and one for
    // each of the seven views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private BaseDialogOtaUpdateBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 as the local field count, so no observable fields are watched; the array slots go
    // to the base constructor in its parameter order, not in index order.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tags that mapBindings used to locate these views.
    this.mboundView0.setTag(null);
    this.tvAlias.setTag(null);
    this.tvLeft.setTag(null);
    this.tvRight.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    // Schedules the first bind, so the views show the initial values before any setter is called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags, including the initial all-ones value, with bit 0x4 rather than
        // adding it to them.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true while any bit set by a setter or by invalidateAll has not yet been used by
    // executeBindings.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for an id this layout does not declare, so a caller can tell the value was
    // ignored; a value of the wrong type for a known id throws ClassCastException.
    boolean variableSet = true;
    if (BR.v == variableId) {
      setV((com.evvevik.common.dialog.OtaUpdateDialog) variable);
    }
    else if (BR.bean == variableId) {
      setBean((com.evvevik.common.bean.DeviceOtaVerBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setV(@Nullable com.evvevik.common.dialog.OtaUpdateDialog V) {
    this.mV = V;
    synchronized(this) {
      // Bit 0x1 re-runs only the click setup for tvLeft and tvRight, not the alias text or the
      // visibility.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.v);
    super.requestRebind();
  }

  @Override
  public void setBean(@Nullable com.evvevik.common.bean.DeviceOtaVerBean Bean) {
    this.mBean = Bean;
    synchronized(this) {
      // Bit 0x2 re-runs the alias text and the tvLeft visibility, not the click setup.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.bean);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and reset inside the lock, so a setter called during this pass sets a
      // fresh bit instead of having it cleared by this pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.evvevik.common.dialog.OtaUpdateDialog v = mV;
    com.evvevik.common.bean.DeviceOtaVerBean bean = mBean;
    java.lang.String beanDeviceAliasIsEmptyBeanBluetoothNameBeanDeviceAlias = null;
    int beanUpdateTypeInt2ViewGONEViewVISIBLE = 0;
    boolean beanDeviceAliasJavaLangStringIsEmpty = false;
    int beanUpdateType = 0;
    java.lang.String beanDeviceAlias = null;
    java.lang.String beanBluetoothName = null;
    boolean beanUpdateTypeInt2 = false;

    if ((dirtyFlags & 0x6L) != 0) {



            // With a null bean the alias stays null and the update type stays 0, so tvAlias gets
            // null text and tvLeft stays visible.
            if (bean != null) {
                // read bean.deviceAlias
                beanDeviceAlias = bean.getDeviceAlias();
                // read bean.updateType
                beanUpdateType = bean.getUpdateType();
            }




                if (beanDeviceAlias != null) {
                    // read bean.deviceAlias.isEmpty()
                    beanDeviceAliasJavaLangStringIsEmpty = beanDeviceAlias.isEmpty();
                }
            // Records which branch of the alias choice is taken; only bit 0x10, the empty-alias
            // case, is read below.
            if ((dirtyFlags & 0x6L) != 0) {
                if (beanDeviceAliasJavaLangStringIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read bean.updateType == 2
                beanUpdateTypeInt2 = (beanUpdateType) == (2);
            // An update type of 2 hides tvLeft with View.GONE, and any other value leaves it
            // visible.
            if ((dirtyFlags & 0x6L) != 0) {
                if(beanUpdateTypeInt2) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


        // read bean.updateType == 2 ? View.GONE : View.VISIBLE
        beanUpdateTypeInt2ViewGONEViewVISIBLE = (beanUpdateTypeInt2) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
    }
    // The Bluetooth name is read only when the alias is empty. For example, an empty alias sets
    // 0x10, so bluetoothName is fetched and shown in tvAlias; a non-empty alias skips the read.
    if ((dirtyFlags & 0x10L) != 0) {



        if (bean != null) {
            // read bean.bluetoothName
            beanBluetoothName = bean.getBluetoothName();
        }
    }

    if ((dirtyFlags & 0x6L) != 0) {
        // read bean.deviceAlias.isEmpty() ? bean.bluetoothName : bean.deviceAlias
        beanDeviceAliasIsEmptyBeanBluetoothNameBeanDeviceAlias = (beanDeviceAliasJavaLangStringIsEmpty) ? (beanBluetoothName) : (beanDeviceAlias);

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlias, beanDeviceAliasIsEmptyBeanBluetoothNameBeanDeviceAlias);
        this.tvLeft.setVisibility(beanUpdateTypeInt2ViewGONEViewVISIBLE);
    }
    // Runs when the dialog changes or on a full refresh; a null dialog is passed to vbClick
    // unchanged.
    if ((dirtyFlags & 0x5L) != 0) {

        com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvLeft, v);
        com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvRight, v);
    }
    // Runs only on a full refresh, because no variable feeds the title; the argument 2 is passed
    // unchanged to vbTypeface.
    if ((dirtyFlags & 0x4L) != 0) {

        com.evvevik.common.utils.DataBindingXmlExtKt.vbTypeface(this.tvTitle, 2);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): v
      flag 1 (0x2L): bean
      flag 2 (0x4L): null
      flag 3 (0x8L): bean.deviceAlias.isEmpty() ? bean.bluetoothName : bean.deviceAlias
      flag 4 (0x10L): bean.deviceAlias.isEmpty() ? bean.bluetoothName : bean.deviceAlias
      flag 5 (0x20L): bean.updateType == 2 ? View.GONE : View.VISIBLE
      flag 6 (0x40L): bean.updateType == 2 ? View.GONE : View.VISIBLE
    flag mapping end*/
}
