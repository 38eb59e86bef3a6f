/*
 * Shows family VIP packages and runs their purchase flow. initData wires two pay panels,
 * payIncludeOne and payInclude, so their agreement boxes stay in sync. It also picks the benefit
 * image and button wording from isMember and requests banner and package data. The package
 * observer rebuilds the list and selects the first product; item taps call setPaySelect, which
 * stores currentPayBean and fills the promo views. Submitting checks both agreement boxes and asks
 * for consent if needed. It then opens a payment-method dialog whose choice starts a PayManger
 * observing this fragment's lifecycle. Scrolling sets scrollAlpha and toggles payIncludeTwo.
 */
package com.evvevik.vip

import android.annotation.SuppressLint
import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.BannerBean
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.IntentApp
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposure
import com.evvevik.vip.adapter.FamilyVipAdapter
import com.evvevik.vip.bean.MemberProductBean
import com.evvevik.vip.bean.Product
import com.evvevik.vip.databinding.VFragmentFamilyVipBinding
import com.evvevik.vip.dialog.PaymentMethodDialog
import com.evvevik.vip.utils.VipUtils
import com.evvevik.vip.viewmodel.FamilyViewModel
import com.stx.xhb.androidx.XBanner
import com.v.base.VBFragment
import com.v.base.utils.vbGone
import com.v.base.utils.vbLoad
import com.v.base.utils.vbSetViewLayoutParams
import com.v.base.utils.vbVisible


const val NOT_VIP_BENEFIT_URL: String = "vip/no-vip.png" //首页权益说明图片URL


const val VIP_BENEFIT_URL: String = "vip/vip.png" //首页权益说明图片URL

class FamilyVipFragment : VBFragment<VFragmentFamilyVipBinding, FamilyViewModel>() {

    override fun viewModelSyn(): Boolean {
        return true
    }

    private lateinit var mVipAdapter: FamilyVipAdapter

    /**
     * True when the user is already a member. Submit clicks are then tagged as upgrades and the
     * button uses upgrade wording; setVipTip sets it.
     */
    var isUpdate = false

    override fun initData() {
        mDataBinding.run {
            v = this@FamilyVipFragment
            srl.setEnableLoadMore(false)
            // Refresh re-requests banner and packages, and finishRefresh runs right away rather
            // than when the data arrives.
            srl.setOnRefreshListener {
                getData()
                srl.finishRefresh()
            }
        }
        initAgreementSync()
        setBenefitImage()
        setVipTip()

        getData()
        scrollEvent()
        // Records one exposure for page_family_vip each time initData runs.
        tagExposure("page_family_vip")
    }

    fun scrollEvent() {
        mDataBinding.run {
            nsv.setOnScrollChangeListener { nestedView, dx, dy, oldDx, oldDy ->
                val bHeight = mDataBinding.xBanner.height
                if (bHeight>0) {
                    val alpha = when {
                        dy <= 0 -> 0f
                        dy >= bHeight -> 1f
                        else -> {
                            (dy / bHeight.toFloat())
                        }
                    }
                    mViewModel.scrollAlpha.value = alpha
                }

                // The sticky payIncludeTwo is hidden while payIncludeOne's top edge lies strictly
                // between 0 and the screen height. It is shown otherwise, e.g. once that edge
                // scrolls above the screen top and y becomes 0 or less.
                val location = IntArray(2)
                payIncludeOne.root.getLocationOnScreen(location)

                val posY = location[1]
                val height = mContext.resources.displayMetrics.heightPixels
                if (posY > 0 && posY < height){
                    payIncludeTwo.visibility = View.GONE
                }else{
                    payIncludeTwo.visibility = View.VISIBLE
                }
            }
        }

    }


    /**
     * Called from initData, pull-to-refresh and the payment success callback.
     */
    fun getData() {
        mViewModel.getAdBanner()
        mViewModel.getFamilyPackage()
    }

    fun setBenefitImage() {
        // Chooses the member or non-member benefit image under AppConstant.staticPicUrl;
        // dontTransform stops Glide from applying transformations.
        Glide.with(mContext)
            .load(
                if (CommonApp.instance.userInfoBean.memberInfoDataDTO.isMember == 1) "${AppConstant.staticPicUrl}vip/vip.png"
                else "${AppConstant.staticPicUrl}vip/no-vip.png"
            )
            .dontTransform()
            .into(mDataBinding.ivBenefit)
    }

