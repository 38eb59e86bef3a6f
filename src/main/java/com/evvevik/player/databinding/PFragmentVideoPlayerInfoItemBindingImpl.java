/*
 * Binds one info item to a SportsDataBean.Config. The constructor maps four slots, passes the
 * ImageView and two TextViews to the base class and schedules a first rebind. setBean, or
 * setVariable with BR.bean, stores the config and raises bit 0x1. executeBindings then writes the
 * config's getDefaultValue() into tvContent, or null when no config is set. The dirty word is
 * snapshotted and cleared under the object lock before any view is touched.
 */
package com.evvevik.player.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.BR;
import com.evvevik.player.R;

/**
 * One data card: root 0 and the three views found by id. The adapter sets the texts itself, so bean is kept but sets no view. Dirty bit 0x1 is bean, 0x2 a full rebind.
 */
public class PFragmentVideoPlayerInfoItemBindingImpl extends PFragmentVideoPlayerInfoItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers match the order the private constructor reads them: ivHelp at 1, tvContent at
    // 2, tvTitle at 3.
    sViewsWithIds.put(R.id.ivHelp, 1);
    sViewsWithIds.put(R.id.tvContent, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public PFragmentVideoPlayerInfoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 4 covers the root and the three id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private PFragmentVideoPlayerInfoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Other ids return false, and a value that is not a Config fails at the cast.
    if (BR.bean == variableId) {
      setBean((com.evvevik.player.bean.SportsDataBean.Config) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable com.evvevik.player.bean.SportsDataBean.Config Bean) {
    this.mBean = Bean;
    synchronized(this) {
      // Or-ed so a pending full rebind is kept: 0x2 | 0x1 = 0x3.
      mDirtyFlags |= 0x1L;
    }
    // Listeners on BR.bean are told first; the text changes only when the scheduled rebind runs.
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
    // Read once after the snapshot, so the null check and getDefaultValue use the same object.
    com.evvevik.player.bean.SportsDataBean.Config bean = mBean;
    // The live value (defaultValue); the adapter writes the title.
    if ((dirtyFlags & 0x3L) != 0) {
        // After setBean(null) the adapter receives null text, and otherwise it receives
        // getDefaultValue(). The adapter skips the write when the new text equals the current one.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, (bean != null ? bean.getDefaultValue() : null));
    }
  }
}
