/*
 * Implements the upgrade item binding with a root LinearLayout, an ImageView and a TextView. On
 * rebind it passes the bean's cover to vbImgUrl for the image and its name to the text view.
 * setBean sets bit 0x1 and invalidateAll sets bit 0x2; executeBindings copies and clears the bits
 * under the lock, and updates both views when either bit is set.
 */
package com.evvevik.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.BR;

public class BaseDialogUpgradeItemBindingImpl extends BaseDialogUpgradeItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because every view is found through its binding tag, so no id lookups are needed.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;

  public BaseDialogUpgradeItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: one for the root and one for each of the two bound views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private BaseDialogUpgradeItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 forces both views to update even if setBean was never called, in which case they
        // receive null values.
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
    // Returns false for any id other than bean.
    if (BR.bean == variableId) {
      setBean((com.evvevik.common.bean.UpgradeAndMedalBean.LevelTipDataDTO.Exclusive) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable com.evvevik.common.bean.UpgradeAndMedalBean.LevelTipDataDTO.Exclusive Bean) {
    this.mBean = Bean;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.evvevik.common.bean.UpgradeAndMedalBean.LevelTipDataDTO.Exclusive bean = mBean;
    java.lang.String beanCover = null;
    java.lang.String beanName = null;

    if ((dirtyFlags & 0x3L) != 0) {



            // A null bean leaves cover and name null, and both are still passed on to the image
            // and text views.
            if (bean != null) {
                // read bean.cover
                beanCover = bean.getCover();
                // read bean.name
                beanName = bean.getName();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // The fixed arguments after the URL are passed unchanged, and the same call runs on a full
        // refresh and after each setBean.
        com.v.base.utils.UiDataBindingComponentKt.vbImgUrl(this.mboundView1, beanCover, 0, false, 0, 0, 0, 0, 0);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, beanName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): bean
      flag 1 (0x2L): null
    flag mapping end*/
}
