package com.evvevik.heartrate.heart

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.lifecycleScope
import com.cc.control.BluetoothManager
import com.cc.control.LiveDataBus
import com.cc.control.bean.DeviceTrainBO
import com.cc.control.protocol.countDownCoroutines
import com.evvevik.common.CommonApp
import com.evvevik.common.bean.TrainingFinishEvent
import com.evvevik.common.calorie.CourseCalorieCalculator
import com.evvevik.common.interfaces.IOrderService
import com.evvevik.common.utils.SimpleSpeakManager
import com.evvevik.heartrate.algorithm.HeartAlgorithmFacadeAdapter
import com.evvevik.heartrate.algorithm.HeartAssessmentDispatchMode
import com.evvevik.heartrate.algorithm.HeartCourseVoiceDebugLog
import com.evvevik.heartrate.algorithm.HeartCourseVoicePlayback
import com.evvevik.heartrate.algorithm.HeartNormalCourseFacadeResult
import com.evvevik.heartrate.algorithm.data.AlgorithmDataCollector
import com.evvevik.heartrate.algorithm.dispose.assessment.AssessmentNoticeDispatcher
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentEvaluationSnapshot
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentEvent
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentEventType
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentNotice
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentSettlementReason
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentTickResult
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentUiState
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentVoiceRequest
import com.evvevik.heartrate.algorithm.dispose.deep.HeartDeepAssessmentEvent
import com.evvevik.heartrate.algorithm.dispose.deep.HeartDeepAssessmentEventType
import com.evvevik.heartrate.algorithm.dispose.pid.HeartNormalCourseBusinessNotice
import com.evvevik.heartrate.algorithm.dispose.pid.HeartNormalCourseControlEvent
import com.evvevik.heartrate.algorithm.dispose.pid.HeartNormalCourseNotice
import com.evvevik.heartrate.algorithm.dispose.pid.HeartNormalCourseNoticeMapper
import com.evvevik.heartrate.algorithm.dispose.pid.HeartNormalCourseNoticePlayer
import com.evvevik.heartrate.algorithm.dispose.pid.HeartRateTrendMarkerEvent
import com.evvevik.heartrate.algorithm.dispose.pid.HeartResistanceAdjustDirection
import com.evvevik.heartrate.api.HeartRateHostAccess
import com.evvevik.heartrate.api.HeartRateSportDeviceCommand
import com.evvevik.heartrate.api.HeartRateSportDeviceSession
import com.evvevik.heartrate.api.HeartRateSportDeviceSessionFactory
import com.evvevik.heartrate.assessment.video.AssessmentTimelineMode
import com.evvevik.heartrate.assessment.video.AssessmentVideoUrlSelector
import com.evvevik.heartrate.bean.AiHeartTrainSection
import com.evvevik.heartrate.bean.HeartRateAlgorithmEvaluation
import com.evvevik.heartrate.bean.HeartTrainCourseBoardEventResponse
import com.evvevik.heartrate.bean.HeartTrainPlaybackPauseState
import com.evvevik.heartrate.bean.HeartTrainingFatigueConfigBean
import com.evvevik.heartrate.bean.HeartTrainingFatigueEligibilityBean
import com.evvevik.heartrate.databinding.HrFragmentHeartDeviceBinding
import com.evvevik.heartrate.dialog.AiHeartAssessmentNoticeDialog
import com.evvevik.heartrate.dialog.AiHeartFatigueRatingDialog
import com.evvevik.heartrate.dialog.AiHeartNoticeDialog
import com.evvevik.heartrate.router.AIHeartRouter
import com.evvevik.heartrate.utils.AiHeartTrainingHeartRateSession
import com.evvevik.heartrate.viewmodel.HeartTrainViewModel
import com.evvevik.resourcesdk.audio.playback.ResourceAudioPlaybackPriority
import com.v.base.VBFragment
import com.v.log.util.logI
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * mViewModel and the binding come from VBFragment. Several lazy fields below cast
 * requireActivity() to HeartTrainActivity and read its intent extras, so they must not be touched
 * before the fragment is attached to that activity.
 */
