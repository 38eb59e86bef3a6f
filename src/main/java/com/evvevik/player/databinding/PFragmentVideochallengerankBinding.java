/*
 * Holds typed references to the challenge-rank layout's seven views and a
 * VideoChallengeRankFragment variable, v. The subclass constructor supplies each view once into a
 * final field. setV is abstract so the implementing class decides how a new fragment is flagged
 * and bound, and getV returns whatever mV holds. The static inflate and bind overloads supply the
 * layout id and DataBindingUtil's default component to ViewDataBinding.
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
 * Binding for R.layout.p_fragment_videochallengerank. The view fields are set once in the constructor.
 */
public abstract class PFragmentVideochallengerankBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutContent;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutTitle;

  /**
   * The binding only holds this RecyclerView; no adapter or layout manager is set here.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @NonNull
  public final android.widget.TextView tvHandle;

  @NonNull
  public final android.widget.TextView tvHandleExpand;

  @NonNull
  public final android.widget.TextView tvHelp;

  @NonNull
  public final android.widget.TextView tvRank;

  @Bindable
  protected com.evvevik.player.VideoChallengeRankFragment mV;

  /**
   * Arguments come in field-name order, from layoutContent to tvRank, and the subclass must cast
   * its slots to match.
   */
  protected PFragmentVideochallengerankBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout layoutContent, androidx.constraintlayout.widget.ConstraintLayout layoutTitle, androidx.recyclerview.widget.RecyclerView rv, android.widget.TextView tvHandle, android.widget.TextView tvHandleExpand, android.widget.TextView tvHelp, android.widget.TextView tvRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContent = layoutContent;
    this.layoutTitle = layoutTitle;
    this.rv = rv;
    this.tvHandle = tvHandle;
    this.tvHandleExpand = tvHandleExpand;
    this.tvHelp = tvHelp;
    this.tvRank = tvRank;
  }

  public abstract void setV(@Nullable com.evvevik.player.VideoChallengeRankFragment v);

  @Nullable
  public com.evvevik.player.VideoChallengeRankFragment getV() {
    // There is no fallback, so this returns null until setV has been called.
    return mV;
  }

  @NonNull
  public static PFragmentVideochallengerankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideochallengerankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated path where every inflate overload that takes a parent ends up.
    return ViewDataBinding.<PFragmentVideochallengerankBinding>inflateInternal(inflater, R.layout.p_fragment_videochallengerank, root, attachToRoot, component);
  }

  @NonNull
  public static PFragmentVideochallengerankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PFragmentVideochallengerankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PFragmentVideochallengerankBinding>inflateInternal(inflater, R.layout.p_fragment_videochallengerank, null, false, component);
  }

  public static PFragmentVideochallengerankBinding bind(@NonNull View view) {
    // Looks up the default component at call time, so a component set later applies to later bind
    // calls.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PFragmentVideochallengerankBinding bind(@NonNull View view, @Nullable Object component) {
    return (PFragmentVideochallengerankBinding)bind(component, view, R.layout.p_fragment_videochallengerank);
  }
}
