/*
 * Shows one course's detail page and starts training from it. The course id comes from the intent
 * extras or a deep-link query, and every onResume requests the detail from CourseViewModel. The
 * courseDetailBean observer stores the bean in mCourseDetailBean and rebuilds the whole page
 * through initCourseView, while the cheapestData and userMemberData observers fill in the VIP
 * price and the member strip. Before the page routes to the live page or to recorded playback,
 * clicks are checked against permissions, the course-notes agreement flag, course status,
 * membership and device connection. Device connection events arrive over LiveDataBus keys and are
 * matched against deviceName; the heart-rate service, EventBus registration and preview player are
 * set up in initData or initCourseView and released in onDestroy.
 */
package com.evvevik.course.course

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.TextViewCompat
import androidx.lifecycle.lifecycleScope

import com.cc.control.BluetoothManager
import com.cc.control.LiveDataBus
import com.cc.control.bean.DeviceConnectBean
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.CourseDetailBean
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.common.bean.NoticeShowBean
import com.evvevik.common.dialog.DeviceConnectErrorDialog
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.sport.SportTrainingModes
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.DialogManageUtils
import com.evvevik.common.utils.DisplayUtil
import com.evvevik.common.utils.NotifyManagerUtils
import com.evvevik.common.utils.PermissionUtils
import com.evvevik.common.utils.SPUtils
import com.evvevik.common.utils.formatVipCourseLabel
import com.evvevik.common.utils.gone
import com.evvevik.common.utils.setDeviceIcon
import com.evvevik.common.utils.toast
import com.evvevik.common.utils.visible
import com.evvevik.common.utils.visibleControl
import com.evvevik.course.R
import com.evvevik.course.adapter.CourseCoachAttentionAdapter
import com.evvevik.course.adapter.CourseDetailCatalogueAdapter
import com.evvevik.course.adapter.CourseDetailRankAdapter
import com.evvevik.course.databinding.CActivityCourseDetailBinding
import com.evvevik.course.dialog.CourseDescDialog
import com.evvevik.course.ext.getBoundDesc
import com.evvevik.course.viewmodel.CourseViewModel
import com.evvevik.devicedatareport.DealNotSettlement
import com.evvevik.devicedatareport.DeviceDataReport
import com.evvevik.devicedatareport.bean.PrepareReportParam
import com.evvevik.flutter_middleware.FlutterMiddleware
import com.evvevik.common.utils.goConnect
import com.evvevik.heartrate.api.HeartRateDeviceService
import com.evvevik.heartrate.api.HeartRateDeviceServiceFactory
import com.evvevik.heartrate.api.HeartRateHostRegistry
import com.evvevik.track.bean.DataTagPushType
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposure
import com.evvevik.vip.dialog.VipOptionsDialog
import com.noober.background.drawable.DrawableCreator
import com.v.base.VBActivity
import com.v.base.dialog.VBLoadingDialog
import com.v.base.utils.vbDivider
import com.v.base.utils.vbDp2px2Float
import com.v.base.utils.vbGone
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLinearHorizontal
import com.v.base.utils.vbLoad
import com.v.base.utils.vbVisible
import com.v.log.util.log
import com.v.log.util.logSave

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import yd.superplayer.listener.PlayerListener
import yd.superplayer.widget.AliPlayerView

import kotlin.math.abs
import kotlin.properties.Delegates

/**
 * The activity is its own click handler and also the preview player's listener, so the player
 * callbacks below control the cover and prepare views.
 */
