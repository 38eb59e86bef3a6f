/*
 * Gathers heart rate from a wearable and from the sport device, resolves one effective rate
 * through AiHeartTrainingHeartRateSession, and records timestamped samples that algorithmRuntime
 * turns into HeartControlRuntime snapshots for the control algorithm. The init block starts a
 * main-looper runnable that runs once per second and zeroes the wear rate after ten seconds with
 * no positive reading; onCleared removes it. Assessment lesson plans and normal course details are
 * converted into section lists and published through LiveData. Playback pause state lives in a
 * volatile snapshot that any thread can read, and is mirrored to LiveData. The private request
 * helper runs repository calls in viewModelScope and sends server refusals and other failures to
 * separate callbacks.
 */
package com.evvevik.heartrate.viewmodel

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.CancellationException
import com.v.base.net.VBAppException
import androidx.lifecycle.viewModelScope
import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.HeartDeviceManager
import com.evvevik.common.viewmodel.BaseViewModel
import com.evvevik.heartrate.algorithm.HeartControlRuntime
import com.evvevik.heartrate.algorithm.HeartControlSampleTracker
import com.evvevik.heartrate.algorithm.dispose.assessment.AssessmentAudioController
import com.evvevik.heartrate.algorithm.dispose.assessment.AssessmentNoticeDispatcher
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentEvent
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentRuntimeSection
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentUiState
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentVoiceRequest
import com.evvevik.heartrate.algorithm.dispose.deep.DeepAssessmentNoticeDispatcher
import com.evvevik.heartrate.algorithm.dispose.deep.HeartDeepAssessmentEvent
import com.evvevik.heartrate.algorithm.dispose.pid.HeartNormalCourseNotice
import com.evvevik.heartrate.algorithm.dispose.pid.HeartRateTrendMarkerEvent
import com.evvevik.heartrate.api.HeartRateHostAccess
import com.evvevik.heartrate.api.HeartRateHostRegistry
import com.evvevik.heartrate.api.HeartRateRepository
import com.evvevik.heartrate.assessment.video.AssessmentPrimaryFocus
import com.evvevik.heartrate.assessment.video.AssessmentSessionPlaybackConfig
import com.evvevik.heartrate.assessment.video.AssessmentTimelineMode
import com.evvevik.heartrate.bean.AiHeartTrainSection
import com.evvevik.heartrate.bean.CourseSkipResult
import com.evvevik.heartrate.bean.DeviceSportsDataBean
import com.evvevik.heartrate.bean.HeartAssessmentLessonPlanBean
import com.evvevik.heartrate.bean.HeartCourseDetailsBean
import com.evvevik.heartrate.bean.HeartDeviceUserRelDetailBean
import com.evvevik.heartrate.bean.HeartRateIncrementalData
import com.evvevik.heartrate.bean.HeartTrainCourseBoardEventResponse
import com.evvevik.heartrate.bean.HeartTrainCourseCatalogueResponse
import com.evvevik.heartrate.bean.HeartTrainCourseDetailResponse
import com.evvevik.heartrate.bean.HeartTrainCourseEventResponse
import com.evvevik.heartrate.bean.HeartTrainCourseLinkResponse
import com.evvevik.heartrate.bean.HeartTrainOverlayUiState
import com.evvevik.heartrate.bean.HeartTrainPlaybackPauseState
import com.evvevik.heartrate.bean.HeartTrainSecondScreenUiState
import com.evvevik.heartrate.bean.HeartTrainingFatigueConfigBean
import com.evvevik.heartrate.bean.HeartTrainingFatigueEligibilityBean
import com.evvevik.heartrate.utils.AiHeartTrainingHeartRateSession
import com.evvevik.heartrate.views.HeartZoneCalculator

class HeartTrainViewModel : BaseViewModel() {

    companion object {
        /**
         * A broadcast event whose eventTime equals this value becomes a section's reminderVoice in
         * toAssessmentRuntimeSection.
         */
        private const val ASSESSMENT_REMINDER_EVENT_TIME = 120
        /**
         * An eventTime of this value selects a section's skipVoice; it is public so other code can
         * build matching events.
         */
        const val ASSESSMENT_SKIP_EVENT_TIME = -1
        /**
         * Compared in checkHeartRateTimeout against the wall-clock gap since the last positive
         * wear reading; the check uses `>=`, so a gap of exactly 10 000 ms already counts as lost.
         */
        private const val HEART_RATE_LOST_THRESHOLD_MILLIS = 10_000L
    }
    val assessmentNoticeDispatcher = AssessmentNoticeDispatcher()
    val deepAssessmentNoticeDispatcher = DeepAssessmentNoticeDispatcher()
    val assessmentAudioController = AssessmentAudioController()

    var incrementData = MutableLiveData<HeartRateIncrementalData>()

    var sportsDataBean = MutableLiveData<DeviceSportsDataBean>()

    var deviceDetailBean = MutableLiveData<HeartDeviceUserRelDetailBean>()

    /**
     * The config list as the server returned it, kept so publishSportsDataBean can filter it again
     * when the playback mode changes, without fetching it a second time.
     */
    internal var rawSportsDataBean: DeviceSportsDataBean? = null
    /**
     * Set by getCourseShowConfig before its request starts; "1" makes publishSportsDataBean add a
     * resistance row (id "5") and "2" a gradient row (id "6").
     */
    private var sportsDataEquipTypeId = ""

    val deviceTrainBean = MutableLiveData<DeviceTrainBO>()
    val assessmentUiState = MutableLiveData<HeartAssessmentUiState>()
    val assessmentEvent = MutableLiveData<HeartAssessmentEvent>()
    val deepAssessmentEvent = MutableLiveData<HeartDeepAssessmentEvent>()
    val isDeepAssessmentCourse = MutableLiveData(false)
    val assessmentNoticePost = MutableLiveData<Int>()

