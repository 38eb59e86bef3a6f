/*
 * Hosts the heart-rate chart and right-bar child fragments over recorded-course playback and runs
 * a heart-rate control loop once per second. The loop started in createObserver calls
 * onDeviceTrainTick, which reads heart rate, elapsed time and device data from the host activity,
 * publishes UI state to the shared session view model, feeds the algorithm adapter, and turns its
 * result into resistance or speed/incline commands through the host. Sections built from the
 * course plan and device detail must reach the adapter before any tick runs the algorithm, which
 * pidReady gates. Last-value fields deduplicate commands and markers; mode changes, resyncs and
 * source switches clear them, and onDestroyView stops the loop and closes the adapter.
 */
package com.evvevik.player.recordedheartrate

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.common.utils.RateWarningManager
import com.evvevik.heartrate.R
import com.evvevik.heartrate.algorithm.HeartAlgorithmFacadeAdapter
import com.evvevik.heartrate.algorithm.HeartNormalCourseFacadeResult
import com.evvevik.heartrate.algorithm.data.AlgorithmDataCollector
import com.evvevik.heartrate.algorithm.dispose.pid.HeartNormalCourseControlEvent
import com.evvevik.heartrate.algorithm.dispose.pid.HeartResistanceAdjustDirection
import com.evvevik.heartrate.bean.AiHeartTrainSection
import com.evvevik.heartrate.views.HeartRateTrendChartView
import com.evvevik.player.bean.CoursePlanBean
import com.evvevik.player.databinding.PFragmentRecordedHeartRateOverlayBinding
import com.evvevik.player.viewmodel.VideoPlayViewModel
import com.v.base.VBBlankViewModel
import com.v.base.VBFragment
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 回看智能模式 Overlay 根 Fragment。
 *
 * 承载心率曲线图表（[RecordedCourseHeartRateChartFragment]）与右侧状态栏
 * （[RecordedCourseHeartRateRightChromeFragment]），每秒驱动一次心率 PID 算法 tick，
 * 并通过 [RecordedCourseHeartRateHost] 下发设备控制。
 */
