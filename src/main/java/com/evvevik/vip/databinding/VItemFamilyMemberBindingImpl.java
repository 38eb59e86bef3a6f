/*
 * Maps five views once, then copies the bean's nickname and role name into two TextViews whenever
 * the bean changes. setItem and invalidateAll set dirty bits and request a rebind. executeBindings
 * snapshots and clears the mask under the object lock, reads item once and pushes both strings
 * through TextViewBindingAdapter.setText. ivHead and tvMobile are mapped by id but this class
 * never writes to them.
 */
package com.evvevik.vip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evvevik.vip.BR;
import com.evvevik.vip.R;
import com.evvevik.vip.bean.FamilyMemberBean;

public class VItemFamilyMemberBindingImpl extends VItemFamilyMemberBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Only ivHead and tvMobile need ids; slots 0 to 2 (root, tvNickname, tvRole) are found through
    // their tags, so mapBindings gets size 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivHead, 3);
    sViewsWithIds.put(R.id.tvMobile, 4);
  }

  public VItemFamilyMemberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private VItemFamilyMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is llContent, which is also the root view, so its tag is cleared through llContent
    // rather than through a separate root field.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    this.llContent.setTag(null);
    this.tvNickname.setTag(null);
    this.tvRole.setTag(null);
    setRootTag(root);
    // The first pass runs even without setItem, and it then passes null text to both views.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Other ids return false; a value for BR.item that is not a FamilyMemberBean throws
    // ClassCastException at the cast.
    if (BR.item == variableId) {
      setItem((FamilyMemberBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable FamilyMemberBean Item) {
    // Stores before flagging so the pass started by requestRebind reads the new bean. Example:
    // from 0x2 after construction, setItem makes the mask 0x3, and the next pass updates both
    // TextViews once.
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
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
      // Copying and clearing together means a setItem during the pass sets a new bit and leads to
      // another pass instead of being dropped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FamilyMemberBean item = mItem;
    String itemRoleName = null;
    String itemNickname = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null item leaves both strings null, and those nulls are still passed to setText below,
        // so setting the bean to null also clears the texts.
        if (item != null) {
          // read item.roleName
          itemRoleName = item.getRoleName();
          // read item.nickname
          itemNickname = item.getNickname();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Both values come from the same local snapshot of item, so one pass never mixes fields of
      // two different beans.
      TextViewBindingAdapter.setText(this.tvNickname, itemNickname);
      TextViewBindingAdapter.setText(this.tvRole, itemRoleName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
