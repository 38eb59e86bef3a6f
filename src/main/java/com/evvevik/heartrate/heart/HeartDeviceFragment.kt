package com.evvevik.heartrate.heart

import android.os.SystemClock
import com.alibaba.android.arouter.launcher.ARouter
import com.cc.control.LiveDataBus
import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.interfaces.IOrderService
import com.evvevik.common.utils.SimpleSpeakManager
import com.evvevik.heartrate.algorithm.HeartAlgorithmFacadeAdapter
import com.evvevik.heartrate.algorithm.HeartAssessmentDispatchMode
import com.evvevik.heartrate.algorithm.HeartCourseVoicePlayback
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentEvaluationSnapshot
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentSettlementReason
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentUiState
import com.evvevik.heartrate.algorithm.dispose.pid.HeartNormalCourseNoticePlayer
import com.evvevik.heartrate.api.HeartRateHostAccess
import com.evvevik.heartrate.api.HeartRateSportDeviceSession
import com.evvevik.heartrate.api.HeartRateSportDeviceSessionFactory
import com.evvevik.heartrate.bean.AiHeartTrainSection
import com.evvevik.heartrate.bean.HeartTrainingFatigueConfigBean
import com.evvevik.heartrate.bean.HeartTrainingFatigueEligibilityBean
import com.evvevik.heartrate.databinding.HrFragmentHeartDeviceBinding
import com.evvevik.heartrate.viewmodel.HeartTrainViewModel
import com.v.base.VBFragment
import kotlinx.coroutines.Job

