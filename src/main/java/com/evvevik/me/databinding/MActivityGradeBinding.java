/*
 * Declares the grade screen's binding type. It holds fourteen view references, among them a
 * DtRatingBar, an EditText, a RecyclerView and a MyScrollView, plus a nullable GradeActivity
 * variable whose setter a subclass supplies. Static inflate and bind helpers create the binding
 * for layout m_activity_grade or attach one to an existing view. The overloads without a component
 * forward to the deprecated ones with DataBindingUtil.getDefaultComponent().
 */
package com.evvevik.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.me.GradeActivity;
import com.evvevik.me.R;
import com.evvevik.me.views.MyScrollView;
import com.telnelor.ratingbar.DtRatingBar;

public abstract class MActivityGradeBinding extends ViewDataBinding {
  /**
   * Each public view field is final and set once in the constructor, so it stays fixed for the
   * binding's life.
   */
  @NonNull
  public final DtRatingBar dtRatingBar;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView etInputNum;

  @NonNull
  public final LinearLayout layoutInput;

  @NonNull
  public final LinearLayout layoutRoot;

  /**
   * Kept as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MyScrollView scrollView;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the activity given to setV, or null before any call; getV returns it as is.
   */
  @Bindable
  protected GradeActivity mV;

  /**
   * Subclasses pass the views in this order. Most are TextViews, so a swapped argument compiles
   * yet binds the wrong view.
   */
  protected MActivityGradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DtRatingBar dtRatingBar, EditText etInput, TextView etInputNum, LinearLayout layoutInput,
      LinearLayout layoutRoot, View line, RecyclerView recyclerView, MyScrollView scrollView,
      TextView tvClose, TextView tvContent, TextView tvMarket, TextView tvPageTitle,
      TextView tvSubmit, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dtRatingBar = dtRatingBar;
    this.etInput = etInput;
    this.etInputNum = etInputNum;
    this.layoutInput = layoutInput;
    this.layoutRoot = layoutRoot;
    this.line = line;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tvClose = tvClose;
    this.tvContent = tvContent;
    this.tvMarket = tvMarket;
    this.tvPageTitle = tvPageTitle;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations are expected to store the activity and schedule a rebind rather than touch
   * views directly.
   */
  public abstract void setV(@Nullable GradeActivity v);

  @Nullable
  public GradeActivity getV() {
    return mV;
  }

  @NonNull
  public static MActivityGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether the inflated view joins root or root only supplies layout
    // parameters.
    return ViewDataBinding.<MActivityGradeBinding>inflateInternal(inflater, R.layout.m_activity_grade, root, attachToRoot, component);
  }

  @NonNull
  public static MActivityGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MActivityGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root view.
    return ViewDataBinding.<MActivityGradeBinding>inflateInternal(inflater, R.layout.m_activity_grade, null, false, component);
  }

  public static MActivityGradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MActivityGradeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is meant to be the root of m_activity_grade; the result is cast to this type.
    return (MActivityGradeBinding)bind(component, view, R.layout.m_activity_grade);
  }
}
