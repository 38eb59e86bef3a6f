/*
 * Abstract binding type for the challenge-rank list item layout. It holds the bean variable that
 * the generated subclass reads when it binds. Callers get an instance through the static inflate
 * or bind methods, all of which resolve to inflateInternal or the base bind with
 * R.layout.p_fragment_videochallengerank_item. They then pass the bean with setBean, and getBean
 * returns whatever was last set, possibly null.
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
 * Binding for R.layout.p_fragment_videochallengerank_item. The view fields are set once in the constructor.
 */
public abstract class PFragmentVideochallengerankItemBinding extends ViewDataBinding {
  @Bindable
  protected com.evvevik.player.bean.VideoChallengeRankBean mBean;

  protected PFragmentVideochallengerankItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBean(@Nullable com.evvevik.player.bean.VideoChallengeRankBean bean);

  @Nullable
  public com.evvevik.player.bean.VideoChallengeRankBean getBean() {
    return mBean;
  }

  @NonNull
  public static PFragmentVideochallengerankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null unless the app registered
    // one through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideochallengerankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned root view is
    // not added to it.
    return ViewDataBinding.<PFragmentVideochallengerankItemBinding>inflateInternal(inflater, R.layout.p_fragment_videochallengerank_item, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentVideochallengerankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideochallengerankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<PFragmentVideochallengerankItemBinding>inflateInternal(inflater, R.layout.p_fragment_videochallengerank_item, null, false, component);
  }

  public static PFragmentVideochallengerankItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentVideochallengerankItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view has to be the root inflated from this item layout for the cast to hold.
    return (PFragmentVideochallengerankItemBinding)bind(component, view, R.layout.p_fragment_videochallengerank_item);
  }
}
