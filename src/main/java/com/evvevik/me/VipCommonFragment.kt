/*
 * Shows the membership purchase page for the VIP type passed in the fragment arguments. The header
 * is styled from a per-type config, and VipViewModel is asked for products, member info,
 * functions, banner, redeem and popup-advert data, each rendered by a LiveData observer set up in
 * createObserver. Picking a price item stores currentPayBean and fills the submit texts. Submit
 * opens PayDialog, which creates an order, and the payResultBean observer then starts WeChat or
 * Alipay according to payType. isPay and the order id are shared with onFragmentResume, which
 * offers a confirm dialog that re-queries the result. paySuccess and PayEvent both refresh the
 * data, and the EventBus registration in initData is undone in onDestroy.
 */
package com.evvevik.me

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.binioter.guideview.Component
import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder
import com.evvevik.common.AdvertManger
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.BannerBean
import com.evvevik.common.bean.PayEvent
import com.evvevik.common.bean.PayResultBean
import com.evvevik.common.bean.WebBean
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.IntentApp
import com.evvevik.common.utils.PayUtils
import com.evvevik.common.utils.SpanUtils
import com.evvevik.common.utils.formatVipTitle
import com.evvevik.common.utils.mmkvGet
import com.evvevik.common.utils.mmkvSet
import com.evvevik.me.adapter.VipPriceAdapter
import com.evvevik.me.bean.MemberProductBean
import com.evvevik.me.bean.VipFunctionBean
import com.evvevik.me.bean.VipUiConfigBean
import com.evvevik.me.databinding.MFragmentVipCommonBinding
import com.evvevik.me.dialog.PayAutoDialog
import com.evvevik.me.dialog.PayDialog
import com.evvevik.me.viewmodel.VipViewModel
import com.evvevik.me.views.VipComponent
import com.evvevik.track.tagClick
import com.stx.xhb.androidx.XBanner
import com.v.base.VBFragment
import com.v.base.utils.vbConfig
import com.v.base.utils.vbCountDownCoroutines
import com.v.base.utils.vbLinearHorizontal
import com.v.base.utils.vbLoad
import com.v.base.utils.vbLoadCircle
import com.v.base.utils.vbVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * function：会员通用页面
 */
class VipCommonFragment : VBFragment<MFragmentVipCommonBinding, VipViewModel>(), View.OnClickListener {

    /**
     * Top margin of rlContainer captured in initData; the collapse animation returns to it and the
     * expand animation starts from it.
     */
    private var start = 0
    /**
     * Flipped after every rlSwitch tap and read before the flip to choose which animation
     * direction runs.
     */
    private var isOpen = false
    /**
     * Style configs keyed by VIP type, built once on first read by setUserInfoStyle; a type with
     * no entry leaves the header unstyled.
     */
    private val configMap: HashMap<Int, VipUiConfigBean.ConfigBean> by lazy { createConfigMap() }
    /**
     * Product last passed to setPaySelect; pay and aliPay do nothing while it is null.
     */
    private var currentPayBean: MemberProductBean.Ordinary? = null

    /**
     * Set when a pay result arrives and by the Alipay failure callback, cleared by paySuccess and
     * a successful redeem; while true and an order id exists, the resume tick shows
     * payCheckingDialog.
     */
    private var isPay: Boolean = false
    /**
     * Rebuilt on every product emission; each entry is flagged isUpgrades, but only the first one
     * is put into the price list.
     */
    private val upgradesList = arrayListOf<MemberProductBean.Ordinary>()

    /**
     * Payment channel chosen in PayDialog; the pay-result observer treats 2 as Alipay and 1 as
     * WeChat, and it defaults to 1.
     */
    private var payType = 1

    /**
     * Read lazily from the "type" argument, so the arguments must be set before first use or the
     * !! throws.
     */
    private val currentVipType: Int by lazy {
        arguments!!.getInt("type")
    }

    /**
     * Created on first use; index 2 (the "我已支付" button) re-queries the payment result for the
     * current order, and any other index does nothing here.
     */
    private val payCheckingDialog: HintDialog by lazy {
        HintDialog(mContext)
            .setContent("请确认是否已经支付？")
            .setButtonText("未支付", "我已支付")
            .setClickListener { _, index ->
                if (index == 2) {
                    // The order id is null until an order has been created, so the query is
                    // skipped in that case.
                    if (mViewModel.orderId.value != null) {
                        mViewModel.getPayResult(mViewModel.orderId.value!!)
                    }
                }
            }
    }