class RecordedCourseHeartRateOverlayFragment :
    VBFragment<PFragmentRecordedHeartRateOverlayBinding, VBBlankViewModel>() {
    /**
     * Activity-scoped player state that supplies the course plan, device detail and heart device
     * user relation observed below.
     */
    private val videoPlayViewModel: VideoPlayViewModel by activityViewModels()
    /**
     * Activity-scoped session state: this fragment writes UI state, markers, target points, hrMax
     * and pidOutputReady into it, and reads the active source, selected mode and seek-reconciling
     * flag from it.
     */
    private val sessionViewModel: RecordedCourseHeartRateSessionViewModel by activityViewModels()

    /**
     * Resolved on every access; when the activity does not implement the interface, the tick,
     * dispatch and result paths return early.
     */
    private val recordedHost: RecordedCourseHeartRateHost?
        get() = activity as? RecordedCourseHeartRateHost

    /** 心率智能模式 PID 算法门面 */
    private val heartAlgorithmFacadeAdapter: HeartAlgorithmFacadeAdapter by lazy {
        // Created on first access, so the equipment id is read once at that moment and later host
        // changes are not passed to the adapter; user info is handed over as a lambda rather than
        // a value.
        HeartAlgorithmFacadeAdapter(
            recordedHost?.getRecordedHeartRateEquipmentId() ?: "",
            { CommonApp.instance.userInfoBean },
        )
    }

    /**
     * Replaced only by a non-empty rebuild, so an empty mapper result keeps the previous list.
     */
    private var sections: List<AiHeartTrainSection> = emptyList()
    /**
     * Starting value only; initData calls refreshHrMax first, which replaces it with the
     * age-derived value.
     */
    private var hrMax: Int = DEFAULT_HR_MAX
    /**
     * Set once a non-empty section list reaches the adapter and cleared in onDestroyView; while
     * false, ticks still publish UI state and arbitration but skip the algorithm.
     */
    private var pidReady: Boolean = false
    /**
     * Source seen on the previous tick; setting it to null makes the next tick run the
     * source-change handling again.
     */
    private var lastObservedActiveSource: RecordedSmartControlActiveSource? = null
    /**
     * Together with lastObservationPassive, identifies the last observation sent to the algorithm
     * so a repeat of the same pair is skipped.
     */
    private var lastObservationPhysicalSecond: Long? = null
    private var lastObservationPassive: Boolean? = null

    /** 为 true 时下一次 PID 阻力目标强制下发 */
    private var forcePidControlResync: Boolean = false

    /** 上次观察到的训练设备连接状态 */
    private var lastTrainingDeviceConnected: Boolean? = null

    /**
     * Per-second loop tied to the view lifecycle; cancelled when playback finishes and in
     * onDestroyView.
     */
    private var observationJob: Job? = null
    /**
     * Last requested mini chrome state, replayed onto the right chrome once the child fragments
     * are installed.
     */
    private var pendingMiniHeartChromeEnabled: Boolean? = null

    /** PID 下发去重缓存 */
    private var lastResistanceDispatch: Int? = null
    /**
     * Speed is cached in tenths (target times 10, rounded), e.g. 7.46 becomes 75.
     */
    private var lastSpeedDispatch: Int? = null
    private var lastInclineDispatch: Int? = null
    /**
     * Speed in tenths that last produced a marker, so the same target is not marked twice in a
     * row.
     */
    private var lastMarkedSpeedTenth: Int? = null
    /**
     * Elapsed second at which heart rate first read zero or below; null while heart rate is
     * positive.
     */
    private var heartRateLostSinceSecond: Int? = null

    companion object {
        const val TAG: String = "RecordedHeartRateOverlay"
        private const val DEFAULT_HR_MAX: Int = 188

        fun newInstance(): RecordedCourseHeartRateOverlayFragment =
            RecordedCourseHeartRateOverlayFragment()
    }

    /**
     * hrMax is refreshed before the children are added, so the session already holds the
     * age-derived value when they start.
     */
    override fun initData() {
        refreshHrMax()
        installChildFragments()
    }

    private fun installChildFragments() {
        // Only the chart tag is checked; both children are added in one transaction, so a
        // recreated fragment that still holds them does not add a second pair.
        if (childFragmentManager.findFragmentByTag("RecordedHrChart") == null) {
            // commitNow runs synchronously, so the rightChromeFragment lookup just below already
            // finds the new child.
            childFragmentManager.beginTransaction()
                .replace(
                    mDataBinding.recordedHrChartHost.id,
                    RecordedCourseHeartRateChartFragment.newInstance(),
                    "RecordedHrChart",
                )
                .replace(
                    mDataBinding.recordedHrRightChromeHost.id,
                    RecordedCourseHeartRateRightChromeFragment.newInstance(),
                    "RecordedHrRightChrome",
                )
                .commitNow()
        }
        // Replays a mini chrome state requested before the right chrome existed.
        pendingMiniHeartChromeEnabled?.let { rightChromeFragment()?.setMiniHeartChromeEnabled(it) }
        // 视图树就绪后再绑定右栏焦点 UI
        view?.post { rightChromeFragment()?.bindFocusUiIfReady() }
    }

    /** 取回图表子 Fragment */
    fun chartFragment(): RecordedCourseHeartRateChartFragment? =
        childFragmentManager.findFragmentByTag("RecordedHrChart") as? RecordedCourseHeartRateChartFragment

    /**
     * Null before installChildFragments has run or when the tag holds another type.
     */
    fun rightChromeFragment(): RecordedCourseHeartRateRightChromeFragment? =
        childFragmentManager.findFragmentByTag("RecordedHrRightChrome") as? RecordedCourseHeartRateRightChromeFragment

    /** 迷你心率模式开关；右栏未就绪时先暂存，安装子 Fragment 后再应用 */
    fun setMiniHeartChromeEnabled(enabled: Boolean) {
        // Stored even when the right chrome is absent, so installChildFragments can apply it
        // later.
        pendingMiniHeartChromeEnabled = enabled
        rightChromeFragment()?.setMiniHeartChromeEnabled(enabled)
    }

    /**
     * Cancels any earlier loop first, so a second call does not run two tick loops side by side.
     */
    override fun createObserver() {
        observationJob?.cancel()
        observationJob = viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                // The delay comes before the tick, so the first tick runs one second after
                // observation starts.
                delay(1_000)
                onDeviceTrainTick()
            }
        }
        // hrMax is refreshed before rebuilding because the section mapper takes it as input.
        videoPlayViewModel.coursePlanBean.observe(viewLifecycleOwner) { plan ->
            refreshHrMax()
            rebuildRuntimeSections(plan, videoPlayViewModel.deviceDetailBean.value)
        }
        // The device character is updated before sections are rebuilt, and availability is
        // refreshed afterwards.
        videoPlayViewModel.deviceDetailBean.observe(viewLifecycleOwner) { deviceDetail ->
            publishHeartDeviceCharacter(deviceDetail)
            rebuildRuntimeSections(videoPlayViewModel.coursePlanBean.value, deviceDetail)
            recordedHost?.refreshRecordedSmartControlAvailability()
        }
        // Null values are ignored; a non-null relation also takes precedence in
        // publishHeartDeviceCharacter.
        videoPlayViewModel.heartDeviceUserRelDetail.observe(viewLifecycleOwner) { relDetail ->
            if (relDetail != null) {
                heartAlgorithmFacadeAdapter.updateNormalCourseDeviceCharacter(
                    userRelDetail = relDetail,
                    recordedHeartControl = true,
                )
                recordedHost?.refreshRecordedSmartControlAvailability()
            }
        }
    }

    /**
     * Maps plan and device detail to sections and, when any exist, hands them to the adapter,
     * marks PID output ready, refreshes host availability and arbitration, redraws the target line
     * and republishes UI state at the current position.
     */
    private fun rebuildRuntimeSections(plan: CoursePlanBean?, deviceDetail: DeviceDetailBean?) {
        val nextSections = RecordedCourseHeartRateSectionMapper.buildSections(
            plan = plan,
            hrMax = hrMax,
            deviceDetail = deviceDetail,
            equipmentId = recordedHost?.getRecordedHeartRateEquipmentId().orEmpty(),
        )
        // An empty result leaves sections, pidReady and the target line unchanged.
        if (nextSections.isEmpty()) return
        sections = nextSections
        heartAlgorithmFacadeAdapter.updateNormalCourseRuntimeSections(sections)
        pidReady = true
        sessionViewModel.pidOutputReady = true
        recordedHost?.refreshRecordedSmartControlAvailability()
        // heartRateValid is true only when the host reports a heart rate above zero; a missing
        // host counts as 0.
        recordedHost?.syncRecordedSmartControlArbitration(
            heartRateValid = (recordedHost?.recordedCurrentHeartRate() ?: 0) > 0,
            pidOutputReady = true,
        )

        applyTargetLineToSession()

        // Negative elapsed is clamped to 0; courseTotal counts negative durations as 0, e.g.
        // durations 300, -5 and 120 give 420.
        val currentElapsed = recordedHost?.recordedVideoElapsedSeconds()?.coerceAtLeast(0) ?: 0
        val currentHeartRate = recordedHost?.recordedCurrentHeartRate() ?: 0
        val courseTotal = sections.sumOf { it.durationSeconds.coerceAtLeast(0) }
        publishHeartRateUiState(currentElapsed, currentHeartRate, courseTotal)
    }

    /** 在图表上追加一个调高/调低 marker */
    fun appendAdjustMarker(second: Int, direction: HeartResistanceAdjustDirection) {
        val src = when (direction) {
            HeartResistanceAdjustDirection.UP -> R.mipmap.hr_mark_add
            HeartResistanceAdjustDirection.DOWN -> R.mipmap.hr_mark_jian
        }
        // Markers are keyed by second in the session, then the whole set is pushed to the chart.
        sessionViewModel.putMarkerAtSecond(HeartRateTrendChartView.PointMarker(second, src))
        syncMarkersToChildren()
    }

    /** 播放器 seek 导致时间轴不连续时，挂起普通课控制并在图表与右栏标记心率断点 */
    fun onPlaybackSeekDiscontinuity(fromSecond: Int, toSecond: Int) {
        // The adapter is told control is suspended, then both the chart and the right chrome mark
        // a gap from fromSecond to toSecond.
        heartAlgorithmFacadeAdapter.notifyNormalCourseControlSuspended()
        chartFragment()?.trendChart?.markHeartRateDiscontinuity(fromSecond, toSecond)
        rightChromeFragment()?.markHeartRateDiscontinuity(fromSecond, toSecond)
    }

    /** 课程计划暂停跑步机后清状态与 PID 去重缓存 */
    fun onLessonPlanTreadmillPausedByCourse() {
        // Besides clearing the adapter's pause state and the dedup caches, the next resistance
        // target is sent even if it matches the cache or the current drag.
        heartAlgorithmFacadeAdapter.clearTreadmillZeroSpeedPauseForLessonPlan()
        clearPidDispatchDedup()
        forcePidControlResync = true
    }

    private fun syncMarkersToChildren() {
        chartFragment()?.applyMarkers(sessionViewModel.markers)
    }

    /** 重新同步智能控制：清 PID 去重缓存并挂起普通课控制。 */
    fun onRecordedSmartControlResync() {
        // Unlike a mode change, the forced resend is cleared here; nulling the source makes the
        // next tick rerun source-change handling, which forces a resend again if the source is
        // PID.
        clearPidDispatchDedup()
        lastObservedActiveSource = null
        forcePidControlResync = false
        heartAlgorithmFacadeAdapter.resetNormalCourseControlDispatchState()
        heartAlgorithmFacadeAdapter.notifyNormalCourseControlSuspended()
    }

    /** 用户模式变更：清 PID 快照去重与 kernel 控制状态。 */
    fun onSmartControlUserModeChanged(mode: RecordedSmartControlUserMode) {
        com.evvevik.player.recordedheartrate.RecordedSmartControlDispatcher.onSmartControlModeChanged()
        clearPidDispatchDedup()
        lastObservedActiveSource = null
        // Only switching into AI_HEART forces the next resistance target out; any other mode also
        // suspends control in the adapter.
        forcePidControlResync = mode == RecordedSmartControlUserMode.AI_HEART
        heartAlgorithmFacadeAdapter.resetNormalCourseControlDispatchState()
        if (mode != RecordedSmartControlUserMode.AI_HEART) {
            heartAlgorithmFacadeAdapter.notifyNormalCourseControlSuspended()
        }
    }

    /**
     * Forgets every last-sent value, so the next target counts as new; the resistance branch still
     * compares the target with the device drag.
     */
    private fun clearPidDispatchDedup() {
        lastResistanceDispatch = null
        lastSpeedDispatch = null
        lastInclineDispatch = null
        lastMarkedSpeedTenth = null
    }

    /** 每秒一次的设备 tick */
    fun onDeviceTrainTick() {
        // Without a host the tick does nothing; once playback finishes the loop cancels itself and
        // stays stopped until createObserver runs again.
        val host = recordedHost ?: return
        if (host.recordedIsPlaybackFinished()) {
            observationJob?.cancel()
            return
        }

        val trainingDeviceConnected = host.recordedTrainingDeviceConnected()
        // The first tick only records the state; the host is notified only on a later change.
        if (lastTrainingDeviceConnected != null && lastTrainingDeviceConnected != trainingDeviceConnected) {
            // 连接状态变化时通知 Host
            host.onRecordedTrainingDeviceConnectionChanged(trainingDeviceConnected)
        }
        lastTrainingDeviceConnected = trainingDeviceConnected

        val currentHeartRate = host.recordedCurrentHeartRate()
        val currentElapsed = host.recordedVideoElapsedSeconds().coerceAtLeast(0)
        val courseTotal = sections.sumOf { it.durationSeconds.coerceAtLeast(0) }
        // Published before the device snapshot check, so UI state keeps updating without device
        // data.
        publishHeartRateUiState(currentElapsed, currentHeartRate, courseTotal)

        // Without a device snapshot, loss tracking, arbitration and the algorithm are skipped for
        // this tick.
        val deviceTrainBo = host.recordedDeviceTrainBean() ?: return

        // 只记录一次心率缺失起点
        heartRateLostSinceSecond = updateHeartRateLostTracker(
            currentHeartRate = currentHeartRate,
            elapsedSeconds = currentElapsed,
        )

        // Seconds since heart rate was first lost, e.g. lost at 100 and now at 130 gives 30;
        // seeking back before the start clamps to 0.
        val heartRateLostSeconds = heartRateLostSinceSecond
            ?.let { (currentElapsed - it).coerceAtLeast(0) }
            ?: 0

        // Arbitration is synced on every tick that has device data, even before PID is ready.
        host.syncRecordedSmartControlArbitration(
            heartRateValid = currentHeartRate > 0,
            pidOutputReady = pidReady,
        )
        // Nothing below runs until a non-empty section list has been applied.
        if (!pidReady) return

        // A null source is treated as NONE.
        val activeSource = sessionViewModel.activeSource.value ?: RecordedSmartControlActiveSource.NONE

        // The algorithm only observes unless all hold: PID is active, the device is connected,
        // heart-rate protection is off, the video is playing, no seek is being reconciled and the
        // mode is not OFF.
        val passivePid = !(
            activeSource == RecordedSmartControlActiveSource.PID &&
                trainingDeviceConnected &&
                !RateWarningManager.getInstance().isInHeartRateProtection() &&
                !host.recordedIsVideoPaused() &&
                !sessionViewModel.isSeekReconciling &&
                sessionViewModel.selectedMode.value != RecordedSmartControlUserMode.OFF
            )
        // On a source change the dedup caches are cleared; switching to PID forces a resend and
        // resets adapter dispatch state, any other source suspends control; clearing the physical
        // second keeps the skip check below from dropping this tick.
        if (activeSource != lastObservedActiveSource) {
            com.evvevik.player.recordedheartrate.RecordedSmartControlDispatcher.onSmartControlModeChanged()
            clearPidDispatchDedup()
            if (activeSource == RecordedSmartControlActiveSource.PID) {
                forcePidControlResync = true
                heartAlgorithmFacadeAdapter.resetNormalCourseControlDispatchState()
            } else {
                heartAlgorithmFacadeAdapter.notifyNormalCourseControlSuspended()
            }
            lastObservedActiveSource = activeSource
            lastObservationPhysicalSecond = null
        }

        // The host runtime is copied with passiveObservation set from this tick's gating.
        val runtime = host.recordedHeartControlRuntime() ?: return
        val tickRuntime = runtime.copy(passiveObservation = passivePid)
        val physicalSecond = tickRuntime.physicalTimeSeconds.toLong()
        // Skips the tick when the whole physical second and the passive flag both match the last
        // observation; if the time is fractional, toLong truncates, so 41.3 and 41.9 both give 41.
        if (
            lastObservationPhysicalSecond == physicalSecond &&
            lastObservationPassive == passivePid
        ) {
            return
        }
        lastObservationPhysicalSecond = physicalSecond
        lastObservationPassive = passivePid

        // Both values are captured now, so a background result can be checked against the state at
        // the moment the tick started.
        val pidDispatchAllowed = !passivePid && activeSource == RecordedSmartControlActiveSource.PID
        val runGeneration = com.evvevik.player.recordedheartrate.RecordedSmartControlDispatcher.pidGeneration
        if (heartAlgorithmFacadeAdapter.usesBackgroundNormalCourse) {
            heartAlgorithmFacadeAdapter.runNormalCourseTickInBackground(
                bean = deviceTrainBo,
                currentHeartRate = currentHeartRate,
                elapsedSeconds = currentElapsed,
                heartRateLostDurationSeconds = heartRateLostSeconds,
                runtime = tickRuntime,
                latestDeviceSnapshot = { recordedHost?.recordedDeviceTrainBean() ?: deviceTrainBo },
                useRecordedIosPidInputSemantics = true,
            ) { result ->
                val h = recordedHost
                // The snapshot is read again so dispatch compares against the latest device
                // values.
                val currentBo = h?.recordedDeviceTrainBean()
                // Dispatch only if nothing changed meanwhile: same generation, fragment attached
                // with a view, same host object, device connected, video playing, PID ready and
                // still active.
                if (
                    pidDispatchAllowed &&
                    runGeneration == com.evvevik.player.recordedheartrate.RecordedSmartControlDispatcher.pidGeneration &&
                    isAdded &&
                    view != null &&
                    h === host &&
                    currentBo != null &&
                    host.recordedTrainingDeviceConnected() &&
                    !host.recordedIsVideoPaused() &&
                    pidReady &&
                    sessionViewModel.activeSource.value == RecordedSmartControlActiveSource.PID
                ) {
                    handlePidResult(result, currentBo, currentElapsed)
                } else {
                    // Rejected results are still reported to the adapter as not accepted.
                    heartAlgorithmFacadeAdapter.recordNormalCourseControlAcceptance(false)
                }
            }
        } else {
            // The synchronous path uses the snapshot taken at the start of this tick.
            val result = heartAlgorithmFacadeAdapter.runNormalCourseTick(
                bean = deviceTrainBo,
                currentHeartRate = currentHeartRate,
                elapsedSeconds = currentElapsed,
                heartRateLostDurationSeconds = heartRateLostSeconds,
                useRecordedIosPidInputSemantics = true,
                runtime = tickRuntime,
            )
            if (pidDispatchAllowed) {
                handlePidResult(result, deviceTrainBo, currentElapsed)
            } else {
                heartAlgorithmFacadeAdapter.recordNormalCourseControlAcceptance(false)
            }
        }
    }

    private fun handlePidResult(
        result: HeartNormalCourseFacadeResult,
        deviceTrainBo: DeviceTrainBO,
        currentElapsed: Int,
    ) {
        val host = recordedHost ?: return
        // A stop request reports non-acceptance and stops control through the host; nothing is
        // dispatched or marked.
        if (result.stopRequested) {
            heartAlgorithmFacadeAdapter.recordNormalCourseControlAcceptance(false)
            host.stopRecordedHeartRateControlForSafety()
            return
        }

        // When either pause starts, no command is sent and no marker is added.
        if (result.controlEvent == HeartNormalCourseControlEvent.CADENCE_PAUSE_STARTED ||
            result.controlEvent == HeartNormalCourseControlEvent.TREADMILL_ZERO_SPEED_PAUSE_STARTED
        ) {
            heartAlgorithmFacadeAdapter.recordNormalCourseControlAcceptance(false)
            return
        }

        val resultResistance = result.targetResistance
        val resultSpeedTenth = result.targetSpeed?.let { (it * 10.0).roundToInt() }
        // Computed before dispatchControl because that call updates lastSpeedDispatch, after which
        // a just-sent speed would no longer differ.
        val speedTargetChanged = recordedHost?.getRecordedHeartRateEquipmentId() == "2" &&
            resultSpeedTenth != null && resultSpeedTenth != lastSpeedDispatch
        val nextResistance = dispatchControl(
            targetResistance = resultResistance,
            targetSpeed = result.targetSpeed,
            targetIncline = result.targetIncline,
            deviceTrainBo = deviceTrainBo,
        )
        // Accepted when a command was sent or the target already matched, or when the result
        // reports its incline target reached at the measured speed and incline.
        heartAlgorithmFacadeAdapter.recordNormalCourseControlAcceptance(
            nextResistance || result.inclineTargetAlreadyReached(
                measuredSpeed = deviceTrainBo.speed.toDouble(),
                measuredIncline = deviceTrainBo.gradient,
            )
        )
        publishMarkerIfNeeded(result, deviceTrainBo, currentElapsed, speedTargetChanged)
    }

    /**
     * The section at the given second and the user's age give the suggested target heart rate; no
     * section yields an empty name.
     */
    private fun publishHeartRateUiState(elapsedSeconds: Int, heartRate: Int, courseTotalSeconds: Int) {
        val section = RecordedCourseHeartRateSectionMapper.sectionAt(elapsedSeconds, sections)
        val userAge = CommonApp.instance.userInfoBean.userBasicDataDTO.age
        val targetHr = RecordedCourseHeartRateSectionMapper.resolveSuggestedHeartRateBpm(section, userAge)
        sessionViewModel.heartRateUiState.value = RecordedCourseHeartRateSessionViewModel.HeartRateUiState(
            elapsedSeconds = elapsedSeconds,
            heartRate = heartRate,
            courseTotalSeconds = courseTotalSeconds,
            targetHeartRate = targetHr,
            targetSectionName = section?.name.orEmpty(),
        )
    }

    /**
     * Any reading above 0 ends the loss; otherwise the first lost second is stored once and
     * returned on every later call.
     */
    private fun updateHeartRateLostTracker(
        currentHeartRate: Int,
        elapsedSeconds: Int,
    ): Int? {
        if (currentHeartRate > 0) {
            heartRateLostSinceSecond = null
            return null
        }

        if (heartRateLostSinceSecond == null) {
            heartRateLostSinceSecond = elapsedSeconds
        }

        return heartRateLostSinceSecond
    }

    /**
     * Returns true when a command was sent successfully or the device already sits at the target;
     * false when disconnected, paused, or no usable target exists.
     */
    private fun dispatchControl(
        targetResistance: Int?,
        targetSpeed: Double?,
        targetIncline: Int?,
        deviceTrainBo: DeviceTrainBO,
    ): Boolean {
        val host = recordedHost ?: return false
        val equipmentId = host.getRecordedHeartRateEquipmentId()
        if (!host.recordedTrainingDeviceConnected() || host.recordedIsVideoPaused()) {
            return false
        }
        // For equipment id "2", speed and incline are resent when they differ from the last sent
        // value or from the device reading, e.g. last speed 50, target 50, device 48 resends
        // speed; incline 3 already sent and read back as 3 is left out.
        if (equipmentId == "2") {
            if (targetSpeed == null && targetIncline == null) return false
            val targetSpeedTenth = targetSpeed?.let { (it * 10.0).roundToInt() }
            val currentSpeedTenth = (deviceTrainBo.speed * 10.0).roundToInt()
            val currentIncline = deviceTrainBo.gradient
            val hasSpeedDedupChange = targetSpeedTenth != null && targetSpeedTenth != lastSpeedDispatch
            val hasInclineDedupChange = targetIncline != null && targetIncline != lastInclineDispatch
            val hasPhysicalSpeedChange = targetSpeedTenth != null && currentSpeedTenth != targetSpeedTenth
            val hasPhysicalInclineChange = targetIncline != null && currentIncline != targetIncline
            val shouldApplySpeed = hasSpeedDedupChange || hasPhysicalSpeedChange
            val shouldApplyIncline = hasInclineDedupChange || hasPhysicalInclineChange
            // Both values already sent and reached counts as accepted without a call.
            if (!shouldApplySpeed && !shouldApplyIncline) {
                return true
            }
            if (hasSpeedDedupChange) {
                lastSpeedDispatch = targetSpeedTenth
            }
            if (hasInclineDedupChange) {
                lastInclineDispatch = targetIncline
            }
            return host.tryDispatchRecordedHeartRateControl(
                targetSpeedTenth = if (shouldApplySpeed) targetSpeedTenth else null,
                targetIncline = if (shouldApplyIncline) targetIncline else null,
            )
        }
        // In the resistance branch, a missing target sends nothing and reports no acceptance.
        if (targetResistance == null) return false
        val currentDrag = deviceTrainBo.drag
        // A forced resync sends the target once regardless of the cache or current drag, then
        // normal dedup resumes.
        if (forcePidControlResync) {
            forcePidControlResync = false
            lastResistanceDispatch = targetResistance
            return host.tryDispatchRecordedHeartRateControl(targetResistance)
        }
        val lastDispatch = lastResistanceDispatch
        // Nothing is sent when the cache or the drag already equals the target, e.g. cache 5,
        // target 6, drag 6 only updates the cache; cache 6, target 6, drag 4 sends again.
        val needsCallback =
            lastDispatch == null || lastDispatch != targetResistance || currentDrag != targetResistance
        if (!needsCallback) {
            return true
        }
        lastResistanceDispatch = targetResistance
        if (currentDrag == targetResistance) {
            return true
        }
        return host.tryDispatchRecordedHeartRateControl(targetResistance)
    }

    private fun publishMarkerIfNeeded(
        result: HeartNormalCourseFacadeResult,
        deviceTrainBo: DeviceTrainBO,
        currentElapsed: Int,
        speedTargetChanged: Boolean,
    ) {
        // For equipment id "2", a marker needs a changed speed target that the device has not
        // reached and that was not the last one marked; the direction comes from comparing target
        // and current speed.
        val direction = if (recordedHost?.getRecordedHeartRateEquipmentId().orEmpty() == "2") {
            if (!speedTargetChanged) return
            val targetSpeed = result.targetSpeed ?: return
            val targetSpeedTenth = (targetSpeed * 10.0).roundToInt()
            val isSameAsCurrent = targetSpeedTenth == (deviceTrainBo.speed * 10.0).roundToInt()
            if (isSameAsCurrent) return
            val lastMarkedSpeed = lastMarkedSpeedTenth
            if (lastMarkedSpeed != null && targetSpeedTenth == lastMarkedSpeed) return
            resolveTreadmillSpeedMarkerDirection(result, deviceTrainBo) ?: return
        } else {
            val targetResistance = result.targetResistance
            val currentDrag = deviceTrainBo.drag
            when {
                // Other equipment marks UP or DOWN by comparing target resistance with a positive
                // drag; zero drag or an equal target adds no marker.
                targetResistance != null && currentDrag > 0 && targetResistance > currentDrag ->
                    HeartResistanceAdjustDirection.UP

                targetResistance != null && currentDrag > 0 && targetResistance < currentDrag ->
                    HeartResistanceAdjustDirection.DOWN

                else -> return
            }
        }

        appendAdjustMarker(currentElapsed, direction)
        // The marked speed is remembered so later ticks with the same target add no new marker.
        if (recordedHost?.getRecordedHeartRateEquipmentId() == "2") {
            lastMarkedSpeedTenth = result.targetSpeed?.let { (it * 10.0).roundToInt() }
        }
    }

    private fun resolveTreadmillSpeedMarkerDirection(
        result: HeartNormalCourseFacadeResult,
        deviceTrainBo: DeviceTrainBO,
    ): HeartResistanceAdjustDirection? {
        val targetSpeed = result.targetSpeed ?: return null
        val targetSpeedTenth = (targetSpeed * 10.0).roundToInt()
        val currentSpeedTenth = (deviceTrainBo.speed * 10.0).roundToInt()
        return when {
            // A current speed of zero or below with a positive target marks UP, e.g. 0 to 2.0 (20
            // tenths); equal speeds, or both at zero or below, give null.
            currentSpeedTenth <= 0 && targetSpeedTenth > 0 -> HeartResistanceAdjustDirection.UP
            currentSpeedTenth > 0 && targetSpeedTenth > currentSpeedTenth -> HeartResistanceAdjustDirection.UP
            currentSpeedTenth > 0 && targetSpeedTenth < currentSpeedTenth -> HeartResistanceAdjustDirection.DOWN
            else -> null
        }
    }

    /**
     * Target points whose third value is null are dropped before being stored in the session.
     */
    private fun applyTargetLineToSession() {
        val points = RecordedCourseHeartRateSectionMapper.buildTargetPoints(sections)
        // 将目标点复制为新的 Triple 列表交给 Session
        sessionViewModel.setTargetPoints(points.mapNotNull { p -> p.third?.let { Triple(p.first, p.second, it) } })
    }

    private fun publishHeartDeviceCharacter(detail: DeviceDetailBean?) {
        // The player's user relation takes precedence; the mapper's conversion of device detail is
        // used only when it is absent.
        val character = videoPlayViewModel.heartDeviceUserRelDetail.value
            ?: RecordedCourseHeartRateDeviceMapper.fromPlayerDeviceDetail(detail)
        heartAlgorithmFacadeAdapter.updateNormalCourseDeviceCharacter(
            userRelDetail = character,
            recordedHeartControl = true,
        )
    }

    /**
     * Kept locally for section building and mirrored into the session.
     */
    private fun refreshHrMax() {
        val age = CommonApp.instance.userInfoBean.userBasicDataDTO.age
        hrMax = RecordedCourseHeartRateSectionMapper.hrMaxFromAge(age)
        sessionViewModel.hrMax = hrMax
    }

    /**
     * Stops the loop and clears readiness and the last observed second before closing the adapter
     * and ending data collection, then has the host restore the player view and lift lesson-plan
     * suppression.
     */
    override fun onDestroyView() {
        observationJob?.cancel()
        observationJob = null
        pidReady = false
        lastObservationPhysicalSecond = null
        heartAlgorithmFacadeAdapter.closeNormalCourse()
        AlgorithmDataCollector.end()
        recordedHost?.restoreRecordedPlayerView()
        recordedHost?.setRecordedLessonPlanControlSuppressed(false)
        super.onDestroyView()
    }

    override fun viewModelSyn(): Boolean = false

}
