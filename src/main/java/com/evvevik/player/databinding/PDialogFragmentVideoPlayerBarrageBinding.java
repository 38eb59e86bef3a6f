/*
 * Abstract binding for the barrage dialog layout; it exposes no views and declares no variables.
 * Each factory calls ViewDataBinding.inflateInternal or bind directly, with this layout id and
 * DataBindingUtil's default component. Unlike the other bindings here, it has no overloads that
 * take a component.
 */
package com.evvevik.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evvevik.player.R;

/**
 * Barrage input sheet of the send-barrage dialog. The dialog inflates it plainly and finds its views by id, so the binding exposes none.
 */
public abstract class PDialogFragmentVideoPlayerBarrageBinding extends ViewDataBinding {
  /**
   * localFieldCount is the number of observable fields the subclass tracks; the barrage subclass
   * passes 0.
   */
  protected PDialogFragmentVideoPlayerBarrageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PDialogFragmentVideoPlayerBarrageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<PDialogFragmentVideoPlayerBarrageBinding>inflateInternal(inflater, R.layout.p_dialog_fragment_video_player_barrage, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PDialogFragmentVideoPlayerBarrageBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PDialogFragmentVideoPlayerBarrageBinding>inflateInternal(inflater, R.layout.p_dialog_fragment_video_player_barrage, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static PDialogFragmentVideoPlayerBarrageBinding bind(@NonNull View view) {
    // The cast holds only for views inflated from the barrage layout, because the layout id
    // chooses the binding class.
    return (PDialogFragmentVideoPlayerBarrageBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.p_dialog_fragment_video_player_barrage);
  }
}