    /**
     * Registers for PayEvent first, styles the header, binds click handling, then starts the loads
     * whose results arrive through the observers.
     */
    override fun initData() {
        EventBus.getDefault().register(this)

        // Runs before the data requests so the header has its colors and images before any data
        // arrives; it also requests the redeem data.
        setUserInfoStyle(currentVipType)

        // The same fragment is set as variable v in three bindings, and onClick tells their views
        // apart by id.
        mDataBinding.v = this@VipCommonFragment
        mDataBinding.includeQy.v = this@VipCommonFragment
        mDataBinding.includeVipLayout.v = this@VipCommonFragment

        // Five independent requests; their order does not matter because each result is handled by
        // its own observer.
        mViewModel.getMemberProductBean(currentVipType)
        mViewModel.getMemberInfoBean()
        mViewModel.getVipFunction(currentVipType)
        mViewModel.getAdBanner()
        mViewModel.getPopupAdvertBean()

        // Builds the auto-renew notice: the labels are dark grey, and the trailing "联系客服" is blue
        // and clickable, opening the customer-service web page.
        SpanUtils.with(mDataBinding.includeVipLayout.tvAutoPayDesc)
            .append("续订：").setForegroundColor(Color.parseColor("#333333"))
            .append("自动续费商品包括“连续包月/连续包季/连续包年”，您确定购买后，会在您的会员到期前24小时通过您签约的支付方式自动发起续费扣款。扣费成功后，您的会员有效期自动延长一个周期。\n\n")
            .append("终止方法：").setForegroundColor(Color.parseColor("#333333"))
            .append("支付宝支付：我的＞设置＞支付设置 ＞免密支付 / 自动扣款页面进行关闭。\n\n")
            .append("温馨提示：").setForegroundColor(Color.parseColor("#333333"))
            .append("如未在会员到期前至少24小时关闭自动续费期，此服务将会自动续订。\n\n")
            .append("注：").setForegroundColor(Color.parseColor("#333333"))
            .append("虚拟商品购买后无法退换，敬请谅解！有任何疑问可点击此处")
            .append("联系客服").setForegroundColor(Color.parseColor("#1791E3"))
            .setClickSpan(Color.parseColor("#1791E3"), true) {
                val bean = WebBean(AppConstant.URL_CUSTOMER_SERVICE, false)
                RouterConstant.AWebViewActivity().go(mContext, bean)
            }
            .append("\n")
            .create()

        // Captured before any animation changes the margin, so it is the baseline for both
        // directions.
        val layoutParams = mDataBinding.rlContainer.layoutParams as ViewGroup.MarginLayoutParams
        start = layoutParams.topMargin

        mDataBinding.nestedScrollView.vbVisible()
        // Posted so the scroll runs after the view has been laid out; it scrolls smoothly to y
        // 500.
        mDataBinding.nestedScrollView.post {
            mDataBinding.nestedScrollView.smoothScrollTo(0, 500)
        }
    }

