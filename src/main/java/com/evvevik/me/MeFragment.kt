/*
 * Builds the personal profile screen from LiveData exposed by MeViewModel, filling the header,
 * membership card, level, medals, device card, banner and option rows, and sending clicks to other
 * screens through RouterConstant. initData wires the scroll and refresh listeners and the fixed
 * option rows, createObserver binds each LiveData to its views, and onFragmentResume asks the view
 * model to reload everything. As the page scrolls, the header background becomes opaque; when isJy
 * holds, the toolbar icons also fade from white to black. Some state lives outside the fragment:
 * the current user comes from CommonApp, and one-shot flags are kept with mmkvGet and mmkvSet.
 */
package com.evvevik.me

import android.graphics.Color
import android.graphics.Outline
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.cc.control.bean.DeviceListBean
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.evvevik.common.AdvertManger
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.NewPersonOrGif
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.BannerBean
import com.evvevik.common.bean.MessageShowAndHideBean
import com.evvevik.common.bean.UserInfoBean
import com.evvevik.common.bean.WebBean
import com.evvevik.common.utils.BluetoothConnectJumpTo
import com.evvevik.common.utils.BluetoothManagerUtils
import com.evvevik.common.utils.DialogManager
import com.evvevik.common.utils.IntentApp
import com.evvevik.common.utils.SpanUtils
import com.evvevik.common.utils.changeAlpha
import com.evvevik.common.utils.formatVipDiamondLabel
import com.evvevik.common.utils.mmkvGet
import com.evvevik.common.utils.mmkvSet
import com.evvevik.common.utils.visible
import com.evvevik.me.bean.AthleticAbilityAssessBean
import com.evvevik.me.bean.MeOptionsBean
import com.evvevik.me.databinding.MFragmentMeBinding
import com.evvevik.me.databinding.MFragmentMeOptionsBinding
import com.evvevik.me.viewmodel.MeViewModel
import com.evvevik.track.tagClick
import com.evvevik.common.dialog.JVipDialog
import com.stx.xhb.androidx.XBanner
import com.v.base.VBFragment
import com.v.base.utils.vbDp2px2Int
import com.v.base.utils.vbDrawable
import com.v.base.utils.vbGone
import com.v.base.utils.vbInvisible
import com.v.base.utils.vbLoad
import com.v.base.utils.vbLoadCircle
import com.v.base.utils.vbSetViewLayoutParams
import com.v.base.utils.vbVisible
import com.v.log.util.log
import com.v.log.util.logI
import org.greenrobot.eventbus.EventBus
import kotlin.math.roundToInt

/**
 * Implements View.OnClickListener so that a single onClick handles every tappable view by
 * comparing view ids.
 */
class MeFragment : VBFragment<MFragmentMeBinding, MeViewModel>(), View.OnClickListener {

    /**
     * Last vertical scroll offset seen by the scroll listener. refreshUi reads it and applies the
     * themed header colours only while the page sits at the top (0).
     */
    private var currentScroll = 0

    /**
     * Scroll distance over which the header fades from transparent to fully opaque.
     */
    private val headHeight = 75.vbDp2px2Int()

    //设备数据
    private var deviceBean: DeviceListBean.Records? = null

