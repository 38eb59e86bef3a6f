/*
 * Concrete binding for the merit-free item that writes the bean's name into two text views. The
 * constructor collects the layout's views into a six-slot array, hands them to the base class and
 * calls invalidateAll. After that, setBean and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the same lock before writing the
 * views. No observable fields are watched, so only setter calls trigger updates.
 */
package com.evvevik.course.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.BR;
import com.evvevik.course.R;

public class CActivityMeritFreeItemBindingImpl extends CActivityMeritFreeItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.viewColor, 3);
    sViewsWithIds.put(R.id.tvAdviceDesc, 4);
    sViewsWithIds.put(R.id.rvTrainInfo, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  public CActivityMeritFreeItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private CActivityMeritFreeItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[3]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Removes the tags that mapBindings relied on to locate the root and the two text views.
    this.rootLayout.setTag(null);
    this.tvDesc.setTag(null);
    this.tvName.setTag(null);
    // Stores this binding on the root view so it can later be looked up from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flags with the 0x2 bit alone. executeBindings treats that bit like a bean
      // change, so the next pass refreshes the text.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a rebind is pending, including the all-ones start value that exists
      // before the constructor's invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the bean variable id is accepted. Any other id returns false and changes nothing, and a
    // non-null value of another type fails the cast with ClassCastException.
    if (BR.bean == variableId) {
      setBean((com.evvevik.common.bean.CourseTrainBean.CourseStageBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable com.evvevik.common.bean.CourseTrainBean.CourseStageBean Bean) {
    this.mBean = Bean;
    synchronized(this) {
      // ORing keeps a pending invalidate-all bit, so for example 0x2 becomes 0x3.
      mDirtyFlags |= 0x1L;
    }
    // Tells property-change listeners on this binding that the bindable bean changed, before the
    // rebind is scheduled.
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
      // Because the flags are read and zeroed inside the lock, a setter that runs after this point
      // sets fresh bits and requests another pass, so its change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String bean1Name = null;
    com.evvevik.common.bean.CourseTrainBean.CourseStageBean bean = mBean;
    // Mask 0x3 covers both the bean bit and the invalidate-all bit, so either one triggers a
    // refresh. With flags at 0, nothing is written.
    if ((dirtyFlags & 0x3L) != 0) {

      if ((dirtyFlags & 0x3L) != 0) {
        // A null bean leaves bean1Name null, so the text views receive null text instead of the
        // code throwing.
        if (bean != null) {
          // read bean.name
          bean1Name = bean.getName();
        }
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, bean1Name);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, bean1Name);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): bean
      flag 1 (0x2L): null
    flag mapping end*/
}
