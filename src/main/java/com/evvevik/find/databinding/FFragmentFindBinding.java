/*
 * Abstract binding type for the f_fragment_find layout. It holds fourteen final view references,
 * among them a banner, three RecyclerViews, a SmartRefreshLayout and two SmartRefreshHorizontal
 * instances, along with a nullable FindFragment variable v. The constructor assigns each view
 * once, from arguments the concrete subclass picks out of its mapped bindings array. The static
 * inflate and bind factories pass R.layout.f_fragment_find to ViewDataBinding, which resolves it
 * to FFragmentFindBindingImpl through DataBinderMapperImpl after checking the root tag.
 */
package com.evvevik.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.find.FindFragment;
import com.evvevik.find.R;
import com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

public abstract class FFragmentFindBinding extends ViewDataBinding {
  @NonNull
  public final XBanner banner;

  @NonNull
  public final ImageView ivKingKongHelp;

  @NonNull
  public final LinearLayout layoutEvents;

  @NonNull
  public final LinearLayout layoutMall;

  @NonNull
  public final RecyclerView recyclerViewEvents;

  @NonNull
  public final RecyclerView recyclerViewKingKong;

  @NonNull
  public final RecyclerView recyclerViewMall;

  /**
   * This one is a SmartRefreshLayout, while the events and mall sections each have their own
   * SmartRefreshHorizontal below.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SmartRefreshHorizontal refreshLayoutEvents;

  @NonNull
  public final SmartRefreshHorizontal refreshLayoutMall;

  /**
   * tvEventsMore and tvMallMore are the only views that the subclass's executeBindings touches: it
   * passes each one, together with v, to vbClick.
   */
  @NonNull
  public final TextView tvEventsMore;

  @NonNull
  public final TextView tvEventsTitle;

  @NonNull
  public final TextView tvMallMore;

  @NonNull
  public final TextView tvMallTitle;

  /**
   * FFragmentFindBindingImpl.setV writes this field and also marks it dirty and schedules a
   * rebind. Assigning the field directly would skip both.
   */
  @Bindable
  protected FindFragment mV;

  /**
   * _localFieldCount is the number of observed field slots; the subclass passes 0.
   */
  protected FFragmentFindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XBanner banner, ImageView ivKingKongHelp, LinearLayout layoutEvents,
      LinearLayout layoutMall, RecyclerView recyclerViewEvents,
      RecyclerView recyclerViewKingKong, RecyclerView recyclerViewMall,
      SmartRefreshLayout refreshLayout, SmartRefreshHorizontal refreshLayoutEvents,
      SmartRefreshHorizontal refreshLayoutMall, TextView tvEventsMore, TextView tvEventsTitle,
      TextView tvMallMore, TextView tvMallTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.ivKingKongHelp = ivKingKongHelp;
    this.layoutEvents = layoutEvents;
    this.layoutMall = layoutMall;
    this.recyclerViewEvents = recyclerViewEvents;
    this.recyclerViewKingKong = recyclerViewKingKong;
    this.recyclerViewMall = recyclerViewMall;
    this.refreshLayout = refreshLayout;
    this.refreshLayoutEvents = refreshLayoutEvents;
    this.refreshLayoutMall = refreshLayoutMall;
    this.tvEventsMore = tvEventsMore;
    this.tvEventsTitle = tvEventsTitle;
    this.tvMallMore = tvMallMore;
    this.tvMallTitle = tvMallTitle;
  }

  public abstract void setV(@Nullable FindFragment v);

  @Nullable
  public FindFragment getV() {
    return mV;
  }

  @NonNull
  public static FFragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates to the deprecated overload with the default component, so the two behave the
    // same apart from the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FFragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FFragmentFindBinding>inflateInternal(inflater, R.layout.f_fragment_find, root, attachToRoot, component);
  }

  @NonNull
  public static FFragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FFragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This passes no parent and no attachment, so the inflated root gets no layout params from a
    // parent.
    return ViewDataBinding.<FFragmentFindBinding>inflateInternal(inflater, R.layout.f_fragment_find, null, false, component);
  }

  public static FFragmentFindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FFragmentFindBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view tagged "layout/f_fragment_find_0"; any other tag makes
    // DataBinderMapperImpl throw IllegalArgumentException.
    return (FFragmentFindBinding)bind(component, view, R.layout.f_fragment_find);
  }
}
