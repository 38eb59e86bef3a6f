/*
 * Maps the auto-pay record layout's views once, then uses a dirty bit mask to decide when the
 * fragment variable is pushed to the submit button. setV and invalidateAll set bits and request a
 * rebind. executeBindings later snapshots and clears the mask under the object lock and, if bit
 * 0x1 or 0x2 is set, calls vbClick with tvSubmit and the current fragment. Of the seven TextViews
 * only tvSubmit takes part in a binding; the other six are located by id for direct use by
 * callers.
 */
package com.evvevik.vip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.vip.BR;
import com.evvevik.vip.R;
import com.evvevik.vip.VipRecordAutoFragment;
import com.v.base.utils.UiDataBindingComponentKt;

public class VFragmentVipRecordAutoBindingImpl extends VFragmentVipRecordAutoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvPayTitle, 2);
    sViewsWithIds.put(R.id.tvPrice, 3);
    sViewsWithIds.put(R.id.tvOriginalPrice, 4);
    sViewsWithIds.put(R.id.tvNextPayTime, 5);
    sViewsWithIds.put(R.id.tvPayType, 6);
    sViewsWithIds.put(R.id.tvAutoPayDesc, 7);
  }

  // views
  @NonNull
  private final ScrollView mboundView0;

  public VFragmentVipRecordAutoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 8 is the array size: slot 0 is the root, slot 1 is tvSubmit, and slots 2 to 7 are the
    // ids listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private VFragmentVipRecordAutoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because no observable fields are watched, which is also why
    // onFieldChange always returns false; each slot is cast to the view type the layout places
    // there.
    super(bindingComponent, root, 0
        , (TextView) bindings[7]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[6]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (ScrollView) bindings[0];
    // Clears the tags that were used to find these two views during mapping; from here on they are
    // reached through the fields.
    this.mboundView0.setTag(null);
    this.tvSubmit.setTag(null);
    setRootTag(root);
    // Schedules the first binding pass, so vbClick is applied to tvSubmit even if setV is never
    // called, in that case with a null fragment.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x2 already means rebind everything and executeBindings
        // tests the mask 0x3, so earlier bits add nothing.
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
    if (BR.v == variableId) {
      setV((VipRecordAutoFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setV(@Nullable VipRecordAutoFragment V) {
    // The field is written before the flag is set, so a pass triggered by requestRebind reads the
    // new fragment. Example: after construction the mask is 0x2, setV makes it 0x3, and the next
    // executeBindings sees 0x3 & 0x3 != 0 and calls vbClick once.
    this.mV = V;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.v);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing in one locked step means a setV arriving during the pass sets a fresh
      // bit and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    VipRecordAutoFragment v = mV;

    if ((dirtyFlags & 0x3L) != 0) {
      // v can be null here, for instance on the pass scheduled by the constructor before any setV
      // call.
      UiDataBindingComponentKt.vbClick(tvSubmit, v);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): v
      flag 1 (0x2L): null
    flag mapping end*/
}
