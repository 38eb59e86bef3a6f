/*
 * Renders a membership purchase page for one membership type, filling each section as the view
 * model's LiveData emits member info, products, banners, the benefit grid, popup adverts, a
 * discount offer and a renewal bonus. Picking a product in the horizontal price list stores it in
 * currentPayBean through setPaySelect. Submit then runs checkAgreement, pay, a payment method
 * dialog and a PayManger lifecycle observer whose success callback reloads member data. A scroll
 * listener uses offsets measured shortly after initData to toggle a bottom pay bar and tint the
 * app bar. The isVipDiscountDialog flag is shared by the discount observer, setPaySelect and the
 * price adapter, and decides whether showAmount or actualAmount is displayed.
 */
package com.evvevik.vip

import android.app.Activity
import android.graphics.Color
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.gyf.immersionbar.ImmersionBar
import com.evvevik.common.AdvertManger
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.BannerBean
import com.evvevik.common.bean.WebBean
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.IntentApp
import com.evvevik.common.utils.SpanUtils
import com.evvevik.common.utils.animateNumber
import com.evvevik.common.utils.changeAlpha
import com.evvevik.common.utils.formatVipTitle
import com.evvevik.common.utils.getPositionView
import com.evvevik.common.utils.mmkvSet
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposureData
import com.evvevik.vip.adapter.VipContentAdapter
import com.evvevik.vip.adapter.VipPriceAdapter
import com.evvevik.vip.bean.MemberProductBean
import com.evvevik.vip.bean.VipFunctionBean
import com.evvevik.vip.databinding.VFragmentVipContentBinding
import com.evvevik.vip.dialog.PaymentMethodDialog
import com.evvevik.vip.dialog.VipDiscountDialog
import com.evvevik.vip.utils.VipUtils
import com.evvevik.vip.viewmodel.VipViewModel
import com.noober.background.drawable.DrawableCreator
import com.v.base.VBFragment
import com.v.base.utils.vbConfig
import com.v.base.utils.vbCountDownCoroutines
import com.v.base.utils.vbDp2px2Float
import com.v.base.utils.vbDrawable
import com.v.base.utils.vbGone
import com.v.base.utils.vbGrid
import com.v.base.utils.vbInvisible
import com.v.base.utils.vbLinearHorizontal
import com.v.base.utils.vbLoad
import com.v.base.utils.vbLoadCircle
import com.v.base.utils.vbVisible
import kotlinx.coroutines.Job

