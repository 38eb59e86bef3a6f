/*
 * Gives typed access to the views of the h_layout_home_jcourse_layout layout and to its two
 * bindable variables: a HomeFragment and a nullable Boolean. Seven views are handed in once by a
 * subclass constructor and kept in public final fields. The variable setters are abstract, so a
 * subclass decides how each value reaches the views. Callers get an instance either from inflate,
 * which builds a new view tree from the layout, or from bind, which wraps a view already inflated
 * from it. Both routes go through ViewDataBinding with the same fixed layout id.
 */
package com.evvevik.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.home.HomeFragment;
import com.evvevik.home.R;
import com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal;

public abstract class HLayoutHomeJcourseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout jRl;

  @NonNull
  public final ImageView mIvXLogo;

  @NonNull
  public final LinearLayout mJyLl;

  @NonNull
  public final RecyclerView mRvJCourse;

  @NonNull
  public final TextView mTvMore;

  @NonNull
  public final TextView mTvX;

  @NonNull
  public final SmartRefreshHorizontal refreshLayout;

  @Bindable
  protected HomeFragment mV;

  /**
   * Nullable, so a caller of getMIsJy must handle null as well as true and false.
   */
  @Bindable
  protected Boolean mMIsJy;

  /**
   * _localFieldCount is passed to the base class unchanged; each view argument is stored as given
   * in its matching final field.
   */
  protected HLayoutHomeJcourseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout jRl, ImageView mIvXLogo, LinearLayout mJyLl, RecyclerView mRvJCourse,
      TextView mTvMore, TextView mTvX, SmartRefreshHorizontal refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jRl = jRl;
    this.mIvXLogo = mIvXLogo;
    this.mJyLl = mJyLl;
    this.mRvJCourse = mRvJCourse;
    this.mTvMore = mTvMore;
    this.mTvX = mTvX;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setMIsJy(@Nullable Boolean mIsJy);

  public abstract void setV(@Nullable HomeFragment v);

  @Nullable
  public HomeFragment getV() {
    return mV;
  }

  @Nullable
  public Boolean getMIsJy() {
    return mMIsJy;
  }

  @NonNull
  public static HLayoutHomeJcourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default component from DataBindingUtil. With attachToRoot true the new
    // root is added to root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HLayoutHomeJcourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the binding returned already holds every view of that one layout.
    return ViewDataBinding.<HLayoutHomeJcourseLayoutBinding>inflateInternal(inflater, R.layout.h_layout_home_jcourse_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HLayoutHomeJcourseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the new root gets no container layout parameters and is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HLayoutHomeJcourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HLayoutHomeJcourseLayoutBinding>inflateInternal(inflater, R.layout.h_layout_home_jcourse_layout, null, false, component);
  }

  /**
   * Wraps an existing view instead of creating new ones; the view's tree must have come from
   * h_layout_home_jcourse_layout.
   */
  public static HLayoutHomeJcourseLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HLayoutHomeJcourseLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning the binding class for this layout id.
    return (HLayoutHomeJcourseLayoutBinding)bind(component, view, R.layout.h_layout_home_jcourse_layout);
  }
}