    override fun createObserver() {
        // Only the first item whose vipType matches currentVipType updates the header, because of
        // the return below; if no item matches, the header keeps its name and avatar but no status
        // or time.
        mViewModel.memberInfoBean.observe(this@VipCommonFragment) {
            if (it == null) {
                return@observe
            }
            val layoutUserInfo = mDataBinding.includeUser
            layoutUserInfo.tvUserName.text =
                "尊敬的" + CommonApp.getInstance().userInfoBean.userBasicDataDTO.nickname
            layoutUserInfo.ivAvatar.vbLoadCircle(
                CommonApp.getInstance().userInfoBean.userBasicDataDTO.avatar
            )
            mDataBinding.includeQy.ivQy.setImageResource(
                if (currentVipType == 30) R.mipmap.m_icon_qy_jy else R.mipmap.m_icon_qy
            )

            it.items.forEach { item ->
                if (item.vipType == currentVipType) {
                    // isExpire() == 0 is the active branch; with days <= 15 the remaining days are
                    // appended, e.g. days 7 gives "… 还剩 7天" with the 7 at size 13.
                    if (item.isExpire() == 0) {
                        // 已是会员
                        SpanUtils.with(layoutUserInfo.tvVipTime)
                            .append("${formatVipTitle(currentVipType)} 至 ${item.expireDate}")
                            .also {
                                if (item.days <= 15) {
                                    it.append(" 还剩 ")
                                        .append(item.days.toString()).setFontSize(13, true)
                                        .append("天")
                                }
                            }
                            .create()
                        // Types 10, 20 and 30 each map to their own label icon; any other type
                        // passes resource 0.
                        layoutUserInfo.ivStatus.setImageResource(
                            when (currentVipType) {
                                10 -> {
                                    R.mipmap.m_icon_vip_label_vip
                                }

                                20 -> {
                                    R.mipmap.m_icon_vip_label_svip
                                }

                                30 -> {
                                    R.mipmap.m_icon_vip_label_jy
                                }

                                else -> 0
                            }
                        )
                    } else {
                        //已会员过期
                        layoutUserInfo.ivStatus.setImageResource(R.mipmap.m_icon_vip_label_off)
                        layoutUserInfo.tvVipTime.text =
                            "你还不是${formatVipTitle(currentVipType)}，开通立享各项权益"
                    }
                    return@observe
                }
            }
        }

        // The list is the first upgrade followed by all ordinary products, with the first entry
        // preselected; e.g. upgrades [U1,U2] and ordinaries [A,B] give [U1,A,B] with U1 checked.
        // If both are empty, nothing is selected.
        mViewModel.memberProductBean.observe(this@VipCommonFragment) {
            upgradesList.clear()
            it.upgrades.forEach { bean ->
                bean.isUpgrades = true
                upgradesList.add(bean)
            }
            val resList = arrayListOf<MemberProductBean.Ordinary>()
            if (upgradesList.isNotEmpty()) {
                resList.add(upgradesList[0])
            }
            resList.addAll(it.ordinaries)
            if (resList.isNotEmpty()) {
                resList[0].isChecked = true
                setPaySelect(resList[0])
            }
            mPriceAdapter.vbLoad(resList)

            val userInfo = CommonApp.getInstance().userInfoBean
            // The guide is offered only to a user who is not a member and has no expire date;
            // showGuideView also skips it once the GUIDE_VIP flag is stored.
            if (userInfo.memberInfoDataDTO.isMember() == 0 && userInfo.memberInfoDataDTO.expireDate.isEmpty()) {
                showGuideView(
                    mDataBinding.includeVipLayout.llVipContainer,
                    "GUIDE_VIP",
                    VipComponent()
                )
            }
        }
        mViewModel.bannerBean.observe(this@VipCommonFragment) {
            if (it == null) {
                return@observe
            }
            if (it.adverts.isNullOrEmpty()) {
                mDataBinding.includeVipLayout.xBanner.visibility = View.GONE
            } else {
                mDataBinding.includeVipLayout.xBanner.visibility = View.VISIBLE
                // 最多展示6条
                val adverts = it.adverts.toMutableList()
                // Caps the banner at six items, e.g. nine adverts lose the last three; autoplay is
                // on only when more than one remains.
                while (adverts.size >= 7) {
                    adverts.removeAt(adverts.size - 1)
                }

                mBanner.setAutoPlayAble(adverts.size > 1)
                mBanner.setBannerData(adverts)
            }
        }
        mViewModel.changeMemberData.observe(this@VipCommonFragment) {
            // Shows the first redeem advert on ivToGet and keeps its content in the view's tag.
            if (it.adverts.isNotEmpty()) {
                val bannerBean = it.adverts[0]
                mDataBinding.includeVipLayout.ivToGet.tag = bannerBean.content
                mDataBinding.includeVipLayout.ivToGet.vbVisible()
                mDataBinding.includeVipLayout.ivToGet.vbLoad(bannerBean.image)
            }
        }
        mViewModel.payResultBean.observe(this@VipCommonFragment) {
            // Set before launching payment so that, on return to this page, the resume tick can
            // ask whether payment finished; a payType other than 1 or 2 launches nothing but still
            // sets the flag.
            isPay = true
            if (payType == 2) {
                lifecycleScope.launch(Dispatchers.IO) {
                    aliPay(it)
                }
            } else if (payType == 1) {
                activity?.run {
                    PayUtils.weChatPay(this, it)
                }
            }
        }
        // Every emission builds a new AdvertManger for the "vip_page" slot.
        mViewModel.popupAdvertBean.observe(this@VipCommonFragment) {
            AdvertManger(mContext, it.adverts, "vip_page").create()
        }
    }

