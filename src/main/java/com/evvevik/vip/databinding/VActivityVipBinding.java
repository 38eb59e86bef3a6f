/*
 * Exposes one final reference per view of the VIP screen layout and the VipActivity bound to it.
 * The views include paired pay controls, price texts, two lists and a banner. Static inflate and
 * bind methods hand the layout resource to the data binding library. The library creates the
 * concrete subclass and feeds the found views to the protected constructor in parameter order.
 * setV is left to that subclass, which stores the activity in mV; getV returns whatever was stored
 * last, possibly null.
 */
package com.evvevik.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevik.vip.R;
import com.evvevik.vip.VipActivity;
import com.stx.xhb.androidx.XBanner;

public abstract class VActivityVipBinding extends ViewDataBinding {
  /**
   * Several views come in pairs whose second name ends in Bottom, such as this box and
   * checkHintBottom. The code here keeps and binds each view of a pair separately.
   */
  @NonNull
  public final CheckBox checkHint;

  @NonNull
  public final CheckBox checkHintBottom;

  @NonNull
  public final ConstraintLayout clAppBar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBar;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivFamilyEnter;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivQy;

  @NonNull
  public final ImageView ivSong;

  @NonNull
  public final ImageView ivVipShow;

  @NonNull
  public final LinearLayout llAutoHint;

  @NonNull
  public final LinearLayout llAutoHintBottom;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llPayBottom;

  @NonNull
  public final LinearLayout llSubmit;

  @NonNull
  public final LinearLayout llSubmitBottom;

  @NonNull
  public final NestedScrollView nsView;

  @NonNull
  public final RelativeLayout rlUserOrder;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvPrice;

  @NonNull
  public final TextView tvAutoPayDesc;

  @NonNull
  public final TextView tvAutoPriceTip;

  @NonNull
  public final TextView tvAutoPriceTipBottom;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceBottom;

  @NonNull
  public final TextView tvPriceMsg;

  @NonNull
  public final TextView tvPriceMsgBottom;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleAndContent;

  @NonNull
  public final TextView tvToGet;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserPrice;

  @NonNull
  public final TextView tvUserPriceBottom;

  @NonNull
  public final TextView tvVipTime;

  /**
   * XBanner comes from the com.stx.xhb.androidx library rather than the platform widgets.
   */
  @NonNull
  public final XBanner xBanner;

  /**
   * Marked bindable so that notifyPropertyChanged(BR.v), called from the subclass, reaches
   * observers of this property.
   */
  @Bindable
  protected VipActivity mV;

  /**
   * Forty views arrive in the same order as the fields, each cast by the subclass from its
   * bindings array. A swapped pair of same-typed views would compile yet bind the wrong widgets.
   */
  protected VActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkHint, CheckBox checkHintBottom, ConstraintLayout clAppBar, ImageView ivAvatar,
      ImageView ivBack, ImageView ivBar, ImageView ivContent, ImageView ivFamilyEnter,
      ImageView ivHeader, ImageView ivQy, ImageView ivSong, ImageView ivVipShow,
      LinearLayout llAutoHint, LinearLayout llAutoHintBottom, LinearLayout llContent,
      LinearLayout llPayBottom, LinearLayout llSubmit, LinearLayout llSubmitBottom,
      NestedScrollView nsView, RelativeLayout rlUserOrder, RecyclerView rvContent,
      RecyclerView rvPrice, TextView tvAutoPayDesc, TextView tvAutoPriceTip,
      TextView tvAutoPriceTipBottom, TextView tvBtn, TextView tvContent, TextView tvPrice,
      TextView tvPriceBottom, TextView tvPriceMsg, TextView tvPriceMsgBottom, TextView tvRecord,
      TextView tvTitle, TextView tvTitleAndContent, TextView tvToGet, TextView tvUserName,
      TextView tvUserPrice, TextView tvUserPriceBottom, TextView tvVipTime, XBanner xBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkHint = checkHint;
    this.checkHintBottom = checkHintBottom;
    this.clAppBar = clAppBar;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivBar = ivBar;
    this.ivContent = ivContent;
    this.ivFamilyEnter = ivFamilyEnter;
    this.ivHeader = ivHeader;
    this.ivQy = ivQy;
    this.ivSong = ivSong;
    this.ivVipShow = ivVipShow;
    this.llAutoHint = llAutoHint;
    this.llAutoHintBottom = llAutoHintBottom;
    this.llContent = llContent;
    this.llPayBottom = llPayBottom;
    this.llSubmit = llSubmit;
    this.llSubmitBottom = llSubmitBottom;
    this.nsView = nsView;
    this.rlUserOrder = rlUserOrder;
    this.rvContent = rvContent;
    this.rvPrice = rvPrice;
    this.tvAutoPayDesc = tvAutoPayDesc;
    this.tvAutoPriceTip = tvAutoPriceTip;
    this.tvAutoPriceTipBottom = tvAutoPriceTipBottom;
    this.tvBtn = tvBtn;
    this.tvContent = tvContent;
    this.tvPrice = tvPrice;
    this.tvPriceBottom = tvPriceBottom;
    this.tvPriceMsg = tvPriceMsg;
    this.tvPriceMsgBottom = tvPriceMsgBottom;
    this.tvRecord = tvRecord;
    this.tvTitle = tvTitle;
    this.tvTitleAndContent = tvTitleAndContent;
    this.tvToGet = tvToGet;
    this.tvUserName = tvUserName;
    this.tvUserPrice = tvUserPrice;
    this.tvUserPriceBottom = tvUserPriceBottom;
    this.tvVipTime = tvVipTime;
    this.xBanner = xBanner;
  }

  /**
   * The subclass below stores the activity, raises the 0x1 dirty bit and requests a rebind; null
   * is accepted and still reaches the click wiring.
   */
  public abstract void setV(@Nullable VipActivity v);

  @Nullable
  public VipActivity getV() {
    return mV;
  }

  /**
   * With attachToRoot true the inflated tree is added to root at once. With false, root only lends
   * layout parameters.
   */
  @NonNull
  public static VActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a specific component changes which binding component the library uses. The overload is
   * marked deprecated, so the forms without a component are the ones meant for use.
   */
  @NonNull
  @Deprecated
  public static VActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VActivityVipBinding>inflateInternal(inflater, R.layout.v_activity_vip, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no layout parameters from a parent until it is
   * attached somewhere.
   */
  @NonNull
  public static VActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VActivityVipBinding>inflateInternal(inflater, R.layout.v_activity_vip, null, false, component);
  }

  /**
   * For a view tree already inflated from v_activity_vip; the result is cast to this type, so the
   * view must come from that layout.
   */
  public static VActivityVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VActivityVipBinding bind(@NonNull View view, @Nullable Object component) {
    return (VActivityVipBinding)bind(component, view, R.layout.v_activity_vip);
  }
}
