/*
 * Drives the home screen's views for a host fragment, using its view binding and HomeViewModel.
 * initData sets fixed list heights, requests the selected device and user data, registers the
 * observers and wires the refresh and header clicks. createObserver then maps each view-model
 * LiveData to one section: it shows or hides the section, caps the items shown and loads them into
 * a lazily built adapter, so each RecyclerView is configured only when its data first arrives. Two
 * LiveDataBus subscriptions follow Bluetooth connection events and use deviceName to close the
 * loading dialog for a connection started here. misJy and the theme methods pick the colours, and
 * onFragmentResume refetches data on every resume after the first.
 */
package com.evvevik.home

import android.graphics.Color
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cc.control.BluetoothManager
import com.cc.control.LiveDataBus
import com.cc.control.bean.DeviceConnectBean
import com.cc.control.bean.DeviceListBean
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.NewPersonOrGif
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.BannerBean
import com.evvevik.common.bean.LiveActionBean
import com.evvevik.common.bean.WebBean
import com.evvevik.common.dialog.DeviceConnectErrorDialog
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.common.utils.IntentApp
import com.evvevik.common.utils.goConnect
import com.evvevik.devicedatareport.DealNotSettlement
import com.evvevik.home.adapter.HomeJAdapter
import com.evvevik.home.adapter.HomeMotionAdapter
import com.evvevik.home.adapter.IpCourseAdapter
import com.evvevik.home.adapter.KingGangAdapter
import com.evvevik.home.adapter.LiveCourseAdapter
import com.evvevik.home.adapter.LocationVideoAdapter
import com.evvevik.home.adapter.RankingAdapter
import com.evvevik.home.adapter.RecommendPlanAdapter
import com.evvevik.home.adapter.TopPicAdapter
import com.evvevik.home.bean.HomeCoursePopularBean
import com.evvevik.home.bean.IpCourseFormatBean
import com.evvevik.home.bean.RecommendPlanBean
import com.evvevik.home.databinding.HFragmentHomenewBinding
import com.evvevik.home.dialog.DialogRateHeartBind
import com.evvevik.home.viewmodel.HomeViewModel
import com.evvevik.track.bean.DataTagPushType
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposure
import com.noober.background.drawable.DrawableCreator
import com.v.base.dialog.VBLoadingDialog
import com.v.base.utils.vbDp2px2Float
import com.v.base.utils.vbDp2px2Int
import com.v.base.utils.vbGone
import com.v.base.utils.vbSetViewLayoutParams
import com.v.base.utils.vbSetViewMargins
import com.v.base.utils.vbVisible
import com.v.base.utils.vbLoad
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLinearHorizontal
import com.v.base.utils.vbGrid
import com.v.base.utils.vbDivider
import com.v.base.utils.vbConfig
import com.v.base.utils.vbSetColor
import com.v.log.util.log
import com.v.log.util.logI

/**
 * Not itself a Fragment: it borrows mFragment's activity, child fragment manager and view
 * lifecycle owner, so the host must create it while attached and call initData once its view
 * exists.
 */
