/*
 * Declares the binding for the w_fragment_webview layout: a ConstraintLayout root holding another
 * ConstraintLayout, a TextView, an ImageView, a BridgeWebView, three Group views and three
 * included layouts, whose own bindings are exposed as fields. It carries one bindable variable, an
 * AWebViewFragment kept in mV. The abstract setV, which WFragmentWebviewBindingImpl implements,
 * writes it, and getV reads it back. The static inflate and bind methods fix the layout id to
 * w_fragment_webview and differ only in parent, attachment and binding component.
 */
package com.evvevik.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvevik.common.jsbridge.BridgeWebView;
import com.evvevik.web.AWebViewFragment;
import com.evvevik.web.R;

public abstract class WFragmentWebviewBinding extends ViewDataBinding {
  @NonNull
  public final Group groupChallenge;

  @NonNull
  public final Group groupNewYear;

  @NonNull
  public final Group groupNormal;

  @NonNull
  public final ImageView ivTopBack;

  /**
   * These are bindings of the included layouts, not views; their root views are reached through
   * getRoot().
   */
  @NonNull
  public final WLayoutWebChallengeBinding layoutChallenge;

  @NonNull
  public final WLayoutWebNewYearBinding layoutNewYear;

  @NonNull
  public final WLayoutWebNormalBinding layoutNormal;

  @NonNull
  public final ConstraintLayout layoutTop;

  /**
   * Root of the layout: the Impl passes bindings[0] here, the slot mapBindings fills with the root
   * view.
   */
  @NonNull
  public final ConstraintLayout mWebContainer;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final BridgeWebView webView;

  /**
   * Starts null and stays so until setV stores a fragment.
   */
  @Bindable
  protected AWebViewFragment mV;

  protected WFragmentWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupChallenge, Group groupNewYear, Group groupNormal, ImageView ivTopBack,
      WLayoutWebChallengeBinding layoutChallenge, WLayoutWebNewYearBinding layoutNewYear,
      WLayoutWebNormalBinding layoutNormal, ConstraintLayout layoutTop,
      ConstraintLayout mWebContainer, TextView tvTopTitle, BridgeWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupChallenge = groupChallenge;
    this.groupNewYear = groupNewYear;
    this.groupNormal = groupNormal;
    this.ivTopBack = ivTopBack;
    this.layoutChallenge = layoutChallenge;
    this.layoutNewYear = layoutNewYear;
    this.layoutNormal = layoutNormal;
    this.layoutTop = layoutTop;
    this.mWebContainer = mWebContainer;
    this.tvTopTitle = tvTopTitle;
    this.webView = webView;
  }

  /**
   * Called by the Impl's setVariable when the id is BR.v.
   */
  public abstract void setV(@Nullable AWebViewFragment v);

  @Nullable
  public AWebViewFragment getV() {
    return mV;
  }

  @NonNull
  public static WFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WFragmentWebviewBinding>inflateInternal(inflater, R.layout.w_fragment_webview, root, attachToRoot, component);
  }

  @NonNull
  public static WFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WFragmentWebviewBinding>inflateInternal(inflater, R.layout.w_fragment_webview, null, false, component);
  }

  /**
   * For an unbound view, the root must carry the tag "layout/w_fragment_webview_0", which
   * DataBinderMapperImpl checks before building WFragmentWebviewBindingImpl.
   */
  public static WFragmentWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WFragmentWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (WFragmentWebviewBinding)bind(component, view, R.layout.w_fragment_webview);
  }
}
