/*
 * Concrete binding for the merit hint layout with one variable, v. mapBindings fills six slots:
 * the root at 0, the two tagged text views at 1 and 2, and the checkbox, avatar and title at 3 to
 * 5 from sViewsWithIds. The constructor passes them to the base, clears the tags on the root and
 * the two tagged views, and calls invalidateAll. setV sets bit 0x1 and requests a rebind.
 * executeBindings clears the flags under the lock, and if bit 0x1 or 0x2 was set it passes both
 * text views and the dialog to vbClick.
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
 * Slot 0 is the root; slots 1-2 are the clicked views (tags binding_N), the rest are found by id.
 * Dirty bit 0x1 is v, 0x2 a full rebind.
 */
public class PDialogMeritHintBindingImpl extends PDialogMeritHintBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These slots start at 3, after the tagged views, so an id-found view and a tagged view never
    // share a slot.
    sViewsWithIds.put(R.id.cbNotAlertAgain, 3);
    sViewsWithIds.put(R.id.ivAvatar, 4);
    sViewsWithIds.put(R.id.tvTitle, 5);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public PDialogMeritHintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots, 0 through 5, matching the highest index used in the constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private PDialogMeritHintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are taken out of index order to match the base parameters: checkbox 3, avatar 4,
    // tvNotStart 1, tvStart 2, title 5.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvNotStart.setTag(null);
    this.tvStart.setTag(null);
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
    if (BR.v == variableId) {
      // A v value other than a MeritFullDialog or null throws ClassCastException at this cast.
      setV((com.evvevik.player.dialog.MeritFullDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setV(@Nullable com.evvevik.player.dialog.MeritFullDialog V) {
    this.mV = V;
    synchronized(this) {
      // The OR keeps a pending full rebind, so 0x2 becomes 0x3 rather than being lost.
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
    com.evvevik.player.dialog.MeritFullDialog V = mV;
    // Both views are rebound together with the dialog read into V above, which is whatever setV
    // last stored and may be null.
    if ((dirtyFlags & 0x3L) != 0) {
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvNotStart, V);
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvStart, V);
    }
  }
}
