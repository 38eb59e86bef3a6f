/*
 * Binds one catalogue row: the position text, the bean's name and the time text go into three
 * TextViews. Each variable has its own dirty bit (0x1 position, 0x2 bean, 0x4 time), and 0x8
 * stands for a full refresh. Setters OR in their bit and request a rebind. executeBindings takes a
 * snapshot of the mask and updates only the views whose own bit, or 0x8, is set.
 */
package com.evvevik.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.BR;
import com.evvevik.home.bean.MusicDetailsBean;

public class HActivityMusicDetailsLinkBindingImpl extends HActivityMusicDetailsLinkBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because every view is found by its binding tag, including tvTime.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final TextView mboundView2;

  public HActivityMusicDetailsLinkBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the root LinearLayout at 0 and the TextViews at 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private HActivityMusicDetailsLinkBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.tvTime.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // 0x8 alone matches every mask tested in executeBindings (0xa, 0x9 and 0xc), so all
          // three TextViews are rewritten.
          mDirtyFlags = 0x8L;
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
    // An id that is not position, bean or time returns false.
    if (BR.position == variableId) {
      setPosition((String) variable);
    }
    else if (BR.bean == variableId) {
      setBean((com.evvevik.home.bean.MusicDetailsBean.CourseCataloguePOS) variable);
    }
    else if (BR.time == variableId) {
      setTime((String) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setPosition(@Nullable String Position) {
    this.mPosition = Position;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.position);
    super.requestRebind();
  }
  public void setBean(@Nullable MusicDetailsBean.CourseCataloguePOS Bean) {
    this.mBean = Bean;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.bean);
    super.requestRebind();
  }
  public void setTime(@Nullable String Time) {
    this.mTime = Time;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.time);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The mask is read and cleared under the lock, so a set that happens during this pass marks
    // the mask again instead of being dropped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String position = mPosition;
    com.evvevik.home.bean.MusicDetailsBean.CourseCataloguePOS bean = mBean;
    java.lang.String time = mTime;
    java.lang.String beanName = null;

    if ((dirtyFlags & 0xaL) != 0) {



        // With bean null, beanName stays null and the name view is set to null.
        if (bean != null) {
          // read bean.name
          beanName = bean.getName();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x9L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, position);
    }
    if ((dirtyFlags & 0xaL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, beanName);
    }
    // 0xc means time changed or a full refresh is due.
    if ((dirtyFlags & 0xcL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, time);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): position
      flag 1 (0x2L): bean
      flag 2 (0x4L): time
      flag 3 (0x8L): null
    flag mapping end*/
  //end
}
