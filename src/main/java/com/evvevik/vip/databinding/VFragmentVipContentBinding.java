/*
 * Declares typed handles to the 39 id-bearing views of the v_fragment_vip_content layout, plus
 * static factories that inflate that layout or attach to a view already built from it. The shape
 * matches the family VIP binding: a subclass finds the views, passes them to the protected
 * constructor, and implements setV to hold a VipFragment. Many handles come in pairs, a view and
 * its Bottom twin. In VFragmentVipContentBindingImpl each twin gets the same handling as its
 * partner during executeBindings.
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
import com.evvevik.vip.VipFragment;
import com.stx.xhb.androidx.XBanner;

public abstract class VFragmentVipContentBinding extends ViewDataBinding {
    /**
     * Neither checkHint nor checkHintBottom is touched during executeBindings in the Impl, so
     * their checked state must be managed by whoever holds the binding.
     */
    @NonNull
    public final CheckBox checkHint;

    @NonNull
    public final CheckBox checkHintBottom;

    /**
     * A separate ConstraintLayout from the root; the Impl keeps the root private as mboundView0,
     * so it is not reachable through this field.
     */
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

    /**
     * In the Impl, this view and llSubmitBottom receive the bound VipFragment through vbClick on
     * every pass where the variable or the full binding is dirty.
     */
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

    /**
     * In the Impl, this view and its Bottom twin get vbClick with the fragment each time it
     * changes, and vbTextLineBottom with true once per full invalidation.
     */
    @NonNull
    public final TextView tvAutoPriceTip;

    @NonNull
    public final TextView tvAutoPriceTipBottom;

    @NonNull
    public final TextView tvBtn;

    @NonNull
    public final TextView tvContent;

    /**
     * In the Impl, this view and tvPriceBottom are passed to vbTypeface with 1, only on full
     * invalidation and not when setV alone changes the fragment.
     */
    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPriceBottom;

    @NonNull
    public final TextView tvPriceMsg;

    @NonNull
    public final TextView tvPriceMsgBottom;

    /**
     * In the Impl, this view and tvToGet get vbClick with the bound fragment; neither has a Bottom
     * twin.
     */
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

    /**
     * In the Impl, this view and tvUserPriceBottom get vbClick with the fragment plus
     * vbTextLineBottom with true, the same pair of calls as tvAutoPriceTip.
     */
    @NonNull
    public final TextView tvUserPrice;

    @NonNull
    public final TextView tvUserPriceBottom;

    @NonNull
    public final TextView tvVipTime;

    @NonNull
    public final XBanner xBanner;

    /**
     * In the Impl, setV marks this dirty and notifies BR.v, so replacing the fragment rewires
     * every click target on the next pass.
     */
    @Bindable
    protected VipFragment mV;

    /**
     * Parameters follow field-name order, so the Impl's array reads must line up position by
     * position; for example, swapping two TextView arguments would compile but mislabel the views.
     */
    protected VFragmentVipContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckBox checkHint, CheckBox checkHintBottom, ConstraintLayout clAppBar, ImageView ivAvatar,
        ImageView ivBack, ImageView ivBar, ImageView ivContent, ImageView ivHeader, ImageView ivQy,
        ImageView ivSong, ImageView ivVipShow, LinearLayout llAutoHint,
        LinearLayout llAutoHintBottom, LinearLayout llContent, LinearLayout llPayBottom,
        LinearLayout llSubmit, LinearLayout llSubmitBottom, NestedScrollView nsView,
        RelativeLayout rlUserOrder, RecyclerView rvContent, RecyclerView rvPrice,
        TextView tvAutoPayDesc, TextView tvAutoPriceTip, TextView tvAutoPriceTipBottom,
        TextView tvBtn, TextView tvContent, TextView tvPrice, TextView tvPriceBottom,
        TextView tvPriceMsg, TextView tvPriceMsgBottom, TextView tvRecord, TextView tvTitle,
        TextView tvTitleAndContent, TextView tvToGet, TextView tvUserName, TextView tvUserPrice,
        TextView tvUserPriceBottom, TextView tvVipTime, XBanner xBanner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkHint = checkHint;
        this.checkHintBottom = checkHintBottom;
        this.clAppBar = clAppBar;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.ivBar = ivBar;
        this.ivContent = ivContent;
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
     * An implementation is expected to store the value in mV so getV can return it.
     */
    public abstract void setV(@Nullable VipFragment v);

    @Nullable
    public VipFragment getV() {
        return mV;
    }

    @NonNull
    public static VFragmentVipContentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, which is the usual entry point.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VFragmentVipContentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes inflateInternal built a binding for this layout id.
        return (VFragmentVipContentBinding)inflateInternal(inflater, R.layout.v_fragment_vip_content, root, attachToRoot, component);
    }

    @NonNull
    public static VFragmentVipContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VFragmentVipContentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The view tree is created detached, because the root is null and attachToRoot is false.
        return (VFragmentVipContentBinding)inflateInternal(inflater, R.layout.v_fragment_vip_content, null, false, component);
    }

    public static VFragmentVipContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VFragmentVipContentBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to an existing view instead of inflating, so the view must come from
        // v_fragment_vip_content.
        return (VFragmentVipContentBinding)bind(component, view, R.layout.v_fragment_vip_content);
    }
}
