/*
 * Typed access to one answer option row: the type image, the content and second-type containers,
 * the description text and the index text. It also holds the bindable bean, an Option of a
 * PowerTestQuestionBean.Question. The implementation writes the option text into tvDesc from that
 * bean, and the other views are only exposed as fields. Instances come from inflate or bind on
 * R.layout.c_fragment_power_test_common_item.
 */
package com.evvevik.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.course.R;

/**
 * Base for c_fragment_power_test_common_item.
 */
public abstract class CFragmentPowerTestCommonItemBinding extends ViewDataBinding {
  /**
   * The implementation fills the five view fields from bindings slots 1 to 5 in the order ivType,
   * rlContent, rlType2, tvDesc, tvIndex.
   */
  @NonNull
  public final ImageView ivType;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlType2;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvIndex;

  @Bindable
  @Nullable
  protected com.evvevik.course.bean.PowerTestQuestionBean.Question.Option mBean;

  /**
   * The implementation stores the bean, notifies BR.bean listeners and schedules a rebind.
   */
  public abstract void setBean(@Nullable com.evvevik.course.bean.PowerTestQuestionBean.Question.Option bean);

  @Nullable
  public com.evvevik.course.bean.PowerTestQuestionBean.Question.Option getBean() {
    return mBean;
  }

  /**
   * The argument order must match the implementation's casts of bindings[1] to bindings[5];
   * swapping the two RelativeLayouts or the two TextViews would still compile but would put the
   * wrong view behind each name.
   */
  protected CFragmentPowerTestCommonItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivType, RelativeLayout rlContent, RelativeLayout rlType2, TextView tvDesc, TextView tvIndex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivType = ivType;
    this.rlContent = rlContent;
    this.rlType2 = rlType2;
    this.tvDesc = tvDesc;
    this.tvIndex = tvIndex;
  }

  /**
   * attachToRoot true adds the row to root, while false uses root only for layout params, which is
   * the usual choice for a list item.
   */
  @NonNull
  public static CFragmentPowerTestCommonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CFragmentPowerTestCommonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CFragmentPowerTestCommonItemBinding>inflateInternal(inflater, R.layout.c_fragment_power_test_common_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row gets no layout params from a container.
   */
  @NonNull
  public static CFragmentPowerTestCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CFragmentPowerTestCommonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CFragmentPowerTestCommonItemBinding>inflateInternal(inflater, R.layout.c_fragment_power_test_common_item, null, false, component);
  }

  /**
   * view must be the root of a c_fragment_power_test_common_item layout, because bind resolves the
   * binding by that layout id.
   */
  public static CFragmentPowerTestCommonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CFragmentPowerTestCommonItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CFragmentPowerTestCommonItemBinding)bind(component, view, R.layout.c_fragment_power_test_common_item);
  }
}