    /**
     * Configured on first access, which happens in the banner observer: image loading, click
     * routing to IntentApp, and an 8dp rounded outline.
     */
    private val mBanner: XBanner by lazy {
        mDataBinding.includeVipLayout.xBanner.apply {
            loadImage { banner, model, view, position ->
                (view as ImageView).apply {
                    scaleType = ImageView.ScaleType.CENTER
                }
                view.vbLoad((model as BannerBean).image)
            }
            setOnItemClickListener { banner, model, view, position ->
                if (model is BannerBean) {
                    IntentApp.bannerIntent(mContext, model)
                }
            }

            // 圆角
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // The radius is converted per device, e.g. 8dp at density 3 gives 24px.
                    outline.setRoundRect(0, 0, view.width, view.height, dipToPx(8f, view.context).toFloat())
                }
            }
            // Without this the outline shape would not clip the banner images.
            clipToOutline = true
        }
    }

    /**
     * Created when product data first arrives. An item click moves the single checked flag to the
     * tapped Ordinary and ignores taps on the already checked one; a child click opens the
     * auto-renew terms.
     */
    private val mPriceAdapter: VipPriceAdapter by lazy {
        mDataBinding.includeVipLayout.rvPrice.vbLinearHorizontal(VipPriceAdapter()).apply {
            vbConfig(
                onItemClick = { adapter, view, position ->
                    val bean = adapter.data[position]
                    if (bean is MemberProductBean.Ordinary && !bean.isChecked) {
                        adapter.data.forEach {
                            if (it is MemberProductBean.Ordinary) {
                                it.isChecked = false
                            }
                        }
                        bean.isChecked = true
                        adapter.notifyDataSetChanged()
                        setPaySelect(bean)
                    }
                },
                onItemChildClick = { adapter, view, position ->
                    RouterConstant.AWebViewActivity()
                        .go(mContext, WebBean(AppConstant.URL_AUTO_RENEW, hasTitle = true))
                }
            )
        } as VipPriceAdapter
    }

    private fun toWebActivity(data: VipFunctionBean) {
        // The query is appended directly to the constant URL, e.g. groupId 5 and type 20 give
        // "…groupId=5&vipType=20".
        val bean = WebBean(AppConstant.URL_JVIP_DETAIL + "groupId=${data.groupId}&vipType=$currentVipType", false)
        bean.setTransparent(true)
        RouterConstant.AWebViewActivity().go(mContext, bean)
    }

    /**
     * Composes the agreement line, e.g. a non-upgrade product for a current member gives "确认协议,续费"
     * + name + "  ¥" + amount; upgrades omit the verb. Missing member info counts as not a member,
     * so "开通" is used.
     */
    private fun setPaySelect(bean: MemberProductBean.Ordinary) {
        currentPayBean = bean
        mDataBinding.includeVipLayout.tvContent.text = bean.description
        mDataBinding.layoutSubmit.visibility = View.VISIBLE
        val builder = StringBuffer()
        builder.append("确认协议,")
        if (!bean.isUpgrades) {
            builder.append(
                if (mViewModel.memberInfoBean.value != null && mViewModel.memberInfoBean.value!!.isMember() == 1) {
                    "续费"
                } else {
                    "开通"
                }
            )
        }
        builder.append(bean.name).append("  ¥")
        mDataBinding.tvSubmit.text = if (bean.isUpgrades) "去升级" else "去开通"
        mDataBinding.tvOpenHit.text = builder.toString() + bean.actualAmount
    }

    /**
     * Dispatches by comparing view ids; most branches first log a tag click and then open a page.
     */
    override fun onClick(v: View) {
        if (v.id == mDataBinding.includeQy.ivDetail.id) {//跳转到权益介绍页面
            "btn_profile_vip_details".tagClick(hashMapOf("member_id" to "$currentVipType"))
            val bean = WebBean(AppConstant.URL_JVIP_DETAIL + "vipType=$currentVipType", false)
            bean.setTransparent(true)
            RouterConstant.AWebViewActivity().go(mContext, bean)
        } else if (v.id == mDataBinding.includeVipLayout.ivToGet.id) {
            "btn_profile_vip_redeem".tagClick()
            // Redeem runs only when redeem data has adverts; on RESULT_OK it clears isPay, tells
            // the host to refresh, and finishes the activity. The cast requires the host to be a
            // VipActivity.
            if (mViewModel.changeMemberData.value != null && !mViewModel.changeMemberData.value!!.adverts.isNullOrEmpty()) {
                activity?.let {
                    IntentApp.defaultIntent(
                        it,
                        mViewModel.changeMemberData.value!!.adverts[0]) { resultCode, data ->
                        if (resultCode == Activity.RESULT_OK) {
                            isPay = false
                            (mContext as VipActivity).paySuccess()
                            it.finish()
                        }
                    }
                }
            }
        } else if (v.id == mDataBinding.includeVipLayout.rlUserPrice.id) {
            "btn_profile_vip_services_user".tagClick()
            activity?.run {
                RouterConstant.AWebViewActivity()
                    .go(
                        this,
                        WebBean(AppConstant.URL_AGREEMENT, hasTitle = true)
                    )
            }
        } else if (v.id == mDataBinding.includeVipLayout.rlPrivacyPolicy.id) {
            "btn_profile_vip_privacy".tagClick()
            activity?.run {
                RouterConstant.AWebViewActivity()
                    .go(this, WebBean(AppConstant.URL_CLAUSE, hasTitle = true))
            }
        } else if (v.id == mDataBinding.includeVipLayout.rlAutoPriceTip.id) {
            "btn_profile_vip_services_vip".tagClick()
            RouterConstant.AWebViewActivity()
                .go(mContext, WebBean(AppConstant.URL_AUTO_RENEW, hasTitle = true))
        } else if (v.id == mDataBinding.layoutSubmit.id) {//支付
            pay()
        } else if (v.id == mDataBinding.includeVipLayout.rlSwitch.id) {
            // When isOpen is true, topMargin animates from start to the height of llQy; otherwise
            // it animates from the current margin back to start.
            if (isOpen) {
                setOpenAnimate(mDataBinding.includeQy.llQy.height)
                mDataBinding.includeVipLayout.ivArrow.setImageResource(R.mipmap.m_icon_arrow_up)
            } else {
                val layoutParams =
                    mDataBinding.rlContainer.layoutParams as ViewGroup.MarginLayoutParams
                setCloseAnimate(layoutParams.topMargin)
                mDataBinding.includeVipLayout.ivArrow.setImageResource(R.mipmap.m_icon_arrow_bottom)
            }
            isOpen = !isOpen
        }
    }

    /**
     * Skips the guide if its flag is already stored; the flag is only written on dismiss, so the
     * guide can reappear until the user has dismissed it once.
     */
    private fun showGuideView(targetView: View, mmkvKey: String, guide: Component) {
        if (mmkvGet(mmkvKey, false)) {
            return
        }
        // Shown 300ms after posting, with a 16dp highlight corner and 10 padding around the
        // target.
        targetView.postDelayed({
            var guideView: Guide? = null

            guideView = GuideBuilder().apply {
                setTargetView(targetView)
                setAlpha(190)
                setHighTargetCorner(dipToPx(16f, mContext))
                setHighTargetPadding(10)
                setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                    override fun onShown() {
                    }

                    override fun onDismiss() {
                        mmkvSet(mmkvKey, true)
                        guideView = null
                    }
                })
                addComponent(guide)
            }.createGuide()

            guideView?.show(mContext)
        }, 300)
    }

    /**
     * Converts dp to whole pixels by truncation, e.g. 16dp at density 2.5 gives 40.
     */
    fun dipToPx(dp: Float, context: Context): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).toInt()
    }


    /**
     * Does nothing without a selected product. payType is stored before any order is created so
     * the result observer picks the channel; auto-renew products (isAuto() == 1) first need
     * confirmation in PayAutoDialog.
     */
    private fun pay() {
        currentPayBean?.let {
            PayDialog(mContext, it) { type ->
                payType = type
                if (it.isAuto() == 1) {
                    "btn_profile_vip_renew".tagClick()
                    PayAutoDialog(mContext, it, type)
                        .setClickListener { _ ->
                            mViewModel.createOrder(it.configId, type)
                        }
                        .show()
                } else {
                    "btn_profile_vip_purchase".tagClick()
                    mViewModel.createOrder(it.configId, type)
                }
            }.show()
        }
    }

    /**
     * Animates the margin upward from start to the given height.
     */
    private fun setOpenAnimate(height: Int) {
        val ani = ValueAnimator.ofInt(start, height)
        setAnimate(ani)
    }

    /**
     * Animates from the given margin back down to start.
     */
    private fun setCloseAnimate(height: Int) {
        val ani = ValueAnimator.ofInt(height, start)
        setAnimate(ani)
    }

    /**
     * Runs for 300ms; each frame writes the value into topMargin and reassigns layoutParams so the
     * change is laid out.
     */
    private fun setAnimate(ani: ValueAnimator) {
        ani.duration = 300
        ani.start()
        ani.addUpdateListener {
            val values = it.animatedValue as Int
            val layoutParams = mDataBinding.rlContainer.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = values
            mDataBinding.rlContainer.layoutParams = layoutParams
        }
    }

    /**
     * For auto-renew products, the Alipay app is opened with the result body. Other products go
     * through PayUtils.aliPay, where success runs paySuccess and failure sets isPay.
     */
    private suspend fun aliPay(bean: PayResultBean) {
        withContext(Dispatchers.IO) {
            currentPayBean?.let {
                if (it.isAuto() == 1) { //拉起支付宝
                    IntentApp.intentOtherApp(mContext, bean.body)
                } else {
                    activity?.run {
                        PayUtils.aliPay(this, bean, {
                            paySuccess()
                        }, {
                            isPay = true
                        })
                    }
                }
            }
        }
    }

    /**
     * Clears isPay first so the resume tick stops prompting, then refreshes user, product, member
     * and function data, notifies the host, and stores true under the account id key.
     */
    private fun paySuccess() {
        isPay = false
        payCheckingDialog.dismiss()
        mViewModel.getUserInfo()
        mViewModel.getMemberProductBean(currentVipType)
        mViewModel.getMemberInfoBean()
        mViewModel.getVipFunction(currentVipType)
        (mContext as VipActivity).paySuccess()
        mmkvSet(CommonApp.getInstance().userInfoBean.userBasicDataDTO.accountId, true)
    }

    private fun setUserInfoStyle(type: Int) {
        // With no config for the type, only the SVIP badge step and the redeem request run.
        val config = configMap[type]

        config?.let {
            mDataBinding.ivCover.setImageResource(it.bg)
            mDataBinding.ivHandle.setImageResource(it.handleBg)
            mDataBinding.rlQyBg.setBackgroundColor(Color.parseColor(it.handleBgColor))
            mDataBinding.includeUser.clUser.setBackgroundResource(it.userBg)
            mDataBinding.includeUser.tvUserName.setTextColor(Color.parseColor(it.userColor))
            mDataBinding.includeUser.tvVipTime.setTextColor(Color.parseColor(it.userColor))
            // Lottie files sit under one folder, e.g. lottiePath "x" uses "x/data.json" and images
            // from "x/images/".
            mDataBinding.includeUser.lottie.setAnimation("${it.lottiePath}/data.json")
            mDataBinding.includeUser.lottie.imageAssetsFolder = "${it.lottiePath}/images/"
        }
        // Only type 20 shows the extra SVIP view.
        if (type == 20) {
            mDataBinding.includeVipLayout.ivSvip.vbVisible()
        }
        mViewModel.getChangeMember(type)
    }

    /**
     * Runs on the posting thread and repeats paySuccess's four refreshes, without resetting isPay
     * or notifying the host.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onRefresh(event: PayEvent) {
        mViewModel.getUserInfo()
        mViewModel.getMemberProductBean(currentVipType)
        mViewModel.getMemberInfoBean()
        mViewModel.getVipFunction(currentVipType)
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // On each resume, a short main-thread countdown shows the confirm dialog if a payment was
        // started, an order id exists and the dialog is not already showing.
        vbCountDownCoroutines(1, 500, onTick = {
            if (isPay && mViewModel.orderId.value != null && !payCheckingDialog.isShowing) {
                payCheckingDialog.show()
            }
        }, lifecycle = lifecycleScope, isMainThread = true)
    }

    override fun onDestroy() {
        // Pairs with the register in initData so the fragment gets no PayEvent after it is
        // destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
