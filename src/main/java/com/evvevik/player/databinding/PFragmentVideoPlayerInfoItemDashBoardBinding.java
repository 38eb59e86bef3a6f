package com.evvevik.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.evvevik.player.views.DashBoard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.player.R;

/**
 * Binding for the dashboard card of the data row: one gauge, no bindable variable.
 */
public abstract class PFragmentVideoPlayerInfoItemDashBoardBinding extends ViewDataBinding {
  @NonNull
  public final DashBoard dashBoard;

  /**
   * The gauge comes after the local field count.
   */
  protected PFragmentVideoPlayerInfoItemDashBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DashBoard dashBoard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dashBoard = dashBoard;
  }

  @NonNull
  public static PFragmentVideoPlayerInfoItemDashBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return PFragmentVideoPlayerInfoItemDashBoardBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerInfoItemDashBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the card is added to root.
    return ViewDataBinding.<PFragmentVideoPlayerInfoItemDashBoardBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_info_item_dash_board, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentVideoPlayerInfoItemDashBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return PFragmentVideoPlayerInfoItemDashBoardBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideoPlayerInfoItemDashBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached. The caller adds the card to a parent.
    return ViewDataBinding.<PFragmentVideoPlayerInfoItemDashBoardBinding>inflateInternal(inflater, R.layout.p_fragment_video_player_info_item_dash_board, null, false, component);
  }

  public static PFragmentVideoPlayerInfoItemDashBoardBinding bind(@NonNull View view) {
    return PFragmentVideoPlayerInfoItemDashBoardBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentVideoPlayerInfoItemDashBoardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of p_fragment_video_player_info_item_dash_board for the cast to hold.
    return (PFragmentVideoPlayerInfoItemDashBoardBinding)bind(component, view, R.layout.p_fragment_video_player_info_item_dash_board);
  }
}