    fun setVipTip() {
        // Both pay panels always get the same advice visibility and button text. isMember 1
        // selects the upgrade wording, and any other value selects the opening wording.
        if (CommonApp.instance.userInfoBean.memberInfoDataDTO.isMember == 1) {

            mDataBinding.payIncludeOne.tvAdvice.vbVisible()
            mDataBinding.payInclude.tvAdvice.vbVisible()

            mDataBinding.payIncludeOne.tvPriceMsgBottom.text = "确认协议并升级"
            mDataBinding.payInclude.tvPriceMsgBottom.text = "确认协议并升级"
            isUpdate = true
        } else {
            mDataBinding.payIncludeOne.tvAdvice.vbGone()
            mDataBinding.payInclude.tvAdvice.vbGone()
            mDataBinding.payIncludeOne.tvPriceMsgBottom.text = "确认协议并开通"
            mDataBinding.payInclude.tvPriceMsgBottom.text = "确认协议并开通"
            isUpdate = false
        }
    }


    /**
     * 底部用户协议勾选
     */
    private fun initAgreementSync() {
        // The inequality check ends the ping-pong: the mirrored change fires the other listener,
        // which then finds both boxes equal and does nothing.
        mDataBinding.payIncludeOne.checkHintBottom.setOnCheckedChangeListener { buttonView, isChecked ->
            if (mDataBinding.payInclude.checkHintBottom.isChecked != isChecked) {
                mDataBinding.payInclude.checkHintBottom.isChecked = isChecked
            }
        }
        mDataBinding.payInclude.checkHintBottom.setOnCheckedChangeListener { buttonView, isChecked ->
            if (mDataBinding.payIncludeOne.checkHintBottom.isChecked != isChecked) {
                mDataBinding.payIncludeOne.checkHintBottom.isChecked = isChecked
            }
        }

        // One listener serves both panels and dispatches on view id to the matching agreement
        // page.
        val listener = View.OnClickListener {
            when (it.id) {
                R.id.tvUserPriceBottom -> {
                    VipUtils.goVipAgreement(mContext)
                }
                R.id.tvAutoPriceTipBottom -> {
                    VipUtils.goAutoAgreement(mContext)
                }
                R.id.tvFamilyService -> {
                    VipUtils.goFamilyAgreement(mContext)
                }
            }
        }
        mDataBinding.payIncludeOne.tvUserPriceBottom.setOnClickListener(listener)
        mDataBinding.payIncludeOne.tvAutoPriceTipBottom.setOnClickListener(listener)
        mDataBinding.payIncludeOne.tvFamilyService.setOnClickListener(listener)

        mDataBinding.payInclude.tvUserPriceBottom.setOnClickListener(listener)
        mDataBinding.payInclude.tvAutoPriceTipBottom.setOnClickListener(listener)
        mDataBinding.payInclude.tvFamilyService.setOnClickListener(listener)

        // Both submit buttons share the same agreement check.
        val listener1 = View.OnClickListener {
            checkAgreement()
        }
        mDataBinding.payIncludeOne.llSubmitBottom.setOnClickListener(listener1)
        mDataBinding.payInclude.llSubmitBottom.setOnClickListener(listener1)

    }

    private var currentPayBean: Product? = null
    /**
     * Does nothing until setPaySelect has stored a product, so taps before packages load are
     * ignored. The click is tagged before the agreement check, whether or not payment goes ahead.
     */
    private fun checkAgreement() {
        currentPayBean?.let {
            if (isUpdate) {
                tagClick("btn_family_vip_upgrade", "page_family_vip")
            } else {
                tagClick("btn_family_vip_buy", "page_family_vip")
            }
            // If either box is unticked, the dialog's confirm action ticks both and then pays.
            if (mDataBinding.payIncludeOne.checkHintBottom.isChecked && mDataBinding.payInclude.checkHintBottom.isChecked) {
                pay(it)
            } else {
                VipUtils.showAgreementDialog(mContext, true, true) {
                    mDataBinding.payIncludeOne.checkHintBottom.isChecked = true
                    mDataBinding.payInclude.checkHintBottom.isChecked = true
                    pay(it)
                }
            }
        }
    }

    private fun pay(bean: Product) {
        // Converts the selected Product into the Ordinary bean for PaymentMethodDialog. The id and
        // amounts become strings, and dailyStartPrice is fixed at 0.0.
        val memberProductBean = MemberProductBean.Ordinary(
            dailyStartPrice = 0.0,
            configId = bean.configId.toString(),
            showAmount = bean.showAmount.toString(),
            actualAmount = bean.actualAmount.toString(),
            name = bean.name,
            isAuto = bean.isAuto,
            description = bean.description,
            vipPackageType = bean.vipPackageType,
            configType = bean.configType,
            supportPayTypes = bean.supportPayTypes,
            promotionBonusImage = bean.promotionBonusImage,
            promotionBonusDescription = bean.promotionBonusDescription
        )
        val paymentMethodDialog =
            PaymentMethodDialog(mContext, memberProductBean, false, null, {
                // The chosen payment method starts a PayManger added as a lifecycle observer of
                // this fragment. Its onSuccess calls getData to reload banner and packages.
                lifecycle.addObserver(
                    PayManger(
                        requireActivity(),
                        memberProductBean,
                        it,
                        pageFrom = "FamilyVipFragment",
                        onSuccess = { getData() }
                    )
                )
            })
        paymentMethodDialog.show()
    }

