/*
 * Concrete binding for f_activity_debug, constructed by DataBinderMapperImpl from the root view.
 * It binds no expressions: setV only stores the DebugActivity, and executeBindings just clears the
 * dirty flags.
 */
package com.evvevik.find.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.find.BR;

public class FActivityDebugBindingImpl extends FActivityDebugBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * The flags start with every bit set, and the constructor's invalidateAll replaces that with
   * 0x2, the "null" flag in the mapping below.
   */
  private long mDirtyFlags = -1L;

  public FActivityDebugBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings collects one slot with no includes and no id'd views, so bindings[0] is the
    // FrameLayout root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private FActivityDebugBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[0]
        );
    // The tag is cleared after mapping, and setRootTag then associates this binding with the root
    // view.
    this.layoutRoot.setTag(null);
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.v == variableId) {
      setV((com.evvevik.find.debug.DebugActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Unlike FFragmentFindBindingImpl.setV, this sets no dirty flag and requests no rebind, because
   * executeBindings reads no variables.
   */
  public void setV(@Nullable com.evvevik.find.debug.DebugActivity V) {
    this.mV = V;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): v
      flag 1 (0x2L): null
    flag mapping end*/
}
