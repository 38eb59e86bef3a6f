/*
 * Connects the barrage layout to a VideoPlayerBarrageFragment. The constructor maps eleven slots
 * into the ten view fields and the root, then schedules a first rebind. setV, or setVariable with
 * BR.v, stores the fragment and raises bit 0x1. The next executeBindings passes llEdit,
 * tvSendBarrage and tvUnreadNum, each with that fragment, to vbClick. A full invalidation (0x2)
 * runs those calls too, with the fragment currently stored.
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
 * Slot 0 is the root; slots 1-3 are the clicked views (tags binding_N), the rest are found by id.
 * Dirty bit 0x1 is v, 0x2 a full rebind.
 */
public class PFragmentVideoPlayerBarrageBindingImpl extends PFragmentVideoPlayerBarrageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Seven ids fill slots 4 to 10, and the private constructor reads each slot back by these
    // numbers; for example, tvNickName at 10.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clEnter, 4);
    sViewsWithIds.put(R.id.ivAvatar, 5);
    sViewsWithIds.put(R.id.ivAvatarBg, 6);
    sViewsWithIds.put(R.id.ivVip, 7);
    sViewsWithIds.put(R.id.recyclerView, 8);
    sViewsWithIds.put(R.id.tvBarrage, 9);
    sViewsWithIds.put(R.id.tvNickName, 10);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public PFragmentVideoPlayerBarrageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 11 is one more than the highest slot, 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private PFragmentVideoPlayerBarrageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in field order, so llEdit comes from slot 1 even though it is the fifth
    // view argument.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (com.evvevik.player.views.MyTextSwitcher) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the tags on the three views handed to vbClick, now that mapping has read them.
    this.llEdit.setTag(null);
    this.tvSendBarrage.setTag(null);
    this.tvUnreadNum.setTag(null);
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
    // Other ids return false, and a non-fragment value for BR.v fails at the cast.
    if (BR.v == variableId) {
      setV((com.evvevik.player.VideoPlayerBarrageFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setV(@Nullable com.evvevik.player.VideoPlayerBarrageFragment V) {
    this.mV = V;
    synchronized(this) {
      // Or-ed so a pending full rebind survives: 0x2 | 0x1 = 0x3.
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once after the lock, so all three calls see the same fragment.
    com.evvevik.player.VideoPlayerBarrageFragment V = mV;
    // Either bit triggers the calls: 0x2 after the constructor, 0x1 after a lone setV. With 0, no
    // view is touched.
    if ((dirtyFlags & 0x3L) != 0) {
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.llEdit, V);
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvSendBarrage, V);
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvUnreadNum, V);
    }
  }
}
