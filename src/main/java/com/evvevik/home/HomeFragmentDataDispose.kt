/*
 * Drives the home screen: it puts a daily-goal page and a device page into a two-level pull-down
 * header, observes the view model's LiveData streams to fill each home section, and tracks which
 * fitness device is selected and whether it is connected. The hosting fragment calls create() once
 * its view exists, then onFragmentResume() and onFragmentPause() as it shows and hides. Resume
 * reloads the device list; that reload picks currentDeviceBean and starts view model fetches whose
 * results come back through the observers registered in createObserver(). currentDeviceBean and
 * selectBluetoothName are the shared state: click handlers, course URLs and connection checks read
 * them, and device list callbacks, header page callbacks and Bluetooth events rewrite them. Header
 * drag progress drives the toolbar's colors, alpha, rotation and corner radius, and
 * currentTwoLevelItem records which header page is showing.
 */
package com.evvevik.home

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Typeface
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator
import androidx.viewpager.widget.ViewPager

import com.cc.control.BluetoothManager
import com.cc.control.LiveDataBus
import com.cc.control.bean.DeviceConnectBean
import com.cc.control.bean.DeviceListBean
import com.evvevik.common.AppConstant
import com.evvevik.common.CommonApp
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.BannerBean
import com.evvevik.common.bean.LiveActionBean
import com.evvevik.common.bean.WebBean
import com.evvevik.common.dialog.DeviceBindOrBuyDialog
import com.evvevik.common.dialog.DeviceLoadDialog
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.DialogManager
import com.evvevik.common.utils.IntentApp
import com.evvevik.common.utils.changeAlpha
import com.evvevik.common.utils.gone
import com.evvevik.common.utils.startSport
import com.evvevik.common.utils.visible
import com.evvevik.home.adapter.HomeJAdapter
import com.evvevik.home.adapter.IpCourseAdapter
import com.evvevik.home.adapter.KingGangAdapter
import com.evvevik.home.adapter.LocationVideoAdapter
import com.evvevik.home.adapter.RankingAdapter
import com.evvevik.home.adapter.RecommendAdapter
import com.evvevik.home.adapter.TodayScheduleTabAdapter
import com.evvevik.home.adapter.TopPicAdapter
import com.evvevik.home.bean.HomeSportTargetBean
import com.evvevik.home.bean.NoviceTaskBean
import com.evvevik.home.bean.TodayScheduleBean
import com.evvevik.home.databinding.HFragmentHomeBinding
import com.evvevik.home.databinding.HFragmentHomeItemRecommendPlayBinding
import com.evvevik.home.dialog.DialogNoviceTaskComplete
import com.evvevik.home.dialog.DialogRateHeartBind
import com.evvevik.home.listener.HomeFragmentListener
import com.evvevik.home.viewmodel.HomeViewModel
import com.evvevik.track.bean.DataTagPushType
import com.evvevik.track.tagClick
import com.noober.background.drawable.DrawableCreator
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.TwoLevelState
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.stx.xhb.androidx.XBanner
import com.stx.xhb.androidx.transformers.Transformer
import com.v.base.VBFragmentAdapter
import com.v.base.utils.goActivity
import com.v.base.utils.vbConfig
import com.v.base.utils.vbDivider
import com.v.base.utils.vbDp2px2Int
import com.v.base.utils.vbGetDataBinding
import com.v.base.utils.vbGetFragment
import com.v.base.utils.vbGone
import com.v.base.utils.vbGrid
import com.v.base.utils.vbInvisible
import com.v.base.utils.vbLinear
import com.v.base.utils.vbLinearHorizontal
import com.v.base.utils.vbLoad
import com.v.base.utils.vbLoadCircle
import com.v.base.utils.vbOnClickListener
import com.v.base.utils.vbSetViewLayoutParams
import com.v.base.utils.vbVisible
import com.v.log.util.log

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import yd.superplayer.widget.NewAliPlayerView

/**
 * Holds no view of its own; it works through the fragment's binding and view model. The lazy
 * members below only touch views on first use, so they must not be read before the fragment's view
 * is created.
 */
