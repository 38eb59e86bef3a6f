/*
 * Concrete binding for the music details screen. It finds views by array index, records changed
 * variables in a bit mask, and copies bean and activity values into the views. Setters and
 * invalidateAll set bits in mDirtyFlags under the instance lock and request a rebind.
 * executeBindings later takes a snapshot of the mask, clears it, and updates only the groups of
 * views whose bits are set. Bit 0x1 is v, bit 0x2 is bean, and bit 0x4 covers bindings that depend
 * on no variable.
 */
package com.evvevik.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvevik.home.BR;
import com.evvevik.home.R;
import com.evvevik.home.bean.MusicDetailsBean;
import com.evvevik.home.music.MusicDetailsActivity;

public class HActivityMusicDetailsBindingImpl extends HActivityMusicDetailsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.appBarLayout, 9);
    sViewsWithIds.put(R.id.layoutContent, 10);
    sViewsWithIds.put(R.id.recyclerViewLabel, 11);
    sViewsWithIds.put(R.id.tvLevelTitle, 12);
    sViewsWithIds.put(R.id.tvTimeTitle, 13);
    sViewsWithIds.put(R.id.tvDistanceTitle, 14);
    sViewsWithIds.put(R.id.tvTime, 15);
    sViewsWithIds.put(R.id.tvDistance, 16);
    sViewsWithIds.put(R.id.flow, 17);
    sViewsWithIds.put(R.id.viewLine, 18);
    sViewsWithIds.put(R.id.tvLink, 19);
    sViewsWithIds.put(R.id.recyclerViewLink, 20);
    sViewsWithIds.put(R.id.viewLine2, 21);
    sViewsWithIds.put(R.id.chartResistance, 22);
    sViewsWithIds.put(R.id.viewLine3, 23);
    sViewsWithIds.put(R.id.chartType, 24);
    sViewsWithIds.put(R.id.layoutTerms, 25);
    sViewsWithIds.put(R.id.tvTermsHit, 26);
  }
  // views
  @NonNull
  private final CoordinatorLayout mboundView0;

  public HActivityMusicDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // An array size of 27 covers the root plus 26 views, at indices 0 to 26.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }
  private HActivityMusicDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // With 0 local fields nothing observable is watched, which is why onFieldChange returns false.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[9]
        , (com.evvevik.home.views.MusicChart) bindings[22]
        , (com.evvevik.home.views.MusicChart) bindings[24]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
        , (androidx.constraintlayout.helper.widget.Flow) bindings[17]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[25]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[20]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[13]
        , (android.view.View) bindings[18]
        , (android.view.View) bindings[21]
        , (android.view.View) bindings[23]
        );
    // The tags on bound views only served mapBindings; they are cleared so the views no longer
    // carry them.
    this.collapsingToolbarLayout.setTag(null);
    this.ivBack.setTag(null);
    this.ivCover.setTag(null);
    this.ivShare.setTag(null);
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvLevel.setTag(null);
    this.tvMsg.setTag(null);
    this.tvSubmit.setTag(null);
    this.tvTerms.setTag(null);
    // Tags the root with this binding so that a later lookup from the view finds this same
    // instance.
    setRootTag(root);
    // Sets the constant bit and schedules the first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // This replaces the mask with 0x4 alone, yet 0x4 & 0x6 and 0x4 & 0x5 are both non-zero,
          // so the bean and v blocks run too and every view is refreshed.
          mDirtyFlags = 0x4L;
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
    // Ids other than v and bean, for example BR.item (9), return false. A value of the wrong type
    // for v or bean throws ClassCastException at the cast.
    if (BR.v == variableId) {
      setV((com.evvevik.home.music.MusicDetailsActivity) variable);
    }
    else if (BR.bean == variableId) {
      setBean((com.evvevik.home.bean.MusicDetailsBean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setV(@Nullable MusicDetailsActivity V) {
    this.mV = V;
    synchronized(this) {
      // OR keeps the other pending bits. Setting v and then bean before a pass gives 0x3, which is
      // handled in a single executeBindings.
      mDirtyFlags |= 0x1L;
    }
    // This notifies listeners on the binding; the views change only when executeBindings runs.
    notifyPropertyChanged(BR.v);
    super.requestRebind();
  }
  public void setBean(@Nullable MusicDetailsBean Bean) {
    this.mBean = Bean;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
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
    // The mask is read and zeroed under the lock, so a setter that runs during the pass sets a new
    // bit and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Fields are read after the lock is released, so a value set during the pass may appear now
    // and again on the next pass.
    com.evvevik.home.music.MusicDetailsActivity v = mV;
    com.evvevik.home.bean.MusicDetailsBean bean = mBean;
    String beanCover = null;
    String beanDifficultyName = null;
    java.lang.String beanName = null;
    java.lang.String beanIntroduce = null;

    // 0x6 means bean changed or a full refresh is due. With bean null, the four strings stay null
    // and are bound as null.
    if ((dirtyFlags & 0x6L) != 0) {



        if (bean != null) {
          // read bean.cover
          beanCover = bean.getCover();
          // read bean.difficultyName
          beanDifficultyName = bean.getDifficultyName();
          // read bean.name
          beanName = bean.getName();
          // read bean.introduce
          beanIntroduce = bean.getIntroduce();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x6L) != 0) {

        this.collapsingToolbarLayout.setTitle(beanName);
        com.v.base.utils.UiDataBindingComponentKt.vbImgUrl(this.ivCover, beanCover, 0, false, 0, 0, 0, 0, 0);
        com.v.base.utils.UiDataBindingComponentKt.vbTextFormat(this.tvLevel, beanDifficultyName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMsg, beanIntroduce);
    }
    // Runs only on the 0x4 bit, that is at construction and on invalidateAll, because these calls
    // take only literals.
    if ((dirtyFlags & 0x4L) != 0) {

        com.v.base.utils.UiDataBindingComponentKt.vbFinishActivity(this.ivBack, true);
        com.v.base.utils.UiDataBindingComponentKt.vbTextLineBottom(this.tvTerms, true);
    }
    // 0x5 means v changed or a full refresh is due; a null v is passed to vbClick unchanged.
    if ((dirtyFlags & 0x5L) != 0) {

        com.v.base.utils.UiDataBindingComponentKt.vbClick(this.ivShare, v);
        com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvSubmit, v);
        com.v.base.utils.UiDataBindingComponentKt.vbClick(this.tvTerms, v);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): v
      flag 1 (0x2L): bean
      flag 2 (0x4L): null
    flag mapping end*/
  //end
}