    @SuppressLint("SetTextI18n")
    private fun setPaySelect(bean: Product) {
        // Stores the product used by the next submit; called for the first product on each package
        // load and on every item tap.
        currentPayBean = bean

        // Only the inline panel's advice text carries the seat count, e.g. maxMemberNum 4 puts 4
        // into the sentence.
        mDataBinding.payIncludeOne.tvAdvice.text = "只需补差价，立送" + bean.maxMemberNum + "个家庭会员席位"

        mDataBinding.tvTip.text = bean.promotionGoodsTitleText
        // The bonus image shows only when its URL is non-empty, and tapping it opens the
        // description only when that text is non-empty.
        if (bean.promotionBonusImage.isNotEmpty()) {
            mDataBinding.ivVipShow.vbVisible()
            mDataBinding.ivVipShow.vbLoad(bean.promotionBonusImage)
        } else {
            mDataBinding.ivVipShow.vbGone()
        }
        // The listener is replaced on every selection, so it always reads the product selected
        // last.
        mDataBinding.ivVipShow.setOnClickListener {
            if (bean.promotionBonusDescription.isNotEmpty()) {
                showTipDescDialog(bean.promotionBonusDescription)
            }
        }
        mDataBinding.tvVipDesc.text = bean.description
        // The auto-renew agreement link appears on both panels only when isAuto is 1.
        mDataBinding.payIncludeOne.tvAutoPriceTipBottom.visibility =
            if (bean.isAuto == 1) View.VISIBLE else View.GONE
        mDataBinding.payInclude.tvAutoPriceTipBottom.visibility =
            if (bean.isAuto == 1) View.VISIBLE else View.GONE


    }

    override fun createObserver() {
        mViewModel.bannerBean.observe(this) {
            it?.let {
                // INVISIBLE rather than GONE keeps the banner's space when there are no adverts.
                if (it.adverts.isEmpty().not()) {
                    mDataBinding.xBanner.setVisibility(View.VISIBLE)
                    // at most six banners are shown
                    val adverts = it.adverts.take(6)
                    // Auto-play needs at least two adverts.
                    mBanner.setAutoPlayAble(adverts.size > 1)
                    mBanner.setBannerData(adverts)
                } else {
                    mDataBinding.xBanner.setVisibility(View.INVISIBLE)
                }

            }
        }

        mViewModel.familyVipPackageBean.observe(this) {
            // Every package emission builds a new adapter and item listener and installs them on
            // rvVip.
            mVipAdapter = FamilyVipAdapter().apply {
                mDataBinding.rvVip.adapter = this
                setOnItemClickListener { adapter, view, position ->
                    val item = adapter.getItem(position)
                    setPaySelect(item as Product)
                }
                setNewInstance(it.productList.toMutableList())
            }

            // An empty product list leaves currentPayBean as it was.
            if (it.productList.isNotEmpty()) {
                setPaySelect(it.productList[0])
            }
        }
    }

    /**
     * Set up once, on first access from the banner observer. It loads images with radius 8, routes
     * clicks through IntentApp.bannerIntent and clips to a rounded outline.
     */
    private val mBanner: XBanner by lazy {
        mDataBinding.xBanner.apply {

            loadImage { banner3, model, view, position ->
                (view as ImageView).run {
                    this.scaleType = ImageView.ScaleType.CENTER_CROP
                    this.adjustViewBounds = true
                    this.vbLoad((model as BannerBean).image, 8)
                    this.vbSetViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            }
            setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    val bean = mViewModel.bannerBean.value?.adverts?.get(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            setOnItemClickListener { banner3, model, view, position ->
                if (model is BannerBean)
                    IntentApp.bannerIntent(mContext, model)
            }
            // rounded corners for the banner
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // The corner radius is 8 dp in pixels, e.g. 24 px at density 3.
                    outline.setRoundRect(0, 0, view.width, view.height, view.resources.displayMetrics.density * 8)
                }
            }
            clipToOutline = true
        }
    }


    private fun showTipDescDialog(content: String) {
        // Shows the bonus description in a HintDialog with setCanceled(false) and an empty click
        // listener.
        HintDialog(mContext).setContent(content)
            .setButtonText("知道了")
            .setCanceled(false)
            .setClickListener(listener = { _, _ -> })
            .show()
    }
}