class HeartDeviceFragment :
    VBFragment<HrFragmentHeartDeviceBinding, HeartTrainViewModel>() {

    companion object {
        /**
         * At these values the reconnect timeout spans 20 retry intervals.
         */
        private const val ASSESSMENT_SPORT_RECONNECT_INTERVAL_MS = 3000L
        private const val ASSESSMENT_SPORT_RECONNECT_TIMEOUT_MS = 60000L
        private const val LOG_TAG = "HeartDeviceFragment"
        private const val NORMAL_BUSINESS_VOICE_PRIORITY_SAFETY = 5
        private const val NORMAL_BUSINESS_VOICE_PRIORITY_STRATEGY = 4
        private const val NORMAL_BUSINESS_VOICE_PRIORITY_TERMINAL = 6

        fun newInstance(): HeartDeviceFragment = HeartDeviceFragment()
    }

    private enum class ManualPauseReason {
        NONE,
        APP,
        DEVICE,
        DISCONNECT,
        BACKGROUND
    }

    private var assessmentSportReconnectJob: Job? = null
    private var assessmentDeviceConnectionError = false
    private var assessmentAlgorithmParamsReady = false
    private var assessmentAppPassivePause = false
    private var assessmentTimelineFrozen = false
    private var assessmentUsesVideoMasterClock = false
    private var assessmentRuntimeSectionsReady = false
    private var assessmentResistanceTipInteractionBlocked = false
    private var assessmentHeartLostSectionIndex: Int? = null
    private var pendingAssessmentVideoSecond: Int? = null
    private var lastAssessmentVideoSecond: Int? = null

    private var latestAssessmentEvaluationSnapshot: HeartAssessmentEvaluationSnapshot? = null

    internal var isSettlementTriggered = false

    internal var isDeviceRun = false            // 设备是否已启动
    internal var isTreadmillCountTime = false  // 是否启动「跑步计时」
    internal var isTreadmillSlowDown = false    // 是否自动减速
    private var accumulatedCadencePausedSeconds = 0
    private var deviceAckedManualPause = false
    private var settlementRecordId: String? = null
    private var assessSettlementId: String? = null
    private var settlementFinished = false
    private var isAbnormalSettlement = false
    private var assessmentPlaybackGateOpen = false
    private var treadmillBackgroundNoticeEmitted = false
    private var cadencePauseStartDeviceSecond: Int? = null
    private var backgroundReminderJob: Job? = null
    private var normalObservationJob: Job? = null
    private var reconnectSuccess = 0

    internal var reportJob: Job? = null

    var isVideoFailurePending = false
        private set
    private var videoFailureExitConfirmed = false
    private var hasNormalDeviceSnapshot = false
    private var normalDeviceCharacterReady = false
    private var hasPlayedAssessmentCompletionVoice = false
    internal var hasPlayedNormalCompletionVoice = false
    private var assessmentCompletionSuccess: Boolean? = null
    private var assessmentStopHandled = false
    internal var normalCourseStopHandled = false
    private var normalCourseNormalCompletionStarted = false
    private var lastNormalObservationPhysicalSecond: Long? = null
    private var lastNormalObservationPassive: Boolean? = null
    private var lastPublishedFrozen = false
    private var lastPublishedManualFrozen = false
    private var lastDispatchedHeartRate: Int? = null
    private var lastDispatchedIncline: Int? = null
    private var lastDispatchedResistance: Int? = null
    private var lastDispatchedSpeed: Int? = null
    private var pendingBackgroundIncline: Int? = null
    private var pendingBackgroundSpeed: Int? = null
    private var fatigueConfig: List<HeartTrainingFatigueConfigBean>? = null
    private var fatigueConfigFinished = false
    private var fatigueEligibility: HeartTrainingFatigueEligibilityBean? = null
    private var fatigueEligibilityFinished = false
    private var fatigueFlowFinished = false
    private var assessmentTreadmillRunning = false
    private var assessmentTreadmillZeroSpeedDurationSeconds = 0

    /**
     * These lazy values need the host to be HeartTrainActivity with non-null extras; otherwise the
     * cast or !! throws on first read. Read them only after attach.
     */
    private val equipmentId by lazy {
        (requireActivity() as HeartTrainActivity).intent.extras!!.getString("equipmentId", "")!!
    }
    private val courseSourceType by lazy {
        (requireActivity() as HeartTrainActivity).intent.extras!!.getInt("course_source_type", 0)
    }
    private val assessType by lazy {
        (requireActivity() as HeartTrainActivity).intent.extras!!.getInt("assess_type", 1)
    }

    /**
     * Built on first access with the equipment id and the assessment flag of that moment.
     */
    internal val sportDeviceSession: HeartRateSportDeviceSession by lazy {
        HeartRateHostAccess.sportDeviceSessionFactory().create(
            requireActivity(),
            HeartRateSportDeviceSessionFactory.Options(
                equipmentId,
                isAssessmentCourse()
            )
        )
    }

    /**
     * Starts true, so no assessment settlement counts as pending before one begins.
     */
    private var assessSettlementFinished = true
    private var manualPauseReason = ManualPauseReason.NONE

    /**
     * hashCode makes the tag differ per fragment instance, so each instance registers and removes
     * its own observer.
     */
    private val backgroundObserverTag: String = javaClass.name + "_background_" + hashCode()

    /**
     * The playback id joins priority, key and text, with null key or text turned into "". Example:
     * priority 4, key "a", text null gives "normal-business-4-a-".
     */
    private val normalCourseNoticePlayer: HeartNormalCourseNoticePlayer =
        HeartNormalCourseNoticePlayer(
            speakRequester = { key: String?, text: String?, priority: Int, listener: SimpleSpeakManager.SpeakListener ->
                courseVoicePlayback.play(
                    "normal-business-$priority-${key.orEmpty()}-${text.orEmpty()}",
                    key,
                    text,
                    HeartCourseVoicePlayback.toResourcePriority(priority),
                    object : HeartCourseVoicePlayback.PlayListener {
                        override fun onStart() {
                            listener.onStart()
                        }

                        override fun onFinish() {
                            listener.onFinish()
                        }
                    }
                )
            },
            stopSpeaker = {
                courseVoicePlayback.stop()
            },
            bannerPresenter = { key: String?, bannerText: String ->
                mViewModel.bannerNoticeKey.postValue(key)
                mViewModel.bannerNoticeText.postValue(bannerText)
            }
        )

    private var isFirstClear = true
    internal var latestDeviceTrainBean = DeviceTrainBO()
    /**
     * -1 means no second counted yet.
     */
    private var assessmentTreadmillLastCountedSecond: Long = -1L
    private var latestAssessmentStopReason: String = HeartAssessmentSettlementReason.MANUAL_EXIT.code

    /**
     * The lambdas read the fields on every call, so the adapter sees later changes to isDeviceRun,
     * the device bean and heartSections. elapsedRealtime is monotonic and does not jump when the
     * wall clock is changed.
     */
    internal val heartAlgorithmFacadeAdapter: HeartAlgorithmFacadeAdapter by lazy {
        HeartAlgorithmFacadeAdapter(
            equipmentId,
            { SystemClock.elapsedRealtime() },
            { isDeviceRun },
            { latestDeviceTrainBean },
            { heartSections }
        )
    }

    private var lastPlayedSectionIndex = -1
    private val playedSectionBoardEvents: MutableSet<String> = mutableSetOf()
    /**
     * -1 means no timeline time recorded yet.
     */
    private var lastAssessmentTimelineDeviceTime: Long = -1L
    private var heartSections: List<AiHeartTrainSection> = emptyList()

    private val service: IOrderService by lazy {
        ARouter.getInstance().navigation(IOrderService::class.java)
    }

    // 课程统一语音通道
    internal val courseVoicePlayback: HeartCourseVoicePlayback
        get() = (requireActivity() as HeartTrainActivity).courseVoicePlayback

    /**
     * Unlike the requireActivity calls, this returns "" when detached or hosted elsewhere.
     */
    private fun courseShowEquipInfoName(): String =
        (activity as? HeartTrainActivity)?.connectedCourseEquipInfoName().orEmpty()

    /**
     * Lookup order is the intent's "device_user_rel_id", then the current device, then the first
     * cached device. A device only counts if its productId equals equipmentId and its id is not
     * blank. Returns "" when nothing matches.
     */
    private fun resolveDeviceUserRelId(): String {
        val argument =
            (requireActivity() as HeartTrainActivity).intent.extras?.getString("device_user_rel_id", "")
                .orEmpty()
        if (argument.isNotBlank()) {
            return argument
        }
        val deviceService = HeartRateHostAccess.sportDeviceService()
        deviceService.currentDevice()
            ?.takeIf { it.productId == equipmentId && it.deviceUserRelId.isNotBlank() }
            ?.let { return it.deviceUserRelId }
        return deviceService.cachedDevices()
            .firstOrNull { it.productId == equipmentId && it.deviceUserRelId.isNotBlank() }
            ?.deviceUserRelId
            .orEmpty()
    }

    /**
     * Non-assessment courses and every equipment id other than "2" are ready at once. Only
     * assessment on "2" waits for assessmentTreadmillRunning.
     */
    fun isAssessmentVideoDeviceReady(): Boolean =
        !isAssessmentCourse() || equipmentId != "2" || assessmentTreadmillRunning

    /**
     * A missing "assess_type" extra defaults to 1 and so maps to QUICK. Any value other than 1 or
     * 2 falls back to AUTO.
     */
    internal fun resolveAssessmentDispatchMode(): HeartAssessmentDispatchMode =
        when (assessType) {
            1 -> HeartAssessmentDispatchMode.QUICK
            2 -> HeartAssessmentDispatchMode.DEEP
            else -> HeartAssessmentDispatchMode.AUTO
        }

    override fun initData() {
        // 初始化语音播报
        SimpleSpeakManager.getInstance()
        resetLastDispatchedDeviceControls()
        // Every per-run assessment flag is cleared here so that a reused fragment starts a new
        // assessment clean.
        if (isAssessmentCourse()) {
            mViewModel.resetAssessmentAlgorithmParamsReady()
            mViewModel.markAssessmentAlgorithmReady()
            mViewModel.getAssessmentLessonPlan(equipmentId, assessType)
            heartAlgorithmFacadeAdapter.resetAssessment()
            assessmentAlgorithmParamsReady = false
            assessmentDeviceConnectionError = false
            assessmentAppPassivePause = false
            assessmentTimelineFrozen = false
            assessmentUsesVideoMasterClock = false
            assessmentRuntimeSectionsReady = false
            pendingAssessmentVideoSecond = null
            lastAssessmentVideoSecond = null
            assessmentPlaybackGateOpen = false
            cancelAssessmentSportReconnectTimeout()
            latestAssessmentEvaluationSnapshot = null
            hasPlayedAssessmentCompletionVoice = false
            assessmentCompletionSuccess = null
            // The stop reason defaults to manual exit until a real reason is recorded.
            latestAssessmentStopReason = HeartAssessmentSettlementReason.MANUAL_EXIT.code
            mViewModel.assessmentUiState.postValue(HeartAssessmentUiState())
        } else {
            // 注册后台监听
            LiveDataBus.with("BACKGROUND_AUTO_CONNECT_KEY")
                .observeForever(backgroundObserverTag) { background: Boolean ->
                    if (background) {
                        handleTreadmillBackgroundNotice()
                    } else {
                        handleTreadmillForeground()
                    }
                }
        }
        // 获取设备属性
        mViewModel.getDeviceProperty(resolveDeviceUserRelId())
    }

}
