/*
 * Shows the detail screen of one heart-rate training course, lets the user adjust its duration,
 * grade, exercise mode and status level, tracks the connection of the course's sport device and
 * the heart-rate device, and runs the start checks before opening the workout. Intent extras feed
 * the view model's getData, or first its user status levels for today's NORMAL plans. The bean
 * LiveData then drives rendering of sections, range chart, adjust rows and device icons.
 * Connection flags, the connected-device snapshot and the device detail are shared state,
 * refreshed from onResume, the heart-rate listener and two LiveDataBus channels. GO runs a check
 * chain, opens the workout, and the result comes back through handleTrainActivityResult.
 */
package com.evvevik.heartrate.heart

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.cc.control.LiveDataBus
import com.cc.control.bean.DeviceConnectBean
import com.evvevik.common.CommonApp
import com.evvevik.common.HeartDeviceManager
import com.evvevik.common.RouterConstant.RouterHeartCourseDetailsActivity
import com.evvevik.common.dialog.DeviceConnectErrorDialog
import com.evvevik.common.heartrate.HeartRateControlGate
import com.evvevik.common.utils.goConnect
import com.evvevik.common.utils.setDeviceIcon
import com.evvevik.heartrate.adapter.HeartCourseSectionAdapter
import com.evvevik.heartrate.api.HeartRateDeviceService
import com.evvevik.heartrate.api.HeartRateDeviceServiceFactory
import com.evvevik.heartrate.api.HeartRateHostAccess
import com.evvevik.heartrate.api.HeartRateHostRegistry
import com.evvevik.heartrate.api.HeartRateSportDeviceService
import com.evvevik.heartrate.bean.HeartCourseDetailUiBean
import com.evvevik.heartrate.bean.HeartDeviceUserRelDetailBean
import com.evvevik.heartrate.bean.HeartUserStatusLevelBean
import com.evvevik.heartrate.databinding.HrActivityHeartCourseDetailsBinding
import com.evvevik.heartrate.dialog.HeartAssessmentDimensionDialog
import com.evvevik.heartrate.dialog.HeartCourseAdjustPickerDialog
import com.evvevik.heartrate.dialog.HeartUserStatusDialog
import com.evvevik.heartrate.resource.HeartVoiceResourceDebugLog
import com.evvevik.heartrate.resource.HeartVoiceResourceScene
import com.evvevik.heartrate.router.AIHeartRouter
import com.evvevik.heartrate.utils.AiHeartTrainingHeartRateSession
import com.evvevik.heartrate.utils.HeartRateTrack
import com.evvevik.heartrate.utils.HeartTrainingStartCheckHelper
import com.evvevik.heartrate.viewmodel.HeartCourseDetailsViewModel
import com.noober.background.drawable.DrawableCreator
import com.v.base.VBActivity
import com.v.base.utils.vbDivider
import com.v.base.utils.vbLinearHorizontal
import com.v.base.utils.vbVisible
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Also the click handler for every bound view, through onClick; the layout binding receives the
 * activity in initData via setV.
 */