class HomeNewFragment(
    private val mFragment: Fragment,
    internal val mDataBinding: HFragmentHomenewBinding,
    internal val mViewModel: HomeViewModel
) {

    /**
     * requireActivity throws IllegalStateException if mFragment is not attached, so construction
     * fails when it is made too early.
     */
    internal val mContext: FragmentActivity = mFragment.requireActivity()
    /**
     * Pending device name, compared with DeviceConnectBean.name in both bus observers; those
     * observers reset it to empty once an event for that name ends the attempt.
     */
    internal var deviceName = ""
    /**
     * True when the device list holds more than one record of productType 1; it picks the button
     * label in setAddOrSwitchDeviceStatus and the target in onClick.
     */
    private var mDeviceBtnStatus = false
    /**
     * Last course handed to goLiveActivity from the live or location video lists.
     */
    internal var mLiveActionBean: LiveActionBean.Records? = null
    /**
     * Product of the last IP course tapped while its equipment was not connected; the connect
     * prompt connects a device of this product.
     */
    private var ipCourseProductId = ""
    /**
     * Built on first use and not cancellable by the user, so it stays up until a connection
     * observer dismisses it.
     */
    internal val loadingDialog by lazy {
        VBLoadingDialog(mContext).apply {
            setDialogCancelable(false)
        }
    }
    /**
     * Created on the first fallback in the rate-question observer and reused by later emissions.
     */
    private var dialogStartRateMode: DialogRateHeartBind? = null
    /**
     * Shown by the connection listener when a matching attempt ends without a connection.
     */
    private val failDialog: DeviceConnectErrorDialog by lazy {  DeviceConnectErrorDialog(mContext) }
    /**
     * Copy of the flag passed to setIsJyStatus; setAddOrSwitchDeviceStatus reads it to choose the
     * gold icon set.
     */
    private var misJy = false

    /**
     * The lookup in the child fragment manager runs once, and its result is kept for later calls,
     * null included. It is null when no fragment sits in that container or the fragment is not a
     * HomeAiPlanFragment.
     */
    private val aiFragment by lazy {
        mFragment
            .childFragmentManager
            .findFragmentById(R.id.aiFragment) as? HomeAiPlanFragment
    }
    /**
     * Same one-time lookup as aiFragment, for the heart-rate container and type.
     */
    private val aiHeartRateFragment by lazy {
        mFragment
            .childFragmentManager
            .findFragmentById(R.id.aiHeartRateFragment) as? HomeAIHeartRateFragment
    }
    /**
     * The listener refers to connectDialog itself. This works because the listener only runs on a
     * click, after the lazy value exists. Callers set the content text before show.
     */
    private val connectDialog: HintDialog by lazy {
        HintDialog(mContext)
            .setButtonText("暂不连接", "连接设备")
            .setClickListener { _, isConfirm ->
                connectDialog.dismiss()
                if (isConfirm == 1) {
                    // Confirming starts the connection as the live-course prompt does: the blocking
                    // loading dialog shows with the name of the device being connected, and the
                    // connection observers close it later.
                    mContext.goConnect(ipCourseProductId) { name, state ->
                        ConnectDialogDeviceNameCallback(this@HomeNewFragment).invoke(name, state)
                    }
                }
            }
    }

    /**
     * The data requests come before createObserver without loss, because a LiveData observer
     * receives the current value when it becomes active.
     */
    fun initData() {
        // Fixed heights for three section lists: 105, 193 and 92 dp, converted to pixels.
        mDataBinding.includeIpCourse.layoutList.vbSetViewLayoutParams(height = 105.vbDp2px2Int())
        mDataBinding.includeLocationVideo.layoutList.vbSetViewLayoutParams(height = 193.vbDp2px2Int())
        mDataBinding.includeMotion.layoutList.vbSetViewLayoutParams(height = 92.vbDp2px2Int())
        mViewModel.getDeviceSelect()
        mViewModel.getUserData()
        createObserver()
        // Pull-to-refresh repeats the two startup requests and ends the spinner after a fixed 2000
        // ms, whether or not the requests have finished.
        mDataBinding.refreshLayout.setOnRefreshListener {
            mViewModel.getDeviceSelect()
            mViewModel.getUserData()
            mDataBinding.refreshLayout.postDelayed({
                mDataBinding.refreshLayout.finishRefresh()
            }, 2000)
        }
        // Starts in the white theme; setIsJyStatus can switch it later.
        setTheme(true)
        mDataBinding.includeJCourse.jRl.setOnClickListener {

            // With no current device, the product id is left empty.
            val bean = WebBean(AppConstant.URL_JVIP_MORE_COURSE + mViewModel.currentDeviceBean.value?.productId.orEmpty()).apply {
                isTransparent = true
            }
            RouterConstant.AWebViewActivity().go(mContext, bean)
        }
        ///新人礼
        mDataBinding.includeNewPeople.root.setOnClickListener {
            tagClick("btn_home_xractivity_click", "page_new")
            mViewModel.setClickRefreshExpireTime()
            val bean = WebBean(AppConstant.URL_GOOD_GIFT_V2)
                .apply { isTransparent = true }
            RouterConstant.AWebViewActivity().go(mContext, bean)
        }
    }

    /**
     * True stores the flag and applies the dark theme (setTheme(false)). The add/switch icon only
     * picks up the new flag on the next deviceList emission, because setAddOrSwitchDeviceStatus
     * runs from that observer.
     */
    fun setIsJyStatus(isJy: Boolean) {
        misJy = isJy
        setTheme(!isJy)
    }

    /**
     * Builds new drawables on every call rather than changing existing ones. For example, false
     * gives a three-colour dark gradient on the root, no today image, no device-card background
     * and dark content corners, and it passes isJy = true to all six section includes.
     */
    private fun setTheme(isWhiteTheme: Boolean) {

        mDataBinding.clRoot.background = DrawableCreator.Builder()
            .setGradientColor(
                Color.parseColor(if (isWhiteTheme) "#FFFFFF" else "#0B1C41"),
                Color.parseColor(if (isWhiteTheme) "#FFFFFF" else "#071224"),
                Color.parseColor(if (isWhiteTheme) "#FFFFFF" else "#010811")
            )
            .build()
        // Resource id 0 clears the image, so the dark theme shows no today background.
        mDataBinding.ivTodayBg.setImageResource(if (isWhiteTheme) R.mipmap.h_icon_today_bg else 0)

        mDataBinding.clDevice.background =
            if (isWhiteTheme) ContextCompat.getDrawable(
                mContext,
                R.mipmap.h_icon_device_bg
            ) else null


        // Two of the four corners get a 21 dp radius; the fill colour follows the theme.
        mDataBinding.layoutContent.background = DrawableCreator.Builder()
            .setCornersRadius(0f, 0f, 21.vbDp2px2Float(), 21.vbDp2px2Float())
            .setSolidColor(Color.parseColor(if (!isWhiteTheme) "#071326" else "#FFFFFF"))
            .build()
        val radius = DisplayUtil.dp2px(22f).toFloat()

        // Horizontal gradient (angle 0) for the device selector. The white theme raises white
        // alpha in three steps from fully transparent to 0x80; the dark theme uses two translucent
        // blue-grey stops.
        DrawableCreator.Builder()
            .setCornersRadius(0f, radius, 0f, radius)
            .setGradientAngle(0)
            .apply {
                if (isWhiteTheme) {
                    setGradientColor(
                        Color.parseColor("#00FFFFFF"),
                        Color.parseColor("#4DFFFFFF"),
                        Color.parseColor("#80FFFFFF"),
                    )
                } else {
                    setGradientColor(
                        Color.parseColor("#339BA9C5"),
                        Color.parseColor("#4D9AD6EA")
                    )
                }
            }
            .build().let { mDataBinding.clDeviceSelect.background = it }

        // One colour is shared by the four device-card texts, so they always change together.
        val textColor = Color.parseColor(if (isWhiteTheme) "#363A44" else "#FCECE1")

        mDataBinding.tvDeviceAdd.setTextColor(textColor)
        mDataBinding.tvDeviceEmpty.setTextColor(textColor)
        mDataBinding.tvDeviceBlueName.setTextColor(textColor)
        mDataBinding.tvDeviceName.setTextColor(textColor)

        mDataBinding.includeTopic.setIsJy(!isWhiteTheme)
        mDataBinding.includeIpCourse.setIsJy(!isWhiteTheme)
        mDataBinding.includeLive.setIsJy(!isWhiteTheme)
        mDataBinding.includeLocationVideo.setIsJy(!isWhiteTheme)
        mDataBinding.includedRecommendPlan.setIsJy(!isWhiteTheme)
        mDataBinding.includeMotion.setIsJy(!isWhiteTheme)
    }

    /**
     * A null device shows only the empty text and hides every device view. Otherwise the card
     * shows the cover, the alias (or the bluetooth name when the alias is empty) and the product
     * name. The status comes from BluetoothManager.isConnect at call time, which is why both
     * connection observers call this again on each event.
     */
    private fun setDeviceShow(it: DeviceListBean.Records?) {
        "[BIZ_CURRENT_DEVICE] session=当前绑定的设备  name=${it?.bluetoothName} device=${it?.deviceAlias}".logI(
            "MRKBLE"
        )
        if (it != null) {
            mDataBinding.tvDeviceEmpty.vbGone()
            mDataBinding.ivDeviceIcon.vbVisible()
            mDataBinding.tvDeviceBlueName.vbVisible()
            mDataBinding.tvDeviceName.vbVisible()
            mDataBinding.ivDeviceIcon.vbLoad(it.cover)
            mDataBinding.tvDeviceBlueName.text = it.deviceAlias.ifEmpty { it.bluetoothName }
            mDataBinding.tvDeviceName.text = it.productName
            mDataBinding.tvDeviceStatus.vbVisible()
            mDataBinding.ivDeviceStatus.vbVisible()
            // The connected state shows the label and dot in one colour; the other branch uses
            // grey for both.
            if (BluetoothManager.isConnect(it.productId)) {
                "当前连接的设备的状态：：已连接".logI()
                mDataBinding.tvDeviceStatus.text = "已连接"
                mDataBinding.tvDeviceStatus.setTextColor(Color.parseColor("#16D2E3"))
                mDataBinding.ivDeviceStatus.vbSetColor("#16D2E3")

            } else {
                "当前连接的设备的状态：：未连接".logI()
                mDataBinding.tvDeviceStatus.text = "未连接"
                mDataBinding.tvDeviceStatus.setTextColor(Color.parseColor("#B3B5B9"))
                mDataBinding.ivDeviceStatus.vbSetColor("#B3B5B9")
            }

        } else {
            mDataBinding.tvDeviceEmpty.vbVisible()
            mDataBinding.ivDeviceIcon.vbGone()
            mDataBinding.tvDeviceBlueName.vbGone()
            mDataBinding.tvDeviceName.vbGone()
            mDataBinding.tvDeviceStatus.vbGone()
            mDataBinding.ivDeviceStatus.vbGone()
        }
    }

    /**
     * A true argument shows the switch label and switch icon; false shows the add label and add
     * icon.
     */
    private fun setAddOrSwitchDeviceStatus(isAddDevice: Boolean) {
        "[BIZ_CURRENT_DEVICE] session=当前是切换设备还是添加设备：：${if (isAddDevice) "切换设备" else "添加设备"} ".logI(
            "MRKBLE"
        )
        mDataBinding.tvDeviceAdd.text = if (isAddDevice) "切换设备" else "添加设备"
        // misJy picks the gold icon pair. The drawable goes in the first (start) slot, and the
        // other three slots are cleared with 0.
        if (misJy) {
            mDataBinding.tvDeviceAdd
                .setCompoundDrawablesWithIntrinsicBounds(
                    if (isAddDevice) R.mipmap.h_icon_switch_device_gold else R.mipmap.h_icon_add_device_gold,
                    0,
                    0,
                    0
                )
        } else {
            mDataBinding.tvDeviceAdd
                .setCompoundDrawablesWithIntrinsicBounds(
                    if (isAddDevice) R.mipmap.h_icon_switch_device else R.mipmap.h_icon_add_device_black,
                    0,
                    0,
                    0
                )
        }

    }

    /**
     * Must run only after the fragment's view exists, because most observers use
     * viewLifecycleOwner. The two bus observers are registered with observeForever under
     * javaClass.name rather than a lifecycle owner.
     */
    fun createObserver() {

        // Events arrive as Any and are cast to DeviceConnectBean; any other type would throw
        // ClassCastException.
        LiveDataBus.with("CONNECT_LISTENER_KEY")
            .observeForever(javaClass.name) {
                it as DeviceConnectBean
                // Acts only on an event for the pending name that is not automatic, not still
                // connecting, and only while the app is in the foreground.
                if (deviceName == it.name && !it.isAuto && !it.connecting &&
                    !CommonApp.activityManger.isAppRunningBackground()
                ) {
                    // requestDevice hands the bean to the shared view model's connectDevice. This
                    // keeps deviceName and the loading dialog as they are, so a later event can
                    // close them.
                    if (it.requestDevice) {
                        CommonApp.mCommonViewModel.connectDevice(it) { }
                    } else {
                        // On failure the pending name is cleared. The error dialog appears only
                        // while the activity is resumed and the type is not 41, 410 or 420. A
                        // success keeps deviceName; the CONNECT_BEAN_KEY observer clears it.
                        if (!it.isConnect) {
                            deviceName = ""
                            if (mContext.lifecycle.currentState == Lifecycle.State.RESUMED && it.type != "41" && it.type != "410" && it.type != "420")
                                failDialog.show()
                        }
                       loadingDialog.dismiss()
                    }
                }
                // Runs for every event, matching or not, so the card's connection label tracks any
                // device change.
                setDeviceShow(mViewModel.currentDeviceBean.value)
            }

        // Any bean on this key refreshes the card. If it names the pending device, it also ends
        // the wait by clearing the name and dismissing the loading dialog.
        LiveDataBus.with("CONNECT_BEAN_KEY")
            .observeForever(javaClass.name) {
                it as DeviceConnectBean
                setDeviceShow(mViewModel.currentDeviceBean.value)
                "66666".log("CONNECT_LISTENER_KEY")
                if (deviceName == it.name) {
                    deviceName = ""
                    loadingDialog.dismiss()
                }
            }

        mViewModel.currentDeviceBean.observe(mFragment.viewLifecycleOwner) { setDeviceShow(it) }

        // Example: three records, two of productType 1 → 2 > 1 → switch mode; one such record →
        // add mode.
        mViewModel.deviceList.observe(mFragment.viewLifecycleOwner) {
            mDeviceBtnStatus = it.records.filter { item -> item.productType == 1 }.size > 1
            setAddOrSwitchDeviceStatus(mDeviceBtnStatus)
        }

        // Replaces mFitnessTargetDesc with a copy of the new list. An empty list shows the
        // set-target card, logs its exposure and sets its click listener again on each emission.
        mViewModel.todayGoalBean.observe(mFragment.viewLifecycleOwner) {
            mFitnessTargetDesc.clear()
            mFitnessTargetDesc = ArrayList(it.fitnessTargetDesc)
            if (it.fitnessTargetDesc.isNotEmpty()) {
                mDataBinding.includeSetTarget.root.vbGone()
            } else {
                mDataBinding.includeSetTarget.root.vbVisible()
                tagExposure(
                    "new_home",
                    0L,
                    hashMapOf(
                        "zxclass_listing" to "zxclass_listing"
                    )
                )
                mDataBinding.includeSetTarget.tvSetTarget.setOnClickListener {
                    RouterConstant.RouterTargetActivity().go(mContext, true)
                    tagClick("btn_home_zxclass_click", "new_home")
                }
            }
        }
        // Null emissions are skipped. The first non-null one builds the grid adapter; the grid is
        // hidden when there are no adverts.
        mViewModel.kingGangLittleBean.observe(mFragment.viewLifecycleOwner) {
            if (it != null) {
                if (it.adverts.isNotEmpty()) mDataBinding.recyclerViewTools.vbVisible() else mDataBinding.recyclerViewTools.vbGone()
                mKingGangAdapter.vbLoad(it.adverts)

            }

        }
        // The new-comer card shows only when mIsJy is exactly false (null hides it) and display is
        // "1". The content's top margin then moves from 0 to 42 to make room for the card.
        mViewModel.newComerBean.observe(mFragment.viewLifecycleOwner) {
            if (mViewModel.mIsJy.value == false && it.display == "1") {
                tagExposure("page_new", 0L, null, "btn_home_xractivity_listing")
                mDataBinding.includeNewPeople.root.vbVisible()
                mDataBinding.layoutContent.vbSetViewMargins(top = 42)

            } else {
                mDataBinding.includeNewPeople.root.vbGone()
                mDataBinding.layoutContent.vbSetViewMargins(top = 0)

            }
        }
        //J特惠
        mViewModel.mJyCourseBean.observe(mFragment.viewLifecycleOwner) {

            // Four or fewer records leave mIsJCourseFlag false, so pulling past the list end opens
            // nothing. Five or more enable that navigation in mJAdapter.
            if (it != null) {
                if (it.records.isNotEmpty()) {
                    mIsJCourseFlag = it.records.size >= 5
                    mDataBinding.includeJCourse.root.visibility = View.VISIBLE
                    mJAdapter.setList(ArrayList(it.records))
                } else {
                    mDataBinding.includeJCourse.root.visibility = View.GONE
                }
            }
        }

        // Returns early while mFitnessTargetDesc is empty, so the section keeps its last state
        // until a todayGoalBean emission has supplied targets. Example: 5 records → first 3 shown.
        mViewModel.topPicBean.observe(mFragment.viewLifecycleOwner) {
            if (it != null) {
                if (mFitnessTargetDesc.isEmpty()) return@observe
                mDataBinding.includeTopic.root.visibility =
                    if (it.records.isEmpty()) View.GONE else View.VISIBLE
                // The empty adapter marks the first load, so the more-button listener is set only
                // once. It reads the product id at click time, not when it is set.
                if (topPicAdapter.data.size <= 0) {
                    mDataBinding.includeTopic.tvMore.setOnClickListener {
                        tagClick("btn_home_ThemeCourses_viewmore")
                        val bean =
                            WebBean(AppConstant.URL_TOP_PIC + "?equipmentId=" + mViewModel.currentDeviceBean.value?.productId.orEmpty()).apply {
                                isTransparent = true
                            }
                        RouterConstant.AWebViewActivity().go(mContext, bean)
                    }
                }
                if (it.records.size > 3) topPicAdapter.vbLoad(it.records.subList(0, 3))
                else topPicAdapter.vbLoad(it.records)
            }
        }
        // A finished questionnaire opens rate mode with playerId. Otherwise the question page
        // opens only if deviceLastBean holds a device with product id "100". When it does not, a
        // bind dialog is shown; it is built once and closes on any click.
        mViewModel.rateQuestionUserInfoBean.observe(mFragment.viewLifecycleOwner) {
            if (it.finishQuestion) {
                RouterConstant.RouterRateMode()
                    .go(mContext, it.playerId)
            } else {
                val canRateHeart =
                    CommonApp.mCommonViewModel.deviceLastBean.value?.any { it.productId == "100" } == true
                if (canRateHeart) {
                    RouterConstant.RouterRateQuestion().go(mContext, it)
                } else {
                    if (dialogStartRateMode == null) {
                        dialogStartRateMode = DialogRateHeartBind(mContext).apply {
                            setClickListener { _, _ -> dismiss() }
                        }
                    }
                    dialogStartRateMode?.show()
                }
            }
        }
        // Auto-play only with more than one advert. Visibility follows the banner's own real count
        // after the data is set. Only the first advert's exposure is tagged here; later pages are
        // tagged in onPageSelected.
        mViewModel.bannerBean.observe(mFragment.viewLifecycleOwner) {
            mBanner.setAutoPlayAble(it.adverts.size > 1)
            mBanner.setBannerData(it.adverts)
            mDataBinding.xBanner.visibility =
                if (mDataBinding.xBanner.getRealCount() > 0) View.VISIBLE else View.GONE
            if (it.adverts.isNotEmpty()) {
                tagExposure(
                    "new_home",
                    0L,
                    hashMapOf("banner_id" to it.adverts[0].id),
                    "show_all_banner"
                )
            }
        }
        // A non-empty list sets the click listener again and shows at most 3 entries; an empty one
        // hides the section.
        mViewModel.rankingBean.observe(mFragment.viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                mDataBinding.includeRanking.root.vbVisible()
                mDataBinding.includeRanking.layoutRoot.setOnClickListener {
                    tagClick("btn_home_popularity_leaderboard")
                    val bean = WebBean(AppConstant.URL_POPULARITY_RANK + "?equipmentId=" + mViewModel.currentDeviceBean.value?.productId.orEmpty()).apply {
                        isTransparent = true
                    }
                    RouterConstant.AWebViewActivity().go(mContext, bean)
                }
                if (it.size > 3) {
                    rankingAdapter.vbLoad(it.subList(0, 3))
                } else {
                    rankingAdapter.vbLoad(it)
                }
            } else mDataBinding.includeRanking.root.vbGone()
        }
        // deviceId is captured once per emission, so the more-button URL keeps the product id from
        // the emission that first wired it. Example: 7 courses → 5 shown, more button and
        // load-more on; 5 courses → all 5 shown, both off.
        mViewModel.ipCourseBean.observe(mFragment.viewLifecycleOwner) {
            val deviceId = mViewModel.currentDeviceBean.value?.productId.orEmpty()
            it?.let {
                // The header is wired only while the adapter is still empty and the list has at
                // least one course. The tracking theme id is taken from the first course.
                if (ipCourseAdapter.data.size <= 0 && it.isNotEmpty()) {
                    val bean = it.first()
                    mDataBinding.includeIpCourse.apply {
                        tvTitle.text = "独家王牌课"
                        tvMore.setOnClickListener {
                            tagClick(
                                "btn_intelligent_control_theme_more",
                                hashMapOf("theme_id" to bean.id)
                            )
                            val web =
                                WebBean(AppConstant.URL_IP_COURSE_LIST + "?equipmentId=" + deviceId).apply {
                                    isTransparent = true
                                }
                            RouterConstant.AWebViewActivity().go(mContext, web)
                        }
                    }
                }
                if (it.size > 5) {
                    ipCourseAdapter.setData(deviceId, it.subList(0, 5))
                } else {
                    ipCourseAdapter.setData(deviceId, it)
                }
                mDataBinding.includeIpCourse.root.visibility = if (it.size > 0) View.VISIBLE else View.GONE
                mDataBinding.includeIpCourse.tvMore.visibility = if (it.size > 5) View.VISIBLE else View.GONE
                mDataBinding.includeIpCourse.refreshLayout.setEnableLoadMore(it.size > 5)

            }

        }
        // Same pattern as the IP course section, applied to records, with a cap of 5. The
        // more-button's product id is read at click time.
        mViewModel.locationVideoBean.observe(mFragment.viewLifecycleOwner) {
            it?.let {
                if (locationVideoAdapter.data.size <= 0) {
                    mDataBinding.includeLocationVideo.apply {
                        tvTitle.text = "实景挑战"
                        tvMore.setOnClickListener {
                            tagClick("btn_home_LiveVideoCourses_viewmore")
                            RouterConstant.RouterCourseMoreListActivity()
                                .go(mContext, mViewModel.currentDeviceBean.value?.productId)
                        }
                    }
                }
                if (it.records.size > 5) {
                    locationVideoAdapter.vbLoad(it.records.subList(0, 5))
                } else {
                    locationVideoAdapter.vbLoad(it.records)
                }
                mDataBinding.includeLocationVideo.root.visibility =
                    if (it.records.size > 0) View.VISIBLE else View.GONE
                mDataBinding.includeLocationVideo.tvMore.visibility =
                    if (it.records.size > 5) View.VISIBLE else View.GONE
                mDataBinding.includeLocationVideo.refreshLayout.setEnableLoadMore(it.records.size > 5)
            }
        }
        // The title, more button and listener are set on every non-null emission, and the whole
        // list loads with no cap.
        mViewModel.liveCourseBean.observe(mFragment.viewLifecycleOwner) {
            it?.let {
                mDataBinding.includeLive.apply {
                    tvMore.visibility = View.VISIBLE
                    tvTitle.text = "直播课"
                    tvMore.setOnClickListener {
                        tagClick("btn_home_recommend_LiveCourses_viewmore")
                        RouterConstant.RouterLiveCourseActivity().go(mContext)
                    }
                }
                liveAdapter.vbLoad(it)
            }
        }

        // Each aiPlan emission refreshes both child fragments when they were found.
        mViewModel.aiPlan.observe(mFragment.viewLifecycleOwner) {
            aiFragment?.onRefresh()
            aiHeartRateFragment?.onRefresh()
        }

        // Only the AI plan fragment's view toggles: true hides it, and false or null shows it.
        mViewModel.heartRateCardVisible.observe(mFragment.viewLifecycleOwner) {
            if (it == true) {
                aiFragment?.view?.vbGone()
            } else {
                aiFragment?.view?.vbVisible()
            }
        }

        // At most 4 plans are shown. For example, 6 → first 4. The more button always opens the
        // plan list with "0".
        mViewModel.recommendPlanBean.observe(mFragment.viewLifecycleOwner) {

            if (it.size > 0) {
                mDataBinding.includedRecommendPlan.tvTitle.text = "为你推荐"
                mDataBinding.includedRecommendPlan.root.vbVisible()
                mDataBinding.includedRecommendPlan.tvMore.vbVisible()
                mRecommendPLanAdapter.vbLoad(if (it.size > 4) it.subList(0, 4) else it)

                mDataBinding.includedRecommendPlan.tvMore.setOnClickListener {
                    RouterConstant.RouterPlanMoreActivity().go(mContext, "0")
                }
            } else {
                mDataBinding.includedRecommendPlan.root.vbGone()
            }
        }
        // Every record is loaded; the first load builds motionAdapter and logs its exposure event.
        mViewModel.homeMotionBean.observe(mFragment.viewLifecycleOwner) {
            if (it.records.isNotEmpty()) {
                mDataBinding.includeMotion.root.vbVisible()
                mDataBinding.includeMotion.tvTitle.text = "动作训练"
                mDataBinding.includeMotion.tvMore.vbVisible()
                mDataBinding.includeMotion.tvMore.setOnClickListener {
                    RouterConstant.RouterMotionTrainingActivity().go(mContext)
                    tagClick("btn_action_training_more", "new_home")
                }
                motionAdapter.vbLoad(it.records)
            } else {
                mDataBinding.includeMotion.root.vbGone()
            }
        }
    }


    /**
     * Horizontal list. vbConfig gets the section's refresh layout, a load-more action gated by
     * mIsJCourseFlag, and an item click that opens the course detail by item id.
     */
    private val mJAdapter: HomeJAdapter by lazy {
        val adapter = mDataBinding.includeJCourse.mRvJCourse.vbLinearHorizontal(
            HomeJAdapter()
        )
        adapter.vbConfig(
            mDataBinding.includeJCourse.refreshLayout,
            null,
            {
                // pulling past the end of the list opens the full list once it is long enough
                if (mIsJCourseFlag) {
                    val url = AppConstant.URL_JVIP_MORE_COURSE + mViewModel.currentDeviceBean.value?.productId
                    val bean = WebBean(url).apply { isTransparent = true }
                    RouterConstant.AWebViewActivity().go(mContext, bean)
                }
            },
            { _, _, position ->
                goCourseDetailActivity(mJAdapter.getItem(position).id)
            })
        adapter
    }
    /**
     * Two callbacks: tapping a topic opens its bigUrl with themeId, the current product id and
     * needLogin=1 appended; the receive action tags the theme and calls getTopPicReceive.
     */
    private val topPicAdapter: TopPicAdapter by lazy {
        mDataBinding.includeTopic.recyclerView.vbLinear(
            TopPicAdapter(
                { item ->
                    tagClick("btn_ThemeCourses_click", "new_home")
                    val url =
                        item.bigUrl + "?themeId=${item.id}&equipmentId=${mViewModel.currentDeviceBean.value?.productId.orEmpty()}&needLogin=1"
                    RouterConstant.AWebViewActivity().go(mContext, WebBean(url))
                },
                { item ->
                    tagClick(
                        "btn_home_ThemeCourses_receive",
                        hashMapOf("theme_id" to item.id)
                    )
                    mViewModel.getTopPicReceive(item)
                },
            )
        )
    }

    /**
     * Configures xBanner on first use: center-cropped full-size images, page exposure tagging,
     * advert clicks and clipping to an 8 dp rounded outline.
     */
    private val mBanner by lazy {
        mDataBinding.xBanner.apply {
            loadImage { _, model, view, _ ->
                (view as ImageView).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    adjustViewBounds = true
                    vbLoad((model as BannerBean).image, 8)
                    view.vbSetViewLayoutParams(-1, -1)
                }
            }
            setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // Looks the advert up by position in the current value. An out-of-range
                    // position or a non-BannerBean entry returns without tagging.
                    val bean = mViewModel.bannerBean.value?.adverts?.getOrNull(position) as? BannerBean ?: return
                    tagExposure("new_home", 0L, hashMapOf("banner_id" to bean.id), "show_all_banner")
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            // Only BannerBean models are routed; other models are ignored.
            setOnItemClickListener { _, xAny, view, i ->
                if (xAny is BannerBean) {
                    IntentApp.bannerIntent(mContext, xAny)
                }
            }
            // The outline is computed from the view's current size each time it is requested, so
            // it follows resizes.
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, DisplayUtil.dp2px(8f).toFloat())
                }
            }
            clipToOutline = true
        }
    }

    /**
     * A click tags the entry's returnCode and opens its training summary by serializeTrainLogId,
     * with source "new_home".
     */
    private val rankingAdapter: RankingAdapter by lazy {
        val adapter = mDataBinding.includeRanking.recyclerView.vbLinear(RankingAdapter())
        adapter.vbConfig(null, null, null, { baseQuickAdapter, view, i ->
            val bean = adapter.getItem(i)
            tagClick(
                "btn_ranking_click",
                hashMapOf("returnCode" to bean.returnCode)
            )
            RouterConstant.RouterTrainSummaryActivity().go(
                mContext,
                bean.serializeTrainLogId,
                source = "new_home"
            )

        })
        adapter
    }

    /**
     * The first click listener builds a Records from the item's courseId and cover and opens it as
     * a normal course. The second takes the item as a Records and opens it as a challenge.
     */
    private val liveAdapter: LiveCourseAdapter by lazy {
        val adapter = mDataBinding.includeLive.recyclerView.vbDivider {
            orientation = RecyclerView.HORIZONTAL
            endVisible = true
        }.vbLinearHorizontal(
            LiveCourseAdapter()
        )
        adapter.vbConfig(
            null,
            null,
            null,
            { _, _, position ->
                val live = liveAdapter.getItem(position)
                mLiveActionBean = LiveActionBean.Records(id = live.courseId, image = live.cover)
                goLiveActivity(mLiveActionBean)
            },
            null,
            { _, _, position ->
                val item = adapter.getItem(position) as LiveActionBean.Records
                mLiveActionBean = item
                goLiveActivity(item, true)
            })
        adapter
    }

    /**
     * A null bean does nothing. Courses open with status 0, and isChallenge defaults to false.
     */
    internal fun goLiveActivity(bean: LiveActionBean.Records?, isChallenge: Boolean? = false) {
        bean?.let {
            RouterConstant.RouterPlayerNew().go(
                mContext,
                status = 0,
                courseId = it.id,
                cover = it.image,
                isVideoChallenge = isChallenge
            )
        }
    }

    /**
     * Load-more opens the full IP course list. A course that needs equipment whose product is not
     * connected stores that product for connectDialog and shows it instead of opening.
     */
    private val ipCourseAdapter: IpCourseAdapter by lazy {
        val adapter = mDataBinding.includeIpCourse.recyclerView.vbDivider {
            orientation = RecyclerView.HORIZONTAL
            startVisible = true
            endVisible = true
        }.vbLinearHorizontal(
            IpCourseAdapter()
        )
        adapter.vbConfig(
            mDataBinding.includeIpCourse.refreshLayout,
            null,
            {
                val web =
                    WebBean(AppConstant.URL_IP_COURSE_LIST + "?equipmentId=" + mViewModel.currentDeviceBean.value?.productId.orEmpty()).apply {
                        isTransparent = true
                    }
                RouterConstant.AWebViewActivity().go(mContext, web)
            },
            { _, _, i1 ->
                val ipCourseFormatBean = adapter.getItem(i1)
                tagClick(
                    "btn_intelligent_control_theme_click",
                    hashMapOf(
                        "course_id" to ipCourseFormatBean.id,
                        "theme_id" to ipCourseFormatBean.themeId
                    )
                )
                if (adapter.equipmenRequire && !BluetoothManager.isConnect(
                        ipCourseFormatBean.bean.productId
                    )
                ) {
                    ipCourseProductId = ipCourseFormatBean.bean.productId
                    connectDialog.setContent("暂无可用设备").show()
                } else {
                    // equipmentId prefers the current device's product id. When no device is
                    // selected, it falls back to the course's own product, so a course for product
                    // P opens with equipmentId=P.
                    val webBean = WebBean(
                        AppConstant.URL_IP_COURSE_DETAILS + "?id=${ipCourseFormatBean.id}&themeId=${ipCourseFormatBean.themeId}&equipmentId=" +
                            (mViewModel.currentDeviceBean.value?.productId
                                ?: ipCourseFormatBean.bean.productId)
                    ).apply {
                        isTransparent = true
                    }
                    RouterConstant.AWebViewActivity().go(mContext, webBean)
                }

            })
        adapter
    }

    internal val notDealSettlement by lazy {
        DealNotSettlement(mContext)
    }

    /**
     * A click stores the course as mLiveActionBean. With a settlement whose orderStatus is "2",
     * the owe-tips prompt runs first and opening the course is its continuation; otherwise the
     * course opens as a challenge at once.
     */
    private val locationVideoAdapter: LocationVideoAdapter by lazy {
        val adapter = mDataBinding.includeLocationVideo.recyclerView.vbDivider {
            orientation = RecyclerView.HORIZONTAL
            startVisible = true
            endVisible = true
        }.vbLinearHorizontal(
            LocationVideoAdapter()
        )
        adapter.vbConfig(
            mDataBinding.includeLocationVideo.refreshLayout,
            null,
            {
                RouterConstant.RouterCourseMoreListActivity()
                    .go(mContext, mViewModel.currentDeviceBean.value?.productId)
            },
            { _, _, i1 ->
                val locationVideoBean = locationVideoAdapter.getItem(i1)
                mLiveActionBean = locationVideoBean
                if (CommonApp.mCommonViewModel.settlementBean.value != null &&
                    CommonApp.mCommonViewModel.settlementBean.value?.orderStatus == "2"
                ) {
                    notDealSettlement.showOweTips {
                        goLiveActivity(locationVideoBean, true)
                    }
                } else {
                    goLiveActivity(locationVideoBean, true)
                }
            })
        adapter
    }

    /**
     * Grid of 5 columns; each click goes to kingItemClick.
     */
    private val mKingGangAdapter: KingGangAdapter by lazy {
        val adapter = mDataBinding.recyclerViewTools.vbGrid(
            KingGangAdapter(), 5
        )
        adapter.vbConfig(null, null, null, { _, _, i ->
            kingItemClick(mKingGangAdapter.getItem(i))
        })
        adapter
    }

    /**
     * Routes by the prefix of content. RateChooseMode requests health user info instead of
     * navigating. DeviceTrain opens the train model page. Any other item goes to kingKongIntent.
     */
    private fun kingItemClick(item: BannerBean) {
        tagClick("btn_home_diamondregion", item.id, DataTagPushType.TYPE)
        if (item.content.startsWith("yudongapp://activity/RateChooseMode")) {
            mViewModel.getHealthUserInfo()
        } else if (item.content.startsWith("yudongapp://activity/DeviceTrain")) {
            // The == null test on the let result makes a missing current device fall back to an
            // empty device type.
            if (mViewModel.currentDeviceBean.value?.let { deviceBean ->
                    RouterConstant.RouterTrainModelActivity().go(
                        mContext,
                        deviceType = deviceBean.productId,
                        deviceName = deviceBean.bluetoothName
                    )
                } == null) {
                RouterConstant.RouterTrainModelActivity().go(mContext, "")
            }
        } else {
            IntentApp.kingKongIntent(mContext, item)
        }
    }

    /**
     * A click tags planId and opens the plan detail from the clicked view's context with an empty
     * scheduled date.
     */
    private val mRecommendPLanAdapter: RecommendPlanAdapter by lazy {
        val adapter = mDataBinding.includedRecommendPlan.recyclerView.vbLinear(
            RecommendPlanAdapter()
        )
        adapter.vbConfig(null, null, null, { _, view, i ->
            val bean = adapter.getItem(i)
            tagClick(
                "btn_home_recommend_plan",
                hashMapOf("recommend_plan_id" to bean.planId)
            )
            RouterConstant.RouterTrainDetailActivity().go(
                mContext = view.context,
                fromCourse = false,
                productId = bean.productId,
                trainPlanId = bean.serializeTrainingPlanId,
                scheduleTimes = bean.scheduledTimes,
                scheduledDate = ""
            )
        })
        adapter
    }

    /**
     * Dispatches by view id. The device card acts only when there is a current device: product id
     * "41" opens scale details, and every other product opens the device detail.
     */
    fun onClick(v: View) {
        if (v.id == mDataBinding.clDeviceSelect.id) {
            mViewModel.currentDeviceBean.value?.let { deviceBean ->

                tagClick(
                    "btn_detail_equipment", hashMapOf(
                        "product_id" to deviceBean.productId,
                        "model_id" to deviceBean.modelId,
                        "device_id" to deviceBean.id,
                        "deviceUserRel_id" to deviceBean.deviceUserRelId
                    )
                )
                if (deviceBean.productId == "41") {
                    RouterConstant.RouterScaleDetailsActivity().go(mContext)
                } else {
                    RouterConstant.RouterUserDeviceDetailActivity()
                        .go(mContext, deviceBean.productType, deviceBean)
                }

            }
        } else if (v.id == mDataBinding.tvDeviceAdd.id) {
            // Switch mode opens the switch page. Otherwise getIsFirstBind decides: a user with
            // either kind of binding goes to device search, and anyone else is marked NewPerson
            // and sent to the device-link web page.
            if (mDeviceBtnStatus) {
                tagClick("btn_change_equipment")
                RouterConstant.RouterSwitchActivity().go(mContext)
            } else {
                tagClick("btn_add_equipment")
                CommonApp.mCommonViewModel.getIsFirstBind {
                    if (it.isBindFour || it.isBindOther) {
                        RouterConstant.RouterDeviceSearchActivity().go(mContext, 1, 0, true, false)
                    } else {
                        CommonApp.isNewPersonOrGifType = NewPersonOrGif.NewPerson
                        RouterConstant.AWebViewActivity()
                            .go(mContext, WebBean(AppConstant.URL_DEVICE_LINK, false))
                    }
                }
            }
        }
    }

    /**
     * The exposure event fires once, when this adapter is first built. Load-more and an item click
     * both open motion training.
     */
    private val motionAdapter: HomeMotionAdapter by lazy {
        tagExposure("new_home", 0L, null, "motion_training_course")
        val adapter = mDataBinding.includeMotion.recyclerView.vbDivider {
            orientation = RecyclerView.HORIZONTAL
            startVisible = true
            endVisible = true
        }.vbLinearHorizontal(
            HomeMotionAdapter()
        )
        adapter.vbConfig(
            mDataBinding.includeMotion.refreshLayout,
            null,
            {
                RouterConstant.RouterMotionTrainingActivity().go(mContext)
            },
            { _, _, _ ->
                tagClick("action_training_course", "new_home")
                RouterConstant.RouterMotionTrainingActivity().go(mContext)
            }
        )
        adapter
    }

    /**
     * Stays false until the first onFragmentResume, so that resume skips the refetch that initData
     * already made.
     */
    private var isFirst = false
    /**
     * Set by the J course observer; read by mJAdapter's load-more action.
     */
    private var mIsJCourseFlag = false

    /**
     * Written by the todayGoalBean observer; while empty, topPicBean emissions are ignored.
     */
    private var mFitnessTargetDesc: ArrayList<String> = arrayListOf()

    /**
     * First call: isFirst is false, so it only sets the flag. Every later call refetches the
     * selected device and user data.
     */
    fun onFragmentResume() {
        if (isFirst) {
            mViewModel.getDeviceSelect()
            mViewModel.getUserData()
        }
        isFirst = true
    }

    internal fun goCourseDetailActivity(courseId: String) {
        RouterConstant.RouterCourseDetailActivity().go(mContext, courseId)
    }
}