class VipFragment : VBFragment<VFragmentVipContentBinding, VipViewModel>(),
    View.OnClickListener {

    /**
     * Resolved once, on first access. If the user's member info has vipType 30, the result is 30
     * whatever the arguments say; otherwise it is the "type" argument, or 10 when arguments or
     * that key are missing. Because it is lazy, later changes to user info do not change it.
     */
    private val VIP_TYPE by lazy {
        if(CommonApp.instance.userInfoBean.memberInfoDataDTO.vipType == 30)30
        else arguments?.getInt("type",10)?:10
    }
    /**
     * Product currently selected in the price list; checkAgreement and pay do nothing while it is
     * null, which is the case until products arrive.
     */
    private var currentPayBean: MemberProductBean.Ordinary? = null

    private var isPaySuccess = false

    /**
     * Stays false through the first onResume so that the load already started in initData is not
     * repeated; every later resume reloads the page data.
     */
    var isFirstEnter = false //首次进入判断

    override fun createObserver() {
        mViewModel.apply {
            memberInfoBean.observe(this@VipFragment) {
                if (it == null) return@observe

                //初始化用户数据
                mDataBinding.tvUserName.text = "尊敬的" + CommonApp.instance.userInfoBean.userBasicDataDTO.nickname
                mDataBinding.ivAvatar.vbLoadCircle(CommonApp.instance.userInfoBean.userBasicDataDTO.avatar)
                Glide.with(mContext)
                    .load(if (VIP_TYPE == 30) "https://static.vendor.example/vip/new-genera_x_equity.png" else "https://static.vendor.example/vip/new-general_equity.png")
                    .dontTransform()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(mDataBinding.ivQy)

                // Only the first item whose vipType matches is rendered, because return@observe
                // ends the whole observer; if no item matches, tvVipTime keeps its previous text.
                it.items.forEach { data ->
                    if (data.vipType == VIP_TYPE) {
                        // An isExpire of 0 builds the expiry span; any other value shows the
                        // invitation text built from formatVipTitle.
                        if (data.isExpire == 0) {
                            val mUserSpan = SpanUtils.with(mDataBinding.tvVipTime)
                            // A days value of 0 gets the same-day expiry message; any other value
                            // shows expireDate.
                            if (data.days == 0) {
                                mUserSpan.append("您的会员将在23:59:59后到期～")
                            } else {
                                mUserSpan.append("您的会员有效期至 ${data.expireDate}")
                            }
                            // Only 1 to 7 days left appends a highlighted count at size 13; for
                            // example days=3 appends the count 3, while days=8 appends nothing.
                            if (data.days in 1..7) {
                                mUserSpan.append(" 仅剩 ").append(data.days.toString()).setFontSize(13, true).append("天")
                            }
                            // The appends above only accumulate pieces; create() finalises the
                            // span for tvVipTime.
                            mUserSpan.create()
                        } else {
                            mDataBinding.tvVipTime.text = "你还不是" + VIP_TYPE.formatVipTitle()+ "，开通立享各项权益"
                        }
                        return@observe
                    }
                }
            }

            memberProductBean.observe(this@VipFragment) { it ->
                val list = it.ordinaries
                // The first product is pre-checked and passed to setPaySelect, so the submit bar
                // has a price before any tap; an empty list hides both the submit row and the
                // bottom pay bar.
                if (list.size > 0) {
                    //默认选择第一个
                    list[0].isChecked = true
                    setPaySelect(list[0])

                    mDataBinding.llSubmit.vbVisible()
                } else {
                    mDataBinding.llSubmit.vbInvisible()
                    mDataBinding.llPayBottom.vbGone()
                }

                //是否需要倒计时
                if (list.any { data -> data.couponExpireTime > 0 }) {
                    startCountDown()
                }

                // The adapter learns the discount state before the rows are bound, so each row
                // renders the matching amount.
                mPriceAdapter.setVipDiscountDialog(isVipDiscountDialog)
                mPriceAdapter.vbLoad(list)
            }

            bannerBean.observe(this@VipFragment) {
                if (it != null) {
                    if (!it.adverts.isNullOrEmpty()) {
                        mDataBinding.xBanner.visibility = View.VISIBLE
                        val adverts = it.adverts.toMutableList()
                        // Trims the list to at most 6 adverts; for example 9 adverts lose their
                        // last 3.
                        while (adverts.size >= 7) {
                            adverts.removeAt(adverts.size - 1)
                        }
                        // Autoplay is enabled only when more than one advert remains.
                        mBanner.setAutoPlayAble(adverts.size > 1)
                        mBanner.setBannerData(adverts)
                    } else {
                        mDataBinding.xBanner.visibility = View.GONE
                    }
                }
            }

            vipFunctionBean.observe(this@VipFragment) { it ->
                if (it != null) {
                    val list: MutableList<VipFunctionBean>
                    // More than 7 functions keeps the first 7 and adds a "more" entry, giving 8
                    // cells, which is two full rows of the 4-column grid; shorter lists keep every
                    // item and also get the "more" entry.
                    if (it.size > 7) {
                        list = it.subList(0, 7)
                        list.add(VipFunctionBean(name = "更多权益", isMore = true))
                    } else {
                        list = it
                        list.add(VipFunctionBean(name = "更多权益", isMore = true))
                    }

                    mContentAdapter.vbLoad(list)
                }
            }

            popupAdvertBean.observe(this@VipFragment){
                AdvertManger(mContext, it.adverts, "vip_page").create()
            }

            vipDiscountBean.observe(this@VipFragment) {
                it?.let {
                    // While the offer is unclaimed, the flag stays true and prices use showAmount
                    // until the dialog's callback clears it.
                    isVipDiscountDialog = !it.isClaimed
                    if (!it.isClaimed) {
                        // The dialog is shown only while the fragment is attached and has a view;
                        // otherwise only the flag changes.
                        if (isAdded && !isRemoving && view != null) { //页面加载成功后显示
                            VipDiscountDialog(mContext, it) {
                                setDiscountsPrice()
                            }.apply {
                                setDialogCancelable(false)
                                show()
                            }
                        }
                    }
                }
            }

            userMemberOrderBean.observe(this@VipFragment) { bean ->
                when {
                    // The renewal bonus row appears only when its title is non-empty.
                    bean.renewBonusTitle.isNotEmpty() -> {
                        mDataBinding.rlUserOrder.vbVisible()
                        mDataBinding.tvTitleAndContent.text = bean.renewBonusTitle.toString()
                        mDataBinding.tvBtn.text = bean.renewBonusBtn
                    }
                    else -> {
                        mDataBinding.rlUserOrder.vbGone()
                    }
                }

                when {
                    // A click handler is attached only when there is a description to show.
                    bean.renewBonusDesc.isNotEmpty() -> {
                        mDataBinding.rlUserOrder.setOnClickListener {
                            showTipDescDialog(bean.renewBonusDesc)
                        }
                    }
                }
            }
        }
    }

    override fun initData() {
        mDataBinding.v = this

        // These are the same three loads that onResume repeats on later resumes.
        mViewModel.getData(VIP_TYPE)
        mViewModel.getVipFunction(VIP_TYPE)
        mViewModel.getPopupAdvertBean()
        tagExposureData(hashMapOf("member_id" to VIP_TYPE.toString()))

        // Publishes the current payment state to the view model; it is false here unless
        // paySuccess already ran.
        mViewModel.isPaySuccess().value = isPaySuccess

        // Type 30 gets a dark theme; the scroll listener returns early for this type, so the white
        // bar icons set here are kept.
        if (VIP_TYPE == 30){
            mDataBinding.ivHeader.setImageResource(R.drawable.v_bg_vip_header_jy)
            mDataBinding.ivContent.setImageResource(R.drawable.v_bg_vip_content_jy)
            mDataBinding.llContent.setBackgroundColor(Color.parseColor("#07112D"))
            mDataBinding.tvUserName.setTextColor(Color.parseColor("#FFE6CF"))
            mDataBinding.tvVipTime.setTextColor(Color.parseColor("#FFE6CF"))
            mDataBinding.tvToGet.setTextColor(Color.parseColor("#FFE6CF"))
            mDataBinding.tvToGet.background = DrawableCreator.Builder()
                .setCornersRadius(16.vbDp2px2Float())
                .setStrokeWidth(1.vbDp2px2Float())
                .setStrokeColor(Color.parseColor("#FFE6CF"))
                .build()
            mDataBinding.tvToGet.vbDrawable(right = R.drawable.v_icon_arrow_vip_jy)
            mDataBinding.ivBack.setImageResource(R.mipmap.vb_ic_back_white)
            mDataBinding.tvTitle.setTextColor(Color.parseColor("#ffffff"))
            mDataBinding.tvRecord.setTextColor(Color.parseColor("#CCffffff"))
            ImmersionBar.with(this)
                .navigationBarDarkIcon(false)
                .statusBarDarkFont(false)
                .init()
        }

        VipUtils.setVipPageHint(mDataBinding.tvAutoPayDesc, "#ffffff")

        // Offsets are measured 200 ms later so the layout has positions. Until then both are 0, so
        // the bottom bar shows at any scroll once products exist.
        mDataBinding.llSubmit.postDelayed({
            targetViewY = getScrollOffsetToView(mDataBinding.llSubmit)
        },200)

        mDataBinding.ivContent.postDelayed({
            ivContentViewY = getScrollOffsetToView(mDataBinding.ivContent)
        },200)

        mDataBinding.nsView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, _, _ ->
            when {
                // The bottom pay bar appears once the page has scrolled past the inline submit
                // row, and only when products are loaded.
                scrollY >= targetViewY && mPriceAdapter.data.size>0 -> mDataBinding.llPayBottom.visibility = View.VISIBLE
                else -> mDataBinding.llPayBottom.visibility = View.GONE
            }
            if (VIP_TYPE == 30) return@OnScrollChangeListener
            when {
                // Bar icons switch to the light style once ivContent's offset is reached.
                scrollY >= ivContentViewY -> appBarBack()
                else -> appBarDefault()
            }

            // For example, with ivContentViewY=400, scrollY=100 gives 0.25 and any scrollY of 400
            // or more gives 1. If ivContentViewY is 0, the range 1 until 0 is empty, so every
            // positive scroll takes the 1f branch and no division by zero happens.
            val percent: Float = when {
                scrollY <= 0 -> 0f //当滚动的距离 <= 0时, 还没开始滚动,透明度为0
                scrollY in 1 until ivContentViewY -> {
                    scrollY / ivContentViewY.toFloat() //当滚动的距离 < ivContentViewY
                }
                else -> 1f
            }

            // The same faded colour goes to both the app bar and the status bar spacer, so they
            // stay in step.
            val color = Color.parseColor("#211E1C")
            val alpha:Int = changeAlpha(color,percent)
            mDataBinding.clAppBar.setBackgroundColor(alpha)
            mDataBinding.ivBar.setBackgroundColor(alpha)
        })

        // The top and bottom agreement boxes mirror each other; the loop stops because setting the
        // state a box already has does not fire its listener again.
        mDataBinding.checkHint.setOnCheckedChangeListener { _, isChecked ->
            mDataBinding.checkHintBottom.isChecked = isChecked
        }
        mDataBinding.checkHintBottom.setOnCheckedChangeListener { _, isChecked ->
            mDataBinding.checkHint.isChecked = isChecked
        }
    }

    override fun onResume() {
        super.onResume()
        if (isFirstEnter) {
            mViewModel.apply {
                getData(VIP_TYPE)
                getVipFunction(VIP_TYPE)
                getPopupAdvertBean()
            }
        }
        isFirstEnter = true
    }

    private fun checkAgreement(){
        currentPayBean?.let {
            // With the agreement already ticked, payment starts at once. Otherwise the agreement
            // dialog is shown, and confirming it ticks both boxes and then pays.
            if (mDataBinding.checkHint.isChecked){ //已选择
                pay()
            }else{
                VipUtils.showAgreementDialog(mContext, it.isAuto == 1){
                    mDataBinding.checkHint.isChecked = true
                    mDataBinding.checkHintBottom.isChecked = true
                    pay()
                }
            }
        }
    }

    private fun goVipAgreement() {
        tagClick("btn_profile_vip_services_user")
        VipUtils.goVipAgreement(mContext)
    }

    private fun goAutoAgreement() {
        tagClick("btn_profile_vip_services_vip")
        VipUtils.goAutoAgreement(mContext)
    }

    /**
     * After a payment type is chosen, the tap is tracked as a renewal or a purchase according to
     * isMember. A new PayManger is then registered as a lifecycle observer for this product, and
     * paySuccess is its success callback.
     */
    private fun pay() {
        currentPayBean?.let { bean ->
            PaymentMethodDialog(
                mContext,
                bean
            ) { payType ->
                val userInfo = mViewModel.memberInfoBean.value
                if (userInfo?.isMember == 1) {
                    tagClick("btn_profile_vip_renew")
                } else {
                    tagClick("btn_profile_vip_purchase")
                }

                lifecycle.addObserver(
                    PayManger(
                        mContext,
                        bean,
                        payType,
                        "VipActivity",
                        {
                            paySuccess()
                        }
                    )
                )
            }.show()
        }
    }

    fun paySuccess() {
        // Only member data is reloaded here; the product and function lists are not requested
        // again. The true value stored under the account id key is written through mmkvSet.
        isPaySuccess = true
        mViewModel.isPaySuccess().value = isPaySuccess
        mViewModel.getData(VIP_TYPE)

        mmkvSet(CommonApp.instance.userInfoBean.userBasicDataDTO.accountId, true)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Clicks reach this method because initData binds this fragment as the layout variable
            // v.
            mDataBinding.tvRecord.id -> {
                RouterConstant.RouteVIPRecordActivity().go(mContext)
            }
            mDataBinding.tvToGet.id -> {
                tagClick("btn_profile_vip_redeem")
                // Only the first advert of changeMemberData is opened. A RESULT_OK result counts
                // as a successful purchase, and the host activity is finished.
                val value = mViewModel.changeMemberData.value
                value?.adverts?.let {
                    if (!it.isNullOrEmpty()){
                        //默认跳转第一个banner
                        IntentApp.defaultIntent(mContext, it[0]){ resultCode, _ ->
                            if (resultCode == Activity.RESULT_OK){
                                paySuccess()
                                mContext.finish()
                            }
                        }
                    }
                }
            }

            // The top and bottom copies of each link and submit button share one handler.
            mDataBinding.tvUserPrice.id,mDataBinding.tvUserPriceBottom.id -> goVipAgreement()
            mDataBinding.tvAutoPriceTip.id,mDataBinding.tvAutoPriceTipBottom.id -> goAutoAgreement()
            //提交购买
            mDataBinding.llSubmit.id,mDataBinding.llSubmitBottom.id -> {
                checkAgreement()
                tagClick("btn_profile_vip_purchase", "page_profile_vip")
            }
        }
    }

    fun setPaySelect(it: MemberProductBean.Ordinary) {
        this.currentPayBean = it
        // The discount flag decides the price; after setDiscountsPrice clears the flag, the same
        // product shows actualAmount.
        val price = if (isVipDiscountDialog) it.showAmount else it.actualAmount
        mDataBinding.llSubmit.visibility = View.VISIBLE
        mDataBinding.tvContent.text = it.description

        val value = mViewModel.memberInfoBean.value
        // The prompt reads as a renewal for members (isMember == 1) and as an opening for anyone
        // else, followed by the product name; the same texts go to the top bar and the bottom bar.
        val msg = "确认协议，${if (value?.isMember == 1) "续费" else "开通"}${it.name}"
        mDataBinding.tvPrice.text = price
        mDataBinding.tvPriceMsg.text = msg
        mDataBinding.tvPriceBottom.text = price
        mDataBinding.tvPriceMsgBottom.text = msg

        if (it.isAuto == 1) {
            mDataBinding.llAutoHint.vbVisible()
            mDataBinding.llAutoHintBottom.vbVisible()
        } else {
            mDataBinding.llAutoHint.vbGone()
            mDataBinding.llAutoHintBottom.vbGone()
        }

        when {
            it.promotionBonusImage.isNotEmpty() -> {
                mDataBinding.ivVipShow.vbVisible()
                mDataBinding.ivVipShow.vbLoad(it.promotionBonusImage)
            }
            else -> {
                mDataBinding.ivVipShow.vbGone()
            }
        }

        // Each call replaces the listener, so a click always refers to the most recently selected
        // product; an empty description makes the click do nothing.
        mDataBinding.ivVipShow.setOnClickListener { _ ->
            when {
                it.promotionBonusDescription.isNotEmpty() -> {
                    showTipDescDialog(it.promotionBonusDescription)
                }
            }
        }
    }

    private fun showTipDescDialog(content: String) {
        HintDialog(mContext)
            .setContent(content)
            .setButtonText("知道了")
            .setCanceled(false)
            .setClickListener { _, _ ->

            }
            .show()
    }

    fun toWebActivity(data: VipFunctionBean) {
        // groupId and vipType are appended to AppConstant.URL_JVIP_DETAIL as raw text, with no
        // encoding.
        val bean = WebBean(AppConstant.URL_JVIP_DETAIL + "groupId=" + data.groupId + "&vipType=" + VIP_TYPE, false)
        bean.isTransparent = true
        RouterConstant.AWebViewActivity().go(mContext, bean)
    }

    private var ivContentViewY = 0
    /**
     * Built on first use in the banner observer. Items load as centred images, a click hands the
     * BannerBean to IntentApp, and an outline clip rounds the corners by 8dp.
     */
    private val mBanner by lazy {
        mDataBinding.xBanner.apply {
            loadImage { banner, item, view, position ->
                (view as ImageView).apply {
                    scaleType = ImageView.ScaleType.CENTER
                    vbLoad((item as BannerBean).image)
                }
            }
            setOnItemClickListener { banner, item, view, position ->
                if (item is BannerBean) {
                    IntentApp.bannerIntent(mContext, item)
                }
            }
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, 8.vbDp2px2Float())
                }
            }
            clipToOutline = true
        }
    }

    //选择价格
    private val mPriceAdapter by lazy {
        // A tap checks only the tapped product and clears every other one, redraws the whole list,
        // then routes the product through setPaySelect so both bars update.
        mDataBinding.rvPrice.vbLinearHorizontal(VipPriceAdapter()).apply {
            vbConfig(onItemClick = { adapter, _, position ->
                adapter.data.forEachIndexed { index, any ->
                    when (any) {
                        is MemberProductBean.Ordinary -> {
                            any.isChecked = position == index
                        }
                    }
                }
                adapter.notifyDataSetChanged()

                currentPayBean = adapter.getItem(position) as MemberProductBean.Ordinary
                setPaySelect(currentPayBean!!)
            })
        } as VipPriceAdapter
    }
    /**
     * Holds at most one countdown; startCountDown cancels the old job first, and onDestroy cancels
     * the current one.
     */
    private var countDownJob: Job? = null

    //开始倒计时
    private fun startCountDown() {
        endCountDown()
        // Every tick redraws all price rows so each row can recompute its remaining coupon time;
        // the job runs in lifecycleScope.
        countDownJob = vbCountDownCoroutines(onTick = {
            mPriceAdapter.notifyDataSetChanged()
        }, scope = lifecycleScope)
    }


    //结束倒计时
    private fun endCountDown() {
        countDownJob?.cancel()
        countDownJob = null
    }

    //配置相关
    private val mContentAdapter by lazy {
        // Four-column grid; the synthetic "more" entry opens the full benefits page for VIP_TYPE,
        // and any other entry opens its detail web page.
        mDataBinding.rvContent.vbGrid(VipContentAdapter(VIP_TYPE), 4).apply {
            vbConfig(onItemClick = { adapter, _, position ->
                val item = adapter.getItem(position) as VipFunctionBean
                if (item.isMore) {
                    RouterConstant.RouterVIPActivity().go(mContext, VIP_TYPE)
                } else
                    toWebActivity(item)
            })
        } as VipContentAdapter
    }

    private var targetViewY = 0

    /**
     * 获取view中滚动高度
     */
    private fun getScrollOffsetToView(view: View): Int {
        // Adds the top of each ancestor until the NestedScrollView is reached, giving the view's y
        // inside the scroll content; for example a top of 120 inside a container whose top is 300
        // gives 420. A view outside any NestedScrollView is summed up to its root.
        var currentView = view
        var offsetY = 0
        //循环整个布局，然后计算view距离顶部高度
        while (currentView.parent != null && currentView.parent is View && currentView.parent !is NestedScrollView) {
            offsetY += currentView.top
            currentView = currentView.parent as View
        }

        return offsetY
    }

    private var isVipDiscountDialog = false


    private var isDiscountsPrice = false

    /**
     * 商品价格变更
     */
    private fun setDiscountsPrice() {
        // Clears the discount state everywhere before the early return, so every call refreshes
        // the shown prices while the animation runs only once.
        isVipDiscountDialog = false
        mPriceAdapter.setVipDiscountDialog(false)
        currentPayBean?.let { setPaySelect(it) }
        if (isDiscountsPrice)return
        isDiscountsPrice = true

        // After one 200 ms tick, the discount text in row 0 counts from showAmount to
        // actualAmount. The product's showAmount then becomes actualAmount, so later binds show
        // the final price.
        currentPayBean?.let { bean ->
            vbCountDownCoroutines(
                total = 1L,
                timeMillis = 200L,
                onFinish = {
                    mDataBinding.rvPrice.getPositionView<TextView>(0, R.id.tvDiscountsPrice)?.let {
                        (it as TextView).animateNumber(
                            bean.showAmount,
                            bean.actualAmount,
                            onAnimatorEnd = {
                                //把钱重置了
                                bean.showAmount = bean.actualAmount
                            })
                    }
                }, scope = lifecycleScope
            )
        }
    }

    override fun viewModelSyn(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its ticks no longer touch the adapter after destruction.
        endCountDown()
    }

    private fun appBarDefault(){
        // Light bar style with dark icons and text, used while the content header has not yet been
        // scrolled past.
        ImmersionBar.with(this)
            .navigationBarDarkIcon(true)
            .statusBarDarkFont(true)
            .init()
        mDataBinding.ivBack.setImageResource(R.mipmap.vb_ic_back_black)
        mDataBinding.tvTitle.setTextColor(Color.parseColor("#363A44"))
        mDataBinding.tvRecord.setTextColor(Color.parseColor("#99000000"))
    }

    private fun appBarBack(){
        // Dark bar style with white icons and text, used once the scroll reaches ivContent.
        ImmersionBar.with(this)
            .navigationBarDarkIcon(false)
            .statusBarDarkFont(false)
            .init()
        mDataBinding.ivBack.setImageResource(R.mipmap.vb_ic_back_white)
        mDataBinding.tvTitle.setTextColor(Color.WHITE)
        mDataBinding.tvRecord.setTextColor(Color.parseColor("#99ffffff"))
    }
}
