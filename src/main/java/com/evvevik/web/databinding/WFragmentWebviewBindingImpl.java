/*
 * Concrete binding for w_fragment_webview that also owns the bindings of its three included
 * layouts and keeps them in step. Construction maps eleven views into slots, registers the
 * includes as contained bindings and invalidates everything. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each handle this binding and then the three children.
 * mDirtyFlags is guarded by synchronized(this): child changes set 0x1, 0x2 and 0x4, and
 * invalidateAll sets 0x10.
 */
package com.evvevik.web.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evvevik.web.AWebViewFragment;
import com.evvevik.web.BR;
import com.evvevik.web.R;

public class WFragmentWebviewBindingImpl extends WFragmentWebviewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Eleven slots: the includes sit inside the root (index 0) and take slots 1 to 3 in the order
    // challenge, new year, normal; the views with ids take 4 to 10.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0, 
      new String[] {"w_layout_web_challenge", "w_layout_web_new_year", "w_layout_web_normal"},
      new int[] {1, 2, 3},
      new int[] {com.evvevik.web.R.layout.w_layout_web_challenge, com.evvevik.web.R.layout.w_layout_web_new_year, com.evvevik.web.R.layout.w_layout_web_normal});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layoutTop, 4);
    sViewsWithIds.put(R.id.tvTopTitle, 5);
    sViewsWithIds.put(R.id.ivTopBack, 6);
    sViewsWithIds.put(R.id.webView, 7);
    sViewsWithIds.put(R.id.groupChallenge, 8);
    sViewsWithIds.put(R.id.groupNewYear, 9);
    sViewsWithIds.put(R.id.groupNormal, 10);
  }

  public WFragmentWebviewBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private WFragmentWebviewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 3 is the count of local observed fields, the children at field ids 0 to 2 handled in
    // onFieldChange.
    super(bindingComponent, root, 3
      , (androidx.constraintlayout.widget.Group) bindings[8]
      , (androidx.constraintlayout.widget.Group) bindings[9]
      , (androidx.constraintlayout.widget.Group) bindings[10]
      , (android.widget.ImageView) bindings[6]
      , (com.evvevik.web.databinding.WLayoutWebChallengeBinding) bindings[1]
      , (com.evvevik.web.databinding.WLayoutWebNewYearBinding) bindings[2]
      , (com.evvevik.web.databinding.WLayoutWebNormalBinding) bindings[3]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (android.widget.TextView) bindings[5]
      , (com.evvevik.common.jsbridge.BridgeWebView) bindings[7]
      );
    // Marks each child as contained, so its rebind requests go to this binding.
    setContainedBinding(this.layoutChallenge);
    setContainedBinding(this.layoutNewYear);
    setContainedBinding(this.layoutNormal);
    this.mWebContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, dropping earlier bits; the children are invalidated separately
        // below.
        mDirtyFlags = 0x10L;
    }
    layoutChallenge.invalidateAll();
    layoutNewYear.invalidateAll();
    layoutNormal.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending if this binding or any child is, checked in the order challenge, new year, normal.
    if (layoutChallenge.hasPendingBindings()) {
        return true;
    }
    if (layoutNewYear.hasPendingBindings()) {
        return true;
    }
    if (layoutNormal.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.v is accepted; any other id returns false, telling the caller this layout has no
    // such variable.
    if (BR.v == variableId) {
      setV((AWebViewFragment) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setV(@Nullable AWebViewFragment V) {
    this.mV = V;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The children get the same lifecycle owner as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    layoutChallenge.setLifecycleOwner(lifecycleOwner);
    layoutNewYear.setLifecycleOwner(lifecycleOwner);
    layoutNormal.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field id 0 is layoutNormal, 1 layoutChallenge and 2 layoutNewYear, an order that differs
    // from the constructor's slot order.
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutNormal((com.evvevik.web.databinding.WLayoutWebNormalBinding) object, fieldId);
      case 1 :
        return onChangeLayoutChallenge((com.evvevik.web.databinding.WLayoutWebChallengeBinding) object, fieldId);
      case 2 :
        return onChangeLayoutNewYear((com.evvevik.web.databinding.WLayoutWebNewYearBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutNormal(com.evvevik.web.databinding.WLayoutWebNormalBinding LayoutNormal, int fieldId) {
    // Only a BR._all change of the child sets its dirty bit; any other field id returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLayoutChallenge(com.evvevik.web.databinding.WLayoutWebChallengeBinding LayoutChallenge, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLayoutNewYear(com.evvevik.web.databinding.WLayoutWebNewYearBinding LayoutNewYear, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared under the lock before the children run, so a change arriving during
      // their bindings sets a fresh bit for the next pass.
      mDirtyFlags = 0;
    }
    executeBindingsOn(layoutChallenge);
    executeBindingsOn(layoutNewYear);
    executeBindingsOn(layoutNormal);
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