class HeartCourseDetailsActivity : VBActivity<HrActivityHeartCourseDetailsBinding, HeartCourseDetailsViewModel>(),
    View.OnClickListener {

    /**
     * Shown when goConnect reports that a scan started; dismissed when a connect result for the
     * pending device arrives or fails.
     */
    internal val loadingDialog by lazy {
        HeartRateHostAccess.uiHost().createLoading(this)
    }
    /**
     * Shown when a connect result for the pending course device cannot be connected, either
     * because the connect call fails or because the event has no requestDevice.
     */
    internal val failDialog by lazy { DeviceConnectErrorDialog(mContext) }
    /**
     * 180 dp in pixels, using the system display density; at density 3 this is 540 px, so a scroll
     * of 270 px gives sticky-header progress 0.5.
     */
    private val stickyHeaderThreshold by lazy { (180 * Resources.getSystem().displayMetrics.density).toInt() }

    /**
     * Missing extra becomes an empty string, which is also what the view model and the
     * course-instance fallback in doGoHeartTrainActivity receive.
     */
    internal val courseId by lazy { intent.getStringExtra("CourseId") ?: "" }
    private val courseType by lazy {
        RouterHeartCourseDetailsActivity.parseCourseType(intent.getStringExtra("CourseType"))
    }
    private val isAiRecommended by lazy { intent.getBooleanExtra("IsAiRecommended", false) }
    private val modeCode by lazy { intent.getIntExtra("ModeCode", 0) }
    private val sportTarget by lazy { intent.getStringExtra("SportTarget") ?: "" }
    private val sportTargetName by lazy { intent.getStringExtra("SportTargetName") ?: "" }
    private val planId by lazy { intent.getStringExtra("PlanId") ?: "" }
    private val taskId by lazy { intent.getStringExtra("TaskId") ?: "" }
    private val renderDuration by lazy { intent.getIntExtra("Duration", 0) }
    /** 计划日期状态：1=今天；2=未来日期（仅预览，禁用 GO）。缺少 PlanDateState 时按 IsToday 推断。 */
    private val planDateState by lazy {
        // An explicit PlanDateState always wins, even over IsToday=true; without it IsToday=true
        // gives 1, and neither extra gives 0, which counts as neither today nor future.
        val extras = intent.extras
        when {
            extras != null && extras.containsKey("PlanDateState") -> extras.getInt("PlanDateState")
            intent.getBooleanExtra("IsToday", false) -> 1
            else -> 0
        }
    }
    /**
     * Only state 1 counts; state 0 and 2 both send the non-today path in initData and getData.
     */
    private val isTodayPlan get() = planDateState == 1
    /** 模式课程入口：未指定时长且难度为空或 "0"。 */
    private val isModeHomeEntry get() = courseType == RouterHeartCourseDetailsActivity.CourseType.MODE
        && renderDuration == 0
        && (renderGrade.isEmpty() || renderGrade == "0")
    private val renderGrade by lazy { intent.getStringExtra("GradeLevel") ?: "" }
    /**
     * AssessType falls back to 1 when absent.
     */
    private val assessType by lazy { intent.getIntExtra("AssessType", 1) }
    private val assessEquipmentId by lazy { intent.getStringExtra("EquipmentId") ?: "" }
    private val renderModeScene by lazy { intent.getIntExtra("ModeScene", 0) }

    /**
     * Sport flag is recomputed only in refreshDeviceState, while the heart flag is also set
     * directly by the heart-rate service listener.
     */
    private var isSportConnected = false
    private var isHeartConnected = false
    /**
     * While true, CONNECT_LISTENER_KEY events are ignored; it holds the negation of the startScan
     * flag reported by the goConnect callback.
     */
    private var isConnectScanning = false
    /**
     * Set from the fetched device detail through HeartRateControlGate, and forced to false
     * whenever the sport device is found disconnected.
     */
    internal var isHeartRateControl = false
    /**
     * Filled by getDeviceDetail success and cleared when the sport device disconnects; on a detail
     * fetch error a non-null value keeps the previous control flag.
     */
    internal var currentDeviceDetail: HeartDeviceUserRelDetailBean? = null
    /**
     * Last known snapshot of the connected course device; used as a fallback when no live record
     * matches, and by the name lookup.
     */
    internal var connectedCourseDeviceSnapshot: HeartTrainingStartCheckHelper.TrainingDeviceSnapshot? = null
    /**
     * Record id whose result dialog is currently shown; reset on dismiss so the same id can be
     * shown again later.
     */
    private var handledTrainingResultRecordId: String = ""
    /**
     * Key of the last device-detail request; an equal key skips the request, and it is reset on
     * connect events and on request errors to force a new fetch.
     */
    internal var lastSyncedCourseDeviceKey = ""
    /**
     * Page plus bean hashCode of the last exposure, so re-delivering the same bean does not track
     * a second exposure.
     */
    private var lastDetailExposureKey = ""
    /**
     * Per-connection flags: each connected event is tracked once and the flag resets when that
     * device is seen disconnected, so a reconnect is tracked again.
     */
    private var hasTrackedCurrentSportConnected = false
    private var hasTrackedCurrentHeartConnected = false
    /**
     * Set before the first check runs, so the basic-info check is auto-shown at most once per
     * activity instance.
     */
    private var hasAutoShownAssessmentConfirm = false
    /**
     * Re-entry guard for GO; cleared only in the start-check completion callback.
     */
    private var isPerformingGoFlow = false
    /**
     * Bluetooth name of the device currently being connected from this screen; an empty value
     * means no pending connect, and it is matched against bus events.
     */
    private var deviceName: String = ""

    /**
     * First access applies a 6-unit divider and a horizontal linear layout to the section list and
     * returns the attached adapter.
     */
    private val sectionAdapter by lazy {
        mDataBinding.recyclerViewSection
            .vbDivider { setDivider(6, true) }
            .vbLinearHorizontal(HeartCourseSectionAdapter())
    }
    /**
     * Throws when no host registry is installed; the advert product id starts as the EquipmentId
     * extra and is replaced by the bean's equipmentId each time a detail arrives.
     */
    private val heartRateDeviceService by lazy {
        HeartRateHostRegistry.current()?.deviceServiceFactory?.create(
            this,
            HeartRateDeviceServiceFactory.Options(
                purchaseAdvertProductId = assessEquipmentId
            )
        ) ?: throw IllegalStateException("HeartRateHostRegistry is not installed")
    }
    private val startCheckHelper by lazy { HeartTrainingStartCheckHelper(this) }
    /**
     * Holds the latest coroutine launched by a start-check callback, so a new one cancels the
     * previous.
     */
    private var delayJob: Job? = null

    override fun useTranslucent(): Boolean = true

    /**
     * Sets up views and listeners before any data request, so the first bean finds the adapter and
     * device state ready.
     */
    override fun initData() {
        mDataBinding.setV(this)
        // Evaluated only to force creation of the adapter and list setup before the first setList.
        sectionAdapter
        heartRateDeviceService.observe(this, object : HeartRateDeviceService.Listener {
            override fun onConnectionStateChanged(
                state: HeartRateDeviceService.ConnectionState,
                snapshot: HeartRateDeviceService.DeviceSnapshot?
            ) {
                // Only the heart-rate flag changes here; the sport flag keeps its last value until
                // refreshDeviceState runs.
                isHeartConnected = state == HeartRateDeviceService.ConnectionState.CONNECTED
                renderDeviceState()
            }

            override fun onHeartRateChanged(sample: HeartRateDeviceService.HeartRateSample) = Unit
            override fun onHeartRateReset() = Unit
            override fun onReconnectStart() = Unit
        })
        initScrollListener()
        // Before the detail loads the course device type is empty, so this renders both devices
        // with the fallback sport icon and the sport device as disconnected.
        refreshDeviceState()
        // Today's NORMAL plans need the user's status level first; the userStatusLevels or
        // userStatusLevelError observer then calls refreshCourseDetail.
        if (courseType == RouterHeartCourseDetailsActivity.CourseType.NORMAL && isTodayPlan) {
            // 今日计划：先获取用户状态等级，就绪后再拉取课程详情
            mViewModel.requestUserStatusLevels()
        } else {
            // Every other entry loads the detail directly with all intent values, including the
            // mode-home flag.
            mViewModel.getData(
                courseId = courseId,
                courseType = courseType,
                modeCode = modeCode,
                sportTarget = sportTarget,
                planId = planId,
                taskId = taskId,
                renderDuration = renderDuration,
                renderGrade = renderGrade,
                isTodayPlan = isTodayPlan,
                sportTargetName = sportTargetName,
                assessType = assessType,
                assessEquipmentId = assessEquipmentId,
                entryScene = renderModeScene,
                fromModeHomeEntry = isModeHomeEntry
            )
        }
    }

    override fun createObserver() {
        // Each new detail re-renders the whole screen; the binding's bean is assigned first
        // because getSportDeviceType and the other helpers below read it.
        mViewModel.bean.observe(this) { bean ->
            mDataBinding.bean = bean
            // Keeps the heart-rate service's advert product in step with the course device once
            // the detail is known.
            heartRateDeviceService.updatePurchaseAdvertProductId(getSportDeviceType())
            sectionAdapter.setList(bean.sections)
            // The chart is hidden with GONE, so it takes no layout space when the detail has no
            // range chart.
            if (bean.showRangeChart) {
                mDataBinding.rangeChartView.visibility = View.VISIBLE
                mDataBinding.rangeChartView.setData(bean.rangeChart.segments)
            } else {
                mDataBinding.rangeChartView.visibility = View.GONE
            }
            renderCourseAdjustInfo(bean)
            trackDetailExposure(bean)
            // Runs again because the sport device type is only known once a bean is present;
            // before that the sport device always counts as disconnected.
            refreshDeviceState()
            // Reapplies the header state for the current scroll offset, since new content can
            // change the layout.
            updateStickyHeader(mDataBinding.nsvContent.scrollY)
            maybeShowAssessmentConfirmDialog(bean)
            // Loads the connected device's detail (and heart-rate control capability) for the
            // now-known device type, if not already fetched for the same key.
            fetchConnectedCourseDeviceDetailIfNeeded()
            // 详情就绪后显示底部栏
            mDataBinding.layoutBottomBar.vbVisible()
        }
        // Only the first non-empty level list before any detail triggers the detail load; later
        // level updates, such as after the status dialog, do not reload here.
        mViewModel.userStatusLevels.observe(this) {
            if (it.isNotEmpty() && mDataBinding.bean == null) {
                Log.d(
                    "HeartCourseDetails",
                    "userStatusLevels ready before detail, defaultLevel=${mViewModel.currentUserStatusLevel()}"
                )
                refreshCourseDetail()
            }
        }
        // A failed level request still loads the detail, without a status level, so the screen is
        // not left empty; a detail already shown is kept.
        mViewModel.userStatusLevelError.observe(this) {
            HeartRateHostAccess.uiHost().showToast("获取今日状态失败，请稍后再试")
            if (mDataBinding.bean == null) {
                refreshCourseDetail()
            }
        }
        // observeForever keyed by the class name; onDestroy removes it with the same key, since it
        // is not tied to the lifecycle.
        LiveDataBus.with("CONNECT_LISTENER_KEY")
            .observeForever(this.javaClass.name, Observer<DeviceConnectBean> {
                // Filters run in order: scanning in progress, event not for the pending device,
                // automatic or in-progress event, app in background; any of them drops the event.
                if (isConnectScanning) {
                    return@Observer
                }
                if (!isCourseDeviceConnectResult(it)) {
                    return@Observer
                }
                if (it.isAuto || it.connecting) {
                    return@Observer
                }
                if (CommonApp.activityManger.isAppRunningBackground()) return@Observer
                // Events asking for a device are turned into a connect request for the sport
                // device service, copying each characteristic's properties and value; success
                // re-runs the course device handling.
                if (it.requestDevice) {
                    val bean = it
                    HeartRateHostAccess.sportDeviceService().connect(
                        request = HeartRateSportDeviceService.ConnectRequest(
                            address = it.address,
                            productId = it.type,
                            bluetoothName = it.name,
                            deviceUserRelId = it.deviceRelId,
                            modelId = it.modelId,
                            characteristics = it.characteristic.map { characteristic ->
                                HeartRateSportDeviceService.Characteristic(
                                    properties = characteristic.characteristicProperties,
                                    value = characteristic.characteristicValue
                                )
                            }
                        ),
                        onSuccess = {
                            handleCourseDeviceConnectChanged(bean)
                        },
                        onError = {
                            failDialog.show()
                            clearPendingSportConnect()
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss()
                            }
                        }
                    )
                } else {
                    // A result without requestDevice is treated as a failed connect: the pending
                    // name is cleared so later events are not matched, and the loading dialog
                    // closes.
                    failDialog.show()
                    clearPendingSportConnect()
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss()
                    }
                }
            })
        // Lifecycle-bound, so no manual removal; the pending-connect cleanup applies only to this
        // screen's device, but every event goes on to handleCourseDeviceConnectChanged, which
        // filters by type and name.
        LiveDataBus.with("CONNECT_BEAN_KEY").observe(this, Observer<DeviceConnectBean> {
            if (isCourseDeviceConnectResult(it)) {
                clearPendingSportConnect()
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss()
                }
            }
            handleCourseDeviceConnectChanged(it)
        })
    }

    /**
     * Connections may change while the screen is hidden, so state and device detail are rechecked
     * on each resume.
     */
    override fun onResume() {
        super.onResume()
        refreshDeviceState()
        fetchConnectedCourseDeviceDetailIfNeeded()
    }

    /**
     * Maps detail flags to row visibility and enabled state; the click handlers in onClick recheck
     * the same flags before opening any picker.
     */
    private fun renderCourseAdjustInfo(bean: HeartCourseDetailUiBean) {
        // Example: showExerciseMode false, not AI recommended and courseType NORMAL hides the row;
        // an AI_GENERATED course with a non-empty scene name shows it; showExerciseMode true
        // always shows it.
        val hideSportType = !bean.showExerciseMode &&
            ((!isAiRecommended && bean.courseType != RouterHeartCourseDetailsActivity.CourseType.AI_GENERATED)
                || bean.displaySceneName.isEmpty())
        val canEdit = bean.canAdjustExerciseMode

        mDataBinding.clSportType.isVisible = !hideSportType
        mDataBinding.clSportStatus.isVisible = bean.showStatusAdjust
        mDataBinding.tvSportTypeValue.text = bean.displaySceneName
        mDataBinding.tvSportGradeLabel.text =
            if (bean.courseType == RouterHeartCourseDetailsActivity.CourseType.ASSESSMENT) "测评难度" else "课程难度"
        // Duration is adjustable for mode courses or when status adjustment is shown, grade only
        // for mode courses, matching canAdjustDuration and canAdjustGrade.
        mDataBinding.clSportTime.isEnabled = bean.isModeCourse() || bean.showStatusAdjust
        mDataBinding.clSportGrade.isEnabled = bean.isModeCourse()
        mDataBinding.clSportType.isEnabled = canEdit
        mDataBinding.clSportStatus.isEnabled = bean.showStatusAdjust
        mDataBinding.ivTypeArrow.isVisible = canEdit
        // 未来日期的计划：禁用 GO，仅预览
        val goEnabled = !isFuturePlanCourse()
        mDataBinding.tvGo.isEnabled = goEnabled
        // The button is dimmed as well as disabled so future plans read as preview only.
        mDataBinding.tvGo.alpha = if (goEnabled) 1f else 0.4f
    }

    /** 训练计划（NORMAL）且为未来日期（planDateState==2）：仅预览，禁用 GO。 */
    private fun isFuturePlanCourse(): Boolean {
        // All three conditions are needed, so a NORMAL course with date state 2 but no PlanId
        // keeps GO enabled.
        return courseType == RouterHeartCourseDetailsActivity.CourseType.NORMAL
            && planId.isNotEmpty()
            && planDateState == 2
    }

    /** 调整时长：模式课程或可调整状态时可调。 */
    private fun canAdjustDuration(): Boolean {
        // Before the detail loads, these checks return false and the row clicks do nothing.
        val bean = mDataBinding.bean ?: return false
        return bean.isModeCourse() || bean.showStatusAdjust
    }

    /** 调整等级：仅模式课程可调。 */
    private fun canAdjustGrade(): Boolean {
        val bean = mDataBinding.bean ?: return false
        return bean.isModeCourse()
    }

    /** 运动模式：由详情的 canAdjustExerciseMode 决定是否可编辑。 */
    private fun canAdjustExerciseMode(): Boolean {
        val bean = mDataBinding.bean ?: return false
        return bean.canAdjustExerciseMode
    }

    /** 当前状态：由详情的 showStatusAdjust 决定是否可调。 */
    private fun canAdjustStatus(): Boolean {
        val bean = mDataBinding.bean ?: return false
        return bean.showStatusAdjust
    }

    private fun initScrollListener() {
        // Every scroll recomputes the header fade from the vertical offset only.
        mDataBinding.nsvContent.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            updateStickyHeader(scrollY)
        })
        // Sets the initial state for offset 0: header hidden, floating back button fully visible.
        updateStickyHeader(0)
    }

    private fun updateStickyHeader(scrollY: Int) {
        // Negative offsets count as 0 and the result is clamped to 0..1; e.g. scrollY 810 with a
        // 540 px threshold gives 1.
        val progress = (scrollY.coerceAtLeast(0).toFloat() / stickyHeaderThreshold).coerceIn(0f, 1f)
        mDataBinding.layoutStickyHeader.apply {
            // The two views cross-fade: the header is hidden only at progress 0 and the back
            // button only at progress 1.
            isVisible = progress > 0f
            alpha = progress
        }
        mDataBinding.ivBackFloat.apply {
            isVisible = progress < 1f
            alpha = 1f - progress
        }
    }

    /**
     * Empty until a detail with an equipmentId is bound; most device checks treat empty as no
     * course device.
     */
    private fun getSportDeviceType(): String = mDataBinding.bean?.equipmentId.orEmpty()

    /**
     * A disconnected sport device drops its detail, control flag and snapshot, so capability is
     * not carried over to a later connection.
     */
    internal fun refreshDeviceState() {
        isSportConnected = isSportDeviceConnected()
        if (!isSportConnected) {
            isHeartRateControl = false
            currentDeviceDetail = null
            connectedCourseDeviceSnapshot = null
        }
        isHeartConnected = HeartDeviceManager.isHeartRateDeviceConnected()

        renderDeviceState()
    }

    /**
     * Reacts to bus events for the course device only: the event is accepted when its type equals
     * the course device type, or when its name equals the bluetooth name of the current snapshot.
     */
    private fun handleCourseDeviceConnectChanged(bean: DeviceConnectBean) {
        // Without a loaded course device type every event is ignored.
        val courseDeviceType = getSportDeviceType().ifEmpty {
            return
        }
        val snapshot = resolveConnectedCourseDevice()
        if (bean.type != courseDeviceType &&
            (snapshot == null || bean.name != snapshot.bluetoothName)
        ) {
            return
        }
        refreshDeviceState()
        if (bean.isConnect) {
            // Clearing the key makes the next call fetch the device detail even if type, name and
            // relation id are unchanged.
            lastSyncedCourseDeviceKey = ""
            fetchConnectedCourseDeviceDetailIfNeeded()
        }
    }

    /**
     * Redraws both device icons from the two flags and then tracks new connections.
     */
    private fun renderDeviceState() {
        // Before the detail provides an equipmentId, the sport icon is drawn with the fixed "1"
        // type.
        val courseDeviceType = getSportDeviceType().ifEmpty { "1" }

        mDataBinding.ivSportRedDot.isVisible = !isSportConnected
        mDataBinding.ivHeartRedDot.isVisible = !isHeartConnected

        mDataBinding.ivSportDevice.setDeviceIcon(
            courseDeviceType,
            if (isSportConnected) DEVICE_CONNECTED_COLOR else DEVICE_DISCONNECTED_COLOR
        )
        mDataBinding.ivHeartRateDevice.setDeviceIcon(
            "HRS_BROADCAST",
            if (isHeartConnected) DEVICE_CONNECTED_COLOR else DEVICE_DISCONNECTED_COLOR
        )

        mDataBinding.ivSportDevice.alpha =
            if (isSportConnected) DEVICE_CONNECTED_ALPHA else DEVICE_DISCONNECTED_ALPHA
        mDataBinding.ivHeartRateDevice.alpha =
            if (isHeartConnected) DEVICE_CONNECTED_ALPHA else DEVICE_DISCONNECTED_ALPHA

        mDataBinding.ivSportDevice.background =
            createDeviceBackground(isSportConnected)
        mDataBinding.ivHeartRateDevice.background =
            createDeviceBackground(isHeartConnected)
        // Tracking is tied to rendering so every path that changes a connection flag also records
        // connected events.
        trackDeviceConnectedIfNeeded()
    }

    /**
     * The key joins the tracking page and the bean's hashCode, so a bean with the same hashCode on
     * the same page is not exposed twice.
     */
    private fun trackDetailExposure(bean: com.evvevik.heartrate.bean.HeartCourseDetailUiBean) {
        val page = HeartRateTrack.detailPage(bean)
        val exposureKey = "${page}_${bean.hashCode()}"
        if (lastDetailExposureKey == exposureKey) return
        lastDetailExposureKey = exposureKey
        HeartRateTrack.expose(page, data = detailTrackAttrs(bean))
    }

    /**
     * Does nothing before a detail is bound; each device exposes its connected event once per
     * connection and re-arms after being seen disconnected.
     */
    private fun trackDeviceConnectedIfNeeded() {
        val bean = mDataBinding.bean ?: return
        val page = HeartRateTrack.detailPage(bean)
        val attrs = detailTrackAttrs(bean)
        if (isSportConnected && !hasTrackedCurrentSportConnected) {
            hasTrackedCurrentSportConnected = true
            HeartRateTrack.expose(page, "device_on", attrs)
        } else if (!isSportConnected) {
            hasTrackedCurrentSportConnected = false
        }
        if (isHeartConnected && !hasTrackedCurrentHeartConnected) {
            hasTrackedCurrentHeartConnected = true
            HeartRateTrack.expose(page, "HR_on", attrs)
        } else if (!isHeartConnected) {
            hasTrackedCurrentHeartConnected = false
        }
    }

    private fun trackDetailClick(event: String) {
        val bean = mDataBinding.bean ?: return
        HeartRateTrack.click(HeartRateTrack.detailPage(bean), event, detailTrackAttrs(bean))
    }

    private fun detailTrackAttrs(bean: com.evvevik.heartrate.bean.HeartCourseDetailUiBean): HashMap<String, String> {
        return HeartRateTrack.detailAttrs(bean)
    }

    /**
     * Requests the connected course device's detail only when a course device type exists, it is
     * connected and a relation id can be resolved.
     */
    private fun fetchConnectedCourseDeviceDetailIfNeeded() {
        val courseDeviceType = getSportDeviceType()
        if (courseDeviceType.isEmpty()) return
        if (!HeartRateHostAccess.sportDeviceService().isConnected(courseDeviceType)) return

        val deviceUserRelId = resolveConnectedCourseDevice()?.deviceUserRelId.orEmpty()
        if (deviceUserRelId.isEmpty()) return

        // Example: type T, connected name N and relation id 42 give "T_N_42_connected"; a repeated
        // identical key skips the request.
        val syncKey = "${courseDeviceType}_${getConnectedCourseDeviceName()}_${deviceUserRelId}_connected"
        if (lastSyncedCourseDeviceKey == syncKey) return
        lastSyncedCourseDeviceKey = syncKey

        // The success path stores the detail and derives the control flag through
        // HeartRateControlGate, passing true only when the detail's isHeartRateControl is true.
        HeartRateHostAccess.sportDeviceService().getDeviceDetail(
            deviceUserRelId = deviceUserRelId,
            onSuccess = {
                currentDeviceDetail = it
                isHeartRateControl = HeartRateControlGate.allowsHeartRateControl(it?.isHeartRateControl == true)
            },
            onError = {
                lastSyncedCourseDeviceKey = ""
                if (currentDeviceDetail == null) {
                    isHeartRateControl = false
                }
            }
        )
    }

    /**
     * Builds a new oval background for each render; the color strings are parsed by
     * Color.parseColor, which accepts both 6-digit and 8-digit hex.
     */
    private fun createDeviceBackground(isConnected: Boolean): Drawable {
        return DrawableCreator.Builder()
            .setShape(DrawableCreator.Shape.Oval)
            .setSolidColor(
                Color.parseColor(
                    if (isConnected) DEVICE_CONNECTED_BG_COLOR else DEVICE_DISCONNECTED_BG_COLOR
                )
            )
            .build()
    }

    /**
     * No options only logs the course mode limits and returns without a dialog; confirming sends
     * the chosen duration together with the current grade.
     */
    private fun showDurationPicker() {
        val bean = mDataBinding.bean ?: return
        val options = bean.durationOptions
        if (options.isEmpty()) {
            Log.d(
                TAG,
                "showDurationPicker empty options courseType=${bean.courseType} " +
                    "courseModeMin=${bean.courseMode?.minDuration} courseModeMax=${bean.courseMode?.maxDuration} " +
                    "currentDuration=${bean.sourceCourse?.duration}"
            )
            return
        }
        Log.d(
            TAG,
            "showDurationPicker options=$options courseModeMin=${bean.courseMode?.minDuration} " +
                "courseModeMax=${bean.courseMode?.maxDuration}"
        )
        HeartCourseAdjustPickerDialog.showDurationPicker(
            activity = this,
            durations = ArrayList(options),
            selectedDuration = bean.duration,
            onConfirm = { selectedDuration ->
                mViewModel.updateAdjustConfig(
                    courseId = courseId,
                    durationSecond = selectedDuration,
                    level = bean.grade.toString()
                )
            }
        )
    }

    /**
     * Reads the level list currently held by the view model; an empty or missing list shows a
     * toast instead of the dialog.
     */
    private fun showStatusAdjustDialog() {
        val levels = mViewModel.userStatusLevels.value.orEmpty()
        if (levels.isEmpty()) {
            HeartRateHostAccess.uiHost().showToast("暂无可用状态，请稍后再试")
            return
        }
        showUserStatusLevelDialog(levels)
    }

    /**
     * The level picker sends the source course's duration (0 when missing) with the chosen grade,
     * while the duration picker uses the bean's grade.
     */
    private fun showLevelPicker() {
        val bean = mDataBinding.bean ?: return
        val options = bean.courseMode?.optionalGrade.orEmpty()

        // Courses without a course mode or optional grades get no picker.
        if (options.isEmpty()) return

        HeartCourseAdjustPickerDialog.showCourseDetailLevelPicker(
            activity = this,
            levelOptions = ArrayList(options),
            selectedGrade = bean.grade
        ) {
            mViewModel.updateAdjustConfig(
                courseId = courseId,
                durationSecond = bean.sourceCourse?.duration ?: 0,
                level = it.grade.toString()
            )
        }
    }

    /**
     * Confirmation hands the chosen scene to the view model, which publishes a new bean and so
     * re-renders the screen.
     */
    private fun showExerciseModePicker() {
        val bean = mDataBinding.bean ?: return
        HeartCourseAdjustPickerDialog.showExerciseModePicker(
            activity = this,
            sceneOptions = ArrayList(bean.sceneOptions),
            selectedScene = bean.scene,
            onConfirm = { mViewModel.updateExerciseModeScene(it) }
        )
    }

    /**
     * Blocks repeated GO taps until the check chain reports back, whatever the result.
     */
    private fun handleGoClick() {
        if (isPerformingGoFlow) {
            HeartVoiceResourceDebugLog.d("GO开训校验：已有流程执行中，忽略重复 GO")
            return
        }
        isPerformingGoFlow = true
        // Device state is refreshed first because startCheckParams copies the current flags,
        // snapshot and detail into the params.
        refreshDeviceState()
        // The checks are listed in the order given here; only when the helper passes all of them
        // is the workout opened.
        startCheckHelper.check(
            items = arrayOf(
                HeartTrainingStartCheckHelper.StartCheck.UNSETTLED,
                HeartTrainingStartCheckHelper.StartCheck.BASIC_INFO,
                HeartTrainingStartCheckHelper.StartCheck.SPORT_DEVICE,
                HeartTrainingStartCheckHelper.StartCheck.CONTROL_CAPABILITY,
                HeartTrainingStartCheckHelper.StartCheck.HEART_DEVICE,
                HeartTrainingStartCheckHelper.StartCheck.VOICE_RESOURCE,
                HeartTrainingStartCheckHelper.StartCheck.COURSE_INSTANCE,
                HeartTrainingStartCheckHelper.StartCheck.PRE_GENERATE
            ),
            params = startCheckParams()
        ) { passed ->
            isPerformingGoFlow = false
            if (passed) {
                goHeartTrainActivity()
            }
        }
    }

    /**
     * Builds fresh params on each call, so every check sees the connection state and bean at that
     * moment; the callbacks are passed by position and the empty ones do nothing.
     */
    private fun startCheckParams(
        autoShowBasicInfo: Boolean = false,
        onBluetoothReady: () -> Unit = {}
    ): HeartTrainingStartCheckHelper.Params {
        return HeartTrainingStartCheckHelper.Params(
            courseType,
            getSportDeviceType(),
            isHeartConnected,
            resolveGoVoiceResourceScene(),
            currentDeviceDetail,
            resolveConnectedCourseDevice(),
            mDataBinding.bean,
            autoShowBasicInfo,
            { params, onSuccess, onFailed ->
                trackDetailClick("info_input")
                // Basic-info submission is tracked as "info_input" before being forwarded to the
                // view model with the helper's own success and failure callbacks.
                mViewModel.updateUserBasicAndHealth(
                    map = params,
                    onSuccess = onSuccess,
                    onError = onFailed
                )
            },
            {
                // Connecting the sport device reuses the same permission-gated path as tapping the
                // sport icon.
                launchSportConnect()
            },
            {},
            {
                // Only the latest refresh coroutine is kept; an earlier one is cancelled before
                // launching a new one.
                delayJob?.cancel()
                delayJob = lifecycleScope.launch {
                    refreshDeviceState()
                }
            },
            {
                // Searching for a heart-rate device goes through the Bluetooth permission check
                // first.
                searchHeartRateDeviceWithPermission()
            },
            {},
            {},
            { onCreated, onFailed ->
                mViewModel.createCourseInstance(
                    heartRateAdjustValue = mViewModel.currentUserStatusLevel().value,
                    onSuccess = onCreated,
                    onError = { onFailed() }
                )
            },
            { deviceSnapshot, courseInstanceId, onReady, onFailed ->
                mViewModel.startPreGenerate(
                    courseType = courseType,
                    productId = deviceSnapshot.productId,
                    productModelId = deviceSnapshot.modelId,
                    equipmentInfoId = deviceSnapshot.deviceUserRelId,
                    courseInstanceId = courseInstanceId,
                    onSuccess = onReady,
                    onError = { onFailed() }
                )
            },
            onBluetoothReady
        )
    }

    /** GO 时按训练类型选择语音资源场景：测评用 ASSESSMENT，其余用 COURSE。 */
    private fun resolveGoVoiceResourceScene(): Int {
        return if (courseType == RouterHeartCourseDetailsActivity.CourseType.ASSESSMENT) {
            HeartVoiceResourceScene.ASSESSMENT.code
        } else {
            HeartVoiceResourceScene.COURSE.code
        }
    }

    /**
     * Despite its name, this runs only the BASIC_INFO check with auto-show enabled, once per
     * activity on the first bean of any course type.
     */
    private fun maybeShowAssessmentConfirmDialog(bean: com.evvevik.heartrate.bean.HeartCourseDetailUiBean) {
        if (hasAutoShownAssessmentConfirm) return
        hasAutoShownAssessmentConfirm = true
        // Posted to the root view so it runs after the current layout pass; a finishing or
        // destroyed activity skips it.
        mDataBinding.root.post {
            if (isFinishing || isDestroyed) return@post
            startCheckHelper.check(
                items = arrayOf(HeartTrainingStartCheckHelper.StartCheck.BASIC_INFO),
                params = startCheckParams(autoShowBasicInfo = true)
            ) { }
        }
    }

    /**
     * Re-checks for an empty list because it is called with the LiveData value, which may be
     * empty.
     */
    private fun showUserStatusLevelDialog(levels: List<HeartUserStatusLevelBean>) {
        if (levels.isEmpty()) {
            HeartRateHostAccess.uiHost().showToast("暂无可用状态，请稍后再试")
            return
        }
        val current = mViewModel.currentUserStatusLevel().value
        // Example: current value matches the level at index 2, giving 2; no match falls back to
        // the level whose value is "0"; if none has that value, index 0.
        val selectedIndex = levels.indexOfFirst { it.value == current }
            .takeIf { it >= 0 }
            ?: levels.indexOfFirst { it.value == "0" }.coerceAtLeast(0)
        HeartUserStatusDialog(
            context = this,
            levels = levels,
            defaultIndex = selectedIndex,
            onConfirm = { mViewModel.updateUserStatusLevel(it) {} }
        ).show()
    }

    /**
     * The Bluetooth permission check runs first and only a ready callback continues to the actual
     * connect.
     */
    private fun launchSportConnect() {
        startCheckHelper.check(
            items = arrayOf(HeartTrainingStartCheckHelper.StartCheck.BLUETOOTH_PERMISSION),
            params = startCheckParams(onBluetoothReady = {
                launchSportConnectInternal()
            })
        ) { }
    }

    /**
     * Without a configured course device a toast explains it; an already connected course device
     * makes the call a no-op.
     */
    private fun launchSportConnectInternal() {
        val deviceType = getSportDeviceType().ifEmpty {
            HeartRateHostAccess.uiHost().showToast("当前课程暂未配置运动设备")
            return
        }
        if (isSportDeviceConnected()) return

        (mContext as Activity).goConnect(
            deviceType = deviceType,
            isCheckJump = true
        ) { deviceName, startScan ->
            this.deviceName = deviceName
            // The name reported by goConnect becomes the pending device name used to match later
            // bus events.
            if (startScan) loadingDialog.show()
            // When no scan starts, the flag becomes true and CONNECT_LISTENER_KEY events are
            // ignored until a later call resets it.
            isConnectScanning = !startScan
        }
    }

    /**
     * Runs the permission check and, once Bluetooth is ready, starts a heart-rate device search.
     */
    private fun searchHeartRateDeviceWithPermission() {
        startCheckHelper.check(
            items = arrayOf(HeartTrainingStartCheckHelper.StartCheck.BLUETOOTH_PERMISSION),
            params = startCheckParams(onBluetoothReady = {
                heartRateDeviceService.search()
            })
        ) { }
    }

    /**
     * An empty pending name never matches, so results arriving outside a connect started here are
     * ignored by the pending-connect filters.
     */
    private fun isCourseDeviceConnectResult(bean: DeviceConnectBean): Boolean {
        val connectingName = deviceName
        return connectingName.isNotEmpty() && connectingName == bean.name
    }

    /**
     * 结束本次连接流程时清空 [deviceName]，避免后续蓝牙设备事件被误判为本次课程设备的连接结果。
     */
    internal fun clearPendingSportConnect() {
        deviceName = ""
    }

    /**
     * Only successful results that ask for a result dialog are handled; it is called from both
     * onActivityResult and the openWorkout callback.
     */
    private fun handleTrainActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode != RESULT_OK || data == null) return
        if (!data.getBooleanExtra("extra_show_training_result", false)) return
        val recordId = data.getStringExtra("extra_training_record_id").orEmpty()
        // A non-empty id equal to the one whose dialog is already open is skipped, so one result
        // cannot open two dialogs; an empty id is never skipped.
        if (recordId.isNotEmpty() && recordId == handledTrainingResultRecordId) {
            return
        }
        handledTrainingResultRecordId = recordId
        // A missing or empty message falls back to a fixed text.
        val msg = data.getStringExtra("extra_training_result_msg").orEmpty()
            .ifEmpty { "运动已结束，已自动生成报告" }
        HeartRateHostAccess.unsettledTrainingHost().showTrainingResult(
            this,
            recordId,
            msg,
            onDismiss = {
                handledTrainingResultRecordId = ""
                // 刷新设备连接状态
                refreshDeviceState()
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is ignored; any result that passes the extras checks is treated as a
        // training result.
        handleTrainActivityResult(resultCode, data)
    }

    /**
     * False whenever no detail or equipmentId is loaded yet.
     */
    private fun isSportDeviceConnected(): Boolean {
        val courseDeviceType = getSportDeviceType()
        return courseDeviceType.isNotEmpty() &&
            HeartRateHostAccess.sportDeviceService().isConnected(courseDeviceType)
    }

    /**
     * Prefers the service's current device when it matches the course type and is connected;
     * otherwise takes the first cached device that does.
     */
    private fun resolveConnectedCourseDeviceRecord(): HeartRateSportDeviceService.DeviceRecord? {
        val courseDeviceType = getSportDeviceType()
        if (courseDeviceType.isEmpty()) return null
        val currentConnectedDevice = HeartRateHostAccess.sportDeviceService().currentDevice()?.takeIf {
            it.productId == courseDeviceType && HeartRateHostAccess.sportDeviceService().isConnected(it.productId)
        }
        val targetDevice = currentConnectedDevice
            ?: HeartRateHostAccess.sportDeviceService().cachedDevices().firstOrNull {
                it.productId == courseDeviceType && HeartRateHostAccess.sportDeviceService().isConnected(it.productId)
            }
        // When the match came only from the cache, it is made the current device; success and
        // error are both ignored and the cached record is returned either way.
        if (currentConnectedDevice == null && targetDevice != null) {
            HeartRateHostAccess.sportDeviceService().switchCurrentDevice(
                record = targetDevice,
                onSuccess = {},
                onError = {}
            )
        }
        return targetDevice
    }

    /**
     * A live record replaces the snapshot; without one the older snapshot is returned only while
     * it still matches the course type and its product is connected, and it is not cleared here.
     */
    private fun resolveConnectedCourseDevice(): HeartTrainingStartCheckHelper.TrainingDeviceSnapshot? {
        val current = resolveConnectedCourseDeviceRecord()
        if (current != null) {
            connectedCourseDeviceSnapshot = HeartTrainingStartCheckHelper.TrainingDeviceSnapshot(
                productId = current.productId,
                modelId = current.modelId,
                deviceUserRelId = current.deviceUserRelId,
                bluetoothName = current.bluetoothName
            )
            return connectedCourseDeviceSnapshot
        }
        val cachedSnapshot = connectedCourseDeviceSnapshot
            ?.takeIf {
                it.productId == getSportDeviceType() &&
                    HeartRateHostAccess.sportDeviceService().isConnected(it.productId)
            }
        return cachedSnapshot
    }

    /**
     * Uses the name reported by the sport service; an empty name falls back to the snapshot's name
     * for the same type, else an empty string.
     */
    private fun getConnectedCourseDeviceName(): String {
        val courseDeviceType = getSportDeviceType()
        if (courseDeviceType.isEmpty()) return ""
        val sdkConnectedName = HeartRateHostAccess.sportDeviceService()
            .connectedDeviceName(courseDeviceType)
            .ifEmpty { null }
        if (sdkConnectedName != null) {
            return sdkConnectedName
        }
        return connectedCourseDeviceSnapshot?.takeIf { it.productId == courseDeviceType }?.bluetoothName.orEmpty()
    }

    /**
     * Same request as initData's direct load but without fromModeHomeEntry; used after the status
     * levels arrive or fail.
     */
    private fun refreshCourseDetail() {
        mViewModel.getData(
            courseId = courseId,
            courseType = courseType,
            modeCode = modeCode,
            sportTarget = sportTarget,
            planId = planId,
            taskId = taskId,
            renderDuration = renderDuration,
            renderGrade = renderGrade,
            isTodayPlan = isTodayPlan,
            sportTargetName = sportTargetName,
            assessType = assessType,
            assessEquipmentId = assessEquipmentId,
            entryScene = renderModeScene
        )
    }

    private fun goHeartTrainActivity() {
        doGoHeartTrainActivity(mDataBinding.bean)
    }

    /**
     * Course instance id: the created instance id as a string if non-empty, otherwise the bean's
     * non-empty userCourseId, otherwise the intent's CourseId.
     */
    private fun doGoHeartTrainActivity(bean: com.evvevik.heartrate.bean.HeartCourseDetailUiBean?) {
        val courseDeviceType = getSportDeviceType()
        val courseInstanceId = mViewModel.createCourseInstanceSuccess.value?.toString()?.ifEmpty { null }
            ?: bean?.userCourseId?.ifEmpty { null }
            ?: courseId
        // Mode courses pass the course mode code or the intent's ModeCode; other courses pass 0.
        // With no bean the scene is 1 and intent values are used.
        val routerWorkoutContext = AIHeartRouter.WorkoutContext(
            equipmentId = courseDeviceType,
            courseSourceType = resolveHeartTrainSourceType(bean),
            courseId = courseInstanceId,
            modeCode = if (bean?.isModeCourse() == true) bean.courseMode?.code ?: modeCode else 0,
            deviceUserRelId = resolveConnectedCourseDevice()?.deviceUserRelId.orEmpty(),
            assessType = bean?.assessType ?: assessType,
            classMode = HeartRateTrack.classModeValue(bean?.courseType ?: courseType),
            modeScene = bean?.scene ?: 1,
            lockedSportDeviceHeartRate = AiHeartTrainingHeartRateSession.lockedSportDeviceHeartRate
        )
        // The workout result comes back through the callback and goes through the same handler as
        // onActivityResult.
        AIHeartRouter.openWorkout(mContext, routerWorkoutContext) { resultCode, data ->
            handleTrainActivityResult(resultCode, data)
        }
    }

    /**
     * Example: an AI_GENERATED course maps to 4 and a MODE or NORMAL course to 2; the when has no
     * else branch, so a new CourseType value must be mapped here.
     */
    private fun resolveHeartTrainSourceType(bean: HeartCourseDetailUiBean?): Int {
        return when (bean?.courseType ?: courseType) {
            RouterHeartCourseDetailsActivity.CourseType.NOVICE -> 1
            RouterHeartCourseDetailsActivity.CourseType.ASSESSMENT -> 3
            RouterHeartCourseDetailsActivity.CourseType.MODE,
            RouterHeartCourseDetailsActivity.CourseType.NORMAL -> 2
            RouterHeartCourseDetailsActivity.CourseType.AI_GENERATED -> 4
        }
    }

    /**
     * Releases the heart-rate service and removes the forever observer under the same key used at
     * registration, before the base class teardown.
     */
    override fun onDestroy() {
        heartRateDeviceService.release()
        LiveDataBus.removeObserver("CONNECT_LISTENER_KEY", this.javaClass.name)
        super.onDestroy()
    }

    /**
     * Adjust rows are also disabled in renderCourseAdjustInfo, but each branch checks again so a
     * click before or between renders does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            mDataBinding.ivSportDevice.id -> {
                launchSportConnect()
            }

            mDataBinding.ivHeartRateDevice.id -> {
                searchHeartRateDeviceWithPermission()
            }

            mDataBinding.clSportTime.id -> {
                if (!canAdjustDuration()) return
                showDurationPicker()
            }

            mDataBinding.clSportGrade.id -> {
                if (!canAdjustGrade()) return
                showLevelPicker()
            }

            mDataBinding.clSportType.id -> {
                if (!canAdjustExerciseMode()) return
                showExerciseModePicker()
            }

            mDataBinding.clSportStatus.id -> {
                if (!canAdjustStatus()) return
                showStatusAdjustDialog()
            }

            mDataBinding.ivProfessionalSampleIntroduce.id -> {
                HeartAssessmentDimensionDialog(mContext).show()
            }

            mDataBinding.tvGo.id -> {
                // Future plans only show a toast, so GO_click is tracked only for courses that can
                // start.
                if (isFuturePlanCourse()) {
                    HeartRateHostAccess.uiHost().showToast("还未到开始时间呢，请按节奏进行训练")
                    return
                }
                trackDetailClick("GO_click")
                handleGoClick()
            }
        }
    }

    /**
     * Icon colors and alphas for the two connection states; the color strings are parsed in
     * setDeviceIcon and createDeviceBackground.
     */
    private companion object {
        private const val DEVICE_CONNECTED_COLOR = "#12D252"
        private const val DEVICE_DISCONNECTED_COLOR = "#848A9B"
        private const val DEVICE_CONNECTED_BG_COLOR = "#809FFFBF"
        private const val DEVICE_DISCONNECTED_BG_COLOR = "#F4F4F4"
        private const val DEVICE_CONNECTED_ALPHA = 1f
        private const val DEVICE_DISCONNECTED_ALPHA = 0.72f
        private const val TAG = "HeartCourseDetails"
    }
}
