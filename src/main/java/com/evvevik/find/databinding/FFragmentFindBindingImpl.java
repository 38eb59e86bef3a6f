/*
 * Concrete binding for f_fragment_find. It maps the inflated hierarchy into a 15-slot array, hands
 * the views to the superclass, and on each rebind passes the two "more" TextViews and the
 * FindFragment to vbClick. setV sets flag 0x1 and requests a rebind. executeBindings snapshots and
 * clears the flags under the lock, then reapplies vbClick when either the v flag or the initial
 * 0x2 flag is set.
 */
package com.evvevik.find.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.find.BR;
import com.evvevik.find.R;
import com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

public class FFragmentFindBindingImpl extends FFragmentFindBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * This maps view ids to slots in the bindings array. Slots 0 to 2 are absent: the constructor
   * takes them by position as the root LinearLayout, tvEventsMore and tvMallMore, and clears their
   * tags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.refreshLayout, 3);
    sViewsWithIds.put(R.id.banner, 4);
    sViewsWithIds.put(R.id.recyclerViewKingKong, 5);
    sViewsWithIds.put(R.id.tvEventsTitle, 6);
    sViewsWithIds.put(R.id.layoutEvents, 7);
    sViewsWithIds.put(R.id.refreshLayoutEvents, 8);
    sViewsWithIds.put(R.id.recyclerViewEvents, 9);
    sViewsWithIds.put(R.id.tvMallTitle, 10);
    sViewsWithIds.put(R.id.layoutMall, 11);
    sViewsWithIds.put(R.id.refreshLayoutMall, 12);
    sViewsWithIds.put(R.id.recyclerViewMall, 13);
    sViewsWithIds.put(R.id.ivKingKongHelp, 14);
  }
  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FFragmentFindBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 15 slots are the three positional views in 0 to 2 plus the twelve id'd views in 3 to 14.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private FFragmentFindBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the superclass parameter order, not slot order; banner is slot 4 and
    // ivKingKongHelp is slot 14. Putting an index on the wrong argument would cast the wrong view,
    // either throwing ClassCastException or binding a different widget of the same type.
    super(bindingComponent, root, 0
        , (XBanner) bindings[4]
        , (ImageView) bindings[14]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[11]
        , (RecyclerView) bindings[9]
        , (RecyclerView) bindings[5]
        , (RecyclerView) bindings[13]
        , (SmartRefreshLayout) bindings[3]
        , (SmartRefreshHorizontal) bindings[8]
        , (SmartRefreshHorizontal) bindings[12]
        , (TextView) bindings[1]
        , (TextView) bindings[6]
        , (TextView) bindings[2]
        , (TextView) bindings[10]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvEventsMore.setTag(null);
    this.tvMallMore.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full bind. Because executeBindings tests 0x3, the first pass runs vbClick
        // even if setV was never called, and then passes a null v.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.v == variableId) {
      setV((com.evvevik.find.FindFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setV(@Nullable com.evvevik.find.FindFragment V) {
    this.mV = V;
    synchronized(this) {
      // The flag is OR-ed in, so a pending 0x2 from invalidateAll survives and the first full bind
      // still happens.
      mDirtyFlags |= 0x1L;
    }
    // Observers of this binding are notified that v changed before the rebind is scheduled.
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
      // The flags are read and reset in one locked step. A setV that lands afterward sets a fresh
      // bit for the next pass instead of being cleared unseen.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.evvevik.find.FindFragment v = mV;

    // Worked example: right after construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so vbClick
    // runs. After setV and a rebind the flags are 0x1, which also passes. With 0 nothing is
    // reapplied.
    if ((dirtyFlags & 0x3L) != 0) {
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvEventsMore, v);
      com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvMallMore, v);
    }
  }
  /* flag mapping
      flag 0 (0x1L): v
      flag 1 (0x2L): null
    flag mapping end*/
}
