/*
 * Implements the theme detail binding. It finds the layout's views once. On each rebind it makes
 * the back button finish the activity and passes the v variable to vbClick for the share button.
 * Two dirty bits drive this: 0x2 marks a full invalidation and 0x1 marks a change of v. Both are
 * set under the object's lock, and executeBindings reads and clears them together. The set bits
 * decide which of the two calls run, so a setV after the first pass touches only the share button.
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
import com.evvevik.course.course.CourseThemeDetailActivity;
import com.v.base.utils.UiDataBindingComponentKt;

public class CActivityCourseThemeDetailBindingImpl extends CActivityCourseThemeDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.appBarLayout, 3);
    sViewsWithIds.put(R.id.collaps, 4);
    sViewsWithIds.put(R.id.ivCover, 5);
    sViewsWithIds.put(R.id.ivTopGray, 6);
    sViewsWithIds.put(R.id.ivCenterGray, 7);
    sViewsWithIds.put(R.id.tvDescCover, 8);
    sViewsWithIds.put(R.id.tvDesc, 9);
    sViewsWithIds.put(R.id.srlTheme, 10);
    sViewsWithIds.put(R.id.rvTheme, 11);
  }

  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

  public CActivityCourseThemeDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Twelve slots cover the indices 0 to 11 that the private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private CActivityCourseThemeDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[3]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        );
    // Clears the binding tags on the two bound views and on the root once lookup is done.
    this.ivBack.setTag(null);
    this.ivShare.setTag(null);
    this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns only the full-invalidation bit. Any pending 0x1 is dropped, but nothing is lost
        // because the 0x3 mask below also matches 0x2.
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
    // Only BR.v is accepted; any other id leaves the state untouched and returns false.
    if (BR.v == variableId) {
      setV((CourseThemeDetailActivity) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * Stores v, sets bit 0x1, notifies property listeners of BR.v, then schedules a rebind. Example:
   * called before the first pass, the flags go from 0x2 to 0x3 and both calls run. Called after
   * that pass, the flags go from 0 to 0x1, so only vbClick runs.
   */
  @Override
  public void setV(@Nullable CourseThemeDetailActivity v) {
    this.mV = v;
    synchronized(this) {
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
    // mV is read once after the flags are cleared, and that same value is used for the call below.
    CourseThemeDetailActivity v = mV;
    // Tests bit 0x2 alone, so the ivBack binding runs only on a full invalidation and never after
    // a setV by itself.
    if ((dirtyFlags & 0x2L) != 0) {
        UiDataBindingComponentKt.vbFinishActivity(this.ivBack, true);
    }
    // The 0x3 mask runs vbClick when v changed or when everything was invalidated. v is still null
    // here if setV was never called.
    if ((dirtyFlags & 0x3L) != 0) {
        UiDataBindingComponentKt.vbClick(this.ivShare, v);
    }
  }
  /**
   * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