class HeartDeviceFragment :
    VBFragment<HrFragmentHeartDeviceBinding, HeartTrainViewModel>() {
    companion object {
        /**
         * The reconnect loop calls reconnectLastKnown every 3000 ms until 60000 ms have passed:
         * attempts at 0, 3, 6, … 60 s, about 21 calls, before the assessment fails with
         * DEVICE_DISCONNECTED.
         */
        private const val ASSESSMENT_SPORT_RECONNECT_INTERVAL_MS = 3000L

        private const val ASSESSMENT_SPORT_RECONNECT_TIMEOUT_MS = 60000L

        private const val LOG_TAG = "HeartDeviceFragment"

        /**
         * normalBusinessVoicePriority maps the notice's resource priority to these ints: TERMINAL
         * to 6, SAFETY to 5 and STRATEGY to 4. Any other priority gets no voice at all.
         */
        private const val NORMAL_BUSINESS_VOICE_PRIORITY_SAFETY = 5

        private const val NORMAL_BUSINESS_VOICE_PRIORITY_STRATEGY = 4

        private const val NORMAL_BUSINESS_VOICE_PRIORITY_TERMINAL = 6

        fun newInstance(): HeartDeviceFragment {
            return HeartDeviceFragment()
        }

    }

    /**
     * Records why a normal course is manually paused, which decides who may lift the pause. A
     * CONNECTED event only lifts DISCONNECT. handleDeviceStarted lifts DEVICE and BACKGROUND, and
     * lifts APP only after the device acknowledged it on equipment "2". handleTreadmillForeground
     * only lifts BACKGROUND. The field stays null until the first pause, and exitManualPause sets
     * it to NONE.
     */
    private enum class ManualPauseReason {
        NONE,
        APP,
        DEVICE,
        DISCONNECT,
        BACKGROUND,
    }

    /**
     * Non-null while the reconnect loop runs. startAssessmentSportReconnectTimeout returns early
     * when it is set, so a second DISCONNECTED event does not start a parallel loop.
     */
    private var assessmentSportReconnectJob: Job? = null

    /**
     * Set on DISCONNECTED or FAILED and cleared on CONNECTED. While set, the end of buffering and
     * the resistance-tip resume do not unfreeze the timeline, and the value is passed into every
     * assessment tick.
     */
    private var assessmentDeviceConnectionError = false

    /**
     * Local copy of the view model's params-ready flag. handleAssessmentStatus drops every tick
     * until it is true, and in video-master mode its arrival replays the pending video second.
     */
    private var assessmentAlgorithmParamsReady = false

    /**
     * True while the app itself has paused the assessment. While set, a PAUSED state from the
     * device is not treated as a user exit, and the end of buffering does not unfreeze the
     * timeline.
     */
    private var assessmentAppPassivePause = false

    /**
     * While true, handleAssessmentStatus and onDeviceDataChanged ignore data and
     * dispatchDeviceControlIfNeeded refuses assessment commands. It is cleared by the end of
     * buffering, by reconnection, by a background resume or by leaving the resistance-tip dialog,
     * each only when its own blockers are gone.
     */
    private var assessmentTimelineFrozen = false

    /**
     * When true, handleAssessmentStatus overwrites the bean's deviceTime with
     * lastAssessmentVideoSecond, so video playback rather than the device clock drives assessment
     * progress.
     */
    private var assessmentUsesVideoMasterClock = false

    /**
     * In video-master mode this becomes true once the runtime section list is non-empty.
     * flushPendingAssessmentVideoSecond waits for both this flag and the params flag.
     */
    private var assessmentRuntimeSectionsReady = false

    /**
     * True while the resistance-tip dialog holds the assessment. Every path that unfreezes the
     * timeline checks it, and a video failure also sets it so the assessment stays frozen.
     */
    private var assessmentResistanceTipInteractionBlocked = false

    /**
     * Section index at which the heart-rate sensor was first seen disconnected. Only the first
     * index is kept, and it is cleared once isHeartRateDeviceConnected reports true.
     */
    private var assessmentHeartLostSectionIndex: Int? = null

    /**
     * Latest video second received. flushPendingAssessmentVideoSecond replays it when params or
     * sections arrive after playback has already started, so the first tick is not lost.
     */
    private var pendingAssessmentVideoSecond: Int? = null

    /**
     * The second that is written into deviceTime in video-master mode. While it is null,
     * handleAssessmentStatus returns before running a tick.
     */
    private var lastAssessmentVideoSecond: Int? = null

    /**
     * Last evaluation snapshot seen from the adapter. When the adapter has no live snapshot, the
     * settlement body and buildAssessmentAlgorithmEvaluation fall back to this one, and a null
     * here is what counts as an incomplete assessment.
     */
    private var latestAssessmentEvaluationSnapshot: HeartAssessmentEvaluationSnapshot? = null

    /** 本次课程是否已经执行过最终结算。 */
    internal var isSettlementTriggered = false

    /**
     * Besides the device callbacks, publishPlaybackFreeze rewrites this as the negation of
     * manualPaused, so entering a manual pause always clears it and leaving one sets it.
     */
    internal var isDeviceRun = false            // 设备是否已启动

    internal var isTreadmillCountTime = false  // 是否启动「跑步计时」

    internal var isTreadmillSlowDown = false    // 是否自动减速

    /**
     * Device seconds spent in manual pauses that have already ended.
     * resolveEffectiveElapsedSeconds subtracts it so normal-course progress excludes paused time.
     */
    private var accumulatedCadencePausedSeconds = 0

    /**
     * True once the device itself reported a pause for the current manual pause. It lets an
     * APP-reason pause be lifted by a device STARTED on equipment "2".
     */
    private var deviceAckedManualPause = false

    /**
     * Record id from the endReportData success callback. tryProceedAfterSettlementAndFatigue
     * returns while it is null.
     */
    private var settlementRecordId: String? = null

    /**
     * Id returned by the assessment settlement request. goReportPage uses it in preference to the
     * record id when it is not blank.
     */
    private var assessSettlementId: String? = null

    /**
     * Set when the record upload succeeds. It is one of the four conditions
     * tryProceedAfterSettlementAndFatigue waits for.
     */
    private var settlementFinished = false

    /**
     * Latch that makes playCompletionVoiceThenFinish run its flow only once.
     */
    private var isAbnormalSettlement = false

    private var assessmentPlaybackGateOpen = false

    /**
     * Makes sure each stay in the background pauses the treadmill course and schedules a reminder
     * only once. It is reset when the app returns to the foreground.
     */
    private var treadmillBackgroundNoticeEmitted = false

    /**
     * Raw device second at which the current manual pause started. It is null when no pause is in
     * progress.
     */
    private var cadencePauseStartDeviceSecond: Int? = null

    /**
     * Delayed 15 s reminder job for a backgrounded normal course on equipment "2". It is cancelled
     * on return to the foreground and in onDestroy.
     */
    private var backgroundReminderJob: Job? = null

    /**
     * Once-a-second re-evaluation loop. It exists only for normal courses on equipment "2" and is
     * cancelled with the view.
     */
    private var normalObservationJob: Job? = null

    /**
     * Becomes 1 on any CONNECTED callback and is passed to endReportData. It stays 0 if no
     * connection event was ever seen.
     */
    private var reconnectSuccess = 0

    /**
     * Set once the one-second report loop starts. It is never set back to null, so reportRecords
     * starts the loop at most once, and proceedSettlement and onDestroy cancel it.
     */
    internal var reportJob: Job? = null

    /**
     * Set only by handleVideoPlaybackFailure and never cleared here. While it is set, most
     * callbacks return early, and endTrain and proceedSettlement wait until
     * confirmVideoFailureExit has been called.
     */
    internal var isVideoFailurePending = false

        private set

    /**
     * Set by confirmVideoFailureExit. It is the only thing that lets endTrain, proceedSettlement
     * and playCompletionVoiceThenFinish run after a video failure.
     */
    private var videoFailureExitConfirmed = false

    /**
     * True after the first device data callback. The normal-course loop does not tick until a
     * snapshot exists.
     */
    private var hasNormalDeviceSnapshot = false

    /**
     * True after the device character has been passed to the normal-course algorithm.
     * handleNonAssessmentStatus refuses to run before it is set.
     */
    private var normalDeviceCharacterReady = false

    /**
     * Once true, shouldPlayAssessmentExitVoice returns false and endTrain goes straight to
     * settlement. It is set when a stop event carrying a dialog status arrives, or when the exit
     * voice has been started.
     */
    private var hasPlayedAssessmentCompletionVoice = false

    /**
     * Besides skipping the stop voice in endTrain, a true value also stops
     * handleNonAssessmentStatus. It is reset when the second-screen elapsed time reads 0.
     */
    internal var hasPlayedNormalCompletionVoice = false

    /**
     * Tri-state outcome: null means undecided, true means success and false means failure.
     * recordAssessmentFailure keeps the first failure reason by returning once it is false, and
     * buildAssessmentAlgorithmEvaluation treats null as success only if a snapshot exists.
     */
    private var assessmentCompletionSuccess: Boolean? = null

    /**
     * Set once the assessment has ended by any route, and nothing in this class sets it back to
     * false. Ticks, control dispatch, reconnect handling and the unfreeze paths all check it.
     */
    private var assessmentStopHandled = false

    /**
     * Latch set by endTrain for normal courses, so a second stop request, for example a completion
     * and a device STOPPED in close succession, is ignored.
     */
    internal var normalCourseStopHandled = false

    private var normalCourseNormalCompletionStarted = false

    /**
     * Physical second and passive flag of the last normal-course observation on equipment "2". A
     * repeat of both is dropped, so the per-second loop and device callbacks do not tick the
     * algorithm twice in the same second.
     */
    private var lastNormalObservationPhysicalSecond: Long? = null

    private var lastNormalObservationPassive: Boolean? = null

    private var lastPublishedFrozen = false

    /**
     * Manual-pause value from the previous publishPlaybackFreeze. resolveEffectiveElapsedSeconds
     * compares it with the current state to detect where a pause starts and ends.
     */
    private var lastPublishedManualFrozen = false

    /**
     * Last heart rate sent to the sport device. dispatchWearHeartRate skips repeats of the same
     * value.
     */
    private var lastDispatchedHeartRate: Int? = null

    /**
     * Last incline, resistance and speed targets sent, with speed in tenths. Together with the
     * current device readings they decide whether dispatchDeviceControlIfNeeded sends anything.
     */
    private var lastDispatchedIncline: Int? = null

    private var lastDispatchedResistance: Int? = null

    private var lastDispatchedSpeed: Int? = null

    /**
     * Targets remembered while an assessment on equipment "2" runs in the background. They are
     * used when a later dispatch has no target of its own, and are cleared once a foreground
     * dispatch resolves.
     */
    private var pendingBackgroundIncline: Int? = null

    private var pendingBackgroundSpeed: Int? = null

    /**
     * Fatigue flow state. eligibility and config each arrive through their own callback, and the
     * *Finished flags say whether each request has answered, successfully or not.
     */
    private var fatigueConfig: List<HeartTrainingFatigueConfigBean>? = null

    private var fatigueConfigFinished = false

    private var fatigueEligibility: HeartTrainingFatigueEligibilityBean? = null

    private var fatigueEligibilityFinished = false

    /**
     * Latch for the post-settlement step. Once it is set, late fatigue callbacks are ignored and
     * no second dialog or report navigation starts. It is also set when the record upload fails.
     */
    private var fatigueFlowFinished = false

    /**
     * Mirrors whether equipment "2" last reported STARTED during an assessment.
     * isAssessmentVideoDeviceReady uses it to hold the video until the device is running.
     */
    private var assessmentTreadmillRunning = false

    /**
     * Number of distinct device seconds with zero speed while the assessment device on equipment
     * "2" counts as running. At 5, the assessment stops.
     */
    private var assessmentTreadmillZeroSpeedDurationSeconds = 0

    /**
     * Read from the host intent on first use. The cast and the !! throw unless the host is a
     * HeartTrainActivity with extras. The value is compared with "2" throughout to choose the path
     * that uses the treadmill flags and the per-second observation loop.
     */
    private val equipmentId by lazy {
        (requireActivity() as HeartTrainActivity).intent.extras!!.getString("equipmentId", "")!!
    }

    /**
     * Defaults to 0 when the extra is missing. isAssessmentCourse treats only 3 as an assessment.
     */
    private val courseSourceType by lazy {
        (requireActivity() as HeartTrainActivity).intent.extras!!.getInt("course_source_type", 0)
    }

    /**
     * Defaults to 1, which resolveAssessmentDispatchMode maps to QUICK.
     */
    private val assessType by lazy {
        (requireActivity() as HeartTrainActivity).intent.extras!!.getInt("assess_type", 1)
    }

    /**
     * Created on first use from the host factory, with the equipment id and the assessment flag.
     * Because it is lazy, the first touch must happen while the fragment is attached.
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
     * Starts true, and proceedSettlement sets it to the negation of isAssessmentCourse. Normal
     * courses therefore never wait for an assessment settlement, while assessments wait for
     * requestAssessSettlement to answer.
     */
    private var assessSettlementFinished = true

    private var manualPauseReason: ManualPauseReason? = null

    /**
     * Includes hashCode so that onDestroy's removeObserver removes only this instance's
     * LiveDataBus observer.
     */
    private val backgroundObserverTag: String = javaClass.name + "_background_" + hashCode()

    /**
     * Bridges queued normal-course notices to the shared voice channel. Each speak call becomes a
     * play request whose id joins priority, voice id and text, with a null priority converted as
     * 0. Banner callbacks post the key and text to the view model.
     */
    private val normalCourseNoticePlayer: HeartNormalCourseNoticePlayer =
        HeartNormalCourseNoticePlayer(
            speak = { text: String?, voiceId: String?, priority: Int?, listener: SimpleSpeakManager.SpeakListener ->
                courseVoicePlayback.play(
                    "normal-business-$priority-${voiceId.orEmpty()}-${text.orEmpty()}",
                    text,
                    voiceId,
                    HeartCourseVoicePlayback.toResourcePriority(priority ?: 0),
                    NormalCourseNoticeListener(listener)
                )
            },
            interruptSpeak = {
                courseVoicePlayback.stop()
            },
            onShowBanner = { key: String, bannerText: String ->
                mViewModel.bannerNoticeKey.postValue(key)
                mViewModel.bannerNoticeText.postValue(bannerText)
            }
        )

    /**
     * Makes sure that only the first report with deviceTime greater than 0 clears earlier training
     * data and cancels device data before the report loop starts.
     */
    private var isFirstClear = true

    // 保存最新一份设备数据，供定时上报使用。
    internal var latestDeviceTrainBean: DeviceTrainBO? = null

    /**
     * Device second last counted towards the zero-speed total. -1 means none, so the next
     * zero-speed second always counts.
     */
    private var assessmentTreadmillLastCountedSecond: Long = -1L

    /**
     * Starts as the MANUAL_EXIT code. recordAssessmentFailure overwrites it only while the outcome
     * is not yet false. It decides the background exit voice and the settlement event code.
     */
    private var latestAssessmentStopReason: String = HeartAssessmentSettlementReason.MANUAL_EXIT.code

    /**
     * Created on first use with the equipment id. Its providers receive this fragment, so the
     * adapter can read the dispatch mode and device type from it.
     */
    internal val heartAlgorithmFacadeAdapter: HeartAlgorithmFacadeAdapter by lazy {
        HeartAlgorithmFacadeAdapter(
            equipmentId,
            HeartAlgorithmUserProvider,
            AssessmentDispatchModeProvider(this),
            CurrentDeviceTypeProvider(this),
            CurrentDeviceNameProvider(this)
        )
    }

    /**
     * Section index whose board events were last tracked. When a tick reports a different index,
     * playedSectionBoardEvents is cleared so the new section's events can play.
     */
    private var lastPlayedSectionIndex: Int = 0

    // 记录已播报的节目板事件，避免重复语音
    private val playedSectionBoardEvents = mutableSetOf<String>()

    /**
     * Device second of the last assessment tick that posted UI state. A tick repeating this second
     * skips the UI post and the board voice. -1 forces the next tick to count as new.
     */
    private var lastAssessmentTimelineDeviceTime: Long = -1L

    /**
     * Assessment progress sections or normal runtime sections, depending on the course type.
     * Section start times are sums of durationSeconds over the sections before an index.
     */
    private var heartSections: List<AiHeartTrainSection> = emptyList()

    // ARouter is never initialised in this app (getInstance throws): the device service comes
    // from DRouter's table, as the player's does.
    private val service: IOrderService? by lazy { DeviceServiceLookup() }

    // 课程统一语音通道
    internal val courseVoicePlayback: HeartCourseVoicePlayback
        get() = (requireActivity() as HeartTrainActivity).courseVoicePlayback

    /**
     * Returns an empty name when the host is not a HeartTrainActivity.
     */
    private fun courseShowEquipInfoName(): String =
        (activity as? HeartTrainActivity)?.connectedCourseEquipInfoName().orEmpty()

    /**
     * Uses the intent's device_user_rel_id first. Otherwise it takes the current device if its
     * productId equals equipmentId with a non-blank relation id, then the first cached device
     * matching the same rule. If none match it returns an empty string.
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
     * True for normal courses and for equipment other than "2". For an equipment "2" assessment it
     * is true only after the device has reported STARTED.
     */
    fun isAssessmentVideoDeviceReady(): Boolean =
        !isAssessmentCourse() || equipmentId != "2" || assessmentTreadmillRunning

    /**
     * assessType 1 gives QUICK, 2 gives DEEP, and any other value, including values outside the
     * expected range, gives AUTO.
     */
    internal fun resolveAssessmentDispatchMode(): HeartAssessmentDispatchMode =
        when (assessType) {
            1 -> HeartAssessmentDispatchMode.QUICK
            2 -> HeartAssessmentDispatchMode.DEEP
            else -> HeartAssessmentDispatchMode.AUTO
        }

    /**
     * Assessment runs reset their state and request the lesson plan. Normal runs instead subscribe
     * to the background flag. Both then request the device property, and registerDevice is only
     * called later, by the deviceDetailBean observer in createObserver.
     */
    override fun initData() {
        // 初始化语音播报
        SimpleSpeakManager.getInstance()
        // Clears the dedupe memory so the first target of this run is compared against nothing and
        // is always eligible to be sent.
        resetLastDispatchedDeviceControls()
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
            latestAssessmentStopReason = HeartAssessmentSettlementReason.MANUAL_EXIT.code
            // An empty UI state replaces any state left over from an earlier run before the lesson
            // plan arrives.
            mViewModel.assessmentUiState.postValue(HeartAssessmentUiState())
        } else {
            // 注册后台监听
            LiveDataBus.with("BACKGROUND_AUTO_CONNECT_KEY")
                .observeForever(backgroundObserverTag) { background: Boolean ->
                    if (background) {
                        // A true flag pauses the course with reason BACKGROUND and schedules a
                        // reminder. A false flag lifts only that kind of pause.
                        handleTreadmillBackgroundNotice()
                    } else {
                        handleTreadmillForeground()
                    }
                }
        }
        // 获取设备属性
        mViewModel.getDeviceProperty(resolveDeviceUserRelId())
    }

    /**
     * Wires the view-model streams to algorithm inputs. Assessment observers return early for
     * normal courses and the reverse. courseDetail, deviceDetailBean and secondScreenUiState serve
     * both kinds of course.
     */
    override fun createObserver() {
        // The loop runs only for normal courses on equipment "2", and only once the device
        // character, a snapshot and sections exist. The duplicate-second check in
        // handleNonAssessmentStatus drops a tick when the device callback already covered that
        // second.
        if (!isAssessmentCourse() && equipmentId == "2") {
            normalObservationJob?.cancel()
            normalObservationJob = viewLifecycleOwner.lifecycleScope.launch {
                // Re-evaluates the latest device snapshot once per second for non-assessment courses.
                while (isActive) {
                    delay(1000L)

                    val canProcess =
                        normalDeviceCharacterReady && hasNormalDeviceSnapshot && heartSections.isNotEmpty()
                    if (canProcess) {
                        latestDeviceTrainBean?.let { handleNonAssessmentStatus(it) }
                    }
                }
            }
        }
        // A late params-ready signal in video-master mode replays the newest video second, so
        // progress catches up without waiting for the next second from the player.
        mViewModel.assessmentAlgorithmParamsReady.observe(viewLifecycleOwner) { ready ->
            if (!isAssessmentCourse()) return@observe
            assessmentAlgorithmParamsReady = ready == true
            if (isAssessmentVideoMasterMode()) {
                flushPendingAssessmentVideoSecond()
            }
        }
        // The playback config decides the clock. DEVICE_CLOCK drives progress from device time
        // straight away. VIDEO_MASTER binds the video in the activity, and progress waits for
        // onAssessmentPlaybackGateOpened and video seconds.
        mViewModel.assessmentLessonPlan.observe(viewLifecycleOwner) { planBean ->
            if (!isAssessmentCourse()) return@observe
            heartAlgorithmFacadeAdapter.updateAssessmentCourseBroadcastEvents(planBean?.courseBroadcastEvent)

            val config = AssessmentVideoUrlSelector.buildPlaybackConfig(requireContext(), planBean)
            mViewModel.applyAssessmentPlaybackConfig(config)
            mViewModel.getCourseShowConfig(courseShowEquipInfoName(),equipmentId)
            when (config.timelineMode) {
                AssessmentTimelineMode.DEVICE_CLOCK -> {
                    assessmentPlaybackGateOpen = true
                    assessmentUsesVideoMasterClock = false
                }
                AssessmentTimelineMode.VIDEO_MASTER -> (activity as? HeartTrainActivity)?.bindAssessmentVideoConfig(config)
                else -> Unit
            }
        }
        mViewModel.assessmentRuntimeSections.observe(viewLifecycleOwner) { runtimeSections ->
            if (!isAssessmentCourse()) return@observe
            heartAlgorithmFacadeAdapter.updateAssessmentRuntimeSections(runtimeSections.orEmpty())
            mViewModel.isDeepAssessmentCourse.postValue(heartAlgorithmFacadeAdapter.isDeepAssessmentActive())
            // The section count falls back to 4 when the runtime list is null or empty. For
            // example, an empty list posts sectionCount 4 and three sections post 3.
            mViewModel.assessmentUiState.postValue(
                HeartAssessmentUiState(
                    sectionCount = runtimeSections.orEmpty().size.takeIf { it > 0 } ?: 4
                )
            )
            if (isAssessmentVideoMasterMode()) {
                assessmentRuntimeSectionsReady = runtimeSections.orEmpty().isNotEmpty()
                flushPendingAssessmentVideoSecond()
            }
        }
        // Buffering freezes the timeline at once. Its end unfreezes only when no app pause,
        // connection error or resistance-tip dialog still holds it.
        mViewModel.assessmentVideoBuffering.observe(viewLifecycleOwner) { buffering ->
            if (!isAssessmentCourse()) return@observe
            when (buffering) {
                true -> assessmentTimelineFrozen = true
                else -> if (!assessmentAppPassivePause && !assessmentDeviceConnectionError && !isAssessmentResistanceTipInteractionBlocked()) {
                    assessmentTimelineFrozen = false
                }
            }
        }
        mViewModel.assessmentProgressSections.observe(viewLifecycleOwner) { progressSections ->
            if (!isAssessmentCourse()) return@observe
            heartSections = progressSections.orEmpty()
        }
        // Normal courses take their section list from this stream and pass it to the adapter.
        // Section voice and the last-section check then use the same list.
        mViewModel.normalCourseRuntimeSections.observe(viewLifecycleOwner) { courseSections ->
            if (isAssessmentCourse()) return@observe
            heartSections = courseSections.orEmpty()
            heartAlgorithmFacadeAdapter.updateNormalCourseRuntimeSections(heartSections)
        }
        // Every course reports the lesson to the data collector and passes the broadcast events
        // and scene to the adapter. Only normal courses build a playback config here, and they
        // bind the video only in VIDEO_MASTER mode.
        mViewModel.courseDetail.observe(viewLifecycleOwner) { courseDetail ->
            AlgorithmDataCollector.updateLesson(
                courseDetail,
                HeartRateHostAccess.trainingReporter().prepareId,
                courseSourceType.toString(),
                assessType
            )
            heartAlgorithmFacadeAdapter.updateNormalCourseBroadcastEvents(courseDetail?.broadcastEvent)
            heartAlgorithmFacadeAdapter.updateNormalCourseScene(courseDetail?.scene ?: 0)
            if (!isAssessmentCourse() && courseDetail != null) {
                val config = AssessmentVideoUrlSelector.buildPlaybackConfig(requireContext(), courseDetail)
                mViewModel.applyAssessmentPlaybackConfig(config)
                if (config.timelineMode == AssessmentTimelineMode.VIDEO_MASTER) {
                    (activity as? HeartTrainActivity)?.bindAssessmentVideoConfig(config)
                }
            }
        }

        // Each non-null device bean calls registerDevice again and updates the device character
        // for the matching course type. It then sets slope support and device details, and starts
        // the device if the session says playback should resume.
        mViewModel.deviceDetailBean.observe(viewLifecycleOwner) { deviceBean ->
            if (deviceBean != null) {
                val device = deviceBean.toDeviceDetailBean()
                registerDevice()
                if (isAssessmentCourse()) {
                    heartAlgorithmFacadeAdapter.updateAssessmentDeviceCharacter(deviceBean)
                }
                if (!isAssessmentCourse()) {
                    heartAlgorithmFacadeAdapter.updateNormalCourseDeviceCharacter(deviceBean)
                    normalDeviceCharacterReady = true
                }

                sportDeviceSession.setSlopeEnabled(device.showSlope == 1)
                sportDeviceSession.setDeviceDetail(device)
                if (sportDeviceSession.shouldResumePlay()) {
                    sportDeviceSession.startDevice()
                }
            }
        }


        // For normal courses, elapsed 0 re-arms the stop voice, and elapsed reaching total ends
        // the course as completed. For example, total 1800 and elapsed 1800 call endTrain(true),
        // and later emissions are stopped by normalCourseStopHandled.
        mViewModel.secondScreenUiState.observe(viewLifecycleOwner) { uiState ->
            uiState ?: return@observe
            if (!isAssessmentCourse()) {
                val totalSeconds = uiState.totalSeconds
                val elapsedSeconds = uiState.elapsedSeconds
                if (elapsedSeconds == 0) {
                    hasPlayedNormalCompletionVoice = false
                }
                if (totalSeconds > 0 && elapsedSeconds >= totalSeconds) {
                    normalCourseNormalCompletionStarted = true
                    endTrain(true)
                }
            }
        }
    }

    /**
     * Binds the session listener to the view lifecycle and connects the host's control and
     * heart-rate dispatchers to this session. onDestroy unbinds both dispatchers.
     */
    private fun registerDevice() {
        sportDeviceSession.bind(viewLifecycleOwner, object : HeartRateSportDeviceSession.Listener {
            override fun onConnectionStateChanged(state: HeartRateSportDeviceSession.ConnectionState) {
                // After a video failure, connection changes neither unfreeze nor pause anything,
                // so the failure dialog controls how the run ends.
                if (isVideoFailurePending) return
                when (state) {
                    HeartRateSportDeviceSession.ConnectionState.CONNECTED -> {
                        reconnectSuccess = 1
                        assessmentDeviceConnectionError = false
                        cancelAssessmentSportReconnectTimeout()
                        if (isAssessmentCourse()) {
                            // The assessment timeline unfreezes on reconnection only if it has not
                            // stopped, no resistance-tip dialog is showing and the video is not
                            // buffering.
                            if (!assessmentStopHandled &&
                                !isAssessmentResistanceTipInteractionBlocked() &&
                                mViewModel.assessmentVideoBuffering.value != true
                            ) {
                                assessmentTimelineFrozen = false
                            }
                        } else {
                            // A normal course resumes and restarts the device only when the
                            // disconnection itself caused the pause. A pause from the user or the
                            // background stays in place.
                            if (manualPauseReason == ManualPauseReason.DISCONNECT) {
                                exitManualPause()
                                sportDeviceSession.startDevice()
                            }
                        }
                    }
                    HeartRateSportDeviceSession.ConnectionState.DISCONNECTED,
                    HeartRateSportDeviceSession.ConnectionState.FAILED -> {
                        // The heart rate shown from the sport device is zeroed and a connection
                        // error is flagged. Assessments freeze and start the reconnect timeout,
                        // while normal courses pause with reason DISCONNECT and announce the
                        // failed reconnection.
                        HeartRateHostAccess.trainingReporter().markCourseReconnect()
                        mViewModel.updateSportDeviceHeartRate(0, false)
                        assessmentDeviceConnectionError = true
                        if (isAssessmentCourse()) {
                            if (!assessmentStopHandled) {
                                assessmentTimelineFrozen = true
                                startAssessmentSportReconnectTimeout()
                            }
                        } else {
                            enterManualPause(ManualPauseReason.DISCONNECT)
                            emitNormalCourseEdgeNotice(HeartNormalCourseNotice.SPORT_DEVICE_RECONNECT_FAILED)
                        }
                        // An empty DeviceTrainBO is posted so that observers of deviceTrainBean
                        // stop showing the readings from before the disconnection.
                        mViewModel.deviceTrainBean.postValue(DeviceTrainBO());
                    }
                    else -> Unit
                }
            }

            // Stores the snapshot, updates the sport-device heart rate and routes to the course
            // handler. Reporting is skipped for normal courses while the notice dialog shows.
            // Assessments ignore data entirely after a stop, while frozen, or while their notice
            // dialog shows.
            override fun onDeviceDataChanged(bean: DeviceTrainBO) {
                // 评估已结束或时间轴冻结时忽略设备数据。
                if (isAssessmentCourse() && (assessmentStopHandled || assessmentTimelineFrozen)) return
                if (isAssessmentCourse() && AiHeartAssessmentNoticeDialog.isNoticeShowing) return
                // Any positive speed outside the slow-down and count-time phases marks the device
                // as running, even if no STARTED state was received.
                if (bean.speed > 0 && !isTreadmillSlowDown && !isTreadmillCountTime) {
                    isDeviceRun = true
                }
                latestDeviceTrainBean = bean
                hasNormalDeviceSnapshot = true
                val connected = BluetoothManager.isConnect(equipmentId)
                mViewModel.updateSportDeviceHeartRate(bean.deviceRate, connected)
                if (isAssessmentCourse()) {
                    handleAssessmentStatus(bean)
                } else {
                    handleNonAssessmentStatus(bean)
                }
                if (!isAssessmentCourse() && AiHeartNoticeDialog.isNoticeShowing) return
                reportRecords(bean)
            }

            // Maps device training states to flags and course actions. SLOW_DOWN and COUNT_TIME
            // only set flags. STOPPED ends the run, PAUSED is handled only for equipment "2", and
            // STARTED may lift a manual pause.
            override fun onTrainingStateChanged(state: HeartRateSportDeviceSession.TrainingState) {
                if (isVideoFailurePending) return
                // A start while the app is in the background is dropped entirely, so it neither
                // marks the device as running nor lifts a pause.
                if (state == HeartRateSportDeviceSession.TrainingState.STARTED &&
                    CommonApp.activityManger.isAppRunningBackground()
                ) {
                    // 应用在后台时忽略设备启动。
                    return
                }
                // For an equipment "2" assessment, every state except STARTED counts as not
                // running, and the activity re-syncs the video with the device.
                if (isAssessmentCourse() && equipmentId == "2") {
                    assessmentTreadmillRunning = state == HeartRateSportDeviceSession.TrainingState.STARTED
                    (activity as? HeartTrainActivity)?.syncAssessmentVideoWithDeviceState()
                }
                if (state == HeartRateSportDeviceSession.TrainingState.SLOW_DOWN) {
                    isTreadmillSlowDown = true
                    isTreadmillCountTime = false
                    isDeviceRun = false
                    return
                }
                if (state == HeartRateSportDeviceSession.TrainingState.COUNT_TIME) {
                    isTreadmillCountTime = true
                    isTreadmillSlowDown = false
                    isDeviceRun = false
                    return
                }
                // On STOPPED, an assessment counts as successful only if it is in its last section
                // and an evaluation snapshot exists. Otherwise it ends as a user exit. A normal
                // course ends as completed only when isNormalCourseInLastSection holds.
                if (state == HeartRateSportDeviceSession.TrainingState.STOPPED) {
                    isTreadmillSlowDown = false
                    isTreadmillCountTime = false
                    isDeviceRun = false
                    assessmentTreadmillZeroSpeedDurationSeconds = 0
                    assessmentTreadmillLastCountedSecond = -1L
                    if (isAssessmentCourse() && !assessmentStopHandled) {
                        val lastSection = heartAlgorithmFacadeAdapter.isAssessmentInLastSection()
                        val statsReady = resolveAssessmentCompletionSnapshot()
                        if (lastSection && statsReady) {
                            publishAssessmentClientNotice(HeartAssessmentNotice.COMPLETED)
                            assessmentCompletionSuccess = true
                            assessmentStopHandled = true
                            endTrain(true)
                        } else {
                            finishAssessmentByUserExit()
                            endTrain()
                        }
                        return
                    }
                    val inLastSection = isNormalCourseInLastSection()
                    endTrain(inLastSection)
                    return
                } else if (state == HeartRateSportDeviceSession.TrainingState.PAUSED) {
                    if (equipmentId != "2") return
                    isTreadmillSlowDown = false
                    isTreadmillCountTime = false
                    isDeviceRun = false
                    // Sets speed to 0 on the object already held by deviceTrainBean. No new value
                    // is set or posted here.
                    mViewModel.deviceTrainBean.value?.speed = 0f
                    assessmentTreadmillZeroSpeedDurationSeconds = 0
                    assessmentTreadmillLastCountedSecond = -1L
                    // During an assessment, a device pause that the app did not request ends the
                    // assessment as MANUAL_EXIT. A pause requested by the app, flagged by
                    // assessmentAppPassivePause, is left alone.
                    if (isAssessmentCourse()) {
                        if (equipmentId == "2" &&
                            !assessmentAppPassivePause && !assessmentStopHandled
                        ) {
                            // 非 APP 主动暂停时，跑步机暂停视为用户退出评估。
                            freezeAssessmentTimeline()
                            publishAssessmentClientNotice(HeartAssessmentNotice.TREADMILL_PAUSE_STOP)
                            recordAssessmentFailure(HeartAssessmentSettlementReason.MANUAL_EXIT)
                            assessmentStopHandled = true
                        }
                    } else {
                        // A normal course enters a manual pause with reason DEVICE, which shows
                        // the pause actions and marks the pause as acknowledged by the device.
                        enterManualPause(ManualPauseReason.DEVICE)
                    }
                } else if (state == HeartRateSportDeviceSession.TrainingState.STARTED) {
                    if (CommonApp.activityManger.isAppRunningBackground()) return
                    isTreadmillSlowDown = false
                    isTreadmillCountTime = false
                    assessmentTreadmillZeroSpeedDurationSeconds = 0
                    assessmentTreadmillLastCountedSecond = -1L
                    isDeviceRun = true
                    if (!isAssessmentCourse()) {
                        handleDeviceStarted()
                    }
                }
            }

            // Motion snapshots are not used by this fragment.
            override fun onMotionSnapshotChanged(snapshot: HeartRateSportDeviceSession.MotionSnapshot) = Unit
        })
        // Commands and heart rates from the host are forwarded into this session. A null heart
        // rate is sent as 0.
        HeartRateHostAccess.sportDeviceControl().bindControlDispatcher { command ->
            sportDeviceSession.dispatchControl(command)
        }
        HeartRateHostAccess.sportDeviceLifecycle().bindHeartRateDispatcher { heartRate ->
            sportDeviceSession.setHeartRate(heartRate ?: 0)
        }
    }

    fun openSportDeviceConnect() {
        sportDeviceSession.openDeviceConnect()
    }

    /**
     * Called by UI controls. Assessments start or pause the device directly. A normal course
     * resumes only when it is manually paused and not only auto-paused. A pause first enters an
     * APP manual pause, which overwrites isDeviceRun through publishPlaybackFreeze, and then
     * pauses the device.
     */
    fun setSportDeviceRunning(running: Boolean) {
        if (isVideoFailurePending) return
        isDeviceRun = running
        if (isAssessmentCourse()) {
            if (running) sportDeviceSession.startDevice() else sportDeviceSession.pauseDevice()
        } else {
            if (running) {
                if (!mViewModel.isAutoPausedOnly() && mViewModel.isManualPaused()) {
                    exitManualPause()
                    sportDeviceSession.startDevice()
                }
            } else {
                enterManualPause(ManualPauseReason.APP)
                sportDeviceSession.pauseDevice()
            }
        }
    }

    /**
     * Feeds the training reporter. Equipment "2" gets a calorie calculator, using the device's max
     * slope, the effective heart rate and the current user, and falls back to 0.0 kcal per second
     * when the calculator returns null.
     */
    private fun reportRecords(bean: DeviceTrainBO) {
        if (isVideoFailurePending) return
        if (equipmentId == "2") {
            HeartRateHostAccess.trainingReporter().configureTreadmillCourseCalories { data ->
                CourseCalorieCalculator.kcalPerSecond(
                    data.speed.toDouble(),
                    data.gradient,
                    mViewModel.deviceDetailBean.value
                        ?.productModelTsl
                        ?.maxSlope,
                    mViewModel.currentEffectiveHeartRate(),
                    HeartRateHostAccess.currentUser()
                ) ?: 0.0
            }
        }
        // Other equipment pushes every device callback into the reporter. Equipment "2" relies
        // only on the timed loop below.
        if (equipmentId != "2") {
            HeartRateHostAccess.trainingReporter().onLoopData(bean)
        }

        // The loop starts with the first bean whose deviceTime is above 0. That first time also
        // clears earlier training data, cancels device data (with a clean flag from the device
        // model), and seeds the reporter and the incremental data.
        if (reportJob == null && bean.deviceTime > 0) {
            if (isFirstClear) {
                isFirstClear = false
                HeartRateHostAccess.trainingReporter().emptyTrainData(bean, {}, {})
                sportDeviceSession.cancelDeviceData(mViewModel.deviceDetailBean.value?.productModelTsl?.isClean == 1)
                mViewModel.incrementData.postValue(HeartRateHostAccess.trainingReporter().getIncrementalData())
                HeartRateHostAccess.trainingReporter().onLoopData(bean)
            }
            // 每秒同步并上报最新设备数据。
            reportJob = countDownCoroutines(lifecycleScope, interval = 1000L, onTick = {
                if (BluetoothManager.isConnect(equipmentId)) {
                    // A tick does nothing while Bluetooth reports the equipment as disconnected.
                    // Otherwise it publishes the stored snapshot, or the bean that started the
                    // loop when none is stored, and reports it.
                    mViewModel.deviceTrainBean.value = latestDeviceTrainBean
                    HeartRateHostAccess.trainingReporter().onLoopData(latestDeviceTrainBean ?: bean)
                    mViewModel.incrementData.postValue(HeartRateHostAccess.trainingReporter().getIncrementalData())
                    HeartRateHostAccess.trainingReporter().reportData(latestDeviceTrainBean ?: bean, {

                    }, {

                    })

                }

            }, isRepeat = true, delayTime = 2000L)
        }
    }

    /**
     * One assessment tick. It checks the gates, optionally switches to the video clock, checks the
     * zero-speed stop on equipment "2", runs the algorithm, posts UI at most once per second,
     * sends control, plays board voice, and finally handles the tick's events.
     */
    private fun handleAssessmentStatus(deviceTrainBean: DeviceTrainBO) {
        if (!isAssessmentCourse() || assessmentStopHandled || assessmentTimelineFrozen) return
        if (!assessmentAlgorithmParamsReady) return
        latestDeviceTrainBean = deviceTrainBean
        if (assessmentUsesVideoMasterClock) {
            val videoSecond = lastAssessmentVideoSecond ?: return
            // Overwrites deviceTime on the bean itself. The algorithm, the new-second check and
            // the stored snapshot therefore all see the video second.
            deviceTrainBean.deviceTime = videoSecond.toInt()
        }
        // Equipment "2" does not tick while the device is not running or is in its slow-down or
        // count-time phase, so assessment time only advances while the device runs.
        if ("2" == equipmentId
            && (!isDeviceRun || isTreadmillSlowDown || isTreadmillCountTime)
        ) {
            return
        }
        if ("2" == equipmentId && isDeviceRun) {
            // Counts each distinct device second with speed 0, and any positive speed resets the
            // count. For example, speed 0 at deviceTime 100 to 104 gives a count of 5 at second
            // 104, which freezes the assessment, announces the zero-speed stop, records
            // MANUAL_EXIT and pauses the device.
            if (deviceTrainBean.speed > 0f) {
                assessmentTreadmillZeroSpeedDurationSeconds = 0
                assessmentTreadmillLastCountedSecond = -1L
            } else if (deviceTrainBean.deviceTime > 0) {
                if (deviceTrainBean.deviceTime.toLong() != assessmentTreadmillLastCountedSecond) {
                    assessmentTreadmillLastCountedSecond = deviceTrainBean.deviceTime.toLong()
                    assessmentTreadmillZeroSpeedDurationSeconds += 1
                }
                if (assessmentTreadmillZeroSpeedDurationSeconds >= 5) {
                    freezeAssessmentTimeline()
                    publishAssessmentClientNotice(HeartAssessmentNotice.TREADMILL_ZERO_SPEED_STOP)
                    recordAssessmentFailure(HeartAssessmentSettlementReason.MANUAL_EXIT)
                    sportDeviceSession.pauseDevice()
                    assessmentStopHandled = true
                    return
                }
            }
        }
        // The lost-section index is cleared here before the tick if the heart-rate sensor has come
        // back.
        resolveAssessmentHeartDisconnectAtSectionBoundary()
        val tickResult = heartAlgorithmFacadeAdapter.runAssessmentTick(
            deviceTrainBean,
            mViewModel.currentEffectiveHeartRate(),
            assessmentDeviceConnectionError
        )
        heartAlgorithmFacadeAdapter.latestAssessmentEvaluationSnapshot()?.let {
            latestAssessmentEvaluationSnapshot = it
        }
        // Video seconds and device callbacks can both call this method within the same second. UI
        // state is posted only for a new second, for an event, or when there is no device time
        // yet.
        val isNewTimelineTick =
            deviceTrainBean.deviceTime > 0 && deviceTrainBean.deviceTime.toLong() != lastAssessmentTimelineDeviceTime
        if (isNewTimelineTick || tickResult.event != null || tickResult.deepEvent != null || deviceTrainBean.deviceTime <= 0L) {
            if (deviceTrainBean.deviceTime > 0L) {
                lastAssessmentTimelineDeviceTime = deviceTrainBean.deviceTime.toLong()
            }
            mViewModel.assessmentUiState.postValue(tickResult.uiState)
            // While equipment "2" runs in the background, each posted state is also passed to the
            // activity's background audio.
            if ("2" == equipmentId && CommonApp.activityManger.isAppRunningBackground()) {
                (activity as? HeartTrainActivity)?.updateAssessmentBackgroundAudio(tickResult.uiState)
            }
        }
        trackAssessmentHeartDisconnectState(tickResult.uiState.sectionIndex)
        // A stop request freezes the timeline and, on equipment "2", pauses the device. Control
        // and board voice are then skipped, but handleAssessmentEventResult still runs.
        val isStopRequested = tickResult.event?.isStop == true || tickResult.deepEvent?.isStop == true
        if (isStopRequested) {
            freezeAssessmentTimeline()
            if("2" == equipmentId) {
                sportDeviceSession.pauseDevice()
            }
        }
        if (!isStopRequested) {
                // Only positive resistance and speed targets and non-negative inclines are passed
                // on. Speed becomes tenths by truncation, so a target of 6.25 becomes 62 and a
                // current speed of 5.99 becomes 59.
                dispatchDeviceControlIfNeeded(
                    targetResistance = tickResult.control?.targetResistance?.takeIf { it > 0 },
                    targetSpeed = tickResult.control?.targetSpeed?.takeIf { it > 0.0 }?.let { (it * 10).toInt() },
                    targetIncline = tickResult.control?.targetIncline?.takeIf { it >= 0 },
                    currentResistance = deviceTrainBean.drag,
                    currentSpeed = (deviceTrainBean.speed * 10).toInt(),
                    currentIncline = deviceTrainBean.gradient
                )
        }
        if (!isStopRequested) {
            // On a section change the played set and the timeline second are reset, so the new
            // section's events can play and its first tick counts as new.
            val currentSectionIndex = tickResult.uiState.sectionIndex
            val sectionChanged = currentSectionIndex != lastPlayedSectionIndex
            if (sectionChanged) {
                playedSectionBoardEvents.clear()
                lastPlayedSectionIndex = currentSectionIndex
                lastAssessmentTimelineDeviceTime = -1L
            }
            if (isNewTimelineTick || sectionChanged) {
                // Converts the in-section progress into course time. For example, with sections of
                // 120 s and 180 s, section index 1 at progress 30 gives 150.
                val elapsedSeconds =
                    sectionStartSecond(currentSectionIndex) + tickResult.uiState.progressSeconds
                speakSectionBoardEventIfNeeded(currentSectionIndex, elapsedSeconds)
            }
        }
        handleAssessmentEventResult(tickResult)
    }

    /**
     * A pending video second is replayed only once both the params and the runtime sections are
     * ready. Otherwise it waits in pendingAssessmentVideoSecond.
     */
    private fun flushPendingAssessmentVideoSecond() {
        if (!assessmentAlgorithmParamsReady || !assessmentRuntimeSectionsReady) return
        pendingAssessmentVideoSecond?.let { onAssessmentVideoTimelineSecond(it) }
    }

    /**
     * Called by the activity when playback starts. The argument decides whether video seconds
     * drive the assessment clock.
     */
    fun onAssessmentPlaybackGateOpened(useVideoMasterClock: Boolean) {
        if (isVideoFailurePending) return
        assessmentPlaybackGateOpen = true
        assessmentUsesVideoMasterClock = useVideoMasterClock
    }

    /**
     * Ignored unless this is an assessment using the video clock. When no device data has arrived
     * yet, the tick runs on an empty DeviceTrainBO carrying only the video second.
     */
    fun onAssessmentVideoTimelineSecond(elapsedSecond: Int, force: Boolean = false) {
        if (isVideoFailurePending) return
        if (!isAssessmentCourse() || !assessmentUsesVideoMasterClock) return
        lastAssessmentVideoSecond = elapsedSecond
        pendingAssessmentVideoSecond = elapsedSecond  // 始终更新为最新时间，不需要清空
        val bean = latestDeviceTrainBean ?: DeviceTrainBO()
        handleAssessmentStatus(bean)
    }

    /**
     * Does nothing until a heart-rate loss has been recorded and a UI state exists. It then clears
     * the loss if the sensor is connected again.
     */
    private fun resolveAssessmentHeartDisconnectAtSectionBoundary() {
        assessmentHeartLostSectionIndex ?: return
        mViewModel.assessmentUiState.value ?: return
        if (isHeartRateDeviceConnected()) {
            assessmentHeartLostSectionIndex = null
        }
    }

    /**
     * Records only the first section in which the sensor is missing. A reconnection clears it
     * immediately.
     */
    private fun trackAssessmentHeartDisconnectState(currentSectionIndex: Int) {
        if (isHeartRateDeviceConnected()) {
            assessmentHeartLostSectionIndex = null
            return
        }
        if (assessmentHeartLostSectionIndex == null) {
            assessmentHeartLostSectionIndex = currentSectionIndex
        }
    }

    private fun isHeartRateDeviceConnected(): Boolean {
        return (requireActivity() as HeartTrainActivity).isHeartRateDeviceConnected()
    }

    /**
     * A deep event takes precedence, and the normal event is ignored when both exist. FINISHED
     * ends the run with success decided by the snapshot. A stop that carries a dialog status only
     * marks the run as stopped and leaves endTrain to the dialog flow. A stop without a dialog
     * ends the run as failed.
     */
    private fun handleAssessmentEventResult(tickResult: HeartAssessmentTickResult) {
        val deepEvent = tickResult.deepEvent
        if (deepEvent != null) {
            updateAssessmentStopReason(deepEvent.settlementReason)
            mViewModel.deepAssessmentEvent.postValue(deepEvent)
            when {
                deepEvent.type == HeartDeepAssessmentEventType.FINISHED -> {
                    assessmentCompletionSuccess = resolveAssessmentCompletionSnapshot()
                    assessmentStopHandled = true
                    endTrain(assessmentCompletionSuccess == true)
                }

                deepEvent.isStop && deepEvent.dialogStatus != null -> {
                    hasPlayedAssessmentCompletionVoice = true
                    assessmentStopHandled = true
                }

                deepEvent.isStop && deepEvent.dialogStatus == null -> {
                    assessmentCompletionSuccess = false
                    assessmentStopHandled = true
                    endTrain()
                }
            }
            return
        }

        val event = tickResult.event ?: return
        updateAssessmentStopReason(event)
        mViewModel.assessmentEvent.postValue(event)
        when {
            event.type == HeartAssessmentEventType.FINISHED -> {
                assessmentCompletionSuccess = resolveAssessmentCompletionSnapshot()
                assessmentStopHandled = true
                endTrain(assessmentCompletionSuccess == true)
            }

            event.isStop && event.dialogStatus != null -> {
                hasPlayedAssessmentCompletionVoice = true
                assessmentStopHandled = true
            }

            event.isStop && event.dialogStatus == null -> {
                assessmentCompletionSuccess = false
                assessmentStopHandled = true
                endTrain()
            }
        }
    }

    /**
     * Source type 3 is the only value treated as an assessment, and most branches in this class
     * depend on it.
     */
    private fun isAssessmentCourse(): Boolean {
        return courseSourceType == 3
    }

    private fun isAssessmentVideoMasterMode(): Boolean {
        return mViewModel.isAssessmentVideoMasterMode()
    }

    /**
     * Set by the host around pauses that the app starts itself, so the PAUSED callback does not
     * treat them as a user exit.
     */
    fun markAssessmentAppPassivePause(active: Boolean) {
        assessmentAppPassivePause = active
    }

    /**
     * True only while an assessment is still running and not failed by video or settled.
     * dispatchDeviceControlIfNeeded uses it to decide whether background targets are kept.
     */
    fun canContinueAssessmentInBackground(): Boolean {
        return isAssessmentCourse() && !assessmentStopHandled && !isVideoFailurePending && !isSettlementTriggered
    }

    /**
     * Equipment "2" is excluded and keeps running in the background. Other equipment freezes and
     * marks the pause as passive.
     */
    fun pauseAssessmentForBackground() {
        if (!isAssessmentCourse() || assessmentStopHandled) return
        if ("2" == equipmentId) return
        assessmentAppPassivePause = true
        freezeAssessmentTimeline()
    }

    /**
     * Only the resistance-tip dialog blocks this resume. Both the passive-pause and frozen flags
     * are cleared.
     */
    fun resumeAssessmentFromBackground() {
        if (!isAssessmentCourse() || assessmentStopHandled) return
        if (isAssessmentResistanceTipInteractionBlocked()) return
        assessmentAppPassivePause = false
        assessmentTimelineFrozen = false
    }

    fun isAssessmentResistanceTipInteractionBlocked(): Boolean {
        return assessmentResistanceTipInteractionBlocked
    }

    private fun freezeAssessmentTimeline() {
        assessmentTimelineFrozen = true
    }

    /**
     * Freezes the assessment and blocks every unfreeze path until
     * leaveAssessmentResistanceTipDialogBlocking is called.
     */
    fun freezeAssessmentInteractionForResistanceTipDialog() {
        if (!isAssessmentCourse() || assessmentStopHandled) return
        assessmentResistanceTipInteractionBlocked = true
        freezeAssessmentTimeline()
    }

    /**
     * Always drops the block. The timeline unfreezes only when shouldResume is true and neither
     * buffering nor a connection error is still present.
     */
    fun leaveAssessmentResistanceTipDialogBlocking(shouldResume: Boolean) {
        assessmentResistanceTipInteractionBlocked = false
        if (shouldResume) {
            resumeAssessmentInteractionAfterResistanceTipDialog()
        }
    }

    fun resumeAssessmentInteractionAfterResistanceTipDialog() {
        if (!isAssessmentCourse() || assessmentStopHandled) return
        if (mViewModel.assessmentVideoBuffering.value == true || assessmentDeviceConnectionError) return
        assessmentTimelineFrozen = false
    }

    /**
     * Announces the user exit and records MANUAL_EXIT unless a failure reason was already
     * recorded. Callers still have to call endTrain.
     */
    private fun finishAssessmentByUserExit() {
        publishAssessmentClientNotice(HeartAssessmentNotice.USER_EXIT)
        recordAssessmentFailure(HeartAssessmentSettlementReason.MANUAL_EXIT)
        assessmentStopHandled = true
    }

    /**
     * Shows the reconnect hint and retries the last known device until the deadline. A CONNECTED
     * callback cancels this job. If the deadline passes first, the assessment fails with
     * DEVICE_DISCONNECTED and the hint is hidden.
     */
    private fun startAssessmentSportReconnectTimeout() {
        if (assessmentSportReconnectJob != null || assessmentStopHandled) return
        notifyAssessmentSportReconnectHint(true)
        assessmentSportReconnectJob = lifecycleScope.launch {
            val deadline = System.currentTimeMillis() + ASSESSMENT_SPORT_RECONNECT_TIMEOUT_MS
            while (isActive && !assessmentStopHandled) {
                sportDeviceSession.reconnectLastKnown()
                val remaining = deadline - System.currentTimeMillis()
                if (remaining <= 0L) break
                // The last wait is shortened to the time remaining, so the loop leaves close to
                // the 60 s deadline instead of overshooting by up to one interval.
                delay(minOf(ASSESSMENT_SPORT_RECONNECT_INTERVAL_MS, remaining))
            }
            if (isActive && !assessmentStopHandled) {
                notifyAssessmentSportReconnectHint(false)
                publishAssessmentClientNotice(HeartAssessmentNotice.DEVICE_RECONNECT_TIMEOUT)
                recordAssessmentFailure(
                    HeartAssessmentSettlementReason.DEVICE_DISCONNECTED
                )
                assessmentStopHandled = true
            }
        }
    }

    /**
     * Safe to call when no job is running. It always hides the reconnect hint.
     */
    private fun cancelAssessmentSportReconnectTimeout() {
        assessmentSportReconnectJob?.cancel()
        assessmentSportReconnectJob = null
        notifyAssessmentSportReconnectHint(false)
    }

    /**
     * 通知宿主 Activity 显示或隐藏测试运动设备重连提示。
     */
    private fun notifyAssessmentSportReconnectHint(isReconnecting: Boolean) {
        (activity as? HeartTrainActivity)?.notifyAssessmentSportReconnectHint(isReconnecting)
    }

    /**
     * 发布测试通知：更新测试状态中的通知码，并向深度测试或普通测试事件发送对应事件。
     */
    private fun publishAssessmentClientNotice(notice: HeartAssessmentNotice) {
        // finished is true only for COMPLETED, and the notice code is appended to noticeCodes
        // without duplicates: for example, [a] plus a stays [a]. Without a current UI state, only
        // the event is posted.
        val algorithmEvent = resolveAssessmentClientEvent(notice)
        val state = mViewModel.assessmentUiState.value
        if (state != null) {
            val updatedState = state.copy(
                finished = notice == HeartAssessmentNotice.COMPLETED,
                noticeCode = notice.code
            )
            dispatchAssessmentUiState(
                updatedState.copy(
                    noticeCodes = (updatedState.noticeCodes + notice.code).distinct()
                )
            )
        }
        // Deep assessments receive a deep event, FINISHED only for COMPLETED and HEART_LOST_STOP
        // otherwise, that copies the client event's dialog status, reason and stop flag.
        if (mViewModel.isDeepAssessmentCourse.value == true) {
            mViewModel.deepAssessmentEvent.postValue(
                HeartDeepAssessmentEvent(
                    if (notice == HeartAssessmentNotice.COMPLETED) HeartDeepAssessmentEventType.FINISHED else HeartDeepAssessmentEventType.HEART_LOST_STOP,
                    algorithmEvent.dialogStatus,
                    notice.code,
                    algorithmEvent.settlementReason,
                    algorithmEvent.isStop
                )
            )
        } else {
            mViewModel.assessmentEvent.postValue(algorithmEvent)
        }
        // A stop event that carries a dialog status marks the completion voice as played, so
        // endTrain settles without playing the exit voice.
        if (algorithmEvent.isStop && algorithmEvent.dialogStatus != null) {
            hasPlayedAssessmentCompletionVoice = true
        }
    }

    /**
     * 按通知的序号将测试通知映射为客户端测试事件。
     */
    private fun resolveAssessmentClientEvent(
        notice: HeartAssessmentNotice
    ): HeartAssessmentEvent =
        when (notice.ordinal) {
            // The branches match enum positions, not named constants, so reordering or inserting
            // HeartAssessmentNotice entries changes the event a notice produces. Positions 0 and
            // 2, and anything above 8, fall to the else branch, which has no settlement reason.
            6 -> HeartAssessmentEvent(
                HeartAssessmentEventType.FINISHED,
                noticeCode = notice.code,
                isStop = true
            )
            7 -> HeartAssessmentEvent(
                HeartAssessmentEventType.HEART_LOST_STOP,
                noticeCode = notice.code,
                settlementReason = HeartAssessmentSettlementReason.MANUAL_EXIT,
                isStop = true
            )
            8 -> HeartAssessmentEvent(
                HeartAssessmentEventType.HEART_LOST_STOP,
                1,
                notice.code,
                HeartAssessmentSettlementReason.MANUAL_EXIT,
                true
            )
            5 -> HeartAssessmentEvent(
                HeartAssessmentEventType.HEART_LOST_STOP,
                1,
                notice.code,
                HeartAssessmentSettlementReason.DEVICE_DISCONNECTED,
                true
            )
            3, 4 -> HeartAssessmentEvent(
                HeartAssessmentEventType.HEART_LOST_STOP,
                1,
                notice.code,
                HeartAssessmentSettlementReason.MANUAL_EXIT,
                true
            )
            1 -> HeartAssessmentEvent(
                HeartAssessmentEventType.HEART_LOST_STOP,
                1,
                notice.code,
                HeartAssessmentSettlementReason.SENSOR_DISCONNECTED,
                true
            )
            else -> HeartAssessmentEvent(
                HeartAssessmentEventType.HEART_LOST_STOP,
                noticeCode = notice.code,
                isStop = true
            )
        }

    /**
     * 向运动设备下发佩戴心率；锁定运动设备心率时跳过，相同数值不重复下发。
     */
    fun dispatchWearHeartRate(rate: Int) {
        // Nothing is sent while the session locks the heart rate to the sport device's own
        // reading.
        if (AiHeartTrainingHeartRateSession.lockedSportDeviceHeartRate) {
            return
        }
        if (lastDispatchedHeartRate != rate) {
            lastDispatchedHeartRate = rate
            HeartRateHostAccess.sportDeviceLifecycle().setHeartRate(rate)
        }
    }

    /**
     * 跳过当前测试小节。
     */
    fun skipAssessmentSection() {
        // Skips through the adapter. It returns silently if there is no UI state or the adapter
        // refuses. Voice is stopped and reset, UI is posted, and in video-master mode the video
        // seeks to the new section.
        if (!isAssessmentCourse()) return
        val currentState = mViewModel.assessmentUiState.value ?: return
        val sourceSectionIndex = currentState.sectionIndex
        val result = heartAlgorithmFacadeAdapter.skipAssessmentSection()
            ?: return
        clearAssessmentVoicePlaying()
        mViewModel.assessmentLessonPlanVoiceReset.postValue(Unit)
        courseVoicePlayback.stop()

        mViewModel.assessmentUiState.postValue(result.uiState)
        if (isAssessmentVideoMasterMode()) {
            (activity as? HeartTrainActivity)?.seekAssessmentVideoToSection(result.uiState.sectionIndex)
        }
        // Completing by skip succeeds only with a snapshot. Otherwise the source section's board
        // event with eventTime -1, if it has one, is played.
        if (result.completed) {
            val success = resolveAssessmentCompletionSnapshot()
            assessmentCompletionSuccess = success
            if (success) {
                publishAssessmentClientNotice(HeartAssessmentNotice.COMPLETED)
            }
            assessmentStopHandled = true
            endTrain(success)
        } else {
            playSectionBoardEventAtTime(sourceSectionIndex, -1)
        }
    }

    /**
     * 清除测试语音播放状态：主线程直接赋值，其他线程 post。
     */
    private fun clearAssessmentVoicePlaying() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mViewModel.assessmentVoicePlaying.value = false
        } else {
            mViewModel.assessmentVoicePlaying.postValue(false)
        }
    }

    /**
     * 分发测试状态：主线程直接赋值，其他线程 post。
     */
    private fun dispatchAssessmentUiState(state: HeartAssessmentUiState) {
        // On the main thread, setValue makes the new state readable at once, which later code in
        // the same call relies on. postValue would only apply later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mViewModel.assessmentUiState.value = state
        } else {
            mViewModel.assessmentUiState.postValue(state)
        }
    }

    /**
     * 处理非测试课程的设备状态：计算算法运行时状态并执行普通课程算法计算。
     */
    private fun handleNonAssessmentStatus(trainBean: DeviceTrainBO) {
        // Stops ticking after settlement, after a stop, after the stop voice, while the activity
        // is ending, or before the device character and sections exist.
        if (isSettlementTriggered || normalCourseStopHandled || hasPlayedNormalCompletionVoice) return
        val activity = activity as? HeartTrainActivity
        if (activity?.isEndingTrain == true) return
        if (!normalDeviceCharacterReady || heartSections.isEmpty()) return

        val currentHR = mViewModel.currentEffectiveHeartRate()
        // With the heart rate locked to the sport device, that device's connection counts as the
        // heart-rate connection. Otherwise the heart-rate sensor's connection is used.
        val isHeartConnected = activity?.let { currentActivity ->
            if (AiHeartTrainingHeartRateSession.lockedSportDeviceHeartRate) {
                currentActivity.isSportDeviceConnected()
            } else {
                currentActivity.isHeartRateDeviceConnected()
            }
        } == true
        // The lost-heart-rate duration is only passed on while connected, and 0 is passed
        // otherwise.
        val activeLowHrDuration = if (isHeartConnected) {
            mViewModel.currentHeartRateLostDurationSeconds()
        } else {
            0
        }
        val pauseState = mViewModel.currentPlaybackPauseState()
        val deviceElapsedSeconds = trainBean.deviceTime.toInt()
        // Progress is computed from device time minus manual-pause time, using the last published
        // pause flag as the before state.
        val effectiveElapsedSeconds = resolveEffectiveElapsedSeconds(
            rawDeviceElapsedSeconds = deviceElapsedSeconds,
            wasCadencePaused = lastPublishedManualFrozen,
            isCadencePaused = pauseState.manualPaused
        )
        val isMusicConnected = BluetoothManager.isConnect(equipmentId)
        val isGlobalPaused = pauseState.manualPaused
        val isOverlayPaused = isVideoFailurePending || AiHeartNoticeDialog.isNoticeShowing
        val isTreadmillPaused = equipmentId == "2" &&
                (!isDeviceRun || isTreadmillSlowDown || isTreadmillCountTime)
        // The source is paused when Bluetooth is disconnected, the course is manually paused, a
        // video failure or notice dialog is showing, or equipment "2" is not running. Other
        // equipment stops here. Equipment "2" still ticks, but as a passive observation.
        val sourcePaused = !isMusicConnected || isGlobalPaused || isOverlayPaused || isTreadmillPaused
        // 非跑步机设备暂停时冻结播放，不进入算法计算
        if (sourcePaused && equipmentId != "2") {
            heartAlgorithmFacadeAdapter.notifyNormalCourseControlSuspended()
            publishPlaybackFreeze(pauseState)
            return
        }
        val algorithmRuntime = mViewModel.algorithmRuntime(isMusicConnected, effectiveElapsedSeconds.toDouble()).copy(
            passiveObservation = sourcePaused
        )
        // Drops a repeat of the same physical second with the same passivity. A change in
        // passivity suspends control, so the algorithm starts a fresh control phase.
        if (equipmentId == "2") {
            val physicalSecond = algorithmRuntime.physicalTimeSeconds.toLong()
            val isDuplicatePhysicalSecond =
                lastNormalObservationPhysicalSecond == physicalSecond &&
                    lastNormalObservationPassive == sourcePaused
            if (isDuplicatePhysicalSecond) return
            if (lastNormalObservationPassive != sourcePaused) {
                heartAlgorithmFacadeAdapter.notifyNormalCourseControlSuspended()
            }
            lastNormalObservationPhysicalSecond = physicalSecond
            lastNormalObservationPassive = sourcePaused
        }
        if (pauseState.manualPaused) publishPlaybackFreeze(pauseState)

        // The background path captures sourcePaused at call time, but handles the result with the
        // newest stored snapshot. The result is dropped if no snapshot is stored.
        if (heartAlgorithmFacadeAdapter.usesBackgroundNormalCourse) {
            heartAlgorithmFacadeAdapter.runNormalCourseTickInBackground(
                bean = trainBean,
                currentHeartRate = currentHR,
                elapsedSeconds = effectiveElapsedSeconds,
                heartRateLostDurationSeconds = activeLowHrDuration,
                runtime = algorithmRuntime,
                latestDeviceSnapshot = { latestDeviceTrainBean ?: trainBean }
            ) { result ->
                if (sourcePaused) {
                    heartAlgorithmFacadeAdapter.recordNormalCourseControlAcceptance(false)
                } else {
                    // 后台计算完成后以最新的设备数据处理结果
                    val latestBean = latestDeviceTrainBean ?: return@runNormalCourseTickInBackground
                    handleNonAssessmentResult(
                        result,
                        latestBean,
                        currentHR,
                        isHeartConnected,
                        effectiveElapsedSeconds
                    )
                }
            }
            return
        }
        val result = heartAlgorithmFacadeAdapter.runNormalCourseTick(
            bean = trainBean,
            currentHeartRate = currentHR,
            elapsedSeconds = effectiveElapsedSeconds,
            heartRateLostDurationSeconds = activeLowHrDuration,
            runtime = algorithmRuntime
        )
        // While paused, the result is computed but only recorded as not accepted, and no control
        // is sent.
        if (sourcePaused) {
            heartAlgorithmFacadeAdapter.recordNormalCourseControlAcceptance(false)
            return
        }
        handleNonAssessmentResult(
            result,
            trainBean,
            currentHR,
            isHeartConnected,
            effectiveElapsedSeconds
        )
    }

    /**
     * Applies one normal-course algorithm result. It handles a stop, the cadence range, section
     * tracking, auto-pause, AI-control state, business notices and heart-loss dialogs, board
     * voice, trend markers and device control, and then reports whether control was accepted.
     */
    internal fun handleNonAssessmentResult(
        result: HeartNormalCourseFacadeResult,
        bean: DeviceTrainBO,
        currentHeartRate: Int,
        isHeartConnected: Boolean,
        effectiveElapsedSeconds: Int,
    ) {
        // A stop request pauses the device, stops all audio and ends the course as not completed.
        if (result.stopRequested) {
            heartAlgorithmFacadeAdapter.recordNormalCourseControlAcceptance(accepted = false)
            sportDeviceSession.pauseDevice()
            stopTrainingPlaybackForExit()
            endTrain(false)
            return
        }
        val targetCadenceMin = result.targetCadenceMin
        val targetCadenceMax = result.targetCadenceMax
        // The cadence range is published only when both bounds exist. Otherwise null clears it.
        this.mViewModel.normalCourseCadenceRange.postValue(
            if (targetCadenceMin != null && targetCadenceMax != null) {
                Pair(targetCadenceMin, targetCadenceMax)
            } else {
                null
            }
        )
        val nextSectionIndex = result.sectionIndex
        if (nextSectionIndex != lastPlayedSectionIndex) {
            playedSectionBoardEvents.clear()
            lastPlayedSectionIndex = nextSectionIndex
        }
        if (result.cadencePaused) {
            enterAutoPause()
        } else {
            exitAutoPause()
        }
        if (this.mViewModel.isAiControlled.value != result.aiControlled) {
            this.mViewModel.isAiControlled.postValue(result.aiControlled)
        }
        consumeNormalBusinessNotice(result.businessNotice)
        // The lost-heart-rate dialog shows only for a HEART_RATE_LOST notice while connected. Any
        // positive heart rate lets the activity dismiss that dialog if it has recovered.
        if (isHeartConnected &&
            result.businessNotice?.eventCode == HeartNormalCourseNotice.HEART_RATE_LOST.code
        ) {
            (activity as? HeartTrainActivity)?.showHeartRateLostDisconnectDialog()
        } else if (currentHeartRate > 0) {
            (activity as? HeartTrainActivity)?.dismissHeartRateLostDialogIfRecovered()
        }
        if (!result.cadencePaused) {
            speakSectionBoardEventIfNeeded(nextSectionIndex, effectiveElapsedSeconds)
        }
        // A cadence or zero-speed pause that just started records the control as rejected and
        // sends nothing.
        if (result.controlEvent == HeartNormalCourseControlEvent.CADENCE_PAUSE_STARTED ||
            result.controlEvent == HeartNormalCourseControlEvent.TREADMILL_ZERO_SPEED_PAUSE_STARTED
        ) {
            heartAlgorithmFacadeAdapter.recordNormalCourseControlAcceptance(accepted = false)
        } else {
            val desiredResistance = result.targetResistance
            val desiredIncline = result.targetIncline
            // The trend marker uses one metric, in this order: resistance, then speed, then
            // incline. For example, drag 8 with target 10 gives UP and "阻力". Speed 6.0 with target
            // 6.5 compares 60 with 65 and gives UP and "速度".
            val (adjustDirection, reason) = when {
                desiredResistance != null -> {
                    // An explicit direction from the algorithm wins. Otherwise a current drag of 0
                    // gives no direction, so no marker is posted.
                    val direction = result.resistanceAdjustDirection ?: when {
                        bean.drag > 0 && desiredResistance > bean.drag -> HeartResistanceAdjustDirection.UP
                        bean.drag > 0 && desiredResistance < bean.drag -> HeartResistanceAdjustDirection.DOWN
                        else -> null
                    }
                    direction to "阻力"
                }

                result.targetSpeed != null || desiredIncline != null -> {
                    val currentSpeedTenths = (bean.speed * 10.0).roundToInt()
                    val desiredSpeedTenths = result.targetSpeed?.let { (it * 10.0).roundToInt() }
                    val speedDirection = when {
                        desiredSpeedTenths != null && currentSpeedTenths > 0 && desiredSpeedTenths > currentSpeedTenths -> HeartResistanceAdjustDirection.UP
                        desiredSpeedTenths != null && currentSpeedTenths > 0 && desiredSpeedTenths < currentSpeedTenths -> HeartResistanceAdjustDirection.DOWN
                        else -> null
                    }
                    if (speedDirection != null) {
                        speedDirection to "速度"
                    } else {
                        val inclineDirection = when {
                            desiredIncline != null && bean.gradient >= 0 && desiredIncline > bean.gradient -> HeartResistanceAdjustDirection.UP
                            desiredIncline != null && bean.gradient >= 0 && desiredIncline < bean.gradient -> HeartResistanceAdjustDirection.DOWN
                            else -> null
                        }
                        inclineDirection to "坡度"
                    }
                }

                else -> null to null
            }
            if (adjustDirection != null) {
                // The marker keeps the effective second for the algorithm, and uses the
                // second-screen elapsed time, clamped at 0, as its display second.
                val elapsedSeconds = mViewModel.secondScreenUiState.value?.elapsedSeconds
                    ?: effectiveElapsedSeconds
                val safeElapsedSeconds = elapsedSeconds.coerceAtLeast(0)
                this.mViewModel.heartRateTrendMarkerEvent.postValue(
                    HeartRateTrendMarkerEvent(
                        second = effectiveElapsedSeconds,
                        displaySecond = safeElapsedSeconds,
                        direction = adjustDirection,
                        metricName = reason,
                    )
                )
            }
            val deviceControlAccepted = dispatchDeviceControlIfNeeded(
                targetResistance = desiredResistance,
                // Speed is dispatched in tenths.
                targetSpeed = result.targetSpeed?.let { (it * 10.0).roundToInt() },
                targetIncline = result.targetIncline,
                currentResistance = bean.drag,
                currentSpeed = (bean.speed * 10.0).roundToInt(),
                currentIncline = bean.gradient,
            )
            // Control also counts as accepted when the result says the incline target is already
            // reached at the measured speed and incline, even if nothing was sent.
            heartAlgorithmFacadeAdapter.recordNormalCourseControlAcceptance(
                accepted = deviceControlAccepted ||
                    result.inclineTargetAlreadyReached(
                        measuredSpeed = bean.speed.toDouble(),
                        measuredIncline = bean.gradient,
                    ),
            )
        }
    }

    /**
     * Sends at most one resistance command and one combined speed and incline command. It returns
     * false when nothing could be sent because of a video failure, a Bluetooth disconnection, the
     * background, an assessment stop or freeze, or a frozen normal course. Otherwise it returns
     * whether the targets are accepted.
     */
    private fun dispatchDeviceControlIfNeeded(
        targetResistance: Int? = null,
        targetSpeed: Int? = null,
        targetIncline: Int? = null,
        currentResistance: Int,
        currentSpeed: Int,
        currentIncline: Int,
    ): Boolean {
        var accepted = false
        if (isVideoFailurePending) {
            return false
        }
        if (!BluetoothManager.isConnect(equipmentId)) {
            return false
        }
        if (equipmentId == "2" && CommonApp.activityManger.isAppRunningBackground()) {
            // In the background only remember the targets; they are sent later.
            if (canContinueAssessmentInBackground()) {
                // Only an assessment that may keep running in the background stores its targets. A
                // normal course on equipment "2" just returns false.
                if (targetSpeed != null) pendingBackgroundSpeed = targetSpeed
                if (targetIncline != null) pendingBackgroundIncline = targetIncline
            }
            return false
        }
        // Background targets fill in only when this call has no target of its own.
        val speedTarget = targetSpeed ?: pendingBackgroundSpeed
        val inclineTarget = targetIncline ?: pendingBackgroundIncline
        if (isAssessmentCourse()) {
            if (assessmentStopHandled || assessmentTimelineFrozen) {
                return false
            }
            // An equipment "2" assessment does not send commands while the device is not running.
            if (equipmentId == "2" && !isDeviceRun) {
                return false
            }
        } else if (this.mViewModel.currentPlaybackPauseState().isFrozen) {
            return false
        }
        if (targetResistance != null) {
            // A resistance command is sent only when the device's current value differs from the
            // target. A matching value counts as accepted without sending. For example, target 10
            // with current 8 sends, and target 10 with current 10 returns accepted.
            if (this.lastDispatchedResistance == null || this.lastDispatchedResistance != targetResistance || currentResistance != targetResistance) {
                this.lastDispatchedResistance = targetResistance
                if (currentResistance != targetResistance) {
                    accepted = sportDeviceSession.tryDispatchControl(
                        HeartRateSportDeviceCommand(
                            resistance = targetResistance,
                        )
                    )
                } else {
                    accepted = true
                }
            } else {
                accepted = true
            }
        }
        val hasSpeedTarget = speedTarget != null
        val hasInclineTarget = inclineTarget != null
        if (!hasSpeedTarget && !hasInclineTarget) {
            return accepted
        }
        // 页面只有在目标与上次不同，或当前设备值尚未追平时才下发。
        val shouldSendSpeed = hasSpeedTarget &&
            (speedTarget != this.lastDispatchedSpeed || (currentSpeed != speedTarget && currentSpeed > 0))
        // Speed is re-sent for an unchanged target only while the current speed is positive and
        // different. For example, last 60, target 60 and current 0 do not send, while current 55
        // does.
        val shouldSendIncline = hasInclineTarget && (inclineTarget != this.lastDispatchedIncline || currentIncline != inclineTarget)// 当前坡度 与 目标坡度是否不同
        // Nothing to send means the device already matches. This returns true and drops any
        // background targets.
        if (!shouldSendSpeed && !shouldSendIncline) {
            pendingBackgroundSpeed = null
            pendingBackgroundIncline = null
            return true
        }
        if (shouldSendSpeed) this.lastDispatchedSpeed = speedTarget
        if (shouldSendIncline) this.lastDispatchedIncline = inclineTarget
        this.pendingBackgroundSpeed = null
        this.pendingBackgroundIncline = null
        // The return value is the result of this command, which replaces any result from the
        // resistance step.
        return sportDeviceSession.tryDispatchControl(
            HeartRateSportDeviceCommand(
                speed = if (shouldSendSpeed) speedTarget else null,
                incline = if (shouldSendIncline) inclineTarget else null
            )
        )
    }

    private fun resetLastDispatchedDeviceControls() {
        pendingBackgroundSpeed = null
        pendingBackgroundIncline = null
        lastDispatchedResistance = null
        lastDispatchedSpeed = null
        lastDispatchedIncline = null
    }

    /**
     * Both auto-pause helpers do nothing when the state already matches, so calling them on every
     * tick does not republish.
     */
    private fun enterAutoPause() {
        if (this.mViewModel.currentPlaybackPauseState().autoPaused) {
            return
        }
        publishPlaybackFreeze(this.mViewModel.updatePlaybackPauseState { copy(autoPaused = true) })
    }

    private fun exitAutoPause() {
        if (!this.mViewModel.currentPlaybackPauseState().autoPaused) {
            return
        }
        publishPlaybackFreeze(this.mViewModel.updatePlaybackPauseState { copy(autoPaused = false) })
    }

    /**
     * If already paused, it only records a device acknowledgement and adopts the reason when it
     * was NONE. A pause whose reason is still null keeps null. For APP or DEVICE it shows the
     * pause actions and republishes.
     */
    private fun enterManualPause(reason: ManualPauseReason) {
        val currentState = this.mViewModel.currentPlaybackPauseState()
        if (currentState.manualPaused) {
            if (reason == ManualPauseReason.DEVICE) deviceAckedManualPause = true
            if (manualPauseReason == ManualPauseReason.NONE) {
                manualPauseReason = reason
            }
            if ((reason == ManualPauseReason.APP || reason == ManualPauseReason.DEVICE) && !isAssessmentCourse()) {
                this.mViewModel.updateOverlayUiState { it.copy(showNormalCoursePauseActions = true, showAppPausedHint = false) }
            }
            publishPlaybackFreeze(currentState)
            return
        }
        manualPauseReason = reason
        deviceAckedManualPause = reason == ManualPauseReason.DEVICE
        // A new pause suspends algorithm control, turns off AI control, and publishes an unstable
        // manual pause. APP and DEVICE reasons also announce the pause.
        this.heartAlgorithmFacadeAdapter.notifyNormalCourseControlSuspended()
        if (this.mViewModel.isAiControlled.value != false) {
            this.mViewModel.isAiControlled.postValue(false)
        }
        publishPlaybackFreeze(
            this.mViewModel.updatePlaybackPauseState {
                copy(manualPaused = true, manualPauseUiStable = false)
            }
        )
        if (reason == ManualPauseReason.APP || reason == ManualPauseReason.DEVICE) {
            if (!isAssessmentCourse()) {
                this.mViewModel.updateOverlayUiState { it.copy(showNormalCoursePauseActions = true) }
            }
            emitNormalCourseEdgeNotice(HeartNormalCourseNotice.APP_FOREGROUND_PAUSE)
        }
    }

    /**
     * Does nothing during a video failure or when not paused. Otherwise it clears the reason and
     * the device acknowledgement, publishes an unstable resumed state and hides the pause hints.
     */
    private fun exitManualPause() {
        if (isVideoFailurePending) {
            return
        }
        if (!this.mViewModel.currentPlaybackPauseState().manualPaused) {
            return
        }
        manualPauseReason = ManualPauseReason.NONE
        deviceAckedManualPause = false
        publishPlaybackFreeze(
            this.mViewModel.updatePlaybackPauseState {
                copy(manualPaused = false, manualPauseUiStable = false)
            }
        )
        this.mViewModel.updateOverlayUiState {
            it.copy(showAppPausedHint = false, showNormalCoursePauseActions = false)
        }
    }

    /**
     * A device start lifts a pause only in the foreground and without a video failure. DEVICE and
     * BACKGROUND reasons always resume. APP resumes only after the device acknowledged the pause
     * on equipment "2".
     */
    private fun handleDeviceStarted() {
        if (isVideoFailurePending) {
            return
        }
        if (CommonApp.activityManger.isAppRunningBackground()) {
            return
        }
        if (this.mViewModel.isManualPaused().not()) {
            return
        }
        when (manualPauseReason) {
            ManualPauseReason.DEVICE,
            ManualPauseReason.BACKGROUND,
            -> exitManualPause()
            ManualPauseReason.APP -> {
                if (deviceAckedManualPause && equipmentId == "2"){
                    exitManualPause()
                }
            }
            else -> Unit
        }
    }

    /**
     * Publishes the frozen flag to the view model and the second screen, records the manual flag
     * for the elapsed-time computation, and ties isDeviceRun to the manual state.
     */
    private fun publishPlaybackFreeze(pauseState: HeartTrainPlaybackPauseState) {
        val frozen = pauseState.isFrozen
        lastPublishedFrozen = frozen
        lastPublishedManualFrozen = pauseState.manualPaused
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.mViewModel.isCadencePaused.value = frozen
        } else {
            this.mViewModel.isCadencePaused.postValue(frozen)
        }
        this.mViewModel.updateSecondScreenUiState {
            copy(cadencePaused = frozen)
        }
        isDeviceRun = !pauseState.manualPaused
    }

    /**
     * For example, with sections of 300, 600 and 300 s, index 2 starts at 900. Indexes past the
     * end sum every section.
     */
    private fun sectionStartSecond(index: Int): Int =
        heartSections.take(index).sumOf { it.durationSeconds }

    /**
     * Subtracts paused device seconds from raw device time. For example, a pause from raw 100 to
     * 130 adds 30. During that pause, raw 120 gives 100, and after it, raw 140 gives 110. Negative
     * inputs and results become 0.
     */
    private fun resolveEffectiveElapsedSeconds(
        rawDeviceElapsedSeconds: Int,
        wasCadencePaused: Boolean,
        isCadencePaused: Boolean,
    ): Int {
        val rawElapsed = rawDeviceElapsedSeconds.coerceAtLeast(0)
        when {
            !wasCadencePaused && isCadencePaused -> {
                cadencePauseStartDeviceSecond = rawElapsed
            }
            wasCadencePaused && !isCadencePaused -> {
                cadencePauseStartDeviceSecond?.let { start ->
                    accumulatedCadencePausedSeconds += (rawElapsed - start).coerceAtLeast(0)
                }
                cadencePauseStartDeviceSecond = null
            }
        }
        val activePauseSeconds = if (isCadencePaused && cadencePauseStartDeviceSecond != null) {
            (rawElapsed - cadencePauseStartDeviceSecond!!).coerceAtLeast(0)
        } else {
            0
        }
        return (rawElapsed - accumulatedCadencePausedSeconds - activePauseSeconds).coerceAtLeast(0)
    }

    private fun speakSectionBoardEventIfNeeded(sectionIndex: Int, effectiveElapsedSeconds: Int) {
        val section = heartSections.getOrNull(sectionIndex) ?: return
        if (section.broadcastEvent.isEmpty()) return
        // Section time is effective time minus the section start. For example, with a start at 150
        // and an effective time of 182, an event at 30 fires because 32 is within 3 seconds, while
        // 34 would be too late.
        val sectionElapsedTime = effectiveElapsedSeconds - sectionStartSecond(sectionIndex)
        if (sectionElapsedTime < 0) return
        section.broadcastEvent.forEach { event ->
            val eventTime = event.eventTime
            // An event fires on its exact second or when it was passed by at most 3 seconds
            if (sectionElapsedTime != eventTime && (sectionElapsedTime <= eventTime || sectionElapsedTime - eventTime > 3)) {
                return@forEach
            }
            // The key is the section id, or the index when the id is empty, plus the event time.
            // Because it is added before playback, a skipped or refused event is still treated as
            // played.
            val sectionKey = section.id.ifEmpty { sectionIndex.toString() }
            val playedKey = "${sectionKey}_$eventTime"
            if (!playedSectionBoardEvents.add(playedKey)) {
                HeartCourseVoiceDebugLog.d(
                    "[小节教案跳过] reason=已播放 sectionIndex=$sectionIndex " +
                        "sectionId=${section.id} eventTime=$eventTime playedKey=$playedKey"
                )
                return@forEach
            }
            playSectionBoardEvent(sectionIndex, event, playedKey, sectionElapsedTime)
        }
    }

    /**
     * Plays one exact event, such as the one at -1 used after a skip. It uses the same played-key
     * set, so it plays once per section visit.
     */
    private fun playSectionBoardEventAtTime(sectionIndex: Int, eventTime: Int) {
        val section = heartSections.getOrNull(sectionIndex) ?: return
        val event = section.broadcastEvent.firstOrNull { it.eventTime == eventTime } ?: return
        val sectionKey = section.id.ifEmpty { sectionIndex.toString() }
        val playedKey = "${sectionKey}_$eventTime"
        if (!playedSectionBoardEvents.add(playedKey)) return
        playSectionBoardEvent(sectionIndex, event, playedKey)
    }

    private fun playSectionBoardEvent(
        sectionIndex: Int,
        event: HeartTrainCourseBoardEventResponse,
        playedKey: String,
        elapsedInSection: Int? = null,
    ) {
        val section = heartSections.getOrNull(sectionIndex) ?: return
        val eventTime = event.eventTime
        // Assessment text has its drag placeholder replaced before playback, and normal text is
        // used as it is.
        val eventText = if (isAssessmentCourse()) {
            heartAlgorithmFacadeAdapter.replaceAssessmentDragPlaceholder(event.eventContent)
        } else {
            event.eventContent
        }
        if (!courseVoicePlayback.canPlay(eventText, event.voiceId)) {
            HeartCourseVoiceDebugLog.d(
                "[小节教案跳过] reason=不可播 sectionIndex=$sectionIndex eventTime=$eventTime " +
                    "voiceId=${HeartCourseVoiceDebugLog.voiceId(event.voiceId)} text=${HeartCourseVoiceDebugLog.preview(eventText)}"
            )
            return
        }
        val elapsedTag = elapsedInSection?.let { "elapsedInSection=$it " }.orEmpty()
        HeartCourseVoiceDebugLog.d(
            "[小节教案播放] sectionIndex=$sectionIndex sectionId=${section.id} " +
                "${elapsedTag}eventTime=$eventTime voiceId=${HeartCourseVoiceDebugLog.voiceId(event.voiceId)} " +
                "text=${HeartCourseVoiceDebugLog.preview(eventText)} playedKey=$playedKey"
        )
        // playedKey doubles as the playback request id.
        courseVoicePlayback.play(playedKey, eventText, event.voiceId, ResourceAudioPlaybackPriority.SECTION_CONTENT)
    }

    /**
     * Shows or clears the banner for a business notice and queues its voice when the notice has a
     * voice priority and playable content. onVoiceFinished runs right away whenever nothing is
     * queued.
     */
    private fun consumeNormalBusinessNotice(
        notice: HeartNormalCourseBusinessNotice?,
        onVoiceFinished: (() -> Unit)? = null,
    ) {
        // During a video failure, only the video failure notice gets through.
        if (isVideoFailurePending && notice?.eventCode != HeartNormalCourseNotice.VIDEO_PLAYBACK_FAILED.code) return
        if (notice == null) {
            normalCourseNoticePlayer.pruneInactiveWaitItems(null)
            onVoiceFinished?.invoke()
            return
        }
        val bannerDisplayText = notice.displayText
        val previousBannerText = mViewModel.bannerNoticeText.value
        val eventContent = notice.eventContent?.takeIf { it.isNotEmpty() }
        val voiceId = notice.voiceId?.takeIf { it.isNotBlank() }
        val voicePriority = normalBusinessVoicePriority(notice.eventCode)
        val shouldSpeak = voicePriority != null &&
            notice.eventCode != null &&
            courseVoicePlayback.canPlay(eventContent, voiceId)
        normalCourseNoticePlayer.pruneInactiveWaitItems(notice.eventCode)
        // An empty display text clears the banner only if none is showing, so a visible banner
        // stays until it times out. A spoken notice leaves banner timing to the queued item. A
        // non-spoken notice posts its banner unless the same text is already showing.
        val bannerAction = when {
            bannerDisplayText == null -> "skip_banner_text_null"
            bannerDisplayText.isEmpty() -> {
                if (previousBannerText.isNullOrEmpty()) {
                    mViewModel.bannerNoticeKey.postValue(null)
                    mViewModel.bannerNoticeText.postValue(null)
                    "clear_banner"
                } else {
                    "keep_banner_until_timeout"
                }
            }
            shouldSpeak -> "sync_with_voice_start"
            mViewModel.bannerNoticeText.value == bannerDisplayText -> "skip_same_banner_text"
            else -> {
                mViewModel.bannerNoticeKey.postValue(notice.noticeKey)
                mViewModel.bannerNoticeText.postValue(bannerDisplayText)
                "post_banner"
            }
        }
        val ttsManager = SimpleSpeakManager.getInstance()
        // speakAccepted records only that the item was queued, not that it played.
        val speakAccepted: Boolean? = if (shouldSpeak) {
            normalCourseNoticePlayer.enqueue(
                HeartNormalCourseNoticePlayer.Item(
                    code = notice.eventCode!!,
                    text = eventContent,
                    voiceId = voiceId,
                    priority = voicePriority!!,
                    bannerText = bannerDisplayText,
                    onFinished = onVoiceFinished,
                ),
            )
            true
        } else {
            onVoiceFinished?.invoke()
            null
        }
        buildString {
            append("[normal_course_notice_consume]")
            append(" eventCode=").append(notice.eventCode)
            append(" noticeKey=").append(notice.noticeKey)
            append(" displayText=").append(notice.displayText)
            append(" previousBannerText=").append(previousBannerText)
            append(" bannerAction=").append(bannerAction)
            append(" eventContent=").append(eventContent ?: notice.eventContent)
            append(" voicePriority=").append(voicePriority)
            append(" speakAccepted=").append(speakAccepted)
            append(" ttsReady=").append(ttsManager.isNormalBusinessSpeakReady())
            append(" currentBusinessPriority=").append(ttsManager.getNormalBusinessPriority())
            append(" currentBusinessUtteranceId=").append(ttsManager.getNormalBusinessUtteranceId())
        }.logI("HeartDeviceFragment")
    }

    /**
     * Notices without a known code, or with any other priority, return null and are never spoken.
     */
    private fun normalBusinessVoicePriority(eventCode: Int?): Int? {
        return when (HeartNormalCourseNotice.fromCode(eventCode)?.voicePriority) {
            ResourceAudioPlaybackPriority.TERMINAL -> NORMAL_BUSINESS_VOICE_PRIORITY_TERMINAL
            ResourceAudioPlaybackPriority.SAFETY -> NORMAL_BUSINESS_VOICE_PRIORITY_SAFETY
            ResourceAudioPlaybackPriority.STRATEGY -> NORMAL_BUSINESS_VOICE_PRIORITY_STRATEGY
            else -> null
        }
    }

    /**
     * Normal-course text is returned unchanged.
     */
    fun resolveAssessmentDisplayText(text: String): String {
        if (!isAssessmentCourse()) return text
        return heartAlgorithmFacadeAdapter.replaceAssessmentDragPlaceholder(text)
    }

    private fun dispatchAssessmentVoiceRequest(
        text: String,
        priority: Int,
        source: String,
        fromLessonPlan: Boolean = false,
        voiceId: String? = null,
    ) {
        val formattedText = text.trim()
        if (!courseVoicePlayback.canPlay(formattedText, voiceId)) {
            HeartCourseVoiceDebugLog.d(
                "[测评语音跳过] reason=不可播 source=$source fromLessonPlan=$fromLessonPlan " +
                    "priority=$priority voiceId=${HeartCourseVoiceDebugLog.voiceId(voiceId)} " +
                    "text=${HeartCourseVoiceDebugLog.preview(formattedText)}"
            )
            return
        }
        HeartCourseVoiceDebugLog.d(
            "[测评语音下发] source=$source fromLessonPlan=$fromLessonPlan priority=$priority " +
                "voiceId=${HeartCourseVoiceDebugLog.voiceId(voiceId)} text=${HeartCourseVoiceDebugLog.preview(formattedText)}"
        )
        val request = HeartAssessmentVoiceRequest(
            text = formattedText,
            voiceId = voiceId,
            priority = priority,
            source = source,
            fromLessonPlan = fromLessonPlan,
        )
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mViewModel.assessmentVoiceRequest.value = request
        } else {
            mViewModel.assessmentVoiceRequest.postValue(request)
        }
    }

    /**
     * Clears board-voice memory, stops every voice channel and the notice queue, and clears
     * banners and markers. Assessments also reset their audio controller and background voice.
     */
    private fun stopTrainingPlaybackForExit() {
        playedSectionBoardEvents.clear()
        lastAssessmentTimelineDeviceTime = -1L
        courseVoicePlayback.stop()
        SimpleSpeakManager.getInstance().stopSpeak()
        normalCourseNoticePlayer.reset()
        mViewModel.bannerNoticeKey.postValue(null)
        mViewModel.bannerNoticeText.postValue(null)
        mViewModel.heartRateTrendMarkerEvent.postValue(null)
        if (isAssessmentCourse()) {
            mViewModel.assessmentAudioController.reset()
            mViewModel.assessmentVoicePlaying.postValue(false)
            mViewModel.assessmentLessonPlanVoiceReset.postValue(Unit)
            (activity as? HeartTrainActivity)?.stopAssessmentBackgroundVoice()
        }
    }

    /**
     * Not in the last section, the adapter receives a user stop so it can produce a final
     * snapshot, the newest snapshot is kept, and the run fails as a user exit. In the last
     * section, a snapshot makes it a success.
     */
    fun stopAssessmentByUser() {
        if (!isAssessmentCourse()) {
            stopTrainingPlaybackForExit()
            endTrain()
            return
        }
        stopTrainingPlaybackForExit()
        if (!assessmentStopHandled) {
            if (heartAlgorithmFacadeAdapter.isAssessmentInLastSection()) {
                if (resolveAssessmentCompletionSnapshot()) {
                    publishAssessmentClientNotice(HeartAssessmentNotice.COMPLETED)
                    assessmentCompletionSuccess = true
                    assessmentStopHandled = true
                    endTrain(true)
                    return
                }
                finishAssessmentByUserExit()
                endTrain()
                return
            } else {
                val currentHr = mViewModel.currentEffectiveHeartRate()
                latestDeviceTrainBean?.let { heartAlgorithmFacadeAdapter.runAssessmentUserStop(it, currentHr, assessmentDeviceConnectionError) }
                (heartAlgorithmFacadeAdapter.latestAssessmentEvaluationSnapshot()
                    ?: latestAssessmentEvaluationSnapshot)?.let {
                    latestAssessmentEvaluationSnapshot = it
                }
                assessmentCompletionSuccess = false
                finishAssessmentByUserExit()
                assessmentStopHandled = true
            }
        }
        endTrain()
    }

    /**
     * A background stop always records APP_BACKGROUND, unless a failure was already recorded, and
     * ends the run as not completed.
     */
    fun stopAssessmentByBackground() {
        if (!isAssessmentCourse()) {
            stopTrainingPlaybackForExit()
            endTrain()
            return
        }
        stopTrainingPlaybackForExit()
        recordAssessmentFailure(HeartAssessmentSettlementReason.APP_BACKGROUND)
        assessmentStopHandled = true
        endTrain(false)
    }

    /**
     * Single entry point for ending a run. It returns during an unconfirmed video failure or after
     * settlement. A normal course passes only once. An exit or stop voice may play first, and
     * settlement follows from its callback.
     */
    fun endTrain(isNormalCompletion: Boolean = false) {
        if (isVideoFailurePending && !videoFailureExitConfirmed) return
        if (isSettlementTriggered) return
        if (!isAssessmentCourse()) {
            if (normalCourseStopHandled) return
            normalCourseStopHandled = true
        }
        if (shouldPlayAssessmentExitVoice()) {
            playAssessmentCompletionVoiceBeforeSettlement(isNormalCompletion)
            return
        }
        if (shouldPlayNormalStopVoice()) {
            playNormalStopVoiceBeforeSettlement(isNormalCompletion)
            return
        }
        proceedSettlement()
    }

    /** 用户确认退出时调用：停止播放后结束训练。 */
    fun stopNormalCourseByUser() {
        // After a video failure, no audio is stopped here and the course ends as not completed.
        if (isVideoFailurePending) {
            endTrain(isNormalCompletion = false)
            return
        }
        stopTrainingPlaybackForExit()
        endTrain(isNormalCompletion = isNormalCourseInLastSection())
    }

    /** 是否处于普通课程最后一段。 */
    private fun isNormalCourseInLastSection(): Boolean {
        // True when elapsed time has reached the total, or the last section has started. For
        // example, with sections of 300, 600 and 300 and a total of 0, elapsed 900 returns true.
        if (isAssessmentCourse()) return false
        val ui = mViewModel.secondScreenUiState.value
        val totalSeconds = ui?.totalSeconds ?: 0
        val elapsedSeconds = ui?.elapsedSeconds ?: 0
        if (totalSeconds > 0 && elapsedSeconds >= totalSeconds) return true
        if (heartSections.isEmpty()) return false
        return elapsedSeconds >= heartSections.take(heartSections.lastIndex).sumOf { it.durationSeconds }
    }

    /**
     * A normal-course stop voice plays once, and a video failure sets the flag so none plays.
     */
    private fun shouldPlayNormalStopVoice(): Boolean =
        !isAssessmentCourse() && !hasPlayedNormalCompletionVoice

    /**
     * No exit voice plays if one already played or the current notice code is an abnormal stop.
     */
    private fun shouldPlayAssessmentExitVoice(): Boolean =
        isAssessmentCourse() &&
            !hasPlayedAssessmentCompletionVoice &&
            !HeartAssessmentNotice.isAbnormalStopCode(mViewModel.assessmentUiState.value?.noticeCode)

    private fun playNormalStopVoiceBeforeSettlement(isNormalCompletion: Boolean) {
        hasPlayedNormalCompletionVoice = true
        emitNormalCourseEdgeNotice(
            if (isNormalCompletion) HeartNormalCourseNotice.COURSE_COMPLETED else HeartNormalCourseNotice.USER_EXIT
        ) {
            proceedSettlement()
        }
    }

    /**
     * Picks COMPLETED, TREADMILL_BACKGROUND or USER_EXIT and looks up its broadcast text and
     * voice. Settlement happens right away when nothing is playable or playback fails. It waits
     * for an idle queue when the controller is busy or refuses the request, and otherwise follows
     * the voice's done or error callback.
     */
    private fun playAssessmentCompletionVoiceBeforeSettlement(isNormalCompletion: Boolean) {
        hasPlayedAssessmentCompletionVoice = true

        val notice = when {
            isNormalCompletion -> HeartAssessmentNotice.COMPLETED
            latestAssessmentStopReason == HeartAssessmentSettlementReason.APP_BACKGROUND.code ->
                HeartAssessmentNotice.TREADMILL_BACKGROUND
            else -> HeartAssessmentNotice.USER_EXIT
        }
        val broadcastEvent = mViewModel.assessmentCourseBroadcastMap.value?.get(notice.code)
        val base = broadcastEvent?.eventContent
            ?.let { heartAlgorithmFacadeAdapter.replaceAssessmentDragPlaceholder(it) }
            ?.trim()
        val voiceId = broadcastEvent?.voiceId?.takeIf { it.isNotBlank() }

        if (!courseVoicePlayback.canPlay(base, voiceId)) {
            proceedSettlement()
            return
        }
        val audioController = mViewModel.assessmentAudioController
        if (audioController.isBusy()) {
            runSettlementWhenQueueIdle()
            return
        }
        val speech = audioController.requestNotice(
            base.orEmpty(),
            AssessmentNoticeDispatcher.VoicePriority.STOP,
            voiceId,
        )
        if (speech == null) {
            runSettlementWhenQueueIdle()
            return
        }
        if (!courseVoicePlayback.canPlay(speech.text, speech.voiceId)) {
            proceedSettlement()
            return
        }
        mViewModel.assessmentAudioController.onStarted(speech)
        val played = courseVoicePlayback.play(
            requestId = "assessment-completion",
            text = speech.text,
            voiceId = speech.voiceId,
            priority = HeartCourseVoicePlayback.toResourcePriority(speech.priority),
            listener = object : HeartCourseVoicePlayback.PlayListener {
                override fun onStart() {
                    mViewModel.assessmentVoicePlaying.postValue(true)
                }

                override fun onDone() {
                    mViewModel.assessmentVoicePlaying.postValue(false)
                    mViewModel.assessmentAudioController.onFinished()
                    proceedSettlement()
                }

                override fun onError() {
                    mViewModel.assessmentVoicePlaying.postValue(false)
                    mViewModel.assessmentAudioController.onFinished()
                    proceedSettlement()
                }
            },
        )
        if (!played) proceedSettlement()
    }

    // Settles once the audio queue is idle, or after the timeout, whichever comes first.
    private fun runSettlementWhenQueueIdle(timeoutMs: Long = 3_000L) {
        // Whichever comes first, the idle callback or the timeout, sets settled and settles. The
        // other path then sees the flag and returns.
        var settled = false
        val timeoutJob = lifecycleScope.launch {
            delay(timeoutMs)
            if (settled) return@launch
            settled = true
            proceedSettlement()
        }
        mViewModel.assessmentAudioController.runWhenIdle {
            timeoutJob.cancel()
            if (settled) return@runWhenIdle
            settled = true
            proceedSettlement()
        }
    }

    /**
     * Runs once. It closes data collection, attaches the assessment evaluation and the
     * intervention summary, stops reporting, and starts the fatigue eligibility request alongside
     * the record upload.
     */
    internal fun proceedSettlement() {
        if (isVideoFailurePending && !videoFailureExitConfirmed) return
        if (isSettlementTriggered) return
        isSettlementTriggered = true
        AlgorithmDataCollector.end()
        if (isAssessmentCourse()) {
            HeartRateHostAccess.trainingReporter()
                .algorithmEvaluation = buildAssessmentAlgorithmEvaluation()
        }
        (requireActivity().supportFragmentManager.fragments.filterIsInstance<HeartTrainSportFragment>()
            .firstOrNull()?.let { sportFragment ->
                sportFragment.interventionSummary?.let {
                    HeartRateHostAccess.trainingReporter().interventionSummary = it
                }
            })

        // Cancelling the report loop before endReportData stops further per-second reports from
        // being sent during settlement.
        reportJob?.cancel()
        sportDeviceSession.closeDataReporting()
        // Normal courses do not wait for an assessment settlement. Assessments wait for
        // requestAssessSettlement.
        assessSettlementFinished = !isAssessmentCourse()
        assessSettlementId = null
        requestFatigueEligibilityInParallel()

        // On success, the record id is kept and the training-finish event is posted. Assessments
        // then submit their own settlement, and normal courses try to continue.
        HeartRateHostAccess.trainingReporter().endReportData(
            reconnectSuccess,
            { recordId, _ ->
                settlementFinished = true
                settlementRecordId = recordId
                EventBus.getDefault().post(TrainingFinishEvent(equipmentId, true))
                if (isAssessmentCourse()) {
                    requestAssessSettlement(recordId)
                } else {
                    tryProceedAfterSettlementAndFatigue()
                }
            },
            { error ->
                fatigueFlowFinished = true
                // On failure, the fatigue flow is closed, so its late callbacks are ignored, and
                // the settlement latch is released.
                isSettlementTriggered = false
                when (error) {
                    500010000 -> {
                        playCompletionVoiceThenFinish()
                    }
                    500010001 -> {
                        HeartRateHostAccess.uiHost().showToast(
                            "生成训练报告失败，运动数据过小"
                        )
                        AIHeartRouter.close(requireActivity())
                    }
                    else -> {
                        AIHeartRouter.close(requireActivity())
                    }
                }
            }
        )
    }

    /** 与结算并行请求疲劳准入资格 */
    private fun requestFatigueEligibilityInParallel() {
        // Sends the prepared record id, the course total from the second-screen state (0 if
        // absent) and the reporter's total time.
        val ui = mViewModel.secondScreenUiState.value
        val data = mapOf(
            "trainingRecordId" to HeartRateHostAccess.trainingReporter().prepareId,
            "targetTime" to (ui?.totalSeconds ?: 0),
            "takeTime" to HeartRateHostAccess.trainingReporter().getIncrementalData().totalTime
        )
        mViewModel.getTrainingFatigueEligibility(
            params = data,
            onSuccess = { eligibility ->
                if (fatigueFlowFinished) return@getTrainingFatigueEligibility
                fatigueEligibility = eligibility
                fatigueEligibilityFinished = true
                if (eligibility?.isEligible == true) {
                    loadFatigueConfigInParallel()
                } else {
                    fatigueConfigFinished = true
                }
                tryProceedAfterSettlementAndFatigue()
            },
            onFailure = {
                if (fatigueFlowFinished) return@getTrainingFatigueEligibility
                fatigueEligibilityFinished = true
                fatigueConfigFinished = true
                tryProceedAfterSettlementAndFatigue()
            }
        )
    }

    /**
     * A failed config request still finishes the step. tryProceedAfterSettlementAndFatigue then
     * skips the dialog and goes to the report.
     */
    private fun loadFatigueConfigInParallel() {
        mViewModel.getTrainingFatigueConfig(
            onSuccess = {
                if (fatigueFlowFinished) return@getTrainingFatigueConfig
                fatigueConfig = it
                fatigueConfigFinished = true
                tryProceedAfterSettlementAndFatigue()
            },
            onFailure = {
                if (fatigueFlowFinished) return@getTrainingFatigueConfig
                fatigueConfigFinished = true
                tryProceedAfterSettlementAndFatigue()
            }
        )
    }

    /**
     * Success or failure both count as finished. A failure leaves the id null, so the report uses
     * the record id.
     */
    private fun requestAssessSettlement(recordId: String) {
        mViewModel.submitAssessSettlement(
            body = buildAssessSettlementBody(recordId),
            onSuccess = {
                assessSettlementId = it
                assessSettlementFinished = true
                tryProceedAfterSettlementAndFatigue()
            },
            onFailure = {
                assessSettlementId = null
                assessSettlementFinished = true
                tryProceedAfterSettlementAndFatigue()
            }
        )
    }

    /**
     * Each field prefers the evaluation snapshot, then the user profile, then 0. The event code is
     * COMPLETED on success, TREADMILL_BACKGROUND after a background stop, and otherwise the
     * current notice code, falling back to USER_EXIT.
     */
    private fun buildAssessSettlementBody(trainingRecordId: String?): Map<String, Any?> {
        val snapshot = latestAssessmentEvaluationSnapshot
            ?: heartAlgorithmFacadeAdapter.latestAssessmentEvaluationSnapshot()
        val user = HeartRateHostAccess.currentUser()
        val eventCode = when {
            assessmentCompletionSuccess == true -> HeartAssessmentNotice.COMPLETED.code
            latestAssessmentStopReason == HeartAssessmentSettlementReason.APP_BACKGROUND.code -> HeartAssessmentNotice.TREADMILL_BACKGROUND.code
            else -> mViewModel.assessmentUiState.value?.noticeCode ?: HeartAssessmentNotice.USER_EXIT.code
        }
        val eventName = HeartAssessmentNotice.fromCode(eventCode)?.description.orEmpty()
        val basicDto = user.userBasicDataDTO
        val healthDto = user.userHealthDataDTO
        val assessResult = linkedMapOf(
            "equipmentId" to if (equipmentId == "2") 2 else 1,
            "assessType" to assessType,
            "age" to (snapshot?.age ?: basicDto?.age ?: 0),
            "restRate" to (snapshot?.restRate?.toInt() ?: healthDto?.restRate ?: 0),
            "maxRate" to (snapshot?.hrMax?.toInt() ?: healthDto?.maxRate ?: 0),
            "gender" to (snapshot?.gender ?: basicDto?.sex ?: 0),
            "height" to (snapshot?.height?.toInt() ?: healthDto?.height?.toInt() ?: 0),
            // Treadmill and deep assessment report the weight as a whole number
            "weight" to if (equipmentId == "2" || heartAlgorithmFacadeAdapter.isDeepAssessmentActive()) {
                snapshot?.weight?.toInt() ?: healthDto?.weight?.toInt() ?: 0
            } else {
                snapshot?.weight ?: healthDto?.weight ?: 0
            },
            "eventCode" to eventCode,
            "eventName" to eventName,
            "angleList" to (snapshot?.angleList ?: emptyList()).map { it.toString() },
            "powerList" to (snapshot?.powers ?: emptyList()).map { it.toString() },
            "speedList" to (snapshot?.speedList ?: emptyList()).map { it.toString() },
            "heartRateList" to (snapshot?.heartRates ?: emptyList()).map { it.toString() }
        )
        return linkedMapOf(
            "trainingRecordId" to trainingRecordId,
            "assessResult" to assessResult
        )
    }

    /**
     * Continues only once the upload, eligibility and any assessment settlement have all answered
     * and a record id exists. If the user is eligible and configs exist, the dialog opens.
     * Otherwise the report opens. If the user is eligible but the config has not answered yet, a
     * later callback triggers this again.
     */
    private fun tryProceedAfterSettlementAndFatigue() {
        if (fatigueFlowFinished || !settlementFinished || !fatigueEligibilityFinished || !assessSettlementFinished) {
            return
        }
        val recordId = settlementRecordId ?: return
        val eligibility = fatigueEligibility
        if (eligibility?.isEligible == true && fatigueConfigFinished) {
            val configs = fatigueConfig
            if (configs != null) {
                openFatigueDialog(recordId, eligibility.fatigueLevel, configs.toMutableList())
            } else {
                finishFatigueFlow {
                    goReportPage(recordId)
                }
            }
        } else if (eligibility?.isEligible != true && fatigueConfigFinished) {
            finishFatigueFlow {
                goReportPage(recordId)
            }
        }
    }

    /**
     * Closes the fatigue flow before showing, so callbacks cannot open a second dialog. Confirming
     * saves the selected level and then opens the report, and skipping opens it directly.
     */
    private fun openFatigueDialog(
        recordId: String?,
        defaultLevel: Int,
        configs: MutableList<HeartTrainingFatigueConfigBean>
    ) {
        if (fatigueFlowFinished) return
        fatigueFlowFinished = true
        AiHeartFatigueRatingDialog(mContext, defaultLevel)
            .setLevelConfigs(configs)
            .setConfirmListener { selectedLevel ->
                mViewModel.saveTrainingFatigueEvaluation(
                    HeartRateHostAccess.trainingReporter().prepareId,
                    selectedLevel
                ) {
                    goReportPage(recordId)
                }
            }
            .setSkipListener {
                goReportPage(recordId)
            }
            .show()
    }

    private fun finishFatigueFlow(action: () -> Unit) {
        if (fatigueFlowFinished) return
        fatigueFlowFinished = true
        action()
    }

    /**
     * Assessments open the evaluation report and normal courses the training report. Both then
     * close the training screen.
     */
    internal fun goReportPage(recordId: String?) {
        if (isAssessmentCourse()) {
            val assessmentRecordId = assessSettlementId.takeIf { it.isNullOrBlank().not() } ?: recordId
            HeartRateHostAccess.navigator().openEvaluationReport(requireActivity(), assessmentRecordId.orEmpty())
        } else {
            HeartRateHostAccess.navigator().openTrainingReport(requireActivity(), recordId.orEmpty(), equipmentId)
        }
        AIHeartRouter.close(requireActivity())
    }

    /**
     * Only normal courses that are attached and not yet settled announce the heart-rate loss.
     */
    fun notifyHeartRateBecameUnavailable() {
        if (!isAdded || isAssessmentCourse() || isSettlementTriggered) {
            return
        }
        emitNormalCourseEdgeNotice(HeartNormalCourseNotice.HEART_RATE_LOST)
    }

    /**
     * The first background event pauses an equipment "2" normal course with reason BACKGROUND and
     * hides the overlays. After 15 s it announces the background reminder, but only if the app is
     * still in the background and the run has not ended.
     */
    private fun handleTreadmillBackgroundNotice() {
        if (!isAdded || isAssessmentCourse() || equipmentId != "2") {
            return
        }
        if (treadmillBackgroundNoticeEmitted || isSettlementTriggered) {
            return
        }
        treadmillBackgroundNoticeEmitted = true
        enterManualPause(ManualPauseReason.BACKGROUND)
        mViewModel.updateOverlayUiState {
            it.copy(showNotice = false, showEnvPreparing = false, treadmillBackgroundPaused = false)
        }
        backgroundReminderJob?.cancel()
        backgroundReminderJob = lifecycleScope.launch {
            delay(15_000L)
            if (isSettlementTriggered || normalCourseStopHandled || isVideoFailurePending ||
                !CommonApp.activityManger.isAppRunningBackground()
            ) {
                return@launch
            }
            emitNormalCourseEdgeNotice(HeartNormalCourseNotice.TREADMILL_BACKGROUND)
        }
    }

    /**
     * Cancels the reminder and lifts the pause only if going to the background caused it. If the
     * device is no longer connected, the reason becomes DISCONNECT and the disconnection is shown
     * and announced.
     */
    private fun handleTreadmillForeground() {
        if (!isAdded || isAssessmentCourse() || equipmentId != "2" || isSettlementTriggered) {
            return
        }
        treadmillBackgroundNoticeEmitted = false
        normalCourseNoticePlayer.cancelBackgroundReminder()
        backgroundReminderJob?.cancel()
        backgroundReminderJob = null

        // Only a pause caused by going to the background is resumed here
        if (manualPauseReason != ManualPauseReason.BACKGROUND) return

        if (HeartRateHostAccess.sportDeviceService().isConnected(equipmentId)) {
            exitManualPause()
        } else {
            manualPauseReason = ManualPauseReason.DISCONNECT
            mViewModel.updateOverlayUiState { it.copy(isDeviceDisconnected = true) }
            emitNormalCourseEdgeNotice(HeartNormalCourseNotice.SPORT_DEVICE_RECONNECT_FAILED)
        }
    }

    override fun onResume() {
        super.onResume()
        // A backgrounded treadmill course is also resumed here, in case no foreground event
        // arrived on the bus.
        if (!isAssessmentCourse() && equipmentId == "2" && manualPauseReason == ManualPauseReason.BACKGROUND) {
            handleTreadmillForeground()
        }
    }

    /**
     * Resolves the notice's lesson text from the course broadcast events and routes it through the
     * normal notice path.
     */
    private fun emitNormalCourseEdgeNotice(notice: HeartNormalCourseNotice, onVoiceFinished: (() -> Unit)? = null) {
        val broadcastEvents = mViewModel.courseDetail.value?.broadcastEvent.orEmpty()
        val businessNotice = HeartNormalCourseNoticeMapper.resolveLessonNotice(notice.code, broadcastEvents)
        consumeNormalBusinessNotice(businessNotice, onVoiceFinished)
    }

    /**
     * Suspends normal-course control while the view is gone, so no commands follow from stale
     * state.
     */
    override fun onDestroyView() {
        normalObservationJob?.cancel()
        normalObservationJob = null
        if (!isAssessmentCourse()) heartAlgorithmFacadeAdapter.notifyNormalCourseControlSuspended()
        super.onDestroyView()
    }

    /**
     * Closes the algorithm, jobs, data collection and notice queue, removes the bus observer,
     * unbinds the host dispatchers, releases the session and clears the reporter cache.
     */
    override fun onDestroy() {
        normalObservationJob?.cancel()
        normalObservationJob = null
        heartAlgorithmFacadeAdapter.closeNormalCourse()
        backgroundReminderJob?.cancel()
        backgroundReminderJob = null
        AlgorithmDataCollector.end("app_terminated")
        cancelAssessmentSportReconnectTimeout()
        normalCourseNoticePlayer.reset()
        if (!isAssessmentCourse()) {
            LiveDataBus.removeObserver(
                "BACKGROUND_AUTO_CONNECT_KEY",
                backgroundObserverTag
            )
        }
        HeartRateHostAccess.sportDeviceControl().bindControlDispatcher(null)
        HeartRateHostAccess.sportDeviceLifecycle().bindHeartRateDispatcher(null)
        sportDeviceSession.release()
        super.onDestroy()
        service?.unregister(requireActivity())
        HeartRateHostAccess.trainingReporter().clear() // 清除报告数据缓存
        reportJob?.cancel()
    }

    private fun buildAssessmentAlgorithmEvaluation(): HeartRateAlgorithmEvaluation {
        val evaluation = HeartRateAlgorithmEvaluation()
        val snapshot = latestAssessmentEvaluationSnapshot

        // Without an explicit outcome, a snapshot means success. A failure carries the recorded
        // stop reason, and a success carries an empty reason.
        val isSuccess = assessmentCompletionSuccess ?: (snapshot != null)
        evaluation.assessmentStatus =
            if (isSuccess) "SUCCESS" else "FAILED"


        // 成功时不需要原因，失败时携带原因
        evaluation.reason = if (isSuccess) "" else latestAssessmentStopReason
        evaluation.powers = snapshot?.powers ?: emptyList()
        evaluation.heartRates = snapshot?.heartRates ?: emptyList()
        evaluation.hrMax = snapshot?.hrMax
        evaluation.weight = snapshot?.weight
        evaluation.gender = snapshot?.gender
        evaluation.age = snapshot?.age
        evaluation.vo2Max = snapshot?.vo2Max
        return evaluation
    }

    /**
     * Keeps the live snapshot when there is one, and otherwise the cached one. A non-null result
     * is what counts as a completed assessment.
     */
    private fun resolveAssessmentCompletionSnapshot(): Boolean {
        val liveSnapshot = heartAlgorithmFacadeAdapter.latestAssessmentEvaluationSnapshot()
        val snapshot = liveSnapshot ?: latestAssessmentEvaluationSnapshot
        latestAssessmentEvaluationSnapshot = snapshot
        return snapshot != null
    }

    /**
     * Only stop events record a reason. A null reason records nothing.
     */
    private fun updateAssessmentStopReason(event: HeartAssessmentEvent) {
        if (event.isStop) {
            updateAssessmentStopReason(event.settlementReason)
        }
    }

    private fun updateAssessmentStopReason(settlementReason: HeartAssessmentSettlementReason?) {
        settlementReason?.let { recordAssessmentFailure(it) }
    }

    /**
     * Ignored when already pending, settled, stopped, or while the activity is ending. An
     * assessment fails as MANUAL_EXIT with a frozen, blocked timeline. A normal course suppresses
     * its stop voice, pauses with reason DISCONNECT, shows the failure dialog and announces the
     * failure.
     */
    fun handleVideoPlaybackFailure() {
        if (isVideoFailurePending) return
        if (isSettlementTriggered) return
        if (isAssessmentCourse() && assessmentStopHandled) return
        if ((activity as? HeartTrainActivity)?.isEndingTrain == true) return
        isVideoFailurePending = true
        stopTrainingPlaybackForExit()
        cancelAssessmentSportReconnectTimeout()
        if (isAssessmentCourse()) {
            assessmentResistanceTipInteractionBlocked = true
            freezeAssessmentTimeline()
            recordAssessmentFailure(HeartAssessmentSettlementReason.MANUAL_EXIT)
            assessmentStopHandled = true
            publishAssessmentClientNotice(HeartAssessmentNotice.VIDEO_PLAYBACK_FAILED)
            return
        }
        hasPlayedNormalCompletionVoice = true
        enterManualPause(ManualPauseReason.DISCONNECT)
        (activity as? HeartTrainActivity)?.showVideoFailureDialog()
        emitNormalCourseEdgeNotice(HeartNormalCourseNotice.VIDEO_PLAYBACK_FAILED)
    }

    /**
     * Only marks confirmation. The caller still has to call endTrain or proceedSettlement.
     */
    fun confirmVideoFailureExit() {
        if (!isVideoFailurePending) return
        videoFailureExitConfirmed = true
    }

    /**
     * Normal courses end as completed. Assessments succeed only with a snapshot and are ignored if
     * already stopped or ending.
     */
    fun finishAssessmentByVideoCompletion() {
        if (!isAssessmentCourse()) {
            endTrain(isNormalCompletion = true)
            return
        }
        if (assessmentStopHandled) return
        if ((activity as? HeartTrainActivity)?.isEndingTrain == true) return
        val snap = resolveAssessmentCompletionSnapshot()
        assessmentCompletionSuccess = snap
        assessmentStopHandled = true
        endTrain(snap)
    }

    /**
     * The first failure wins. For example, DEVICE_DISCONNECTED followed by MANUAL_EXIT keeps
     * DEVICE_DISCONNECTED. A success set earlier is turned into a failure.
     */
    private fun recordAssessmentFailure(reason: HeartAssessmentSettlementReason) {
        if (assessmentCompletionSuccess == false) return
        latestAssessmentStopReason = reason.code
        assessmentCompletionSuccess = false
    }

    /**
     * Returns RESULT_OK with the prepared record id and a result message, then closes the host.
     */
    internal fun finishWithAutoGeneratedReportResult() {
        activity?.let { hostActivity ->
            Intent().apply {
                putExtra("extra_show_training_result", true)
                putExtra("extra_training_record_id", HeartRateHostAccess.trainingReporter().prepareId)
                putExtra("extra_training_result_msg", "运动已结束，已自动生成报告")
            }.also { data ->
                hostActivity.setResult(Activity.RESULT_OK, data)
                AIHeartRouter.close(hostActivity)
            }
        }
    }

    /**
     * Finishes once, through a shared guard. If a voice is playing, a listener waits for it to
     * end, and the 2 s watchdog returns while voice is playing. Assessments and video failures
     * finish immediately. Normal courses announce completion and finish when that voice ends, or
     * after the watchdog if none plays.
     */
    internal fun playCompletionVoiceThenFinish() {
        if (isVideoFailurePending && !videoFailureExitConfirmed) return
        if (isAbnormalSettlement) return
        isAbnormalSettlement = true
        var isVoiceFinishHandled = false
        var completionWatchdogJob: Job? = null
        var playingListener: HeartCourseVoicePlayback.PlayingListener? = null
        fun finishCompletionFlow() {
            if (isVoiceFinishHandled) return
            isVoiceFinishHandled = true
            completionWatchdogJob?.cancel()
            playingListener?.let { listener ->
                courseVoicePlayback.removePlayingListener(listener)
            }
            finishWithAutoGeneratedReportResult()
        }

        completionWatchdogJob = lifecycleScope.launch {
            delay(2000)
            if (courseVoicePlayback.isVoicePlaying) return@launch
            finishCompletionFlow()
        }

        if (courseVoicePlayback.isVoicePlaying) {
            val listener = PlaybackCompletionVoiceListener(::finishCompletionFlow)
            playingListener = listener
            courseVoicePlayback.addPlayingListener(listener)
            return
        }
        if (isAssessmentCourse()) {
            finishCompletionFlow()
            return
        }
        if (isVideoFailurePending) {
            finishCompletionFlow()
            return
        }
        emitNormalCourseEdgeNotice(
            HeartNormalCourseNotice.COURSE_COMPLETED,
            onVoiceFinished = ::finishCompletionFlow
        )
    }

    override fun viewModelSyn() = true
}