class CourseDetailActivity :
    VBActivity<CActivityCourseDetailBinding, CourseViewModel>(),
    View.OnClickListener, PlayerListener {
    /**
     * Non-cancelable loading dialog; it is dismissed when a CONNECT_BEAN_KEY event, or a failed
     * CONNECT_LISTENER_KEY event, matches deviceName.
     */
    internal val loadingDialog: VBLoadingDialog by lazy {
        VBLoadingDialog(this)
            .apply { setDialogCancelable(false) }
    }

    /**
     * Shown from the connection listener when a matching device event has requestDevice false.
     */
    private val failDialog: DeviceConnectErrorDialog by lazy { DeviceConnectErrorDialog(mContext) }

    override fun useTranslucent(): Boolean = true

    /**
     * Created on first access, which is the observe call in initData. If no HeartRateHostRegistry
     * host is installed, it throws IllegalStateException there, so the registry must exist before
     * this screen opens. Heart-rate upload is turned off for this page.
     */
    private val heartRateDeviceService: HeartRateDeviceService by lazy {
        HeartRateHostRegistry.current()?.deviceServiceFactory
            ?.create(this, HeartRateDeviceServiceFactory.Options(enableHeartRateUpload = false))
            ?: error("HeartRateHostRegistry is not installed")
    }

    /**
     * Name of the device whose connection result this page is waiting for. Both LiveDataBus
     * observers compare incoming events to it and reset it to empty once a result has been
     * handled.
     */
    var deviceName = ""
    /**
     * While true, the CONNECT_LISTENER_KEY observer ignores every event.
     */
    var isConnectScanning = false

    /**
     * Built once on first show, so its title, content and button texts use the equipment name of
     * whatever bean is loaded at that moment and are not rebuilt on later refreshes. Confirming
     * passes the equipment id (empty when missing) to goConnect, with a ConnectDeviceCallback
     * bound to this activity.
     */
    private val connectDialog by lazy {
        HintDialog(mContext)
            .setButtonText("暂不连接", "连接${mCourseDetailBean?.equipmentName}")
            .setTitle("请连接${mCourseDetailBean?.equipmentName}")
            .setContent("仅支持${mCourseDetailBean?.equipmentName}设备")
            .setClickListener { _, _ ->
                (mContext as Activity).goConnect(
                    mCourseDetailBean?.equipmentId ?: "", true, true, ConnectDeviceCallback(this)
                )
            }
    }

    /**
     * Filled in initData. Every getCourseDetail call and tracking map uses it, and the live path
     * converts it with toLong, so a live course needs a numeric id.
     */
    var courseId = ""
    /**
     * Latest bean from the courseDetailBean observer. It is null until the first response, and
     * click handlers that need it do nothing while it is null.
     */
    var mCourseDetailBean: CourseDetailBean? = null

    /**
     * The lazy delegates attach each adapter to its RecyclerView on first access; initCourseView
     * clears and refills them on every bind.
     */
    private val catalogueAdapter by lazy {
        mDataBinding.rvCourseDetail.vbLinearHorizontal(CourseDetailCatalogueAdapter())
    }
    private val rankAdapter by lazy {
        mDataBinding.rvRank.vbDivider {
            setDivider(DisplayUtil.dp2px(4F), true)
        }.vbLinear(CourseDetailRankAdapter())
    }
    /**
     * Coach row. Tapping an item opens the coach page for the bean's coach id. Tapping a child
     * view toggles following, and asks for confirmation only when the coach at that position is
     * already followed (isFollow 1).
     */
    internal val coachInfoAdapter by lazy {
        mDataBinding.rvCoach
            .vbDivider {
                setDivider(DisplayUtil.dp2px(4F), true)
            }
            .vbLinearHorizontal(CourseCoachAttentionAdapter())
            .apply {

                this.setOnItemClickListener { adapter, _, position ->
                    RouterConstant.CoachActivity().go(this@CourseDetailActivity, mCourseDetailBean?.coachPO?.coachId)
                }
                this.setOnItemChildClickListener { adapter, _, position ->
                    val coachPO = adapter.data[position] as CourseDetailBean.CoachPO

                    // 未关注的直接关注，已关注的弹框确认
                    if (coachPO.isFollow == 1) {
                        HintDialog(mContext)
                            .setContent("确认不再关注该教练？")
                            .setButtonText("取消", "确定")
                            .setClickListener { _, _ ->
                                follow(position)
                            }.show()
                    } else {
                        follow(position)
                    }
                }
            }
    }

    /**
     * Clickable part of the course-notes sentence built in initCourseView. A tap records a click
     * and opens the disclaimer page; the text is drawn in blue_17 without the default link
     * underline.
     */
    private val agreementSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            tagClick("btn_Coursedetails_view_coursenotes")
            RouterConstant.RouterDisclaimerActivity().go(this@CourseDetailActivity)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = resources.getColor(R.color.blue_17)
            ds.isUnderlineText = false
        }
    }

    /**
     * Set in initData and read in onDestroy to compute time on the page. Delegates.notNull throws
     * IllegalStateException if it is read before being set.
     */
    private var mStartTime: Long by Delegates.notNull()
    private var mProductId = ""

    /**
     * Sets up the status bar, page timer, EventBus, heart-rate observer and intent parameters. The
     * course detail itself is requested from onResume, not here.
     */
    override fun initData() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(false)
            navigationBarColor("#00000000")
        }.init()
        mStartTime = System.currentTimeMillis()
        // Because showNoticeDialog is a sticky subscriber, registering delivers any stored
        // NoticeShowBean right away. The registration is undone in onDestroy.
        EventBus.getDefault().register(this)

        // All three listener callbacks return Unit and do nothing with the connection or
        // heart-rate data.
        heartRateDeviceService.observe(this, object : HeartRateDeviceService.Listener {
            override fun onConnectionStateChanged(
                state: HeartRateDeviceService.ConnectionState,
                snapshot: HeartRateDeviceService.DeviceSnapshot?
            ) = Unit

            override fun onHeartRateChanged(sample: HeartRateDeviceService.HeartRateSample) = Unit
            override fun onHeartRateReset() = Unit
        })

        mDataBinding.v = this
        mDataBinding.rvCoach.isNestedScrollingEnabled = false
        mDataBinding.rvCourseDetail.isNestedScrollingEnabled = false
        mDataBinding.rvRank.isNestedScrollingEnabled = false

        // Extras come first: courseId is read from the "courseId" extra. Only if that is missing
        // or empty is the "id" query parameter of the intent's data URI used. If both are absent,
        // courseId stays empty.
        intent?.let {
            if (it.extras != null) {
                courseId = it.getStringExtra("courseId") ?: ""
                mProductId = it.getStringExtra("DEVICE_TYPE") ?: ""
            }
            if (courseId.isEmpty()) {
                courseId = it.data?.getQueryParameter("id") ?: ""
            }
        }

        mDataBinding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val h = abs(verticalOffset * 1.0f) / appBarLayout.totalScrollRange

            // Fully collapsed: the toolbar insets widen to 120dp, the status bar takes the same
            // color used for the collapsing scrim in initCourseView, and the title turns white.
            if (h == 1.0f) {
                mDataBinding.toolbar.setContentInsetsAbsolute(DisplayUtil.dp2px(120F), DisplayUtil.dp2px(120F))
                mDataBinding.toolbar.requestLayout()
                ImmersionBar.with(this).apply {
                    statusBarColor("#363A44")
                }.init()
                mDataBinding.tvTitle.setTextColor(Color.WHITE)
            } else if (h == 0.0f) {
                mDataBinding.toolbar.setContentInsetsAbsolute(DisplayUtil.dp2px(70F), DisplayUtil.dp2px(70F))
                mDataBinding.toolbar.requestLayout()
                ImmersionBar.with(this).apply {
                    statusBarColor("#00000000")
                }.init()
                mDataBinding.tvTitle.setTextColor(Color.TRANSPARENT)
            }
        })
    }

    /**
     * The detail observer stores mCourseDetailBean, and the cheapest-price observer updates
     * nothing until that bean exists. The connection observers depend on deviceName, which is set
     * outside these observers.
     */
    override fun createObserver() {
        mViewModel.courseDetailBean.observe(this) {
            mCourseDetailBean = it
            // The bean's equipment id becomes the purchase advert product id of the heart-rate
            // service; an empty string is used when it is null.
            heartRateDeviceService.updatePurchaseAdvertProductId(it.equipmentId ?: "")
            initCourseView(it)

            // The VIP price is fetched only for a paid VIP course (isVip 1, isFree 0) and only
            // when the user's vipType is not 30.
            if (it.isVip == 1 && it.isFree == 0 && CommonApp.instance.userInfoBean.memberInfoDataDTO.vipType != 30) {
                mViewModel.getVipPrice { }
            }
        }

        // For a live course (playerStatus 1), this shows the label icon when one is given, plus a
        // price-per-period text. Otherwise it fills the trial or purchase button. Example: freeNum
        // 7 with freeType 2 gives "0元试用7季"; any freeType outside 1 to 3 falls back to "日".
        mViewModel.cheapestData.observe(this) {
            mCourseDetailBean?.apply {
                boundsDesc = it.promotionCourseDetailText
                if (playerStatus == 1) {
                    if (it.labelIcon.isNotEmpty()) {
                        mDataBinding.tvPriceShow3.vbVisible()
                        mDataBinding.tvPriceShow3.vbLoad(it.labelIcon)
                    } else {
                        mDataBinding.tvPriceShow3.vbGone()
                    }
                    mDataBinding.tvPriceShow1.text = "¥${it.discountPrice}/${it.pricingPeriod}"
                } else {
                    if (it.freeNum > 0) {
                        val timeType = when (it.freeType) {
                            1 -> "月"
                            2 -> "季"
                            3 -> "年"
                            else -> "日"
                        }
                        mDataBinding.tvBtn.text = "0元试用${it.freeNum}$timeType"
                        mDataBinding.tvPriceShow2.visibility = View.GONE
                    } else {
                        mDataBinding.tvPriceShow2.text = "低至¥${it.dailyStartPrice}起/天"
                        mDataBinding.tvBtn.text = "¥${it.discountPrice}开通会员畅练${it.pricingPeriod}卡"
                    }
                }
            }
        }

        // Chooses the member strip text and the tracking typeTag. typeTag is assigned before each
        // onTrack call because onTrack reads it, and onClick sends the same value when the strip
        // is tapped. Mapping: never paid gives 1. A member with 0 days left gives 3, with 1 to 7
        // days gives 2, and with any other day count gives 7. A lapsed member with expiredDays
        // above 7 gives 5, otherwise 4.
        mViewModel.userMemberData.observe(this) {
            mDataBinding.lLPeople.vbVisible()
            when {
                it.isPaid == "0" -> { // 未购买过
                    mDataBinding.lLPeople.vbVisible()
                    typeTag = "1"
                    onTrack()
                    CommonApp.sourceVipFrom = "2"
                    mDataBinding.tvDesc.text = "新人开卡享受折扣${boundsDesc.getBoundDesc()}"
                    mDataBinding.tvRun.text = "去购卡"
                }
                else -> { // 购买过
                    mDataBinding.tvRun.text = "去开通"
                    when {
                        it.isMember == 1 -> {
                            when {
                                it.days == 0 -> {
                                    typeTag = "3"
                                    onTrack()
                                    mDataBinding.lLPeople.vbVisible()
                                    mDataBinding.tvRun.text = "去看看"
                                    mDataBinding.tvDesc.text = "会员今日到期${boundsDesc.getBoundDesc()}"
                                    CommonApp.sourceVipFrom = "3"
                                }
                                // Covers members with more than 7 days left, or a negative count.
                                // The strip shows the promotion text alone and is hidden when
                                // there is none.
                                it.days !in 1..7 -> {
                                    typeTag = "7"
                                    onTrack()
                                    if (boundsDesc.isNotEmpty()) {
                                        mDataBinding.tvDesc.text = boundsDesc
                                        mDataBinding.tvRun.text = "去看看"
                                    } else {
                                        mDataBinding.lLPeople.vbGone()
                                    }
                                }
                                else -> {
                                    typeTag = "2"
                                    onTrack()
                                    mDataBinding.tvDesc.text = "会员还有${it.days}天到期${boundsDesc.getBoundDesc()}"
                                    CommonApp.sourceVipFrom = "3"
                                    mDataBinding.tvRun.text = "去看看"
                                }
                            }
                        }

                        // Non-members: expiredDays of 8 or more selects tag 5; anything not above
                        // 7 falls through to tag 4.
                        it.expiredDays.toInt() > 7 -> {
                            typeTag = "5"
                            onTrack()
                            mDataBinding.lLPeople.vbVisible()
                            mDataBinding.tvDesc.text = "会员已到期${boundsDesc.getBoundDesc()}"
                            mDataBinding.tvRun.text = "去看看"
                            CommonApp.sourceVipFrom = "5"
                        }
                        else -> {
                            typeTag = "4"
                            onTrack()
                            mDataBinding.lLPeople.vbVisible()
                            mDataBinding.tvDesc.text = "会员已到期，但运动不能到期哦~${boundsDesc.getBoundDesc()}"
                            CommonApp.sourceVipFrom = "4"
                            mDataBinding.tvRun.text = "去开通"
                        }
                    }
                    "show_course_vip_strip".tagExposure()
                }
            }
        }

        // observeForever is not tied to this activity's lifecycle, so onDestroy removes it
        // explicitly under the same javaClass.name key. An event is acted on only when no scan is
        // running, the device name matches deviceName, the connection is neither automatic nor in
        // progress, and the app is in the foreground. Then requestDevice true asks the common view
        // model to connect, and false shows the failure dialog and stops waiting.
        LiveDataBus.with<DeviceConnectBean>("CONNECT_LISTENER_KEY").observeForever(javaClass.name) {
            if (!isConnectScanning) {
                if (deviceName == it.name) {
                    if (!it.isAuto && !it.connecting) {
                        if (!CommonApp.activityManger.isAppRunningBackground()) {
                            if (it.requestDevice) {
                                CommonApp.mCommonViewModel.connectDevice(it) { _ -> }
                            } else {
                                failDialog.show()
                                deviceName = ""
                                loadingDialog.dismiss()
                            }
                        }
                    }
                }
            }
        }
        // This observer is lifecycle-bound. A result for the awaited device clears deviceName and
        // closes the loading dialog, so later events with that name are ignored until deviceName
        // is set again.
        LiveDataBus.with<DeviceConnectBean>("CONNECT_BEAN_KEY").observe(this) {
            if (deviceName == it.name) {
                deviceName = ""
                loadingDialog.dismiss()
            }
        }
    }

    /**
     * Member-strip tracking type, set by the userMemberData observer. It starts as "1" so a strip
     * click before any member data arrives still sends a value.
     */
    var typeTag = "1"

    /**
     * Promotion text that getBoundDesc appends to the strip messages; members with more than 7
     * days left see it on its own.
     */
    private var boundsDesc = ""

    /**
     * Reports the page exposure with the current typeTag under the "type" key, attached to the
     * strip event name.
     */
    private fun onTrack() {
        "page_Coursedetails".tagExposure(
            0L,
            hashMapOf<String, String>().apply { put("type", typeTag) },
            "show_course_vip_strip"
        )
    }

    /**
     * Gives the view a 25dp rounded background: a 45-degree gradient when both colors are given,
     * otherwise a solid colorStart. colorStart must be a string Color.parseColor accepts, or it
     * throws IllegalArgumentException. With a null view, the drawable is built and then dropped.
     * Callers set the text color separately.
     */
    private fun setStartUi(colorStart: String, colorEnd: String = "", view: TextView? = null) {
        val drawable = DrawableCreator.Builder()
        drawable.setCornersRadius(DisplayUtil.dp2px(25F))
        if (colorStart.isNotEmpty() && colorEnd.isNotEmpty()) {
            //设置主要和次要色
            drawable.setGradientColor(Color.parseColor(colorStart), Color.parseColor(colorEnd))
            //设置渐变方向
            drawable.setGradientAngle(45)
        } else {
            drawable.setSolidColor(Color.parseColor(colorStart))
        }

        //生成
        val tvStartDrawable = drawable.build()

        view?.background = tvStartDrawable
    }

    /**
     * Rebuilds the page from one bean. It runs on every detail response, including the refresh
     * after each onResume, so it first clears the three adapters and the tag views; without that,
     * catalogue entries, coaches, ranks and tags would be appended a second time.
     */
    private fun initCourseView(it: CourseDetailBean) {
        // Only beans with equipmentId "11" show the resistance chart, which is fed from the same
        // bean.
        if (it.equipmentId == "11") {
            mDataBinding.chartResistance.visible()
            mDataBinding.chartResistance.setResistanceChart(it)
        } else {
            mDataBinding.chartResistance.gone()
        }
        catalogueAdapter.data.clear()
        catalogueAdapter.notifyDataSetChanged()
        coachInfoAdapter.data.clear()
        coachInfoAdapter.notifyDataSetChanged()
        rankAdapter.data.clear()
        rankAdapter.notifyDataSetChanged()
        mDataBinding.llTags.removeAllViews()
        mDataBinding.nested.visible()
        mDataBinding.tvStart.visible()
        // Non-VIP courses pass vipType 0 to the label, so the bean's own vipType is ignored for
        // them.
        if (it.isVip == 0) {
            mDataBinding.tvVip.formatVipCourseLabel(0, false, it.isFree, "detail")
        } else {
            mDataBinding.tvVip.formatVipCourseLabel(it.vipType, false, it.isFree, "detail")
        }
        mDataBinding.tvMerit.visibleControl(it.type == 2)
        mDataBinding.layoutHeartRateCoachTag.visibleControl(
            RecordedCourseHeartRateDetailSupport.isHeartRateControlCourse(it)
        )
        bindHeartRateRangeChart(it)
        mDataBinding.tvTitle.text = it.name
        mDataBinding.tvCourseName.text = it.name
        mDataBinding.tvTitle.setTextColor(Color.TRANSPARENT)
        mDataBinding.collaps.setContentScrimColor(Color.parseColor("#363A44"))
        mDataBinding.ivIconDevice.setDeviceIcon(it.equipmentId, "#363A44")
        mDataBinding.tvType.text = "${it.equipmentName} | ${it.gradeDesc} | ${it.courseTime}分钟"
        mDataBinding.ivDuration.gone()
        mDataBinding.tvDuration.gone()

        mDataBinding.tvTrainNumber.text = it.num.toString()
        mDataBinding.tvTrainNumberUnit.text = "人练过"

        if (it.lastTrainTime.isNullOrEmpty()) {
            mDataBinding.tvTrained.visibility = View.GONE
        } else {
            mDataBinding.tvTrained.text = it.lastTrainTime
            mDataBinding.tvTrained.visibility = View.VISIBLE
        }

        if (it.trainCount > 0) {
            mDataBinding.tvTrainedNum.text = "练过${it.trainCount}次"
            mDataBinding.tvTrainedNum.visibility = View.VISIBLE
        } else {
            mDataBinding.tvTrainedNum.visibility = View.GONE
        }

        // The trained row is shown when either the last-train time or the train count is visible,
        // and hidden only when both are gone.
        if (mDataBinding.tvTrained.visibility == View.VISIBLE ||
            mDataBinding.tvTrainedNum.visibility == View.VISIBLE) {
            mDataBinding.lyTrained.vbVisible()
        } else {
            mDataBinding.lyTrained.vbGone()
        }

        // For equipmentId "8", the sport-data block is replaced. The any-check guarantees at least
        // one link, so maxOf never sees an empty list. Example: links with adviseNum 3, 5 and 2
        // give a highest level of 5, shown next to the bean's kcal. The bean's viewPO list is
        // overwritten and forced visible.
        if (it.equipmentId == "8") {
            if (it.courseCataloguePOS.any { it.courseLinks.isNotEmpty() }) {
                val courseLinks = mutableListOf<CourseDetailBean.CourseCataloguePOS.CourseLink>()
                for (courseCataloguePO in it.courseCataloguePOS) {
                    courseLinks.addAll(courseCataloguePO.courseLinks)
                }
                val level = courseLinks.maxOf { it.adviseNum }

                it.viewPO.list = listOf(
                    CourseDetailBean.ViewPO.ViewDataBean("预计消耗(千卡)", it.kcal.toString()),
                    CourseDetailBean.ViewPO.ViewDataBean("最高等级", level.toString())
                )

                it.viewPO.isView = 1
            }
        }

        // The equipmentId "8" list has only two entries, so the third stat is never filled for
        // that equipment and its views are hidden.
        mDataBinding.tvRpm.visibility = if (it.equipmentId == "8") View.GONE else View.VISIBLE
        mDataBinding.tvRpmUnit.visibility = mDataBinding.tvRpm.visibility

        if (it.viewPO.isView == 1) {
            mDataBinding.clSportData.visible()
            // Entries map by position: 0 to the km pair, 1 to the kcal pair, 2 to the rpm pair;
            // further entries are ignored. For kcal, a heart-rate based text from
            // RecordedCourseHeartRateDetailSupport wins whenever it is non-null.
            it.viewPO.list.forEachIndexed { index, viewPOBean ->
                when (index) {
                    0 -> {
                        mDataBinding.tvKm.text = viewPOBean.value.toString()
                        mDataBinding.tvKmUnit.text = viewPOBean.name.toString()
                    }
                    1 -> {
                        mDataBinding.tvKcal.text =
                            RecordedCourseHeartRateDetailSupport.preferredKcalText(it)
                                ?: viewPOBean.value.toString()
                        mDataBinding.tvKcalUnit.text = viewPOBean.name.toString()
                    }
                    2 -> {
                        mDataBinding.tvRpm.text = viewPOBean.value.toString()
                        mDataBinding.tvRpmUnit.text = viewPOBean.name.toString()
                    }
                }
            }
        } else {
            mDataBinding.clSportData.gone()
        }

        mDataBinding.tvCourseDesc.text = it.introduce

        // For an empty catalogue, this only hides the catalogue list and its title.
        if (it.courseCataloguePOS.isEmpty()) {
            mDataBinding.rvCourseDetail.gone()
            mDataBinding.tvCourseTitle.gone()
        }

        // The flag is set before addData, so the catalogue rows are bound with it.
        catalogueAdapter.useHeartRateKcal =
            RecordedCourseHeartRateDetailSupport.usesHeartRateCalories(it)
        catalogueAdapter.addData(it.courseCataloguePOS)
        coachInfoAdapter.addData(it.coachPO)

        // One pill per tag: white 11sp text, 3dp side padding, 8dp end margin, full row height and
        // a 4dp rounded cyan background.
        it.tags.forEach { tagName ->
            val view = TextView(mContext)
            view.setPadding(DisplayUtil.dp2px(3f), 0, DisplayUtil.dp2px(3f), 0)
            view.text = tagName
            view.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            ).apply {
                marginEnd = DisplayUtil.dp2px(8f)
                gravity = Gravity.CENTER
            }
            view.setTextColor(Color.WHITE)
            view.gravity = Gravity.CENTER
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            view.background = DrawableCreator.Builder()
                .setCornersRadius(4.vbDp2px2Float())
                .setSolidColor(Color.parseColor("#17D2E3"))
                .build()
            mDataBinding.llTags.addView(view)
        }

        // The rank title and help icon appear only when the course has rank entries.
        mDataBinding.tvRankTitle.visibleControl(it.courseRank.isNotEmpty())
        mDataBinding.ivRankHelp.visibleControl(it.courseRank.isNotEmpty())
        rankAdapter.addData(it.courseRank)

        // The avatar strip gets a copy of the list. Its loop starts on each bind and stops in
        // onPause.
        mDataBinding.davHead.initData(ArrayList(it.avatars), false)

        mDataBinding.ivCollect.setImageResource(if (it.isCollect == 1) R.mipmap.c_icon_course_collected else R.mipmap.c_icon_course_uncollect)

        mDataBinding.davHead.startLoop()
        // The stored agreement flag picks the wording: users who agreed see a confirmation, others
        // see a prompt to read the notes.
        val judgeAgree = SPUtils.getBooleanValue("sp_judge_agree_claimer", false)
        val agreement = if (judgeAgree) {
            SpannableString("您已阅读并同意《示例课程须知》")
        } else {
            (SpannableString("开启课程前请阅读《示例课程须知》"))
        }
        // The span starts at the opening bracket so only the bracketed title is clickable. In
        // "您已阅读并同意《" the bracket is at index 7, and in "开启课程前请阅读《" it is at index 8; both spans
        // run to the end of the string.
        val span = if (judgeAgree) {
            // 花括号在最前面需要从第7个开始添加
            7
        } else {
            8
        }

        agreement.setSpan(agreementSpan, span, agreement.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mDataBinding.tvAgreement.text = agreement
        // The ClickableSpan receives taps only with LinkMovementMethod set.
        mDataBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()

        // The share link is requested with a JSON body such as {"courseId":"123"} and stored in
        // mShareLink for the share button. Until the callback runs, sharing uses the previous or
        // empty link.
        val data = mutableMapOf<String, String>().apply {
            put("courseId", it.id)
        }

        val dataJson = Gson().toJson(data)
        mViewModel.getShareLink(dataJson, CourseViewModel.JUMP_TYPE_COURSE_DETAIL) {
            mShareLink = it
        }

        // Default start-button look is cyan with white text; the status branches below may replace
        // the background.
        setStartUi("#16D2E3", view = mDataBinding.tvStart)
        mDataBinding.tvStart.setTextColor(Color.parseColor("#FFFFFF"))

        // Picks the start-button text by playerStatus: 1 is live, 4 is reservation, and any other
        // value takes the recorded path. Each branch also decides between showing the start button
        // and the VIP bar (rlVipStatus).
        val startText = when (it.playerStatus) {
            1 -> {
                val type =  if (it.type == 3) {
                     "竞赛中"
                } else {
                    "直播中"
                }
                ("isPlay::${it.isPlay}   " +
                        "${CommonApp.instance.userInfoBean.memberInfoDataDTO.isMember} " +
                        "${CommonApp.instance.userInfoBean.memberInfoDataDTO.vipType} ").log("20240313")
                // Live, not playable, and the user is a non-member whose vipType is not 30: the
                // start button is replaced by a red VIP bar. Otherwise the start button stays,
                // turned red except for type 3, which keeps the cyan default.
                if (it.isPlay == 0 && (
                    CommonApp.instance.userInfoBean.memberInfoDataDTO.isMember == 0 &&
                            CommonApp.instance.userInfoBean.memberInfoDataDTO.vipType != 30)
                ) {
                    mDataBinding.tvStart.vbGone()
                    mDataBinding.rlVipStatus.vbVisible()
                    mDataBinding.tvBtn.text = "直播中，成为会员后训练"
                    mDataBinding.llShowVip.vbVisible()
                    mDataBinding.tvLook.vbGone()
                    mDataBinding.tvPriceShow2.vbGone()
                    setStartUi("#ffFF2451", "#ffFF2451", view = mDataBinding.tvBtn)
                    mDataBinding.tvBtn.setTextColor(Color.parseColor("#ffFFFFFF"))
                } else {
                    if (it.type != 3) {
                        setStartUi("#FE2550", view = mDataBinding.tvStart)
                    }
                    mDataBinding.tvStart.vbVisible()
                    mDataBinding.rlVipStatus.vbGone()
                    mDataBinding.tvPriceShow2.vbGone()
                }
                // Both live outcomes label the count as people online.
                mDataBinding.tvTrainNumberUnit.text = "人在线"
                type
            }

          // Reservation: the duration line shows the formatted live time, minutes are dropped from
          // the type line, and an existing reservation (isMake 1) turns the button grey.
          4 -> {
              mDataBinding.tvType.text = "${it.equipmentName} | ${it.gradeDesc}"
              mDataBinding.ivDuration.visible()
              mDataBinding.tvDuration.visible()
              mDataBinding.tvDuration.text = DateUtil.getFormatDateToMDHM(it.liveTime, it.courseTime)
              mDataBinding.tvTrainNumberUnit.text = "人已预约"
              if (it.isMake == 1) {
                  setStartUi("#D4D6D8", view = mDataBinding.tvStart)
                  "已预约"
              } else {
                  "立即预约"
              }
          }

            else -> {
                // Recorded, not playable and not status 5: the button becomes a trial button.
                // Non-members whose vipType is not 30 see the VIP bar with the daily price instead
                // of the start button. Playable courses, and status 5, get the normal start text.
                if (it.isPlay != 1 && it.playerStatus != 5) {
                    setStartUi("#FFECDF", "#F0BA8A", view = mDataBinding.tvBtn)
                    val member = CommonApp.instance.userInfoBean.memberInfoDataDTO
                    if (member.isMember == 0 && member.vipType != 30) {
                        mDataBinding.tvStart.vbGone()
                        mDataBinding.rlVipStatus.vbVisible()
                        mDataBinding.tvPriceShow2.vbVisible()
                    } else {
                        mDataBinding.rlVipStatus.vbGone()
                        mDataBinding.tvPriceShow2.vbGone()
                        mDataBinding.tvStart.vbVisible()
                    }
                    mDataBinding.tvBtn.setTextColor(Color.parseColor("#672F15"))
                    "试看课程"
                } else {
                    mDataBinding.tvStart.vbVisible()
                    mDataBinding.rlVipStatus.vbGone()
                    "开始上课"
                }
            }
        }

        mDataBinding.tvStart.text = startText

        // Without a preview URL, only the cover is shown. With one, the player is added as a
        // lifecycle observer, this activity becomes its listener, and the video is loaded with the
        // preview URL.
        if (TextUtils.isEmpty(it.previewVideoUrl)) {
            mDataBinding.ivPlayerCover.vbLoad(it.cover)
            mDataBinding.avPlayer.gone()
            mDataBinding.ivPrepare.gone()
            mDataBinding.tvPrepare.gone()
        } else {
            mDataBinding.ivPlayerCover.vbLoad(it.cover)
            mDataBinding.ivPrepare.visible()
            mDataBinding.tvPrepare.visible()
            mDataBinding.avPlayer.visible()
            lifecycle.addObserver(mDataBinding.avPlayer)
            mDataBinding.avPlayer.addAliPlayerListener(this)
            mDataBinding.avPlayer.create(AliPlayerView.PlayerEnum.NORMAL)
            mDataBinding.avPlayer.player(it.previewVideoUrl, false)
        }
    }

    /**
     * Toggles following for the bean's coach: isFollow 1 becomes 0, anything else becomes 1. The
     * state is read from mCourseDetailBean.coachPO, not from the adapter row; on success that same
     * object is updated and written back at position so the row redraws. Nothing happens without a
     * loaded bean or coach.
     */
    fun follow(position: Int) {
        mCourseDetailBean?.let {
            val coachPO = it.coachPO ?: return
            // 1关注 0取消
            val isFollow = if (coachPO.isFollow == 1) 0 else 1
            mViewModel.getCoachCollected(coachPO.coachId, isFollow, {
                if (isFollow == 0) {
                    "关注取消成功".toast()
                    coachInfoAdapter.setData(position, coachPO.apply {
                        this.isFollow = 0
                    })
                } else {
                    "关注成功".toast()
                    coachInfoAdapter.setData(position, coachPO.apply {
                        this.isFollow = 1
                    })
                }
            }, { })
        }
    }

    /**
     * Routes page clicks by view id; ids not listed here are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Member strip: sends the current typeTag with the click and opens the VIP page.
            mDataBinding.lLPeople.id -> {
                val tagValue = hashMapOf<String, String>().apply {
                    put("type", typeTag)
                }
                tagClick("btn_course_vip_strip", "page_Coursedetails", tagValue)
                RouterConstant.RouterVIPActivity().go(mContext)
            }
            // VIP bar button: tracks the click by course status (nothing for reservations), then
            // opens the VIP options in live mode only when playerStatus is 1.
            mDataBinding.tvBtn.id -> {
                mCourseDetailBean?.let {
                    when (it.playerStatus) {
                        1 -> tagClick("btn_living_vip_open", "page_Coursedetails", hashMapOf("course_id" to courseId))
                        4 -> {
                        }

                        else -> tagClick("btn_recorded_vip_open", "page_Coursedetails", hashMapOf("course_id" to courseId))
                    }
                }

                CommonApp.sourceVipFrom = "5"
                goVip(mCourseDetailBean?.playerStatus == 1)
            }
            // Start flow, in order. Missing device permissions show the showBlueLocation prompt.
            // An unaccepted course-notes agreement opens the disclaimer. Then status 5 only
            // toasts, status 4 toggles the reservation, and status 1 may divert to VIP before
            // registering the live user. Any other status goes straight to the device check.
            mDataBinding.tvLook.id, mDataBinding.tvStart.id -> {

                if (PermissionUtils.lacksPermission(mContext, PermissionUtils.getPermissionsDevice())) {
                    DialogManageUtils.showBlueLocation(mContext)

                    return
                } else {
                    val judgeAgree = SPUtils.getBooleanValue("sp_judge_agree_claimer", false)
                    if (!judgeAgree) {
                        RouterConstant.RouterDisclaimerActivity().go(this) // 打开课程须知
                        return
                    }
                }

                mCourseDetailBean?.let {
                    when (it.playerStatus) {
                        5 -> {
                            "课程正在准备中，请稍候观看".toast()
                            return
                        }

                        4 -> {
                            make(it)
                            return
                        }

                        // Two VIP diversions come before setLiveUser. courseId.toLong throws
                        // NumberFormatException if the id is not numeric.
                        1 -> {
                            if (it.isPlay != 1 &&
                                CommonApp.instance.userInfoBean.memberInfoDataDTO.isMember == 0 &&
                                CommonApp.instance.userInfoBean.memberInfoDataDTO.vipType == 30) {
                                tagClick("btn_Coursedetails_living", hashMapOf("course_id" to courseId))

                                CommonApp.sourceVipFrom = "5"
                                goVip(true)
                                return
                            }
                            if (it.isVip == 1 && it.isFree != 0 &&
                                CommonApp.instance.userInfoBean.memberInfoDataDTO.isMember == 0) {
                                tagClick("btn_Coursedetails_living", hashMapOf("course_id" to courseId))
                                CommonApp.sourceVipFrom = "5"
                                goVip(true)
                                return
                            }
                            mViewModel.setLiveUser(courseId.toLong())
                        }
                    }

                    // If the course's equipment is not connected and the course supports
                    // connection (isSupportConnection not 0), the connect dialog is shown instead
                    // of starting. Otherwise the unsettled-record check runs first, and its
                    // success callback opens the live page for status 1 or recorded playback for
                    // everything else.
                    val conn = BluetoothManager.isConnect(it.equipmentId)
                    if (!conn && it.isSupportConnection != 0) {
                        connectDialog.show()
                    } else {
                        tagClick("btn_Coursedetails_attend_class", hashMapOf("course_id" to courseId))
                        if (it.isPlay == 0) {
                            tagClick("btn_Coursedetails_trial", hashMapOf("course_id" to courseId))
                        }

                        notSettlementCheck.courseGetNoSettlement({
                            lifecycleScope.launch {
                                if (it.playerStatus == 1) {
                                    goLiveActivity(it)
                                } else {
                                    toVideoPlayActivity(it)
                                }
                            }
                        }) {}
                    }
                }
            }

            mDataBinding.ivBack.id -> {
                onBackPressed()
            }

            // Shares through FlutterMiddleware with the course id, the last link from
            // getShareLink, the user's avatar box and the basic user data as JSON.
            mDataBinding.ivShare.id -> {

                FlutterMiddleware.startCourseDetailShare(this, mCourseDetailBean?.id ?: "", mShareLink,
                    CommonApp.instance.userInfoBean.userLevelDataDTO.avatarBox,
                    Gson().toJson(CommonApp.instance.userInfoBean.userBasicDataDTO))

                tagClick("btn_all_share", courseId, DataTagPushType.COURSE)
            }

            // Toggles collection: isCollect 0 sends 1, anything else sends 0. In the success
            // callback the bean still holds the old value, which picks the toast and the new icon
            // before the value is flipped.
            mDataBinding.ivCollect.id -> {
                mCourseDetailBean?.let { bean ->

                    // 1收藏 0取消
                    val status = if (bean.isCollect == 0) 1 else 0

                    mViewModel.getCourseCollected(bean.id, status, {
                        if (bean.isCollect == 0) {
                            "收藏成功".toast()
                            bean.isCollect = 1
                            mDataBinding.ivCollect.setImageResource(R.mipmap.c_icon_course_collected)
                        } else {
                            "取消收藏成功".toast()
                            bean.isCollect = 0
                            mDataBinding.ivCollect.setImageResource(R.mipmap.c_icon_course_uncollect)
                        }
                    }, { })
                }
            }

            mDataBinding.tvCourseDesc.id, mDataBinding.tvCourseDescMore.id -> {
                tagClick("btn_Coursedetails_view_more")
                showDetailDialog()
            }

            mDataBinding.ivRankHelp.id -> {
                tagClick("btn_Coursedetails_view_rankingrule")
                val hintDialog = HintDialog(this)
                    .setButtonText("知道了")
                    .setTitle("排名规则")
                    .setContent("1. 仅展示本节课前10名燃友排行记录。\n2.优先按照所获得的小火苗数量进行排名，小火苗数量一样，则以课程完成度进行排名。")
                hintDialog.show()
                hintDialog.setClickListener { _, _ ->

                }
            }

            // Preview: reveals and starts the player, then fades the cover out.
            mDataBinding.ivPrepare.id -> {
                // 视频预览准备
                tagClick("btn_Coursedetails_preview", hashMapOf("course_id" to courseId))
                mDataBinding.avPlayer.visible()
                mDataBinding.avPlayer.playerStart()
                setCoverHide()
            }
        }
    }

    /**
     * Toggles the reservation: isMake 0 sends 1 (reserve), otherwise 0 (cancel, which is also
     * tracked). After success the button switches look and text, and in both cases
     * addTTodayToCalendar gets a title like "Course - Coach" and a detail made of title, equipment
     * and grade. Both calendar callbacks request the detail again.
     */
    private fun make(it: CourseDetailBean) {
        val i = if (it.isMake == 0) {
            1
        } else {
            tagClick("btn_Coursedetails_order_class", hashMapOf("course_id" to courseId))
            0
        }
        val title = it.name + " - " + it.coachPO.name
        val detail = title + "·" + it.equipmentName + "·" + it.gradeDesc

        mViewModel.getCourseMake(it.id, i) { _ ->

            if (i == 1) {
                setStartUi("#D4D6D8", view = mDataBinding.tvStart)
                mDataBinding.tvStart.text = "已预约"
                mDataBinding.tvTrainNumberUnit.text = "人已预约"
            } else {
                setStartUi("#FE2550", view = mDataBinding.tvStart)
                mDataBinding.tvStart.text = "立即预约"
                mDataBinding.tvTrainNumberUnit.text = "人在线"
            }

            NotifyManagerUtils.addTTodayToCalendar(mContext, title, it.liveTimestamp, it.liveTime, detail, {
                mViewModel.getCourseDetail(courseId, 1)
            }, {
                mViewModel.getCourseDetail(courseId, 1)
            })
        }
    }

    /**
     * Sticky and delivered on the main thread, so an event posted before this page registered
     * still arrives on register. Only isShow true opens the notification prompt.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun showNoticeDialog(event: NoticeShowBean) {
        if (event.isShow) {
            NotifyManagerUtils.notifyDialog(mContext, "打开推送通知", "热门好课、火爆活动上新立即提醒")
        }
    }

    /**
     * Also runs on the first resume, so this is where the detail is first requested and where it
     * is refreshed after returning from other pages.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.getCourseDetail(courseId, 1)
    }

    /**
     * Kept so onDestroy can dismiss a description dialog that is still open.
     */
    private var mDescDialog: CourseDescDialog? = null

    /**
     * Filled asynchronously by getShareLink in initCourseView; empty until then.
     */
    private var mShareLink = ""

    override fun onPause() {
        super.onPause()
        // Pairs with startLoop in initCourseView.
        mDataBinding.davHead.stopLoop()
    }

    /**
     * Reports the time since initData, in milliseconds, as a live or recorded page exposure.
     * Status 4 and 5 report nothing, and nothing is reported if no bean arrived. It also
     * unregisters EventBus, releases the heart-rate service and the player, and removes the
     * forever observer.
     */
    override fun onDestroy() {
        val duration = System.currentTimeMillis() - mStartTime
        EventBus.getDefault().unregister(this)
        mCourseDetailBean?.let {

            when (it.playerStatus) {
                1 -> "page_Coursedetails_living".tagExposure(duration, hashMapOf("course_id" to courseId)) // 直播
                4, 5 -> {
                }

                else -> "page_Coursedetails_recorded".tagExposure(duration, hashMapOf("course_id" to courseId))
            }
        }

        heartRateDeviceService.release()
        super.onDestroy()
        mDescDialog?.dismiss()
        mDataBinding.avPlayer.playerRelease()
        LiveDataBus.removeObserver("CONNECT_LISTENER_KEY", javaClass.name)
    }

    /**
     * A new dialog is created for each tap from the current bean and kept so onDestroy can dismiss
     * it.
     */
    private fun showDetailDialog() {
        mDescDialog = CourseDescDialog(this, javaClass.name, mCourseDetailBean)
        mDescDialog?.show()
    }

    /**
     * Created on first use. Both start paths run their navigation only inside its success
     * callback.
     */
    val notSettlementCheck by lazy { DealNotSettlement(mContext) }

    /**
     * Reports a live or course-detail exposure, then shows the VIP options; the dialog's callback
     * requests the detail again.
     */
    private fun goVip(mIsLive: Boolean = false) {
        if (mIsLive) {
            "page_live_detail".tagExposure()
        } else {
            "page_course_detail".tagExposure()
        }
        VipOptionsDialog(mContext, isLive = mIsLive) { mViewModel.getCourseDetail(courseId, 1) }.show()
    }

    /**
     * The title, chart and hint follow one visibility decision. The hint icon and chart segments
     * are set only when the chart is shown.
     */
    private fun bindHeartRateRangeChart(bean: CourseDetailBean) {
        val shouldShowRangeChart = RecordedCourseHeartRateDetailSupport.shouldShowRangeChart(bean)
        mDataBinding.tvHeartRateRangeTitle.visibleControl(shouldShowRangeChart)
        mDataBinding.layoutHeartRateRangeChart.visibleControl(shouldShowRangeChart)
        mDataBinding.tvHeartRateRangeHint.visibleControl(shouldShowRangeChart)
        if (!shouldShowRangeChart) return
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
            mDataBinding.tvHeartRateRangeHint,
            R.drawable.c_hr_detail_tip,
            0,
            0,
            0
        )
        mDataBinding.tvHeartRateRangeHint.compoundDrawablePadding = DisplayUtil.dp2px(4f)
        mDataBinding.chartHeartRateRange.setData(
            RecordedCourseHeartRateDetailSupport.buildRangeChartSegments(bean)
        )
    }

    /**
     * Passes the bean and device to RecordedCoursePreWorkoutGate with two actions: one starts a
     * heart-rate device search, the other continues to toVideoPlayActivity with the same bean and
     * device.
     */
    fun enterRecordedPlayback(bean: CourseDetailBean, device: DeviceDetailBean?) {
        RecordedCoursePreWorkoutGate.run(
            this,
            bean,
            device,
            {
                heartRateDeviceService.search()
            },
            {
                toVideoPlayActivity(bean, device)
            },
        )
    }

    /**
     * Builds the report parameters for playback: training type 1, the course id, the device ids
     * when a device is given, and a training mode derived from live status and heart-rate control.
     * The parameters are stored before the agreement check, so a type 2 course without agreement
     * leaves them set while the disclaimer opens. Otherwise prepareReportId starts with a
     * VideoPlayRoute for this course.
     */
    private fun toVideoPlayActivity(bean: CourseDetailBean?, it: DeviceDetailBean? = null) {
        val judgeAgree = SPUtils.getBooleanValue("sp_judge_agree_claimer", false)
        val disclaimer = !judgeAgree
        bean?.let { courseItem ->
            val prepareReportParam = PrepareReportParam()

            prepareReportParam.trainingType = 1

            prepareReportParam.courseId = courseItem.id

            it?.let { deviceDetailBean ->
                prepareReportParam.productId = deviceDetailBean.parentId // 成品品牌
                prepareReportParam.productModelId = deviceDetailBean.id // 成品型号
                prepareReportParam.equipmentInfoId = deviceDetailBean.equipmentInfoId // 设备编号
            }
            val isLiveCourse = courseItem.playerStatus == 1
            prepareReportParam.trainingMode = SportTrainingModes.coursePlaybackMode(
                isLiveCourse,
                RecordedCourseHeartRateDetailSupport.isHeartRateControlCourse(
                    courseItem
                )
            )

            DeviceDataReport.setSportMainParam(prepareReportParam)
            if (disclaimer && courseItem.type == 2) {
                RouterConstant.RouterDisclaimerActivity().go(this) // 打开课程须知
                return
            }
            "课程点击开始进入预生成业务：：$prepareReportParam ".logSave()
            DeviceDataReport.prepareReportId(VideoPlayRoute(courseItem, this), { })
        }
    }

    /**
     * Everything here runs inside the unsettled-record check. Type 2 courses need the agreement
     * first. A VIP-shown course that is not playable is refused with a toast when the user's tier
     * name does not contain the course's vipName (a null tier counts as not containing it), the
     * vipType is not 30, and the course is not a holiday course. Otherwise the host live context
     * is registered with the course id before routing to the live page.
     */
    fun goLiveActivity(bean: CourseDetailBean) {
        notSettlementCheck.courseGetNoSettlement({
            val judgeAgree = SPUtils.getBooleanValue("sp_judge_agree_claimer", false)
            val disclaimer = !judgeAgree
            if (disclaimer && bean.type == 2) {
                RouterConstant.RouterDisclaimerActivity().go(mContext)
                return@courseGetNoSettlement
            } else {
                if (bean.vipShow == 1 && bean.isPlay == 0 &&
                    CommonApp.instance.userInfoBean.memberInfoDataDTO.memberCellDataDTO.levelTierName?.contains(bean.vipName) != true
                    && CommonApp.instance.userInfoBean.memberInfoDataDTO.vipType != 30
                    && bean.holidayCourse != 1) {
                    "等级不够哦，有点强人所难啦".toast()
                    return@courseGetNoSettlement
                }
            }

            val bundle = Bundle().apply {
                putString("courseId", "${bean.id}")
            }
            heartRateDeviceService.registerHostLiveEntryContext(bean.id ?: "")

            RouterConstant.RouterLive().go(mContext, bean)
        }) {

        }
    }

    /**
     * Shows the player view whenever playback starts.
     */
    override fun onPlayerStart(lifecycle: Boolean) {
        super.onPlayerStart(lifecycle)
        mDataBinding.avPlayer.visible()
    }

    /**
     * Resets the preview to its idle look. The cover returns at full alpha, undoing the fade from
     * setCoverHide, and the prepare icon and text come back.
     */
    override fun onPlayerInit() {
        super.onPlayerInit()
        mDataBinding.avPlayer.gone()
        mDataBinding.ivPlayerCover.alpha = 1f
        mDataBinding.ivPlayerCover.visible()
        mDataBinding.ivPrepare.visible()
        mDataBinding.tvPrepare.visible()
    }

    /**
     * When the preview ends, it is loaded again from the current bean's URL, or an empty string if
     * there is no bean.
     */
    override fun onPlayComplete() {
        super.onPlayComplete()
        mDataBinding.avPlayer.player(mCourseDetailBean?.previewVideoUrl ?: "", false)
    }

    /**
     * Returns early when the cover is already gone, so a second preview tap does not replay the
     * fade. Otherwise fades the cover from alpha 1 to 0 over 400 ms and hides the cover and
     * prepare views when the animation ends; onPlayerInit restores them.
     */
    private fun setCoverHide() {
        if (mDataBinding.ivPlayerCover.visibility == View.GONE) {
            return
        }
        val alpha = ObjectAnimator.ofFloat(mDataBinding.ivPlayerCover, "alpha", 1f, 0f)
        alpha.duration = 400L
        alpha.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {

                mDataBinding.ivPlayerCover.gone()
                mDataBinding.ivPrepare.gone()
                mDataBinding.tvPrepare.gone()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        alpha.start()
    }
}