    /**
     * On the main thread the value is set at once, so observers see it before the call returns.
     * From other threads postValue is used; LiveData then delivers only the latest of several
     * codes posted before the main thread runs.
     */
    fun postAssessmentNotice(code: Int) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            assessmentNoticePost.value = code
        } else {
            assessmentNoticePost.postValue(code)
        }
    }

    val assessmentVoiceText = MutableLiveData<String>()
    val assessmentVoiceRequest = MutableLiveData<HeartAssessmentVoiceRequest>()
    val assessmentVoicePlaying = MutableLiveData(false)
    val assessmentLessonPlanVoiceReset = MutableLiveData<Unit>()
    val assessmentLessonPlan = MutableLiveData<HeartAssessmentLessonPlanBean>()
    val assessmentAlgorithmParamsReady = MutableLiveData(false)
    val assessmentCourseBroadcastMap = MutableLiveData<Map<Int, HeartAssessmentLessonPlanBean.CourseBroadcastEvent>>(emptyMap())
    val assessmentRuntimeSections = MutableLiveData<List<HeartAssessmentRuntimeSection>>()
    val assessmentProgressSections = MutableLiveData<List<AiHeartTrainSection>>()
    val assessmentPlaybackConfig = MutableLiveData<AssessmentSessionPlaybackConfig>()
    val assessmentPrimaryFocus = MutableLiveData(AssessmentPrimaryFocus.COACH_VIDEO)
    val assessmentVideoBuffering = MutableLiveData(false)
    val overlayUiState = MutableLiveData(HeartTrainOverlayUiState())
    val wearHeartRate = MutableLiveData<Int>()
    val sportDeviceHeartRate = MutableLiveData(0)
    /**
     * Records which input won the last publishResolvedHeartRate; algorithmRuntime maps it to the
     * sample-tracker key.
     */
    val resolvedHeartRateSource =
        MutableLiveData(AiHeartTrainingHeartRateSession.OutputSource.NONE)
    val heartRateSourceSwitchMessage = MutableLiveData<String?>()
    /**
     * Fixed at construction; currentHeartRateLostDurationSeconds counts from here when no reading
     * and no reset has happened yet.
     */
    private val heartRateTrackingStartTime = System.currentTimeMillis()
    /**
     * Wall-clock millis of the last positive wear reading. Zero means none since construction,
     * reset or reconnect, and it disables the timeout check.
     */
    internal var lastHeartRateTime = 0L
    /**
     * Set by clearWearHeartRate and markHeartRateDeviceReconnected; it is the second fallback
     * reference time for the lost duration.
     */
    internal var lastHeartRateResetTime = 0L

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Off the main thread the action is posted and runs later, in posting order, so a caller
     * cannot rely on the LiveData having changed when the call returns.
     */
    private fun updateHeartRateOnMainThread(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            mainHandler.post(action)
        }
    }
    /**
     * Each run checks the timeout and then schedules itself again 1000 ms later. The loop only
     * stops when onCleared removes the callback.
     */
    private val checkTimeoutRunnable = object : Runnable {
        override fun run() {
            checkHeartRateTimeout()
            mainHandler.postDelayed(this, 1000)
        }
    }

    /**
     * Posted rather than run inline, so the first check happens on a later main-loop pass, after
     * construction is complete.
     */
    init {
        mainHandler.post(checkTimeoutRunnable)
    }

    /**
     * A positive rate stamps lastHeartRateTime, records a sample under "wearable" with the
     * monotonic elapsedRealtime clock, and resolves using the connection state from the device
     * manager. Zero or negative input shows 0 and resolves as if the wearable were disconnected.
     * It leaves lastHeartRateTime alone, so the timeout and the lost duration keep counting from
     * the last good reading.
     */
    fun updateWearHeartRate(rate: Int) = updateHeartRateOnMainThread {
        val now = SystemClock.elapsedRealtime()
        val validRate = rate.takeIf { it > 0 }
        if (validRate != null) {
            lastHeartRateTime = System.currentTimeMillis()
            algorithmSamples.record("wearable", validRate, now)
            wearHeartRate.value = validRate
            publishResolvedHeartRate()
        } else {
            wearHeartRate.value = 0
            publishResolvedHeartRate(wearConnected = false)
        }
    }

    /**
     * When disconnected, 0 is recorded under "sport_device", so the tracker sees the dropout. When
     * connected, the raw rate is recorded, but the LiveData shows it clamped at 0: for example, -5
     * is recorded as -5 and displayed as 0.
     */
    fun updateSportDeviceHeartRate(rate: Int, sportConnected: Boolean) = updateHeartRateOnMainThread {
        val now = SystemClock.elapsedRealtime()
        algorithmSamples.record(
            "sport_device",
            if (sportConnected) rate else 0,
            now
        )
        if (!sportConnected) {
            sportDeviceHeartRate.value = 0
        } else {
            sportDeviceHeartRate.value = rate.coerceAtLeast(0)
        }
        publishResolvedHeartRate(sportConnected = sportConnected)
    }

    /**
     * Builds a control snapshot whose physicalTimeSeconds comes from elapsedRealtime, for example
     * 123 456 ms becomes 123.456. courseTimeSeconds becomes null when it is NaN, infinite or
     * negative.
     */
    fun algorithmRuntime(
        deviceConnected: Boolean,
        courseTimeSeconds: Double? = null
    ): HeartControlRuntime {
        val now = SystemClock.elapsedRealtime()
        // When a debug manual rate is set and the sport-device lock is off, the snapshot carries
        // no heart sample and no sample age. The manual rate is not passed to the algorithm.
        if (!AiHeartTrainingHeartRateSession.lockedSportDeviceHeartRate &&
            debugManualHeartRate.value != null
        ) {
            AiHeartTrainingHeartRateSession.isIndependentConnected(
                HeartDeviceManager.isHeartRateDeviceConnected()
            )
            return HeartControlRuntime(
                physicalTimeSeconds = now / 1000.0,
                heartSample = null,
                heartSampleAgeSeconds = null,
                deviceConnected = deviceConnected,
                courseTimeSeconds = courseTimeSeconds?.takeIf { it.isFinite() && it >= 0.0 }
            )
        }
        // These keys must match the strings used in updateWearHeartRate and
        // updateSportDeviceHeartRate. A NONE or missing source asks for "none", which neither of
        // them records.
        val source = when (resolvedHeartRateSource.value) {
            AiHeartTrainingHeartRateSession.OutputSource.WEARABLE -> "wearable"
            AiHeartTrainingHeartRateSession.OutputSource.SPORT_DEVICE -> "sport_device"
            else -> "none"
        }
        val sample = algorithmSamples.sample(source)
        val controlSeconds = courseTimeSeconds?.takeIf { it.isFinite() && it >= 0.0 }
        return HeartControlRuntime(
            physicalTimeSeconds = now / 1000.0,
            heartSample = sample,
            heartSampleAgeSeconds = sample?.ageSeconds(now),
            deviceConnected = deviceConnected,
            courseTimeSeconds = controlSeconds
        )
    }

    /**
     * The defaults are evaluated at each call: wearConnected asks the device manager, and
     * sportConnected is true. The sport-device lock always forces the wearable to count as
     * disconnected.
     */
    fun publishResolvedHeartRate(
        wearConnected: Boolean = HeartDeviceManager.isHeartRateDeviceConnected(),
        sportConnected: Boolean = true
    ) = updateHeartRateOnMainThread {
        val result = AiHeartTrainingHeartRateSession.resolve(
            wearRate = wearHeartRate.value ?: 0,
            sportDeviceRate = sportDeviceHeartRate.value ?: 0,
            wearConnected = wearConnected && !AiHeartTrainingHeartRateSession.lockedSportDeviceHeartRate,
            sportConnected = sportConnected
        )
        resolvedHeartRateSource.value = result.source
        // A switch message is posted only on a switch flag with a positive resolved rate.
        // postValue is used even on the main thread, so the message arrives on a later loop pass.
        when {
            result.switchedToSportDevice && result.rate > 0 ->
                heartRateSourceSwitchMessage.postValue("心率设备重连失败，已切换为设备心率")
            result.switchedToWearable && result.rate > 0 ->
                heartRateSourceSwitchMessage.postValue("心率设备已恢复，已切换为心率设备")
        }
    }

    /**
     * Acts only after some positive reading was seen. For example, a last reading at 1 000 and now
     * at 11 000 gives 10 000 ms, so the wear rate is zeroed. Only wearHeartRate changes;
     * resolvedHeartRateSource keeps its last published value until the next publish.
     * lastHeartRateTime stays set, so the inner check prevents the same 0 from being set again
     * every second.
     */
    private fun checkHeartRateTimeout() {
        val now = System.currentTimeMillis()
        if (lastHeartRateTime > 0 && now - lastHeartRateTime >= HEART_RATE_LOST_THRESHOLD_MILLIS) {
            if (wearHeartRate.value != 0) {
                wearHeartRate.value = 0
            }
        }
    }

    /**
     * Clearing lastHeartRateTime stops the timeout check and makes the lost duration count from
     * this reset instead of from the last reading.
     */
    fun clearWearHeartRate() = updateHeartRateOnMainThread {
        lastHeartRateTime = 0L
        lastHeartRateResetTime = System.currentTimeMillis()
        wearHeartRate.value = 0
        publishResolvedHeartRate(wearConnected = false)
    }

    /**
     * Same timestamp reset as clearWearHeartRate, but it runs on the caller's thread and touches
     * no LiveData.
     */
    fun markHeartRateDeviceReconnected(now: Long = System.currentTimeMillis()) {
        lastHeartRateTime = 0L
        lastHeartRateResetTime = now
    }

    /**
     * Returns 0 while a manual debug rate yields a positive effective rate, while an independent
     * reconnect is in progress, or while the sport-device lock or fallback yields a positive rate.
     */
    fun currentHeartRateLostDurationSeconds(now: Long = System.currentTimeMillis()): Int {
        if (debugManualHeartRate.value != null && currentEffectiveHeartRate() > 0) return 0
        if (AiHeartTrainingHeartRateSession.independentReconnectInProgress) return 0
        if ((AiHeartTrainingHeartRateSession.lockedSportDeviceHeartRate ||
                AiHeartTrainingHeartRateSession.sportDeviceFallbackActive) &&
            currentEffectiveHeartRate() > 0
        ) return 0
        // The reference is the last good reading, then the last reset, then construction time. For
        // example, a reference of 50 000 and now at 57 900 gives 7 900 ms, which is 7 seconds. A
        // clock that moved backwards is clamped to 0.
        val referenceTime = when {
            lastHeartRateTime > 0L -> lastHeartRateTime
            lastHeartRateResetTime > 0L -> lastHeartRateResetTime
            else -> heartRateTrackingStartTime
        }
        return ((now - referenceTime).coerceAtLeast(0) / 1000L).toInt()
    }

    /**
     * Clears the recorded samples and stops simulation without posting null. Removing the runnable
     * ends the once-per-second loop, which would otherwise keep rescheduling on the main looper.
     */
    override fun onCleared() {
        super.onCleared()
        algorithmSamples.clear()
        stopSimulatedHeartRate(resetToNull = false)
        mainHandler.removeCallbacks(checkTimeoutRunnable)
    }

    /**
     * Holds the timestamped samples keyed by "wearable" and "sport_device", filled by the two
     * update methods and read by algorithmRuntime.
     */
    internal val algorithmSamples = HeartControlSampleTracker()
    /**
     * When non-null and the sport-device lock is off, it overrides the sensor rates in
     * currentEffectiveHeartRate and empties the heart sample in algorithmRuntime.
     */
    val debugManualHeartRate = MutableLiveData<Int?>(null)
    val isSimulatingHeartRate = MutableLiveData(false)
    val isAiControlled = MutableLiveData(true)
    val isCadencePaused = MutableLiveData(false)
    val playbackPauseState = MutableLiveData(HeartTrainPlaybackPauseState())
    /**
     * The reads of the pause state go through this snapshot; playbackPauseState may lag behind it
     * when the update was posted from a background thread.
     */
    @Volatile private var playbackPauseSnapshot = HeartTrainPlaybackPauseState()
    val bannerNoticeKey = MutableLiveData<String?>()
    val bannerNoticeText = MutableLiveData<String?>()
    val heartRateTrendMarkerEvent = MutableLiveData<HeartRateTrendMarkerEvent?>()
    val normalCourseCadenceRange = MutableLiveData<Pair<Int, Int>?>()
    val courseSections = MutableLiveData<List<AiHeartTrainSection>>()
    val courseDetail = MutableLiveData<HeartTrainCourseDetailResponse>()

    /** 普通课程运行中的小节状态，与课程目录缓存分开保存。 */
    val normalCourseRuntimeSections = MutableLiveData<List<AiHeartTrainSection>>()

    /** 页二 UI 状态。 */
    val secondScreenUiState = MutableLiveData(HeartTrainSecondScreenUiState())

    /**
     * On the main thread, the new state is set synchronously. Elsewhere, the transform is queued to
     * the main thread, so each transform starts from the previous result.
     */
    fun updateOverlayUiState(transform: (HeartTrainOverlayUiState) -> HeartTrainOverlayUiState) {
        updateHeartRateOnMainThread {
            overlayUiState.value = transform(overlayUiState.value ?: HeartTrainOverlayUiState())
        }
    }

    /**
     * Unlike updateOverlayUiState, the transform runs at once on the calling thread against the
     * current LiveData value; only the assignment is posted when off the main thread.
     */
    fun updateSecondScreenUiState(
        transform: HeartTrainSecondScreenUiState.() -> HeartTrainSecondScreenUiState
    ) {
        val nextState = (secondScreenUiState.value ?: HeartTrainSecondScreenUiState()).transform()
        if (Looper.myLooper() == Looper.getMainLooper()) {
            secondScreenUiState.value = nextState
        } else {
            secondScreenUiState.postValue(nextState)
        }
    }

    /**
     * Reads the volatile snapshot, so it can be called from any thread and always reflects the
     * last updatePlaybackPauseState.
     */
    fun currentPlaybackPauseState(): HeartTrainPlaybackPauseState {
        return playbackPauseSnapshot
    }

    fun isAutoPausedOnly(): Boolean = playbackPauseSnapshot.autoPausedOnly

    fun isManualPaused(): Boolean = playbackPauseSnapshot.manualPaused

    /**
     * The snapshot is replaced before LiveData is touched, so the returned state and any following
     * current* reads already include the change even when the LiveData update is posted.
     */
    fun updatePlaybackPauseState(
        transform: HeartTrainPlaybackPauseState.() -> HeartTrainPlaybackPauseState
    ): HeartTrainPlaybackPauseState {
        val nextState = playbackPauseSnapshot.transform()
        playbackPauseSnapshot = nextState
        if (Looper.myLooper() == Looper.getMainLooper()) {
            playbackPauseState.value = nextState
        } else {
            playbackPauseState.postValue(nextState)
        }
        return nextState
    }

    /**
     * A manual debug rate wins unless the sport-device lock is set, and it counts only while the
     * independent device is reported connected; otherwise the result is 0. Without one, the same
     * resolution as publishResolvedHeartRate is used with the sport device taken as connected, but
     * only the rate is returned and no LiveData changes.
     */
    fun currentEffectiveHeartRate(): Int {
        val deviceConnected = HeartDeviceManager.isHeartRateDeviceConnected()
        if (!AiHeartTrainingHeartRateSession.lockedSportDeviceHeartRate) {
            debugManualHeartRate.value?.let {
                return if (AiHeartTrainingHeartRateSession.isIndependentConnected(deviceConnected)) it else 0
            }
        }
        return AiHeartTrainingHeartRateSession.resolve(
            wearRate = wearHeartRate.value ?: 0,
            sportDeviceRate = sportDeviceHeartRate.value ?: 0,
            wearConnected = deviceConnected && !AiHeartTrainingHeartRateSession.lockedSportDeviceHeartRate,
            sportConnected = true
        ).rate
    }

    /**
     * Always posted, so even a main-thread caller sees the new value only on a later loop pass.
     */
    fun updateDebugManualHeartRate(rate: Int?) {
        debugManualHeartRate.postValue(rate)
    }

    fun startSimulatedHeartRate(min: Int = 20, max: Int = 180) {
        // 空实现
    }

    /**
     * With resetToNull false, as onCleared passes, nothing happens.
     */
    fun stopSimulatedHeartRate(resetToNull: Boolean = false) {
        if (resetToNull) {
            debugManualHeartRate.postValue(null)
        }
    }

    fun markAssessmentAlgorithmReady() {
        assessmentAlgorithmParamsReady.postValue(true)
    }

    fun resetAssessmentAlgorithmParamsReady() {
        assessmentAlgorithmParamsReady.postValue(false)
    }

    /**
     * Each runtime section is paired with the link at the same index in the flattened catalogue
     * links to get its broadcast events. When the plan has no links, the sections come from
     * catalogues, getOrNull finds nothing, and every event list is empty. Cadence limits become
     * Doubles, and algPhaseId fills both algPhaseId and linkAlgId.
     */
    internal fun publishAssessmentSections(lessonPlan: HeartAssessmentLessonPlanBean?) {
        val sections = toAssessmentRuntimeSections(lessonPlan)
        val catalogues = lessonPlan?.catalogue.orEmpty()
        val links = catalogues.flatMap { it.links }
        assessmentRuntimeSections.postValue(sections)
        assessmentProgressSections.postValue(
            sections.mapIndexed { index, section ->
                val trainEvents = ArrayList(
                    links.getOrNull(index)?.boardcastEvent.orEmpty().map { event ->
                        event.toTrainBoardEvent()
                    }
                )
                AiHeartTrainSection(
                    id = section.id,
                    name = section.name,
                    enableSkip = section.canSkip,
                    sustainTime = section.durationSeconds,
                    minStrokeRate = section.minCadence.toDouble(),
                    maxStrokeRate = section.maxCadence.toDouble(),
                    targetHeartRate = section.targetHeartRate,
                    algPhaseId = section.algPhaseId,
                    linkAlgId = section.algPhaseId,
                    backgroundVoiceId = section.backgroundVoiceId,
                    broadcastEvent = trainEvents
                )
            }
        )

    }

    /**
     * Field-for-field copy into the course response type, so assessment events can travel in
     * AiHeartTrainSection.broadcastEvent.
     */
    private fun HeartAssessmentLessonPlanBean.Catalogue.Link.BoardcastEvent.toTrainBoardEvent(): HeartTrainCourseBoardEventResponse {
        return HeartTrainCourseBoardEventResponse(
            eventTime = eventTime,
            eventContent = eventContent,
            displayText = displayText,
            voiceId = voiceId
        )
    }

    /**
     * Every link across all catalogues becomes a section, in catalogue order. With no links at
     * all, each catalogue becomes a placeholder phase with zero targets and no skip, except one
     * with a blank name and a duration of 0 or less, which is dropped. Dropped entries leave gaps:
     * for catalogues [blank with duration 0, "Warm" with duration 60], one section results, with
     * index 1 and id "2".
     */
    private fun toAssessmentRuntimeSections(
        lessonPlan: HeartAssessmentLessonPlanBean?
    ): List<HeartAssessmentRuntimeSection> {
        val catalogues = lessonPlan?.catalogue.orEmpty()
        val links = catalogues.flatMap { it.links }
        if (links.isNotEmpty()) {
            return links.mapIndexed { index, link ->
                toAssessmentRuntimeSection(link, index)
            }
        }
        return catalogues.mapIndexedNotNull { index, catalogue ->
            val phaseId = index + 1
            val firstLink = catalogue.links.firstOrNull()
            if (firstLink != null) {
                toAssessmentRuntimeSection(
                    link = firstLink,
                    index = index,
                    displayName = catalogue.name,
                    fallbackPhaseId = phaseId
                )
            } else if (catalogue.name.isBlank() && catalogue.duration <= 0) {
                null
            } else {
                HeartAssessmentRuntimeSection(
                    index = index,
                    id = phaseId.toString(),
                    name = catalogue.name,
                    algPhaseId = phaseId,
                    durationSeconds = catalogue.duration,
                    finishTimeSeconds = catalogue.duration,
                    targetHeartRate = 0,
                    minCadence = 0,
                    maxCadence = 0,
                    canSkip = false,
                    fixedLoad = null,
                    increasedLoad = null
                )
            }
        }
    }

    /**
     * The phase id is the link's own id when it is positive, then fallbackPhaseId when it is
     * positive, then index + 1. The name falls back to displayName, then to a numbered default.
     * Load values of 0 or less become null.
     */
    private fun toAssessmentRuntimeSection(
        link: HeartAssessmentLessonPlanBean.Catalogue.Link,
        index: Int,
        displayName: String = "",
        fallbackPhaseId: Int = 0
    ): HeartAssessmentRuntimeSection {
        val algPhaseId = link.resolvedAlgPhaseId()?.takeIf { it > 0 }
            ?: fallbackPhaseId.takeIf { it > 0 }
            ?: index + 1
        val durationSeconds = link.duration
        // When finishTime is missing or not positive, the duration is used. For example, a
        // duration of 300 with no finishTime gives 300, so an event at 300 becomes endVoice.
        val finishSeconds = link.finishTime?.takeIf { it > 0 } ?: durationSeconds
        val events = link.boardcastEvent
        fun eventContent(time: Int): String = resolveAssessmentEventContent(events, time)
        // Start, reminder and skip voices come from the events at 0, at
        // ASSESSMENT_REMINDER_EVENT_TIME and at ASSESSMENT_SKIP_EVENT_TIME. fixedSpeed is set only
        // when minSpeed is positive and equal to maxSpeed, for example min 8 and max 8 give 8.0,
        // while min 6 and max 8 give null.
        return HeartAssessmentRuntimeSection(
            index = index,
            id = link.id.takeIf { it.isNotEmpty() } ?: algPhaseId.takeIf { it > 0 }?.toString() ?: "",
            name = link.name.takeIf { it.isNotBlank() }
                ?: displayName.ifBlank { "小节${index + 1}" },
            algPhaseId = algPhaseId,
            durationSeconds = durationSeconds,
            finishTimeSeconds = finishSeconds,
            targetHeartRate = 0,
            minCadence = link.minStrokeRate.toInt(),
            maxCadence = link.maxStrokeRate.toInt(),
            canSkip = link.enableSkip,
            fixedLoad = link.fixedLoad?.takeIf { it > 0 },
            increasedLoad = link.increasedLoad?.takeIf { it > 0 },
            startVoice = eventContent(0),
            reminderVoice = eventContent(ASSESSMENT_REMINDER_EVENT_TIME),
            // 结束播报按小节时长或结束时间匹配
            endVoice = events.firstOrNull {
                it.eventTime == durationSeconds || (finishSeconds > 0 && it.eventTime == finishSeconds)
            }?.eventContent.orEmpty(),
            skipVoice = eventContent(ASSESSMENT_SKIP_EVENT_TIME),
            backgroundVoiceId = link.backgroundVoiceId,
            fixedSpeed = link.minSpeed?.takeIf { it > 0 && it == link.maxSpeed }?.toDouble()
        )
    }

    /**
     * The first event with a matching time wins; with no match the result is an empty string.
     */
    private fun resolveAssessmentEventContent(
        events: List<HeartAssessmentLessonPlanBean.Catalogue.Link.BoardcastEvent>,
        eventTime: Int
    ): String {
        return events.firstOrNull { it.eventTime == eventTime }?.eventContent.orEmpty()
    }

    /**
     * A blank id sends no request. Failures use the default empty callbacks, so deviceDetailBean
     * keeps its previous value.
     */
    fun getDeviceProperty(deviceUserRelId: String) {
        if (deviceUserRelId.isBlank()) return
        request(
            showLoading = false,
            request = { repository().deviceProperty(deviceUserRelId) },
            success = { deviceDetailBean.postValue(it) }
        )
    }

    /**
     * The type id is stored before the request, so publishSportsDataBean filters with it once the
     * config arrives. The request always sends hiddenResistanceSwitch as 1.
     */
    fun getCourseShowConfig(equipInfoName: String, equipTypeId: String) {
        val params = mapOf<String, Any>(
            "equipInfoName" to equipInfoName,
            "equipTypeId" to equipTypeId,
            "hiddenResistanceSwitch" to 1
        )
        sportsDataEquipTypeId = equipTypeId
        request(
            showLoading = false,
            request = { repository().courseShowConfig(params) },
            success = {
                rawSportsDataBean = it
                publishSportsDataBean()
            }
        )
    }

    /**
     * The mode is passed explicitly because postValue has not yet updated
     * assessmentPlaybackConfig, so isAssessmentVideoMasterMode would still read the previous
     * config.
     */
    fun applyAssessmentPlaybackConfig(config: AssessmentSessionPlaybackConfig) {
        assessmentPlaybackConfig.postValue(config)
        publishSportsDataBean(config.timelineMode == AssessmentTimelineMode.VIDEO_MASTER)
    }

    fun isAssessmentVideoMasterMode(): Boolean {
        return assessmentPlaybackConfig.value?.timelineMode == AssessmentTimelineMode.VIDEO_MASTER
    }

    /**
     * Does nothing until getCourseShowConfig has succeeded. With control metrics on, equipment
     * type "1" gains a "--" resistance row and type "2" a gradient row, each only if missing. With
     * them off, ids "5" and "6" are removed even when the server sent them. Because the list is
     * copied into a new ArrayList, rawSportsDataBean's configs stay unchanged.
     */
    fun publishSportsDataBean(includeControlMetrics: Boolean? = null) {
        val rawBean = rawSportsDataBean ?: return
        val shouldIncludeControlMetrics = includeControlMetrics ?: isAssessmentVideoMasterMode()
        val configs = ArrayList(rawBean.configs)
        if (shouldIncludeControlMetrics && sportsDataEquipTypeId == "1" && configs.none { it.id == "5" }) {
            configs.add(DeviceSportsDataBean.Config("--", "阻力", "5"))
        }
        if (shouldIncludeControlMetrics && sportsDataEquipTypeId == "2" && configs.none { it.id == "6" }) {
            configs.add(DeviceSportsDataBean.Config("--", "坡度", "6"))
        }

        val hiddenSportIds = if (shouldIncludeControlMetrics) emptySet() else setOf("5", "6")
        val filteredConfigs = configs.filterNot { it.id in hiddenSportIds }
        sportsDataBean.postValue(rawBean.copy(configs = ArrayList(filteredConfigs)))
    }

    /**
     * A plain structural copy of the detail into the response type. Each link takes its
     * catalogueId from the enclosing chapter's id, and the list fields are copied into new
     * ArrayLists.
     */
    internal fun toTrainCourseDetail(details: HeartCourseDetailsBean): HeartTrainCourseDetailResponse {
        return HeartTrainCourseDetailResponse(
            userCourseId = details.userCourseId,
            courseTemplateId = details.courseTemplateId,
            equipmentId = details.equipmentId,
            name = details.name,
            duration = details.duration,
            grade = details.grade,
            gradeDesc = details.gradeDesc,
            cover = details.cover,
            minHeartRatePercent = details.minHeartRatePercent,
            maxHeartRatePercent = details.maxHeartRatePercent,
            minHeartRate = details.minHeartRate,
            maxHeartRate = details.maxHeartRate,
            profitImages = ArrayList(details.profitImages),
            broadcastEvent = ArrayList(
                details.broadcastEvent.map {
                    HeartTrainCourseEventResponse(
                        eventCode = it.eventCode,
                        eventName = it.eventName,
                        eventContent = it.eventContent,
                        displayText = it.displayText,
                        voiceId = it.voiceId
                    )
                }
            ),
            catalogue = ArrayList(
                details.catalogue.map { chapter ->
                    HeartTrainCourseCatalogueResponse(
                        id = chapter.id,
                        name = chapter.name,
                        beginTime = chapter.beginTime,
                        endTime = chapter.endTime,
                        sort = chapter.sort,
                        minHeartRatePercent = chapter.minHeartRatePercent,
                        maxHeartRatePercent = chapter.maxHeartRatePercent,
                        minHeartRate = chapter.minHeartRate,
                        maxHeartRate = chapter.maxHeartRate,
                        links = ArrayList(
                            chapter.links.map { section ->
                                HeartTrainCourseLinkResponse(
                                    id = section.id,
                                    catalogueId = chapter.id,
                                    name = section.name,
                                    crux = section.crux,
                                    beginDesc = section.beginDesc,
                                    beginTime = section.beginTime,
                                    endTime = section.endTime,
                                    sustainTime = section.sustainTime,
                                    minSpeed = section.minSpeed,
                                    maxSpeed = section.maxSpeed,
                                    minResistance = section.minResistance,
                                    maxResistance = section.maxResistance,
                                    minGradient = section.minGradient,
                                    maxGradient = section.maxGradient,
                                    minStrokeRate = section.minStrokeRate,
                                    maxStrokeRate = section.maxStrokeRate,
                                    targetHeartRate = section.targetHeartRate,
                                    targetHeartRatePercent = section.targetHeartRatePercent,
                                    sort = section.sort,
                                    linkAlgId = section.linkAlgId,
                                    broadcastEvent = ArrayList(
                                        section.broadcastEvent.map { event ->
                                            HeartTrainCourseBoardEventResponse(
                                                eventTime = event.eventTime,
                                                eventContent = event.eventContent,
                                                displayText = event.displayText,
                                                voiceId = event.voiceId
                                            )
                                        }
                                    )
                                )
                            }
                        )
                    )
                }
            ),
            videos = ArrayList(details.videos),
            scene = details.scene
        )
    }

    /** 普通课程完成播报文本。 */
    fun getNormalCourseCompletionVoiceText(): String {
        // Returns an empty string when no detail is loaded or when no event carries the
        // course-completed code.
        return courseDetail.value?.broadcastEvent
            ?.firstOrNull { it.eventCode == HeartNormalCourseNotice.COURSE_COMPLETED.code }
            ?.eventContent
            .orEmpty()
    }

    /**
     * 同时发布课程小节和运行态小节。
     *
     * @param sections 普通课程小节。
     */
    internal fun publishNormalCourseSections(sections: List<AiHeartTrainSection>) {
        // Both values are posted, so skipNormalCourseSection may still read the previous lists
        // until the main thread delivers these.
        courseSections.postValue(sections)
        normalCourseRuntimeSections.postValue(sections)
    }

    /**
     * A blank title falls back to a default and a negative total becomes 0. Elapsed time restarts
     * at 0 and the target heart rate is hidden.
     */
    internal fun updateSecondScreenCourseInfo(courseTitle: String, totalSeconds: Int) {
        val safeTitle = courseTitle.ifBlank { "心率课程" }
        val safeTotalSeconds = totalSeconds.coerceAtLeast(0)
        updateSecondScreenUiState {
            copy(
                courseTitle = safeTitle,
                elapsedSeconds = 0,
                totalSeconds = safeTotalSeconds,
                showTargetHeartRate = false
            )
        }
    }

    /**
     * 优先解析详情里的时长字段，缺失时用课程小节时长累加兜底。
     */
    internal fun resolveCourseDetailDurationSeconds(data: HeartTrainCourseDetailResponse): Int {
        // The fallback sum uses sustainTime when it is positive, else endTime minus beginTime
        // clamped at 0. For example, a link with sustainTime 0, beginTime 30 and endTime 90 adds
        // 60.
        parseDurationSeconds(data.duration.toString())?.let { return it }
        val sectionDurationSeconds = data.catalogue
            .flatMap { it.links }
            .sumOf { section ->
                section.sustainTime.takeIf { it > 0 }
                    ?: (section.endTime - section.beginTime).coerceAtLeast(0)
            }
        return sectionDurationSeconds
    }

    /**
     * "600" gives 600, "01:02:03" gives 3723 and "05:30" gives 330. Non-numeric parts are dropped
     * before counting, so "1:x:30" gives 90. Any other shape keeps only its digits, so "45min"
     * gives 45, and a result of 0 gives null.
     */
    private fun parseDurationSeconds(duration: String): Int? {
        if (duration.isBlank()) return null
        duration.toIntOrNull()?.takeIf { it > 0 }?.let { return it }
        if (duration.contains(":")) {
            val parts = duration.split(":").mapNotNull { it.toIntOrNull() }
            when (parts.size) {
                3 -> return parts[0] * 3600 + parts[1] * 60 + parts[2]
                2 -> return parts[0] * 60 + parts[1]
            }
        }
        return duration.filter { it.isDigit() }.toIntOrNull()?.takeIf { it > 0 }
    }

    /**
     * 页二手动跳集，按已播放秒数截断当前小节。
     *
     * @param sectionIndex 目标小节索引，最后一节直接返回完成。
     * @param progressSeconds 当前小节已播放秒数。
     */
    fun skipNormalCourseSection(sectionIndex: Int, progressSeconds: Int): CourseSkipResult? {
        // The runtime list is preferred because earlier skips have already shortened it there.
        val currentSections = normalCourseRuntimeSections.value?.takeIf { it.isNotEmpty() }
            ?: courseSections.value?.takeIf { it.isNotEmpty() }
            ?: return null
        if (sectionIndex !in currentSections.indices) return null
        // Skipping from the last section reports completion and leaves the list unchanged.
        if (sectionIndex == currentSections.lastIndex) return CourseSkipResult(finished = true)
        // For example, beginTime 120, duration 300 and progress 45 give endTime 165, sustainTime
        // 45 and no further skip for that section. Progress above the duration is cut to the
        // duration.
        val playedSeconds = progressSeconds.coerceIn(0, currentSections[sectionIndex].durationSeconds)
        val runtimeSections = currentSections.mapIndexed { index, item ->
            if (index == sectionIndex) {
                item.copy(
                    enableSkip = false,
                    endTime = item.beginTime + playedSeconds,
                    sustainTime = playedSeconds
                )
            } else {
                item
            }
        }
        // Assigned directly with setValue, so this method has to be called on the main thread.
        normalCourseRuntimeSections.value = runtimeSections
        return CourseSkipResult(finished = false)
    }

    internal fun buildSectionsFromCatalogue(
        catalogues: List<HeartTrainCourseCatalogueResponse>,
    ): List<AiHeartTrainSection> {
        // The maximum heart rate comes from the user's measured max rate and age and is used to
        // turn the catalogue into sections with heart-rate targets.
        val userInfo = HeartRateHostAccess.currentUser()
        val hrMax = HeartZoneCalculator.resolveHrMax(
            measuredHrMax = userInfo.userHealthDataDTO.maxRate,
            age = userInfo.userBasicDataDTO.age
        )
        return HeartNormalCourseSectionMapper.buildSections(
            catalogue = catalogues,
            hrMax = hrMax
        )
    }

    /**
     * Runs one training request in the view-model scope. [success] gets the parsed data,
     * [failure] runs when the server refuses the request and [error] on any other failure.
     */
    private fun <T> request(
        showLoading: Boolean,
        request: suspend () -> T,
        success: (T) -> Unit = {},
        error: () -> Unit = {},
        failure: () -> Unit = {},
    ): Job = viewModelScope.launch {
        // Because success runs inside the try, an exception thrown by a success callback is also
        // routed to failure or error.
        if (showLoading) loadingChange.showDialog.postValue("")
        try {
            success(request())
        } catch (e: CancellationException) {
            // Rethrown so that cancelling viewModelScope ends the coroutine instead of reaching
            // error(). The finally block still dismisses the loading dialog.
            throw e
        } catch (e: VBAppException) {
            failure()
        } catch (e: Throwable) {
            error()
        } finally {
            if (showLoading) loadingChange.dismissDialog.postValue(false)
        }
    }

    /**
     * Throws IllegalStateException when no host is registered; inside request this lands in the
     * Throwable branch and calls error().
     */
    internal fun repository(): HeartRateRepository {
        return HeartRateHostRegistry.current()?.repository
            ?: error("HeartRateHostRegistry is not installed")
    }

    fun getAssessmentLessonPlan(equipmentId: String, type: Int = 1) {
        // the request that also publishes the assessment's sections and broadcast map
        viewModelScope.launch {
            // Runs in viewModelScope, so the request is cancelled together with the view model.
            AssessmentLessonPlanRequest(0, false, this@HeartTrainViewModel, false, this@HeartTrainViewModel, equipmentId, type)()
        }
    }

    fun loadCourseDetailSections(courseId: String) {
        // Shows the loading dialog. A null response does nothing. Otherwise the mapped detail is
        // posted, sections are built from the mapped catalogue, and the second-screen title and
        // total duration are reset.
        request(
            showLoading = true,
            request = {
                repository().getCourseDetail(
                    mapOf(
                        "courseId" to courseId,
                        "lang" to HeartRateHostAccess.locale()
                    )
                )
            },
            success = {
                it?.let { details ->
                    val detail = toTrainCourseDetail(details)
                    courseDetail.postValue(detail)
                    publishNormalCourseSections(buildSectionsFromCatalogue(detail.catalogue))
                    updateSecondScreenCourseInfo(detail.name, resolveCourseDetailDurationSeconds(detail))
                }
            }
        )
    }

    fun getTrainingFatigueEligibility(
        params: Map<String, Any?>,
        onSuccess: (HeartTrainingFatigueEligibilityBean?) -> Unit,
        onFailure: () -> Unit
    ) {
        // Adding the "lang" pair replaces any "lang" key the caller passed. Server refusals and
        // other errors both reach onFailure.
        request(
            showLoading = false,
            request = {
                repository().getTrainingFatigueEligibility(
                    params + ("lang" to HeartRateHostAccess.locale())
                )
            },
            success = onSuccess,
            error = onFailure,
            failure = onFailure
        )
    }

    fun getTrainingFatigueConfig(
        onSuccess: (List<HeartTrainingFatigueConfigBean>?) -> Unit,
        onFailure: () -> Unit
    ) {
        // The only parameter is the locale. onSuccess may receive null, and both failure kinds
        // call onFailure.
        request(
            showLoading = false,
            request = {
                repository().getTrainingFatigueConfigs(mapOf("lang" to HeartRateHostAccess.locale()))
            },
            success = onSuccess,
            error = onFailure,
            failure = onFailure
        )
    }

    /** 评估结算。 */
    fun submitAssessSettlement(body: Map<String, Any?>, onSuccess: (String?) -> Unit, onFailure: () -> Unit) {
        // The caller's body is sent unchanged, without the locale added by the other calls.
        request(
            showLoading = false,
            request = { repository().assessSettlement(body) },
            success = onSuccess,
            error = onFailure,
            failure = onFailure
        )
    }

    fun saveTrainingFatigueEvaluation(
        trainingRecordId: String,
        level: Int,
        onComplete: () -> Unit
    ) {
        // onComplete runs whether saving succeeds, is refused or fails, so the caller cannot tell
        // these outcomes apart.
        request(
            showLoading = false,
            request = {
                repository().saveTrainingFatigueEvaluation(
                    trainingRecordId = trainingRecordId,
                    level = level,
                    query = mapOf("lang" to HeartRateHostAccess.locale())
                )
            },
            success = { onComplete() },
            error = onComplete,
            failure = onComplete
        )
    }

}
