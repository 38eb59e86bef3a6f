/*
 * Gives typed access to the eleven views of the c_fragment_motion layout and holds the
 * MotionFragment variable mV. The views include a vertical SmartRefreshLayout named refresh and a
 * horizontal SmartRefreshHorizontal named refreshLayout, which are easy to confuse. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.c_fragment_motion, and every bind
 * overload ends in ViewDataBinding.bind. CFragmentMotionBindingImpl supplies setV and the pass
 * that writes the fragment into views.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.course.R;
import com.evvevik.course.motion.MotionFragment;
import com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class CFragmentMotionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRecommend;

  @NonNull
  public final LinearLayout layoutList;

  @NonNull
  public final LinearLayout llCourse;

  @NonNull
  public final LinearLayout llMotion;

  @NonNull
  public final LinearLayout llMotions;

  @NonNull
  public final RecyclerView recyclerViewCourse;

  @NonNull
  public final RecyclerView recyclerViewRecommend;

  /**
   * CFragmentMotionBindingImpl takes this from bindings[0], the layout root, so refresh and
   * getRoot() are the same view.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final SmartRefreshHorizontal refreshLayout;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds null until setV runs; the subclass passes whatever is here to its three click helpers.
   */
  @Bindable
  protected MotionFragment mV;

  /**
   * Views arrive already located and cast by the subclass. Swapping two parameters of the same
   * type, such as the four LinearLayouts, would compile but wire the wrong fields.
   */
  protected CFragmentMotionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRecommend, LinearLayout layoutList, LinearLayout llCourse,
      LinearLayout llMotion, LinearLayout llMotions, RecyclerView recyclerViewCourse,
      RecyclerView recyclerViewRecommend, SmartRefreshLayout refresh,
      SmartRefreshHorizontal refreshLayout, TextView tvMore, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRecommend = clRecommend;
    this.layoutList = layoutList;
    this.llCourse = llCourse;
    this.llMotion = llMotion;
    this.llMotions = llMotions;
    this.recyclerViewCourse = recyclerViewCourse;
    this.recyclerViewRecommend = recyclerViewRecommend;
    this.refresh = refresh;
    this.refreshLayout = refreshLayout;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the fragment and schedules a rebind, so views change only on the next
   * binding pass.
   */
  public abstract void setV(@Nullable MotionFragment v);

  @Nullable
  public MotionFragment getV() {
    return mV;
  }

  @NonNull
  public static CFragmentMotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent set through DataBindingUtil.setDefaultComponent,
    // or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CFragmentMotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root. The returned binding still
    // refers to the layout's own root, not to root.
    return ViewDataBinding.<CFragmentMotionBinding>inflateInternal(inflater, R.layout.c_fragment_motion, root, attachToRoot,  component);
  }

  @NonNull
  public static CFragmentMotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CFragmentMotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller is responsible for attaching binding.getRoot().
    return ViewDataBinding.<CFragmentMotionBinding>inflateInternal(inflater, R.layout.c_fragment_motion, null, false, component);
  }

  public static CFragmentMotionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CFragmentMotionBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a c_fragment_motion layout for this cast to succeed.
    return (CFragmentMotionBinding)bind(component, view, R.layout.c_fragment_motion);
  }
}