class HomeFragmentDataDispose(
    private val mFragment: Fragment,
    private val mDataBinding: HFragmentHomeBinding,
    private val mViewModel: HomeViewModel
) {
    /**
     * Resolved at construction, so this object must be built while the fragment is attached to an
     * activity, or requireActivity() throws.
     */
    private val mContext = mFragment.requireActivity()

    /**
     * Starts as an empty record. An empty productId is the "no device" state that
     * connectDeviceStatus shows as the add-device prompt.
     */
    private var currentDeviceBean = DeviceListBean.Records()
    /**
     * Page 0 of the header pager, because the fragments list adds it first.
     */
    private val todayGoalFragment: HomeTodayGoalFragment by lazy {
        mFragment.vbGetFragment("NewHomeTodayGoalFragment", HomeTodayGoalFragment::class.java) as HomeTodayGoalFragment
    }
    /**
     * Page 1 of the header pager. The listener below is how that page reports device changes back
     * here, so it is attached once, when the fragment is first looked up.
     */
    private val deviceFragment: HomeDeviceFragment by lazy {
        val hdf = mFragment.vbGetFragment("NewHomeDeviceFragment", HomeDeviceFragment::class.java) as HomeDeviceFragment
        // onItemClick switches the selected device. It stores the record both here and in the view
        // model, reloads data for its productId, remembers its Bluetooth name so the next device
        // list reload keeps it selected, and redraws the toolbar status.
        hdf.setHomeFragmentListener(object : HomeFragmentListener {
            override fun onItemClick(position: Int, item: DeviceListBean.Records) {
                currentDeviceBean = item
                mViewModel.setCurrentDeviceBean(item)
                mViewModel.getData(item.productId)
                selectBluetoothName = item.bluetoothName
                connectDeviceStatus(false)
            }

            // Clears every piece of device-dependent state: the selection, the novice task, the
            // remembered and newly bound names, the stretch card and the daily goal. It then
            // reloads data with an empty productId.
            override fun resetDevice() {
                currentDeviceBean = DeviceListBean.Records()
                connectDeviceStatus(false)
                mViewModel.noviceTaskBean.value = NoviceTaskBean()
                selectBluetoothName = ""
                CommonApp.mCommonViewModel.newBindDeviceName = ""
                mDataBinding.includeDailyStretch.root.gone()
                mViewModel.todayGoalBean.value = HomeSportTargetBean()
                todayGoalFragment.setData(null)
                mViewModel.getData("")
            }

            // The header is closed before navigating, so it is not left expanded over the next
            // screen.
            override fun bindDevice() {
                closeTwoLevel()
                mFragment.findNavController()
                    .navigate(NewHomeFragmentDirections.actionNewHomeFragmentToNewHomeAddDeviceFragment())
            }

            // Closes the header first, then passes the list and the current record to the device
            // selection screen.
            override fun selectDevice(list: ArrayList<DeviceListBean.Records>?, index: DeviceListBean.Records) {
                closeTwoLevel()
                mFragment.findNavController()
                    .navigate(NewHomeFragmentDirections.actionNewHomeFragmentToNewHomeSelectDeviceFragment(list, index))
            }
        })
        hdf
    }
    /**
     * True when the last course load returned five or more records; it is not read elsewhere in
     * this class.
     */
    private var mIsJcourseFlag: Boolean = false
    /**
     * The onRefresh hook replays a click on the section's more-link (jRl), which opens the course
     * web page. The onLoadMore hook receives a position and opens the detail page for that item's
     * courseId.
     */
    private val mJAdapter: HomeJAdapter by lazy {
        val adapter = mDataBinding.includeJCourse.mRvJCourse.vbLinearHorizontal(HomeJAdapter())
        adapter.vbConfig(
            mDataBinding.includeJCourse.refreshLayout,
            onRefresh = { mDataBinding.includeJCourse.jRl.performClick() },
            onLoadMore = { _, _, position -> goCourseDetailActivity(mJAdapter.data[position].courseId) })
        adapter as HomeJAdapter
    }

    /**
     * Rebuilds the top area background with a vertical (270 degree) two-color gradient. When mIsJy
     * is true, both colors are the same dark value. Two corners are rounded by topRadius. The
     * header drag passes values from 0 up to 16dp; resume passes 44f when open and 0f when closed.
     */
    fun setTopLayoutBg(topRadius: Float) {
        //渐变色
        val background = if (mViewModel.mIsJy.value == true) {
            DrawableCreator.Builder()
                .setGradientColor(
                    Color.parseColor("#071326"),
                    Color.parseColor("#071326")
                )
                .setGradientAngle(270)
                .setCornersRadius(0F, 0F, topRadius, topRadius)
                .build()
        } else {
            DrawableCreator.Builder()
                .setGradientColor(
                    Color.parseColor("#FFFFFF"),
                    Color.parseColor("#F8F8FA")
                )
                .setGradientAngle(270)
                .setCornersRadius(0F, 0F, topRadius, topRadius)
                .build()
        }
        mDataBinding.layoutTop.background = background
    }

    /**
     * Order matters: index 0 is the goal page and index 1 the device page, matching the target
     * values passed to twoLevelClick and openTwoLevel.
     */
    private val fragments: ArrayList<Fragment> by lazy {
        val fragments = arrayListOf<Fragment>()
        fragments.add(todayGoalFragment)
        fragments.add(deviceFragment)
        fragments
    }

    /**
     * Not cancelable, so it stays on screen until a connect event arrives with connecting false,
     * or a CONNECT_BEAN_KEY event arrives; both dismiss it in createObserver.
     */
    private val loadingDialog: DeviceLoadDialog by lazy {
        DeviceLoadDialog(mContext, false).apply {
            setLoadingText("连接中...")
            setDialogCancelable(false)
        }
    }

    /**
     * Paused and resumed with the fragment. Nothing in this class assigns it, so both calls are
     * no-ops while it stays null.
     */
    private var aliPlayerView: NewAliPlayerView? = null
    /**
     * Passed to startSport from the diamond-area click handler. Confirming opens the header on the
     * device page (target 1).
     */
    private val connectDialog: HintDialog by lazy {
        HintDialog(mContext).setButtonText("暂不连接", "连接设备")
            .setClickListener { _, isConfirm -> if (isConfirm) twoLevelClick(1) }
    }

    /**
     * Holds a sport type of 1; this class does not read it.
     */
    private var sportType: Int = 1
    /**
     * Set by the recommend video callback, so the later play-start tag and course detail request
     * use the id of the item that was last interacted with.
     */
    private var mLiveActionBean: LiveActionBean.Records? = null

    /**
     * Observers are registered first, so LiveData values already present in the view model are
     * delivered into the views set up here. The header is initialised last.
     */
    fun create() {
        createObserver()
        // The URL is built when the click happens, so it always uses the productId selected at
        // that moment.
        mDataBinding.includeJCourse.jRl.setOnClickListener {
            RouterConstant.AWebViewActivity().go(
                mContext,
                WebBean(AppConstant.URL_JVIP_MORE_COURSE + currentDeviceBean.productId).apply {
                    isTransparent = true
                })
        }
        mDataBinding.includeTodaySchedule.layoutCollect.vbOnClickListener {
            RouterConstant.RouterCollectionClassActivity().go(mContext)
            tagClick("btn_home_profile_savedclass")
        }
        mDataBinding.includeTodaySchedule.layoutRecord.vbOnClickListener {
            RouterConstant.RouterTrainedCoursesActivity().go(mContext)
            tagClick("btn_home_Practiced")
        }
        // Fixes the heights of three horizontal list containers, in dp converted to pixels: 260,
        // 184 and 193.
        mDataBinding.includeRecommend.layoutList.vbSetViewLayoutParams(height = 260.vbDp2px2Int())
        mDataBinding.includeIpCourse.layoutList.vbSetViewLayoutParams(height = 184.vbDp2px2Int())
        mDataBinding.includeLocationVideo.layoutList.vbSetViewLayoutParams(height = 193.vbDp2px2Int())
        initTwoLevel()
    }

    /**
     * Mirrors the header's OPEN and CLOSE states. onFragmentResume uses it to restore the matching
     * background and text color.
     */
    private var isOpenTwoLevel = false

    /**
     * defHeight is the header's resting floor height, and also the drag offset that counts as full
     * progress in onHeaderMoving.
     */
    private fun initTwoLevel() {
        //原始高度
        val defHeight = 259.vbDp2px2Int()
        val topRadius = 16.vbDp2px2Int()
        val meritCircleWidth = 24.vbDp2px2Int()
        // Pull-to-refresh reloads the current device's data. onHeaderMoving animates the toolbar
        // as the header is dragged. onTwoLevelStatus tracks open and close.
        mDataBinding.refreshLayout.setOnMultiListener(object : SimpleMultiListener() {
            // finishRefresh is called right away, so the spinner does not wait for the network.
            // setKingGangData calls it again when its results arrive.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mViewModel.setCurrentDeviceBean(currentDeviceBean)
                mViewModel.getData(currentDeviceBean.productId)
                mDataBinding.refreshLayout.finishRefresh()
            }

            override fun onHeaderMoving(
                header: RefreshHeader,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                with(mDataBinding.includedToolBar) {
                    // Goes from 1 at rest to 0 once percent reaches 1. Example: percent 0.25 gives
                    // clearPercent 0.75, so the alpha expressions below compute 1.5.
                    val clearPercent: Float = 1 - percent.coerceAtMost(1F)
                    // The whole toolbar fades only while the device page is the header's current
                    // page. The background image fades on every drag.
                    if (currentTwoLevelItem == 1) this.root.alpha = 2 * clearPercent
                    ivBackground.alpha = 2 * clearPercent

                    //1 半圆 0 直角
                    val progress = offset / defHeight.toFloat()
                    //圆角半径
                    setTopLayoutBg(topRadius * progress)
                    //圆弧旋转角度
                    ivTarget.rotation = 180 * progress
                    // The target icon's tint alpha grows with the drag, as 1 - clearPercent.
                    ivTarget.setColorFilter(changeAlpha(Color.parseColor("#FFFFFF"), 1 - clearPercent))
                    if (mViewModel.mIsJy.value == true) {
                        tvOpen.setTextColor(Color.parseColor("#FCECE1"))
                    } else {
                        // Light theme only: the text color blends from the dark value to white by
                        // progress. At offset = defHeight, progress is 1, which gives pure white,
                        // a 16dp corner radius and a 180 degree rotation.
                        val colorValue: Int = ArgbEvaluator.getInstance().evaluate(
                            progress,
                            Color.parseColor("#363A44"),
                            Color.parseColor("#FFFFFF")
                        ) as Int
                        tvOpen.setTextColor(colorValue)
                        tvRemark.setTextColor(colorValue)
                        tvContentStatus.setTextColor(colorValue)
                    }
                    // The progress circle shrinks as the header opens. Example: clearPercent 0.5
                    // with 24dp gives a 12dp square.
                    val wh = (clearPercent * meritCircleWidth).toInt()
                    meritCircle.vbSetViewLayoutParams(width = wh, height = wh)
                }
            }

            // The device page gets status changes only while it is the current page.
            override fun onTwoLevelStatus(status: TwoLevelState) {
                if (currentTwoLevelItem == 1) {
                    deviceFragment.onTwoLevelStatus(status)
                }
                when (status) {
                    TwoLevelState.OPEN -> {
                        isOpenTwoLevel = true
                        mDataBinding.includedToolBar.tvOpen.setTextColor(Color.parseColor("#FFFFFF"))
                    }
                    // After closing, the pager is reset to the device page (index 1). A later drag
                    // therefore fades the whole toolbar, because currentTwoLevelItem is 1.
                    TwoLevelState.CLOSE -> {
                        isOpenTwoLevel = false
                        currentTwoLevelItem = 1
                        mDataBinding.levelHeaderViewPager.currentItem = currentTwoLevelItem
                    }
                    else -> {
                    }
                }
            }
        })
        // Sets the floor height the header settles at when opened.
        mDataBinding.levelHeader.setFloorHeight(defHeight)//原始高度
        // The titles are blank because the pager shows no tab labels.
        mDataBinding.levelHeaderViewPager.adapter =
            VBFragmentAdapter(mFragment.childFragmentManager, fragments, arrayOf("", ""))
        // The detail tag is sent only when the tap will open the header. twoLevelClick(0) toggles:
        // it opens to the goal page, or closes if the header is already open.
        mDataBinding.includedToolBar.layoutTarget.setOnClickListener {
            if (mDataBinding.refreshLayout.twoLevelState != TwoLevelState.OPEN) tagClick("btn_home_todaygoal_details")
            twoLevelClick(0)
        }
        // With a device selected, the tap opens the device page. Without one, it goes to the
        // add-device screen, but only when getIsFirstBind invokes its callback.
        mDataBinding.includedToolBar.llDevice.setOnClickListener {
            if (currentDeviceBean.productId.isNotEmpty()) {
                tagClick("btn_add_equipment_connect")
                twoLevelClick(1)
            } else {
                tagClick("btn_add_equipment")
                // Navigation happens inside the callback, so if getIsFirstBind never invokes it,
                // nothing opens.
                CommonApp.mCommonViewModel.getIsFirstBind {
                    mFragment.findNavController()
                        .navigate(NewHomeFragmentDirections.actionNewHomeFragmentToNewHomeAddDeviceFragment())
                }
            }
            // Sends the current header state to the device page after every tap on this area.
            deviceFragment.onTwoLevelStatus(mDataBinding.refreshLayout.twoLevelState)
        }
        // One second after setup, the header opens on the goal page by itself, unless it is
        // mid-animation (RUN).
        mDataBinding.includedToolBar.root.postDelayed({
            twoLevelClick(0)
        }, 1000)
    }

    /**
     * 0 is the goal page and 1 the device page. It starts at 0 and is set to 1 whenever the header
     * closes.
     */
    private var currentTwoLevelItem = 0
    /**
     * The header's current state decides the outcome. CLOSE opens it on the requested page. OPEN
     * with target 1 hides the toolbar and switches to the device page. OPEN with target 0 closes
     * it.
     */
    private fun twoLevelClick(target: Int) {
        // Taps made during an open or close animation are ignored, so animations are not restarted
        // mid-way.
        if (mDataBinding.refreshLayout.twoLevelState == TwoLevelState.RUN) return
        if (mDataBinding.refreshLayout.twoLevelState == TwoLevelState.CLOSE) {
            openTwoLevel(target)
        } else {
            // The toolbar is made transparent because the device page will be shown, which matches
            // the alpha that onHeaderMoving gives the toolbar on that page.
            if (target == 1) {
                mDataBinding.includedToolBar.root.alpha = 0f
                openTwoLevel(1)
            } else {
                closeTwoLevel()
            }
        }
    }

    /**
     * The device page is told it is OPEN when the header is already open, because switching pages
     * then produces no new status callback.
     */
    private fun openTwoLevel(target: Int = 1) {
        if (target == 1) {
            if (mDataBinding.refreshLayout.twoLevelState == TwoLevelState.OPEN) {
                deviceFragment.onTwoLevelStatus(TwoLevelState.OPEN)
            }
        }
        // Scrolls to the top first; otherwise the header could open while hidden above the visible
        // area.
        mDataBinding.scrollView.scrollTo(0, 0)
        currentTwoLevelItem = target
        mDataBinding.levelHeaderViewPager.currentItem = target
        mDataBinding.levelHeader.openTwoLevel(true)
    }

    /**
     * Finishing the header also plays a 1.5x to 1x shrink on the device entry in the toolbar.
     */
    private fun closeTwoLevel() {
        mDataBinding.levelHeader.finishTwoLevel()
        zoomOut(mDataBinding.includedToolBar.llDevice).start()
    }

    /**
     * Scales both axes from 1.5 down to 1 over 1000 ms, in parallel. The set is returned
     * unstarted, and the caller starts it.
     */
    private fun zoomOut(target: View): Animator {
        val scaleX: ObjectAnimator = ObjectAnimator.ofFloat(target, "scaleX", 1.5f, 1f)
        val scaleY: ObjectAnimator = ObjectAnimator.ofFloat(target, "scaleY", 1.5f, 1f)
        scaleX.duration = 1000
        scaleY.duration = 1000
        val animatorSet = AnimatorSet()
        animatorSet.play(scaleX).with(scaleY)
        return animatorSet
    }

    /**
     * Reloads the device list and picks the current device. A newly bound device clears the
     * remembered Bluetooth name, so the saved selection does not override it.
     */
    private fun getDta() {
        //如果是新绑定的设备，需要清掉选中的设备名字
        if (!CommonApp.mCommonViewModel.newBindDeviceName.isNullOrEmpty()) {
            log("新设备有值 ${CommonApp.mCommonViewModel.newBindDeviceName}")
            selectBluetoothName = ""
            CommonApp.mCommonViewModel.newBindDeviceName = ""
        }
        // The success callback passes nothing, so setData runs with an empty list and the current
        // selection. The other callback receives a list with records and chooses the device from
        // it.
        CommonApp.mCommonViewModel.getDeviceList(success = {
            setData()
        }, fail = {
            var flag = false
            var realIndex = 0
            for (i in it.records.indices) {
                val records = it.records[i]
                if (records.productType == 1) {
                    currentDeviceBean = records
                    flag = true
                    realIndex = i
                    break
                }
            }
            for (i in it.records.indices) {
                val newBean = it.records[i]
                if (selectBluetoothName == newBean.bluetoothName) {
                    realIndex = i
                    flag = true
                    currentDeviceBean = newBean
                    break
                }
            }
            if (!flag) {
                currentDeviceBean = DeviceListBean.Records()
                selectBluetoothName = ""
            }
            setData(it.records, realIndex)
        })
    }

    /**
     * Defaults to an empty list and index 0 when called from the success callback.
     */
    private fun setData(it: List<DeviceListBean.Records> = ArrayList(), repeatIndex: Int = 0) {
        deviceFragment.setDeviceListBean(it, repeatIndex)
        mViewModel.setCurrentDeviceBean(currentDeviceBean)
        // If the device is unchanged, only user data is refreshed. A different device, or no
        // remembered name, triggers a full reload.
        if (!selectBluetoothName.isNullOrEmpty() && selectBluetoothName == currentDeviceBean.bluetoothName) {
            mViewModel.getUserData(currentDeviceBean.productId)
            log("一样的设备 只更新跟用户有关的")
        } else {
            mViewModel.getData(currentDeviceBean.productId)
            log("不一样的设备 全部更新")
        }
        // Must be set after the comparison above; setting it first would make every call look like
        // the same device.
        selectBluetoothName = currentDeviceBean.bluetoothName
        connectDeviceStatus(false)//显示图标的状态

    }

    /**
     * False while the fragment is paused. It blocks automatic connection attempts from Bluetooth
     * events.
     */
    private var isFragmentShow = true
    private fun createObserver() {
        // observeForever with deviceFragment.className as its key, so it is not bound to the view
        // lifecycle and keeps firing after the view is destroyed. Every event is forwarded to the
        // device page first.
        LiveDataBus.with<DeviceConnectBean>("CONNECT_LISTENER_KEY")
            .observeForever(deviceFragment.className) {
                deviceFragment.onStatusChange(it)
                // Only events for the current device's Bluetooth name change the toolbar. If the
                // event requests a connection and the fragment is showing, a connect starts;
                // otherwise the toolbar shows the event's connecting flag.
                if (currentDeviceBean.bluetoothName == it.name) {
                    if (it.requestDevice && isFragmentShow) {
                        CommonApp.mCommonViewModel.connectDevice(it) {
                        }
                    } else {
                        connectDeviceStatus(it.connecting)
                    }
                }
                // The loading dialog is dismissed for any device whose event reports connecting
                // false.
                if (it.connecting.not()) loadingDialog.dismiss()
            }
        // Lifecycle-bound. It stores the reported address as the current device's mac, which
        // connectDeviceStatus then passes to BluetoothManager.isConnect.
        LiveDataBus.with<DeviceConnectBean>("CONNECT_BEAN_KEY").observe(mFragment.viewLifecycleOwner) {
            loadingDialog.dismiss()
            if (currentDeviceBean.bluetoothName == it.name) {
                currentDeviceBean.mac = it.address
                connectDeviceStatus(false)
            }
        }
        // The card shows only when isShow is "1". Progress is formatted from completedNum and
        // total.
        mViewModel.noviceTaskBean.observe(mFragment.viewLifecycleOwner) {
            if (it.isShow == "1") {//判断新用户的任务是否显示
                with(mDataBinding.includeNoviceTask) {
                    root.vbVisible()
                    ivNoviceHead.vbLoadCircle(CommonApp.instance.userInfoBean.userBasicDataDTO.avatar)
                    tvNoviceProgress.text =
                        String.format(
                            Locale.getDefault(),
                            mContext.getString(R.string.h_string_home_novice_progress),
                            it.completedNum,
                            it.total
                        )
                    // A finished task (completedNum == total) switches the texts and reveals a
                    // close button that hides the card.
                    if (it.completedNum == it.total) {
                        tvGetTitle.text = "燃脂食谱免费领，进群打卡欢乐多"
                        tvNoviceGo.text = "立即加入"
                        tvNoviceTitle.text = "恭喜你完成任务"
                        ivNoviceClose.visible()
                        ivNoviceClose.vbOnClickListener { root.vbGone() }
                    } else {
                        tvGetTitle.text = "领取你的专属定制运动方案"
                        tvNoviceGo.text = "立即领取"
                        tvNoviceTitle.text = "新燃友专享"
                        ivNoviceClose.gone()
                    }
                    tvNoviceGo.vbOnClickListener { }
                }
            } else {
                mDataBinding.includeNoviceTask.root.vbGone()
            }
        }
        // Both streams share setKingGangData; 0 selects the big row and 1 the little row.
        mViewModel.kingGangBigBean.observe(mFragment.viewLifecycleOwner) {
            if (it != null) {
                setKingGangData(0, it.adverts)
            }
        }
        mViewModel.kingGangLittleBean.observe(mFragment.viewLifecycleOwner) {
            if (it != null) {
                setKingGangData(1, it.adverts)
            }
        }
        // Section titles and more-links are bound only while the adapter is still empty, which
        // means on the first non-empty load.
        mViewModel.recommendBean.observe(mFragment.viewLifecycleOwner) {
            if (it != null) {
                if (recommendAdapter.data.size <= 0) {
                    mDataBinding.includeRecommend.run {
                        tvTitle.text = "为你推荐"
                        tvMore.setOnClickListener {
                            tagClick("btn_home_recommend_viewmore")
                            mContext.goActivity(
                                RecommendMoreActivity::class.java,
                                bundleOf(Pair("equipmentId", currentDeviceBean.productId))
                            )
                        }
                    }
                }
                // Live items get the current device time stamped on them when the data arrives.
                it.forEach {
                    if (it.isLive == 1) {
                        it.currentTime = Calendar.getInstance().time.time
                    }
                }
                if (it.isNotEmpty()) {
                    // A live first item with courseStatus 30 or 40 becomes a playing header video
                    // and is removed from the list itself. Any earlier header video is released
                    // first.
                    if (it[0].isLive == 1 && (it[0].courseStatus == 30 || it[0].courseStatus == 40)) {
                        recommendAdapter.removeAllHeaderView()
                        itemVideoPlayDispose.release()
                        recommendAdapter.addHeaderView(recommendAdapterVideo.root, orientation = 0)
                        itemVideoPlayDispose.setData(it[0], recommendAdapterVideo.includedVideoPlay, true)
                        it.removeAt(0)
                    } else {
                        itemVideoPlayDispose.release()
                        if (recommendAdapter.headerLayout != null) {
                            recommendAdapter.removeAllHeaderView()
                        }
                    }
                }
                // At most five items are shown. Example: seven items with a live first item leave
                // six, of which five are shown.
                if (it.size > 5) {
                    recommendAdapter.vbLoad(it.subList(0, 5))
                } else {
                    recommendAdapter.vbLoad(it)
                }
                mDataBinding.includeRecommend.root.visibility =
                    if (recommendAdapter.data.size <= 0) View.GONE else View.VISIBLE
            }
        }

        // Same pattern as the recommend section: titles are bound once, at most five items are
        // shown, and the section is hidden when the adapter is empty.
        mViewModel.ipCourseBean.observe(mFragment.viewLifecycleOwner) {
            if (it != null) {
                if (ipCourseAdapter.data.size <= 0) {
                    mDataBinding.includeIpCourse.run {
                        tvTitle.text = "独家王牌课"
                        tvMore.setOnClickListener {
                            RouterConstant.AWebViewActivity().go(
                                mContext,
                                WebBean(AppConstant.URL_IP_COURSE_LIST + "?equipmentId=${currentDeviceBean.productId}").apply {
                                    isTransparent = true
                                })
                            tagClick("btn_home_IPcourses_viewmore")
                        }
                    }
                }
                // The productId is passed along with the data at load time.
                if (it.size > 5) {
                    ipCourseAdapter.setData(
                        currentDeviceBean.productId,
                        it.subList(0, 5)
                    )
                } else {
                    ipCourseAdapter.setData(
                        currentDeviceBean.productId,
                        it
                    )
                }
                mDataBinding.includeIpCourse.root.visibility =
                    if (ipCourseAdapter.data.size <= 0) View.GONE else View.VISIBLE
            }
        }
        // Caps records at five and hides the section when none remain.
        mViewModel.locationVideoBean.observe(mFragment.viewLifecycleOwner) {
            if (it != null) {
                if (locationVideoAdapter.data.size <= 0) {
                    mDataBinding.includeLocationVideo.run {
                        tvTitle.text = "实景挑战"
                        tvMore.setOnClickListener {
                            tagClick("btn_home_LiveVideoCourses_viewmore")
                            RouterConstant.RouterCourseMoreListActivity()
                                .go(mContext, currentDeviceBean.productId)
                        }
                    }
                }
                if (it.records.size > 5) {
                    locationVideoAdapter.vbLoad(it.records.subList(0, 5))
                } else {
                    locationVideoAdapter.vbLoad(it.records)
                }
                mDataBinding.includeLocationVideo.root.visibility =
                    if (locationVideoAdapter.data.size <= 0) View.GONE else View.VISIBLE
            }
        }
        // Caps at three. The more-link is visible only when there are more than three records; it
        // is invisible, not gone, so the layout keeps its space.
        mViewModel.topPicBean.observe(mFragment.viewLifecycleOwner) {
            if (it != null) {
                if (topPicAdapter.data.size <= 0) {
                    mDataBinding.includeTopic.run {
                        tvTitle.text = "专题好课推荐"
                        tvMore.setOnClickListener {
                            tagClick("btn_home_ThemeCourses_viewmore")
                            RouterConstant.AWebViewActivity().go(
                                mContext,
                                WebBean(AppConstant.URL_TOP_PIC + "?equipmentId=${currentDeviceBean.productId}").apply {
                                    isTransparent = true
                                })
                        }
                    }
                }
                if (it.records.size > 3) {
                    mDataBinding.includeTopic.tvMore.vbVisible()
                    topPicAdapter.vbLoad(it.records.subList(0, 3))
                } else {
                    topPicAdapter.vbLoad(it.records)
                    mDataBinding.includeTopic.tvMore.vbInvisible()
                }
                mDataBinding.includeTopic.root.visibility =
                    if (topPicAdapter.data.size <= 0) View.GONE else View.VISIBLE
            }
        }
        // A finished questionnaire opens the rate mode screen. Otherwise the questionnaire opens
        // only if the last device list contains productId "100"; if not, a bind dialog is shown.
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
                    // The dialog is created once and reused, so repeated events show the same
                    // instance.
                    if (dialogStartRateMode == null) {
                        dialogStartRateMode = DialogRateHeartBind(mContext).apply {
                            setClickListener { _, _ -> dismiss() }
                        }
                    }
                    dialogStartRateMode?.show()
                }
            }
        }
        // Auto-play only with more than one advert. Visibility follows the banner's realCount
        // after the data is set.
        mViewModel.bannerBean.observe(mFragment.viewLifecycleOwner) {
            with(mBanner) {
                setAutoPlayAble(it.adverts.size > 1)
                setBannerData(it.adverts)
                mDataBinding.xBanner.visibility =
                    if (mDataBinding.xBanner.realCount <= 0) View.GONE else View.VISIBLE
            }
        }
        // The click handler is rebound on every non-empty update, so the URL uses the current
        // productId. At most three entries are shown.
        mViewModel.rankingBean.observe(mFragment.viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                mDataBinding.includeRanking.root.vbVisible()
                mDataBinding.includeRanking.ivCoverTop.setOnClickListener {
                    tagClick("btn_home_popularity_leaderboard")
                    RouterConstant.AWebViewActivity().go(
                        mContext,
                        WebBean(
                            AppConstant.URL_POPULARITY_RANK + "?equipmentId=${currentDeviceBean.productId}"
                        ).apply {
                            isTransparent = true
                        })
                }
                if (it.size > 3) {
                    rankingAdapter.vbLoad(it.subList(0, 3))
                } else {
                    rankingAdapter.vbLoad(it)
                }
            } else {
                mDataBinding.includeRanking.root.vbGone()
            }
        }

        // Flattens grouped schedule items into one list, copying each group's title time onto its
        // items, so the tabs and pager share indexes.
        mViewModel.todayScheduleBean.observe(mFragment.viewLifecycleOwner) {
            refreshTodaySchedule()
            val tabData = arrayListOf<TodayScheduleBean.Item>()
            it.forEach { todayScheduleBean ->
                todayScheduleBean.items.forEach { item ->
                    item.titleTime = todayScheduleBean.title
                    tabData.add(item)
                }
            }
            var bannerCurrentItem = 0
            var flag = false
            // Scans from the end and keeps the highest index whose time has passed, then points
            // one past it. Example: 08:00, 12:00 and 18:00 at 13:00 give index 2.
            tabData.indices.reversed().forEach { i ->
                if (compareTime(tabData[i].titleTime) && !flag) {
                    bannerCurrentItem = i + 1
                    flag = true
                }
            }
            // Clamps the index. Example: all three times passed gives 3, clamped to 2. An empty
            // list gives a limit of -1, so coerceAtLeast turns it into 0.
            if (bannerCurrentItem > tabData.size - 1) {
                bannerCurrentItem = (tabData.size - 1).coerceAtLeast(0)
            }
            todayScheduleTabAdapter.vbLoad(tabData)
            if (tabData.size > 0) {
                mDataBinding.includeTodaySchedule.layoutEmpty.vbGone()
            } else {
                mDataBinding.includeTodaySchedule.layoutEmpty.vbVisible()
            }
            todayScheduleViewPager.setBannerData(
                R.layout.h_layout_home_today_schedule_pager_item,
                tabData
            )
            todayScheduleViewPager.setBannerCurrentItem(bannerCurrentItem, false)
        }
        // Fills up to three fixed slots in order: top, left, right. Records past the third are not
        // shown. The difficulty label comes from the first record.
        mViewModel.trainingPlanBean.observe(mFragment.viewLifecycleOwner) {
            if (it.records.isNotEmpty()) {
                mDataBinding.includePlan.root.visibility = View.VISIBLE
                mDataBinding.includePlan.tvMore.vbOnClickListener { }
                val planLayout: List<ConstraintLayout> = listOf(
                    mDataBinding.includePlan.layoutPlanTop,
                    mDataBinding.includePlan.layoutPlanLeft,
                    mDataBinding.includePlan.layoutPlanRight,
                )
                val planImageView: List<ImageView> = listOf(
                    mDataBinding.includePlan.ivCover,
                    mDataBinding.includePlan.ivCoverLeft,
                    mDataBinding.includePlan.ivCoverRight
                )
                val planNameTv: List<TextView> = listOf(
                    mDataBinding.includePlan.tvName,
                    mDataBinding.includePlan.tvNameLeft,
                    mDataBinding.includePlan.tvNameRight,
                )
                val planDayTv: List<TextView> = listOf(
                    mDataBinding.includePlan.tvWeek,
                    mDataBinding.includePlan.tvWeekLeft,
                    mDataBinding.includePlan.tvWeekRight,
                )
                it.records.indices.forEach { index ->
                    val planBean = it.records[index]
                    if (index == 0) {
                        mDataBinding.includePlan.tvLevel.text = planBean.difficulty
                    }
                    // Guards the fixed-size view lists against more than three records.
                    if (index < planImageView.size) {
                        planImageView[index].vbLoad(planBean.mainFigure, 8)
                        planNameTv[index].text = planBean.title
                        planDayTv[index].text = planBean.planningCycle
                        planLayout[index].setOnClickListener {
                            tagClick("btn_home_RecommendPlan_plan", planBean.id, DataTagPushType.PLAN)
                            RouterConstant.RouterCoursePlanActivity()
                                .go(mContext, planBean.id, 0)
                        }
                    }
                }
            } else {
                mDataBinding.includePlan.root.visibility = View.GONE
            }
        }
        // The progress circle draws calories against the target and time against the target
        // minutes; calories are truncated to Int.
        mViewModel.todayGoalBean.observe(mFragment.viewLifecycleOwner) {
            mDataBinding.includedToolBar.meritCircle.setOutAndInnerAngle(
                it.calorie.toInt(),
                it.targetCalorie.toInt(),
                it.time,
                it.targetMinuteTime
            )
            todayGoalFragment.setData(mViewModel.todayGoalBean.value)
        }
        // An id of "0" hides the card. Otherwise the card is bound and the free label appears only
        // when isFree is 1.
        mViewModel.dailyStretchBean.observe(mFragment.viewLifecycleOwner) {
            val dailyStretchBinding = mDataBinding.includeDailyStretch
            if (it.id == "0") {
                dailyStretchBinding.root.vbGone()
            } else {
                dailyStretchBinding.root.vbVisible()
                dailyStretchBinding.setBean(it)
                dailyStretchBinding.tvTime.text = "${it.courseTime}分钟"
                dailyStretchBinding.tvFree.vbInvisible()
                if (it.isFree == 1) dailyStretchBinding.tvFree.vbVisible()
                dailyStretchBinding.root.setOnClickListener { _ ->
                    tagClick("btn_home_stretch_course", it.id, DataTagPushType.COURSE)
                    goCourseDetailActivity(it.id)
                }
            }

        }
        // Null values are skipped. The completion dialog is handed to DialogManager instead of
        // being shown directly.
        mViewModel.noviceTaskResultBean.observe(mFragment.viewLifecycleOwner) {
            it ?: return@observe
            if (it) {
                val dialog = DialogNoviceTaskComplete(mContext).apply {
                    setOnDialogClickListener { }
                }
                DialogManager.put(dialog)
            }
        }
        // setList gets a new ArrayList copy of the records.
        mViewModel.mJyCourseBean.observe(mFragment.viewLifecycleOwner) {
            it ?: return@observe
            if (it.records.isNotEmpty()) {
                mIsJcourseFlag = it.records.size >= 5
                mDataBinding.includeJCourse.root.visibility = View.VISIBLE
                mJAdapter.setList(ArrayList(it.records))
            } else {
                mDataBinding.includeJCourse.root.visibility = View.GONE
            }
        }
        // Every source of the schedule section recalls refreshTodaySchedule, since any one
        // arriving can change whether the section shows. Only the first record is previewed.
        mViewModel.myCollectBean.observe(mFragment.viewLifecycleOwner) {
            it ?: return@observe
            refreshTodaySchedule()
            if (it.records.isNotEmpty()) {
                val collectBean = it.records[0]
                mDataBinding.includeTodaySchedule.ivCollect.vbVisible()
                mDataBinding.includeTodaySchedule.ivCollect.vbLoad(collectBean.cover, 4)
                mDataBinding.includeTodaySchedule.tvCollect.text = collectBean.name
                mDataBinding.includeTodaySchedule.ivCollectDefault.vbInvisible()
            } else {
                mDataBinding.includeTodaySchedule.ivCollect.vbGone()
                mDataBinding.includeTodaySchedule.tvCollect.text = "好课收藏随时练"
                mDataBinding.includeTodaySchedule.ivCollectDefault.vbVisible()
            }
        }
        // Mirrors the collection observer, using the first trained course record.
        mViewModel.myTrainedCoursesBean.observe(mFragment.viewLifecycleOwner) {
            it ?: return@observe
            refreshTodaySchedule()
            if (it.records.isNotEmpty()) {
                val recordBean = it.records[0]
                mDataBinding.includeTodaySchedule.ivRecord.vbVisible()
                mDataBinding.includeTodaySchedule.ivRecord.vbLoad(recordBean.cover, 4)
                mDataBinding.includeTodaySchedule.tvRecord.text = recordBean.courseName
                mDataBinding.includeTodaySchedule.ivRecordDefault.vbInvisible()
            } else {
                mDataBinding.includeTodaySchedule.ivRecord.vbGone()
                mDataBinding.includeTodaySchedule.tvRecord.text = "你练过的所有课程"
                mDataBinding.includeTodaySchedule.ivRecordDefault.vbVisible()
            }
        }
    }


    /**
     * Built on first use from the bannerBean observer. Images are center-cropped and loaded with a
     * radius argument of 8, clicks go to IntentApp.bannerIntent, and the view is clipped to an 8dp
     * rounded outline.
     */
    private val mBanner: XBanner by lazy {
        val xBanner = mDataBinding.xBanner
        xBanner.loadImage { _, model, view, _ ->
            val iv: ImageView = view as ImageView
            iv.scaleType = ImageView.ScaleType.CENTER_CROP
            iv.adjustViewBounds = true
            iv.vbLoad((model as BannerBean).image, 8)
            iv.vbSetViewLayoutParams(-1, -1)
        }
        xBanner.setOnItemClickListener { _, model, _, _ ->
            if (model is BannerBean) {
                IntentApp.bannerIntent(mContext, model)
            }
        }
        // The outline is recomputed from the view's current size, so the rounding follows layout
        // changes. Null arguments are ignored.
        xBanner.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                if (view == null || outline == null) return
                outline.setRoundRect(0, 0, view.width, view.height, 8.vbDp2px2Int().toFloat())
            }
        }
        xBanner.clipToOutline = true
        xBanner
    }

    /**
     * Schedule pager: it binds each item's cover and title, and opens the course detail page on a
     * click.
     */
    private val todayScheduleViewPager: XBanner by lazy {
        val viewPager = mDataBinding.includeTodaySchedule.viewPager
        viewPager.loadImage { _, model, view, _ ->
            val data = model as TodayScheduleBean.Item
            val ivCourseCover = view.findViewById<ImageView>(R.id.ivCover)
            val tvCourseTitle = view.findViewById<TextView>(R.id.tvTitle)
            ivCourseCover.vbLoad(data.xBannerUrl)
            tvCourseTitle.text = data.xBannerTitle
        }
        viewPager.setOnItemClickListener { _, model, _, _ ->
            val data = model as TodayScheduleBean.Item
            goCourseDetailActivity(data.courseId)
            tagClick("btn_home_schedule_course", data.courseId, DataTagPushType.COURSE)
        }
        viewPager.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                if (view == null || outline == null) return
                outline.setRoundRect(0, 0, view.width, view.height, 8.vbDp2px2Int().toFloat())
            }
        }
        viewPager.clipToOutline = true
        // Selecting a page scrolls the tab list to the same index; the tab adapter's callback
        // moves the pager back. Together they keep both in sync.
        viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                mDataBinding.includeTodaySchedule.recyclerView.smoothScrollToPosition(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Cube transition, no indicator points, no auto play, and manual looping enabled.
        viewPager.setPageTransformer(Transformer.Cube)
        viewPager.setPointsIsVisible(false)
        viewPager.setAutoPlayAble(false)
        viewPager.setHandLoop(true)
        viewPager
    }

    /**
     * Clearing isFragmentShow stops Bluetooth events from starting connections while the fragment
     * is hidden.
     */
    fun onFragmentPause() {
        isFragmentShow = false
        aliPlayerView?.playerPause()
    }

    /**
     * Restores the header background and text color, which drag callbacks may have left
     * mid-animation. The color depends on both the header state and mIsJy.
     */
    fun onFragmentResume() {
        isFragmentShow = true
        if (isOpenTwoLevel) {
            setTopLayoutBg(44f)
            mDataBinding.includedToolBar.tvOpen.setTextColor(
                Color.parseColor(
                    if (mViewModel.mIsJy.value == true) "#FCECE1" else "#FFFFFF"
                )
            )
        } else {
            setTopLayoutBg(0f)
            mDataBinding.includedToolBar.tvOpen.setTextColor(
                Color.parseColor(
                    if (mViewModel.mIsJy.value == true) "#FCECE1" else "#000000"
                )
            )
        }

        aliPlayerView?.playerStart()
        // Every resume reloads the device list, which in turn refreshes the home data.
        getDta()
    }

    /**
     * The Bluetooth name of the last chosen device. It lets getDta keep the user's choice across
     * reloads, and lets setData tell a same-device refresh apart from a switch.
     */
    private var selectBluetoothName = ""

    /**
     * Redraws the toolbar device area. No device shows the add prompt. isConnecting shows the
     * spinner. Otherwise the mac-based connection check picks the label, bold text, the remark's
     * visibility and a full or 0.6 alpha.
     */
    private fun connectDeviceStatus(isConnecting: Boolean) {
        with(mDataBinding.includedToolBar) {
            tvContentStatus.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            // Restores full toolbar opacity unless the device page is showing, because that page
            // keeps the toolbar transparent.
            if (currentTwoLevelItem != 1) {
                this.root.alpha = 1f
            }
            // The current device is pushed to the common view model on every redraw, including the
            // empty record.
            CommonApp.mCommonViewModel.switchProduct(currentDeviceBean)
            if (currentDeviceBean.productId.isEmpty()) {
                //完全没设备
                showDeviceAdd()
            } else {
                if (isConnecting) {
                    showDeviceConnecting()
                } else {
                    // Connection is checked by the stored mac, which the CONNECT_BEAN_KEY observer
                    // fills in.
                    val connected = BluetoothManager.isConnect(currentDeviceBean.mac, false)
                    tvContentStatus.text = if (connected) "已连接" else "未连接"
                    tvContentStatus.typeface =
                        Typeface.defaultFromStyle(if (connected) Typeface.BOLD else Typeface.NORMAL)
                    ivDeviceIcon.vbLoad(currentDeviceBean.cover)
                    tvRemark.text = currentDeviceBean.deviceAlias.ifEmpty {
                        currentDeviceBean.bluetoothName
                    }
                    showDeviceData()
                    tvRemark.visibility = if (connected) View.VISIBLE else View.GONE
                    // The tag holds 1 or 0 for connected or not connected.
                    if (connected) {
                        tvContentStatus.tag = 1
                        tvContentStatus.alpha = 1f
                        ivDeviceIcon.alpha = 1f
                    } else {
                        tvContentStatus.tag = 0
                        tvContentStatus.alpha = 0.6f
                        ivDeviceIcon.alpha = 0.6f
                    }
                }
            }
        }
    }

    /**
     * Kept so a new spinner can cancel the old one, and so cancelAnimConnecting can stop it.
     */
    private var mConnectingAnim: ObjectAnimator? = null
    private fun cancelAnimConnecting() {
        mDataBinding.includedToolBar.layoutStatus.vbGone()
        mDataBinding.includedToolBar.ivStatus.rotation = 0f
        mConnectingAnim?.cancel()
    }

    /**
     * Hides the device details and spins the status icon through 360 degrees every 500 ms,
     * repeating until cancelled.
     */
    private fun showDeviceConnecting() {
        //连接中...
        hideDeviceData()
        mDataBinding.includedToolBar.layoutStatus.vbVisible()
        mDataBinding.includedToolBar.tvStatusTitle.text = "连接中..."
        if (mViewModel.mIsJy.value == true) {
            mDataBinding.includedToolBar.tvStatusTitle.setTextColor(Color.parseColor("#ffffff"))
        } else {
            mDataBinding.includedToolBar.tvStatusTitle.setTextColor(Color.parseColor("#363A44"))
        }
        mDataBinding.includedToolBar.ivStatus.setImageResource(R.mipmap.h_icon_device_connecting_black)
        // Cancels any earlier animator first, so spinners do not stack on repeated connecting
        // events.
        mConnectingAnim?.cancel()
        mConnectingAnim = ObjectAnimator
            .ofFloat(mDataBinding.includedToolBar.ivStatus, "rotation", 0f, 360f)
            .setDuration(500)
        mConnectingAnim?.interpolator = LinearInterpolator()
        mConnectingAnim?.repeatCount = ObjectAnimator.INFINITE
        mConnectingAnim?.start()
    }

    /**
     * Also stops any connecting spinner before showing the add prompt.
     */
    private fun showDeviceAdd() {
        //添加设备
        hideDeviceData()
        cancelAnimConnecting()
        mDataBinding.includedToolBar.layoutStatus.vbVisible()
        mDataBinding.includedToolBar.tvStatusTitle.text = "添加设备"
        if (mViewModel.mIsJy.value == true) {
            mDataBinding.includedToolBar.tvStatusTitle.setTextColor(Color.parseColor("#ffffff"))
        } else {
            mDataBinding.includedToolBar.tvStatusTitle.setTextColor(Color.parseColor("#363A44"))
        }
        mDataBinding.includedToolBar.ivStatus.setImageResource(R.mipmap.h_icon_device_add_min)
    }

    /**
     * Stopping the spinner also hides the status layout, so only the device details remain.
     */
    private fun showDeviceData() {
        cancelAnimConnecting()
        mDataBinding.includedToolBar.ivDeviceIcon.vbVisible()
        mDataBinding.includedToolBar.tvContentStatus.vbVisible()
        mDataBinding.includedToolBar.tvRemark.vbVisible()
    }

    /**
     * Uses invisible rather than gone, so the toolbar layout keeps its size while the status
     * layout is shown.
     */
    private fun hideDeviceData() {
        mDataBinding.includedToolBar.ivDeviceIcon.vbInvisible()
        mDataBinding.includedToolBar.tvContentStatus.vbInvisible()
        mDataBinding.includedToolBar.tvRemark.vbInvisible()
    }

    /**
     * Horizontal list with transparent 16dp dividers. onRefresh clicks the more-link, and
     * onLoadMore opens the detail page for the course at the given position.
     */
    private val recommendAdapter: RecommendAdapter by lazy {
        val adapter = mDataBinding.includeRecommend.recyclerView.vbDivider { decoration ->
            decoration.setColor(Color.TRANSPARENT)
            decoration.setDivider(16.vbDp2px2Int())
        }.vbLinearHorizontal(RecommendAdapter())
        adapter.vbConfig(
            mDataBinding.includeRecommend.refreshLayout,
            onRefresh = { mDataBinding.includeRecommend.tvMore.performClick() },
            onLoadMore = { _, _, position -> goCourseDetailActivity(recommendAdapter.data[position].courseId) })
        adapter as RecommendAdapter
    }

    /**
     * Three-column grid; the position callback opens that entry's course.
     */
    private val rankingAdapter: RankingAdapter by lazy {
        val adapter = mDataBinding.includeRanking.recyclerView.vbGrid(RankingAdapter(), 3)
        adapter.vbConfig(
            onLoadMore = { _, _, position -> goCourseDetailActivity(rankingAdapter.data[position].courseId) }
        )
        adapter as RankingAdapter
    }

    /**
     * Plays the recommend header video. It is registered with the activity lifecycle so it follows
     * the activity's lifecycle events.
     */
    private val itemVideoPlayDispose: ItemVideoPlayDispose by lazy {
        ItemVideoPlayDispose(
            mContext,
            onVideoPlayStart = {
                tagClick("btn_home_RecommendedLiveStreaming_play", mLiveActionBean?.id, DataTagPushType.LIVE)
                mViewModel.getCourseDetail(currentDeviceBean.productId, mLiveActionBean?.id ?: "", true)
            },
            onVideoPlayEvent = { itemBean ->
                mLiveActionBean = itemBean
                if ((itemBean?.liveTimeDetail?.countDownTime ?: 0) > 0) {
                    // A positive countdown time starts a countdown that releases the player when
                    // it ends. With no countdown, the live screen opens at once.
                    itemVideoPlayDispose.countDown(itemBean?.liveTimeDetail?.countDownTime ?: 0) { livePlayCountDownEnd() }
                } else {
                    goLiveActivity(itemBean)
                }
            }
        ).apply {
            // Runs once, when the lazy value is first created.
            mContext.lifecycle.addObserver(this)
        }
    }

    /**
     * Inflated once and reused as the recommend header across updates.
     */
    private val recommendAdapterVideo: HFragmentHomeItemRecommendPlayBinding by lazy {
        mContext.vbGetDataBinding(R.layout.h_fragment_home_item_recommend_play)
    }

    /**
     * Releasing the player when the countdown ends stops the header video.
     */
    private fun livePlayCountDownEnd() {
        itemVideoPlayDispose.release()
    }

    private fun goCourseDetailActivity(courseId: String) {
        RouterConstant.RouterCourseDetailActivity().go(mContext, courseId)
    }

    /**
     * Does nothing for a null item. isChallenge is true only from the location video list.
     */
    private fun goLiveActivity(itemBean: LiveActionBean.Records?, isChallenge: Boolean? = false) {
        itemBean ?: return
        RouterConstant.RouterPlayerNew().go(
            mContext,
            0,
            itemBean.id,
            itemBean.image,
            isChallenge = isChallenge
        )
    }

    /**
     * Created lazily in the rate questionnaire observer and kept for reuse.
     */
    private var dialogStartRateMode: DialogRateHeartBind? = null

    /**
     * Position callbacks open the live player in challenge mode for that record.
     */
    private val locationVideoAdapter: LocationVideoAdapter by lazy {
        val adapter = mDataBinding.includeLocationVideo.recyclerView.vbDivider { decoration ->
            decoration.setColor(Color.TRANSPARENT)
            decoration.setDivider(16.vbDp2px2Int())
        }.vbLinearHorizontal(LocationVideoAdapter())
        adapter.vbConfig(
            mDataBinding.includeLocationVideo.refreshLayout,
            onRefresh = { mDataBinding.includeLocationVideo.tvMore.performClick() },
            onLoadMore = { _, _, position -> goLiveActivity(locationVideoAdapter.data[position], true) }
        )
        adapter as LocationVideoAdapter
    }

    /**
     * Same divider and callback setup as the recommend list, with ipCourseAdapter's data.
     */
    private val ipCourseAdapter: IpCourseAdapter by lazy {
        val adapter = mDataBinding.includeIpCourse.recyclerView.vbDivider { decoration ->
            decoration.setColor(Color.TRANSPARENT)
            decoration.setDivider(16.vbDp2px2Int())
        }.vbLinearHorizontal(IpCourseAdapter())
        adapter.vbConfig(
            mDataBinding.includeIpCourse.refreshLayout,
            onRefresh = { mDataBinding.includeIpCourse.tvMore.performClick() },
            onLoadMore = { _, _, position -> goCourseDetailActivity(ipCourseAdapter.data[position].courseId) }
        )
        adapter as IpCourseAdapter
    }

    /**
     * Vertical list. The adapter's two callbacks open a course by id and click the more-link.
     */
    private val topPicAdapter: TopPicAdapter by lazy {
        mDataBinding.includeTopic.recyclerView.vbLinear(
            TopPicAdapter(
                { goCourseDetailActivity(it) }, { mDataBinding.includeTopic.tvMore.performClick() }
            )
        ) as TopPicAdapter
    }

    /**
     * One adapter per row, kept across updates so the layout is rebuilt only when needed.
     */
    private var mKingGangLittleAdapter: KingGangAdapter? = null
    private var mKingGangBigAdapter: KingGangAdapter? = null
    /**
     * typeKingKong 0 uses the big row and anything else the little row. An empty list hides the
     * row and returns before the adapter is stored and before finishRefresh is called.
     */
    private fun setKingGangData(
        typeKingKong: Int, list: List<BannerBean>
    ) {
        var kingGangAdapter = if (typeKingKong == 0) mKingGangBigAdapter else mKingGangLittleAdapter
        val recyclerView = if (typeKingKong == 0) {
            mDataBinding.rvKingKongBig
        } else {
            mDataBinding.rvKingKongLittle
        }

        if (list.isEmpty()) {
            recyclerView.vbGone()
            return
        } else {
            recyclerView.vbVisible()
        }
        // The layout manager is rebuilt only for a new adapter or a changed item count. Same-size
        // updates only reload the data.
        var b = false
        if (kingGangAdapter == null) {
            kingGangAdapter = KingGangAdapter()
            b = true
        } else if (kingGangAdapter.data.size != list.size) {
            b = true
        }
        if (b) {
            // Five or fewer items form one grid row with one column per item. Example: 4 items
            // give 4 columns, while 8 items give a horizontal list with 40dp gaps.
            if (list.size <= 5) {
                recyclerView.vbGrid(kingGangAdapter, list.size)
            } else {
                recyclerView.vbDivider { decoration ->
                    decoration.setColor(Color.TRANSPARENT)
                    decoration.setDivider(40.vbDp2px2Int())
                }.vbLinearHorizontal(kingGangAdapter)
            }
        }
        kingGangAdapter.vbLoad(list)
        // The listener is reattached on every update. Clicks are routed by the content prefix of
        // the tapped item.
        kingGangAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as BannerBean
            tagClick("btn_home_diamondregion", bean.id, DataTagPushType.TYPE)
            when {
                // Device training needs a device. If one must be bought or bound, a dialog is
                // shown. If the device is connected (checked by productId), the target opens;
                // otherwise startSport runs with the connect dialog.
                bean.content.startsWith("yudongapp://activity/DeviceTrain") -> {
                    if (mViewModel.needBuyDevice()) {
                        DeviceBindOrBuyDialog(mContext).show()
                    } else {
                        if (BluetoothManager.isConnect(currentDeviceBean.productId)) {
                            IntentApp.kingKongIntent(mContext, bean)
                        } else {
                            mContext.startSport(
                                connectDialog,
                                currentDeviceBean.productId,
                                currentDeviceBean.productName,
                                1,
                                true
                            )
                        }
                    }
                }
                // Asks the view model for health user info; the rate questionnaire observer above
                // handles rateQuestionUserInfoBean.
                bean.content.startsWith("yudongapp://activity/RateChooseMode") -> {
                    mViewModel.getHealthUserInfo()
                }
                else -> {
                    IntentApp.kingKongIntent(mContext, bean)
                }
            }
        }
        // Stores the adapter back into its slot, so the next call can compare sizes.
        if (typeKingKong == 0) {
            mKingGangBigAdapter = kingGangAdapter
        } else {
            mKingGangLittleAdapter = kingGangAdapter
        }
        //刷新完了
        mDataBinding.refreshLayout.finishRefresh()
    }


    /**
     * Horizontal tab strip. Its position callback moves the schedule pager without animation,
     * which is the other half of the sync set up in the pager's onPageSelected.
     */
    private val todayScheduleTabAdapter: TodayScheduleTabAdapter by lazy {
        val adapter = mDataBinding.includeTodaySchedule.recyclerView.vbLinearHorizontal(TodayScheduleTabAdapter())
        adapter.vbConfig(
            onLoadMore = { _, _, position -> todayScheduleViewPager.setBannerCurrentItem(position, false) }
        )
        adapter as TodayScheduleTabAdapter
    }

    /**
     * Compares times of day only. Both strings are parsed with the same HH:mm pattern, so the date
     * part is the same for both. Example: now 14:30 and "09:00" gives true.
     */
    private fun compareTime(dateStr: String): Boolean {
        val df = SimpleDateFormat("HH:mm")
        //当前时间
        val nowStr: String = df.format(Date(System.currentTimeMillis()))
        val nowDate: Date = df.parse(nowStr)
        val toDate: Date = df.parse(dateStr)
        val now: Long = nowDate.time
        val to: Long = toDate.time
        return now > to
    }

    /**
     * Shows the schedule section when at least one of collections, trained courses or today's
     * schedule has data. Any of the three alone is enough.
     */
    private fun refreshTodaySchedule() {
        var taskCount = 0
        if (mViewModel.myCollectBean.value?.records?.isNotEmpty() == true) {
            taskCount++
        }
        if (mViewModel.myTrainedCoursesBean.value?.records?.isNotEmpty() == true) {
            taskCount++
        }
        if (mViewModel.todayScheduleBean.value?.isNotEmpty() == true) {
            taskCount++
        }
        if (taskCount > 0) {
            mDataBinding.includeTodaySchedule.root.vbVisible()
        } else {
            mDataBinding.includeTodaySchedule.root.vbGone()
        }
    }
}