    /**
     * Membership data from the latest user info emission. It is only written here; onClick and
     * isJy read membership from CommonApp's user instead.
     */
    var memberInfoDataDTO: UserInfoBean.UserMemberInfoData? = null
    /**
     * Configured lazily, so the image loader, click handler and outline are installed the first
     * time the banner observer touches mBanner.
     */
    private val mBanner: XBanner by lazy {
        mDataBinding.xBanner.apply {
            // Each page is an ImageView filled from the BannerBean image, so every banner model
            // must be a BannerBean or the cast fails.
            loadImage { banner, model, view, position ->
                (view as ImageView).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    adjustViewBounds = true
                    vbLoad((model as BannerBean).image, 8)
                    vbSetViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            }
            // Non-BannerBean models are ignored rather than opened.
            setOnItemClickListener { _, model, _, _ ->
                if (model is BannerBean) {
                    IntentApp.bannerIntent(mContext, model)
                }
            }
            // With a corner radius of 0 the outline is just the view's rectangle, so clipToOutline
            // keeps the images within the banner bounds.
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, 0f)
                }
            }
            clipToOutline = true
        }

    }

   /**
    * Runs the setup: exposes this fragment to the layout through its v variable, fills the option
    * rows, then installs the scroll and pull-to-refresh listeners.
    */
   override  fun initData() {
        mDataBinding.v = this
        initOptions()
        // Every scroll event recomputes the header alpha from scrollY.
        mDataBinding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            currentScroll = scrollY
            // Maps scrollY to a 0..1 ratio: 0 or less gives 0, headHeight or more gives 1, and
            // anything between is linear, so a scrollY of half headHeight gives 0.5.
            val ratio = when (scrollY) {
                in Integer.MIN_VALUE..0 -> {
                    0f
                }

                in 1 until headHeight -> {
                    (scrollY.toFloat() / headHeight.toFloat()).toFloat()
                }

                else -> {
                    1f
                }
            }
            // The ratio is passed to changeAlpha with white, so the header is transparent at the
            // top and opaque once scrolled past headHeight.
            mDataBinding.clHead.setBackgroundColor(changeAlpha(Color.parseColor("#FFFFFF"), ratio))
            // Only the themed member layout tints the icons here; otherwise refreshUi's fixed
            // black tint stays in place.
            if (isJy()) {
                // 更新工具栏图标颜色透明度
                setToolsColor(changeAlpha(Color.parseColor("#000000"), ratio))
            }
        })

        // The refresh indicator is closed straight after the request starts; the new data arrives
        // later through the observers in createObserver.
        mDataBinding.refreshLayout.setOnRefreshListener {
            mViewModel.getData()
            mDataBinding.refreshLayout.finishRefresh()
        }
    }

   /**
    * Registers one observer per LiveData with this fragment as lifecycle owner, so the views
    * update each time the view model posts new data.
    */
   override  fun createObserver() {
        //用户信息监听
        mViewModel.userInfoBean.observe(this, Observer {
            // Avatar and nickname are rebound on each emission.
            val userInfo = it.userBasicDataDTO
            mDataBinding.ivAvatar.vbLoadCircle(userInfo.avatar)
            mDataBinding.tvNickName.text = userInfo.nickname

            //等级
            val level = it.userLevelDataDTO
            // With an empty frame URL nothing is loaded, so whatever image ivAvatarMask already
            // shows is left in place.
            if (!level.avatarBox.isNullOrEmpty()) { //头像框为空不显示
                mDataBinding.ivAvatarMask.vbLoad(level.avatarBox)
            }
            mDataBinding.ivMyGrowth.vbLoad(level.icon)

            // Progress is burnPoint over levelPoint as a rounded percentage, capped at 100: 30 of
            // 120 points gives 25, and 150 of 100 gives 150, which is clamped to 100.
            mDataBinding.progressBar.progress = ((level.burnPoint.toFloat() / level.levelPoint.toFloat()) * 100).roundToInt().let {
                if (it < 100) it else 100
            }
            // The bar's drawable is chosen by the view model from the level number.
            mDataBinding.progressBar.progressDrawable = mContext.getDrawable(mViewModel.getProgressDrawable(level.level))

            //会员
            val member = it.memberInfoDataDTO
            // The diamond label is drawn on the nickname for members (isMember 1) and for
            // non-members whose vipType is not 30. A non-member with vipType 30 gets no label
            // here.
            if (member.isMember ==  0 && member.vipType != 30) {
                mDataBinding.tvNickName.vbDrawable(
                    null,
                    member.vipType.formatVipDiamondLabel(true)
                )
            }
            if (member.isMember ==  1) {
                mDataBinding.tvNickName.vbDrawable(
                    null,
                    member.vipType.formatVipDiamondLabel(true)
                )
            }
            //勋章
            val medal = it.userMedalInfoDataDTO
            // The empty-medal hint is hidden once the count is above zero; with zero it keeps its
            // current visibility.
            if (medal.userMedalSize > 0) {
                mDataBinding.tvMedalEmpty.vbInvisible()
            }
            mDataBinding.tvMedalNum.text = "${medal.userMedalSize}枚"

            // Stored before the price request so that other code can read the newest membership
            // data.
            memberInfoDataDTO = it.memberInfoDataDTO
            // setVipType runs twice for these users: first at once with whatever price texts are
            // stored, then again once the price callback has filled boundsInfo and boundsDesc. A
            // dailyStartPrice of 0.5 becomes 低至¥0.5起/天.
            if (it.memberInfoDataDTO.vipType != 30) {
                mViewModel.getVipPrice { price ->
                    boundsInfo = "低至¥${price.dailyStartPrice}起/天"
                    boundsDesc = price.promotionProfileText
                    setVipType(it.memberInfoDataDTO)
                }
            }
            setVipType(it.memberInfoDataDTO)

            // The key includes the account id, so the welcome dialog is tracked separately for
            // each account that signs in on the device.
            val key = "MMKV_FIRST_JY" + CommonApp.instance.getUserInfoBean().userBasicDataDTO.accountId
            val isNotShow = mmkvGet(key,false)
            // The flag is written before the dialog is queued, so the dialog is queued at most
            // once per account even if user info is emitted again.
            if (it.memberInfoDataDTO.isMember == 1 && it.memberInfoDataDTO.vipType == 30 && !isNotShow) {
                mmkvSet(key, true)
                DialogManager.put(JVipDialog(mContext, CommonApp.instance.getUserInfoBean().userBasicDataDTO.nickname))
            }

            // Repaints the theme colours after membership may have changed, because isJy depends
            // on it.
            refreshUi()
        })
        //banner
        mViewModel.bannerBean.observe(this, Observer {
            // Autoplay is switched on only when there are at least two adverts, and the banner is
            // hidden when it ends up with no pages.
            mBanner.setAutoPlayAble(it.adverts.size > 1)
            mBanner.setBannerData(it.adverts)
            mDataBinding.xBanner.isVisible = mDataBinding.xBanner.realCount > 0
        })
        //勋章
        mViewModel.medalWallBean.observe(this, Observer {
            // Only the cover of the first item in the first group is shown; when the list is empty
            // the current medal image stays.
            if (it.size > 0 && it[0].items.isNotEmpty()) {
                mDataBinding.ivMedal.vbLoad(it[0].items[0].cover)
            }
        })
        //设备
        mViewModel.deviceListBean.observe(this, Observer {
            // The scan icon is hidden at the start of each emission and shown again only if a
            // record below qualifies.
            mDataBinding.ivScan.vbGone()
            // With no records, deviceBean is set to null, which makes a tap on the device card
            // start the add-device flow in onClick instead of opening details.
            if (it.records.isEmpty()) {
                deviceBean = null
                mDataBinding.ivDevice.vbLoad(R.mipmap.m_icon_device_empty)
                mDataBinding.tvDeviceName.text = "暂无设备"
                mDataBinding.tvDeviceInfo.text = "请添加您的运动设备"
                mDataBinding.tvDeviceSubmit.text = "添加设备"
                return@Observer
            }
            // Only the first record is shown on the card and kept for the details screen.
            val device = it.records[0]
            deviceBean = device
            mDataBinding.ivDevice.vbLoad(device.cover)
            // An empty alias falls back to the Bluetooth name.
            mDataBinding.tvDeviceName.text = device.deviceAlias.ifEmpty { device.bluetoothName }
            mDataBinding.tvDeviceInfo.text = device.description
            mDataBinding.tvDeviceSubmit.text = "查看详情"
            // Every record is scanned, not just the first: a single IoT device or a record with
            // communicationProtocol 107 shows the scan icon, and the loop stops at the first
            // match.
            for (d in it.records) {
                if (BluetoothManagerUtils.isIotDevice(d.communicationType) || d.communicationProtocol == 107) {
                    mDataBinding.ivScan.vbVisible()
                    break
                }
            }
        })
        mViewModel.messageNum.observe(this, Observer {
            // Null or non-numeric text counts as 0. The badge is made invisible rather than gone,
            // so it keeps its space in the layout.
            val num = it?.toIntOrNull() ?: 0
            if (num > 0) {
                mDataBinding.tvMsgNum.vbVisible()
            } else {
                mDataBinding.tvMsgNum.vbInvisible()
            }
        })

        mViewModel.popupAdvertBean.observe(this, Observer {
            // The host context must be a FragmentActivity, or this cast throws.
            AdvertManger(mContext as FragmentActivity, it.adverts, "me_page").create()
        })

        mViewModel.athleticAbilityAssessBean.observe(this, Observer {
            showAthleticAssess(it)
        })
    }

    /**
     * Each group pairs included option rows with the view model's options for that group number,
     * matched by position.
     */
    private fun initOptions() {
        //第一组
        setOptions(listOf(mDataBinding.includedRecently, mDataBinding.includedCollect, mDataBinding.includedAttention), mViewModel.getOptions(1))
        //第二组
        setOptions(listOf(mDataBinding.includedShop, mDataBinding.includedActivity, mDataBinding.includedSportWear), mViewModel.getOptions(2))
        //第三组
        setOptions(listOf(mDataBinding.includedOtherService, mDataBinding.includedFamily, mDataBinding.includedEncyclopedia), mViewModel.getOptions(3))
        //第四组
        setOptions(listOf(mDataBinding.includedHelp, mDataBinding.includedRateUs), mViewModel.getOptions(4))
    }

    /**
     * Binds icon and title by index; beans must hold at least as many entries as views, and extra
     * beans are ignored.
     */
    private fun setOptions(views: List<MFragmentMeOptionsBinding>, beans: List<MeOptionsBean>) {
        for (i in views.indices) {
            views[i].ivIcon.setImageResource(beans[i].resId)
            views[i].tvTitle.text = beans[i].name
        }
    }

    /**
     * Dispatches on the clicked view's id; several branches accept two ids so that different parts
     * of a card lead to the same place.
     */
    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.ivScan.id -> {
                BluetoothConnectJumpTo.goToScanningConnect(mContext)
            }

            mDataBinding.ivSetting.id -> {
                tagClick("btn_profile_setting")
                RouterConstant.RouterSetActivity().go(mContext)
            }

            mDataBinding.tvMsgNum.id, mDataBinding.ivMsg.id -> {
                tagClick("btn_profile_message")
                // The message screen opens only inside the setMessageNum callback, after an event
                // asking listeners to hide the message indicator has been posted.
                mViewModel.setMessageNum {
                    EventBus.getDefault().post(MessageShowAndHideBean(false))
                    RouterConstant.RouterMessageActivity().go(mContext)
                }
            }

            mDataBinding.ivAvatar.id, mDataBinding.llNickName.id -> {
                tagClick("btn_profile_headportrait")
                RouterConstant.RouterUserInfoActivity().go(mContext)
            }

            mDataBinding.clDevice.id, mDataBinding.tvDeviceSubmit.id -> {
                // A null deviceBean means the last device list was empty. The first-bind check
                // then chooses between a device link web page, which also marks the user as
                // NewPerson, and the device search screen.
                if (deviceBean == null) {
                    CommonApp.mCommonViewModel.getIsFirstBind {
                        if (!it.isBindFour && !it.isBindOther) {
                            CommonApp.isNewPersonOrGifType = NewPersonOrGif.NewPerson
                            RouterConstant.AWebViewActivity().go(mContext, WebBean(AppConstant.URL_DEVICE_LINK, false))
                        } else {
                            "我的页面去搜索".logI()
                            RouterConstant.RouterDeviceSearchActivity().go(mContext, 1, 0)
                        }
                    }
                } else {
                    tagClick("btn_details_click")
                    deviceBean?.let {
                        // productId "41" opens the scale details screen; every other product opens
                        // the generic device detail with its productType and record.
                        if (it.productId == "41") {
                            RouterConstant.RouterScaleDetailsActivity().go(mContext)
                        } else {
                            RouterConstant.RouterUserDeviceDetailActivity().go(mContext, it.productType, it)
                        }

                    }
                }
            }

            mDataBinding.tvDeviceMore.id -> {
                RouterConstant.RouterHealthDeviceListActivity().go(mContext, "")
            }

            mDataBinding.clMyGrowth.id -> {
                tagClick("btn_profile_level")
                RouterConstant.RouterMyGrowthActivity().go(mContext)
            }

            mDataBinding.clMedal.id -> {
                tagClick("btn_profile_medal")
                RouterConstant.RouterMedalActivity().go(mContext)
            }

            //其他运动
            mDataBinding.includedOtherService.root.id -> {
                RouterConstant.RouterOtherSportsListActivity().go(mContext)
            }
            //家庭成员
            mDataBinding.includedFamily.root.id -> {
                tagClick("btn_profile_roommate")
                RouterConstant.RouterFamilyMemberActivity().go(mContext)
            }
            //关注的教练
            mDataBinding.includedAttention.root.id -> {
                tagClick("btn_profile_followedcoach")
                RouterConstant.RouterAttentionCoachActivity().go(mContext)
            }
            //我的收藏
            mDataBinding.includedCollect.root.id -> {
                tagClick("btn_profile_savedclass")
                RouterConstant.RouterCollectActivity().go(mContext)
            }
            //运动百科
            mDataBinding.includedEncyclopedia.root.id -> {
                tagClick("btn_profile_encyclopedias")
                RouterConstant.AWebViewActivity().go(mContext, WebBean(AppConstant.URL_PRODUCT_ENCYCLOPEDIA, false))
            }
            //评估
            mDataBinding.includedHelp.root.id -> {
                tagClick("btn_profile_evaluation")
                RouterConstant.RouterGradeActivity().go(mContext)
            }
            //在线客服
            mDataBinding.ivCustomerService.id -> {
                val webBean = WebBean(AppConstant.URL_CUSTOMER_SERVICE, false)
                webBean.isTransparent = true
                RouterConstant.AWebViewActivity().go(mContext, webBean)
            }
            //反馈
            mDataBinding.includedRateUs.root.id -> {
                tagClick("btn_profile_help_advice")
                RouterConstant.RouterFeedBackActivity().go(mContext, true)
            }
            //会员
            mDataBinding.tvNickName.id, mDataBinding.ivVipCover.id -> {
                // The tracking tag and the vipType passed on come from CommonApp's current user,
                // not from memberInfoDataDTO.
                tagClick(
                    if (CommonApp.instance.getUserInfoBean().memberInfoDataDTO.isMember == 1) "btn_profile_vip_right"
                    else "btn_profile_vip_open"
                )
                // The source is set before navigation so that the VIP screen can read it.
                CommonApp.sourceVipFrom = "1"
                RouterConstant.RouterVIPActivity().go(mContext, CommonApp.instance.getUserInfoBean().memberInfoDataDTO.vipType)
            }
            //最近操作
            mDataBinding.includedRecently.root.id -> {
                RouterConstant.RouterHistoryActivity().go(mContext)
                tagClick("btn_home_Practiced")
            }
            //训练商城
            mDataBinding.includedShop.root.id -> {
                val data = WebBean(AppConstant.URL_SHOP, "", false, false)
                data.isTransparent = true
                RouterConstant.AWebViewActivity().go(mContext, data)
            }
            //赛事
            mDataBinding.includedActivity.root.id -> {
                val data = WebBean(AppConstant.URL_ACTIVITY_MATCH, "", false, false)
                data.isTransparent = true
                RouterConstant.AWebViewActivity().go(mContext, data)
            }
            //运动服
            mDataBinding.includedSportWear.root.id -> {
                val data = WebBean(AppConstant.URL_SPORT_CHILD, "", false, false)
                data.channel = 5
                data.isTransparent = true
                RouterConstant.AWebViewActivity().go(mContext, data)
            }

            mDataBinding.tvTestAbility.id -> {
                RouterConstant.PowerTestEnterActivity().go(mContext, "", "")
            }

        }
    }

  /**
   * Each resume reloads user, banner and device data. refreshUi runs straight away on the cached
   * user, so the theme is right before new data arrives.
   */
  override  fun onFragmentResume() {
        super.onFragmentResume()
        mViewModel.getData()
        refreshUi()
        mViewModel.getAthleticAbilityBean()
    }

    /**
     * A null list hides the whole ability card. Any non-null list, even an empty one, shows the
     * same fixed prompt and icon; its items are not read.
     */
    private fun showAthleticAssess(data: ArrayList<AthleticAbilityAssessBean>?) {
        if (data == null) {
            mDataBinding.rlAbility.vbGone()
            return
        }
        mDataBinding.rlAbility.vbVisible()
        mDataBinding.tvTestAbility.vbVisible()
        mDataBinding.tvAbilityTitle.text = "快去测测你的运动能力吧～"
        mDataBinding.ivIcon.setImageResource(R.mipmap.m_icon_go_to_test_ability)

        //只显示一次
        val first = mmkvGet("GUIDE_TEST", false)
        // The guide animation plays only while GUIDE_TEST is unset. It fades out after a 10000 ms
        // delay over 500 ms, and the flag is written at once, so it never plays again even if the
        // fragment leaves before the fade.
        if (!first) {
            mDataBinding.lottie.visible()
            mDataBinding.lottie.playAnimation()
            YoYo.with(Techniques.FadeOut).delay(10000).duration(500).playOn(mDataBinding.lottie)
            mmkvSet("GUIDE_TEST", true)
        }
    }

    // 是否为 vipType 30 的会员且开启了对应主题
    private fun isJy(): Boolean {
        // If no theme flag has been stored for this account, it defaults to true, so the theme
        // counts as enabled.
        val isOpen = mmkvGet("MMKV_APP_THEME" + CommonApp.instance.getUserInfoBean().userBasicDataDTO.accountId, true)
        // 主题开关
        val isLightAppTheme = isOpen
        return CommonApp.instance.getUserInfoBean().memberInfoDataDTO.isMember == 1 &&
                CommonApp.instance.getUserInfoBean().memberInfoDataDTO.vipType == 30 &&
                isLightAppTheme
    }

    /**
     * Tints all four toolbar icons with the same colour; the scroll listener calls it with a
     * fading black and refreshUi with a fixed white or black.
     */
    private fun setToolsColor(color: Int) {
        mDataBinding.ivCustomerService.setColorFilter(color)
        mDataBinding.ivMsg.setColorFilter(color)
        mDataBinding.ivSetting.setColorFilter(color)
        mDataBinding.ivScan.setColorFilter(color)
    }

    // 刷新ui
    private fun refreshUi() {
        // In the themed case the colours change only while currentScroll is 0. When scrolled, the
        // scroll listener's tint is left alone, and the nickname colour and background keep
        // whatever they last had.
        val isCurrent = isJy()
        if (isCurrent) {
            if (currentScroll == 0) {
                // 设置昵称、工具栏
                mDataBinding.tvNickName.setTextColor(Color.parseColor("#F8DEBE"))
                setToolsColor(Color.parseColor("#ffffff"))
                // 设置背景
                mDataBinding.ivContentCover.setImageResource(R.mipmap.m_bg_me_top_jy_black)
            }
        } else {
            // 设置昵称、工具栏
            mDataBinding.tvNickName.setTextColor(Color.parseColor("#ff363a44"))
            setToolsColor(Color.parseColor("#000000"))
            // 设置背景
            mDataBinding.ivContentCover.setImageResource(R.mipmap.m_bg_me_top_default)
        }
    }

    //会员价格文案
    private var boundsInfo = ""
    private var boundsDesc = ""
    /**
     * Renders the membership card. The first lines hide the time texts and the animation so that
     * each call starts from a clean state. The branch then depends on isMember, then vipType, then
     * days remaining.
     */
    fun setVipType(it: UserInfoBean.UserMemberInfoData) {
        mDataBinding.tvVipTime.vbGone()
        mDataBinding.lottieVip.vbGone()
        mDataBinding.tvCommonVipTime.vbGone()
        mDataBinding.lottieVip.clearAnimation()
        mDataBinding.tvVipTime.setTextColor(Color.parseColor(mViewModel.getVipTextColor(it.vipType)))
        "${it.isMember}  ${it.vipType}  ${it.days}".log("20260116")

        // Non-members see the price text. boundsInfo is shown first and replaced by boundsDesc
        // when that is set; for vipType 30 both price views are hidden.
        if (it.isMember == 0) {
            mDataBinding.tvVipPrice.text = boundsInfo
            mDataBinding.ivVipCover.setImageResource(mViewModel.getVipOff(it.vipType))
            if (it.vipType == 30) {
                mDataBinding.tvVipPrice.vbGone()
                mDataBinding.tvVipDayPrice.vbGone()
            } else {
                if (boundsDesc.isNotEmpty()) mDataBinding.tvVipPrice.text = boundsDesc
                mDataBinding.tvVipPrice.vbVisible()
                mDataBinding.tvVipDayPrice.vbVisible()
            }
        } else {
            mDataBinding.tvVipPrice.vbGone()
            mDataBinding.tvVipDayPrice.vbGone()
            // Members with vipType 10 use tvCommonVipTime and never the Lottie animation. 0 days
            // shows the end-of-day message, 1 to 7 days show the expiry date plus the day count in
            // bold, and more days show only the date.
            if (it.vipType == 10) {
                mDataBinding.tvCommonVipTime.vbVisible()
                mDataBinding.tvVipTime.vbGone()
                val utils = SpanUtils.with(mDataBinding.tvCommonVipTime)
                mDataBinding.tvVipPrice.text = if (boundsDesc.isEmpty()) "尊敬的趣练VIP" else boundsDesc
                mDataBinding.tvVipPrice.vbVisible()
                mDataBinding.ivVipCover.setImageResource(mViewModel.getVipImpending(it.vipType))
                // Negative days also satisfy this check and take the non-zero path, showing the
                // expiry date with that negative count.
                if (it.days <= 7) {
                    mDataBinding.lottieVip.vbGone()
                    if (it.days == 0) {
                        utils.append("您的会员将在23:59:59后到期～")
                    } else {
                        utils.append("您的会员有效期至" + it.expireDate).append(" 仅剩 ")
                            .append(it.days.toString())
                            .setForegroundColor(Color.parseColor("#99000000"))
                            .setFontSize(15, true)
                            .setTypeface(Typeface.DEFAULT_BOLD).append(" 天")
                    }
                } else {
                    utils.append("您的会员有效期至 " + it.expireDate)
                }
                // Runs once, after whichever branch above has appended its text.
                utils.create()
            } else {
                // Other member types use tvVipTime. 0 to 7 remaining days show the expiring cover
                // and the Lottie animation loaded from the path the view model gives for that
                // type; any other value, negative included, shows the active cover with the date
                // only.
                mDataBinding.tvVipTime.vbVisible()
                mDataBinding.tvCommonVipTime.vbGone()
                val utils = SpanUtils.with(mDataBinding.tvVipTime)

                when (it.days) {
                    0 -> {
                        mDataBinding.ivVipCover.setImageResource(mViewModel.getVipImpending(it.vipType))
                        val path = mViewModel.getVipLottiePath(it.vipType)
                        mDataBinding.lottieVip.vbVisible()
                        // The animation expects data.json and an images folder under that asset
                        // path.
                        mDataBinding.lottieVip.setAnimation("$path/data.json")
                        mDataBinding.lottieVip.setImageAssetsFolder("$path/images/")
                        mDataBinding.lottieVip.playAnimation()

                        utils.append("您的会员将在23:59:59后到期～")
                    }

                    in 1..7 -> {
                        mDataBinding.ivVipCover.setImageResource(mViewModel.getVipImpending(it.vipType))
                        val path = mViewModel.getVipLottiePath(it.vipType)
                        mDataBinding.lottieVip.vbVisible()
                        mDataBinding.lottieVip.setAnimation("$path/data.json")
                        mDataBinding.lottieVip.setImageAssetsFolder("$path/images/")
                        mDataBinding.lottieVip.playAnimation()

                        utils.append("您的会员有效期至 " + it.expireDate)
                        utils.append(" 仅剩 ").append(it.days.toString())
                            .setFontSize(13, true).append("天")
                    }

                    else -> {
                        utils.append("您的会员有效期至 " + it.expireDate)
                        mDataBinding.ivVipCover.setImageResource(mViewModel.getVipOn(it.vipType))
                    }
                }
                utils.create()
            }
        }
    }

    //时间维度
    fun getUnit(value: Int): String {
        // Maps a period code to its label; codes 1 to 7 have fixed labels, and any other value,
        // including 0 or negatives, gives 单日.
        return when (value) {
            1 -> "包月"
            2 -> "包季"
            3 -> "包年"
            4 -> "连续包月"
            5 -> "连续包季"
            6 -> "连续包年"
            7 -> "连续包半年"
            else -> "单日"
        }
    }
}
