/*
 * Generated binding for a rank list item that shows the bean's title in the text view held in slot
 * 1. setBean stores the bean and sets dirty bit 0x1, and invalidateAll sets 0x2; both then request
 * a rebind. executeBindings takes the bits and writes getTitle() into the text view, or null when
 * no bean is set.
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
 * Slot 0 is the root; views are found by id.
 * Dirty bit 0x1 is v, 0x2 a full rebind.
 */
public class PFragmentVideochallengerankItemBindingImpl extends PFragmentVideochallengerankItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Left empty because no view is looked up by id; both slots are filled from the layout's
    // binding tags.
    sViewsWithIds = new SparseIntArray();
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;

  public PFragmentVideochallengerankItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root at 0 and the title text view at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private PFragmentVideochallengerankItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This still reaches the title write on the first bind with no bean set, so the text view
      // gets null text.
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
    // Any other id is refused with false, which tells the caller that this layout has no such
    // variable.
    if (BR.bean == variableId) {
      setBean((com.evvevik.player.bean.VideoChallengeRankBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable com.evvevik.player.bean.VideoChallengeRankBean V) {
    // The field is written before the dirty bit is set, so the rebind that the bit triggers reads
    // the new bean.
    this.mBean = V;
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
    com.evvevik.player.bean.VideoChallengeRankBean bean = mBean;
    if ((dirtyFlags & 0x3L) != 0) {
        // A missing bean and a bean whose getTitle() returns null both end in setText with null;
        // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, (bean != null ? bean.getTitle() : null));
    }
  }
}
