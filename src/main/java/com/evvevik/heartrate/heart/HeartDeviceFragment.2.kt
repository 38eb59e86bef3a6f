package com.evvevik.heartrate.heart

import androidx.lifecycle.lifecycleScope
import com.cc.control.bean.DeviceTrainBO
import com.evvevik.heartrate.algorithm.data.AlgorithmDataCollector
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentUiState
import com.evvevik.heartrate.api.HeartRateHostAccess
import com.evvevik.heartrate.assessment.video.AssessmentTimelineMode
import com.evvevik.heartrate.assessment.video.AssessmentVideoUrlSelector
import com.evvevik.heartrate.bean.AiHeartTrainSection
import com.evvevik.heartrate.databinding.HrFragmentHeartDeviceBinding
import com.evvevik.heartrate.viewmodel.HeartTrainViewModel
import com.v.base.VBFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class HeartDeviceFragment : VBFragment<HrFragmentHeartDeviceBinding, HeartTrainViewModel>() {
    private var assessmentAlgorithmParamsReady = false
    private var assessmentAppPassivePause = false
    private var assessmentDeviceConnectionError = false
    private var assessmentPlaybackGateOpen = false
    private var assessmentRuntimeSectionsReady = false
    private var assessmentTimelineFrozen = false
    private var assessmentUsesVideoMasterClock = false
    private var normalObservationJob: Job? = null

    lateinit var latestDeviceTrainBean: DeviceTrainBO
    private var hasNormalDeviceSnapshot = false
    private var normalDeviceCharacterReady = false
    private var heartSections: List<AiHeartTrainSection> = emptyList()
    private var hasPlayedNormalCompletionVoice = false
    private var normalCourseNormalCompletionStarted = false
    override fun createObserver() {
        if (!isAssessmentCourse() && getEquipmentId() == "2") {
            // Cancel any earlier loop so that calling createObserver again never leaves two loops
            // running. The viewLifecycleOwner scope stops the loop when the view is destroyed.
            normalObservationJob?.cancel()
            normalObservationJob = viewLifecycleOwner.lifecycleScope.launch {
                // Re-evaluates the latest device snapshot once per second for non-assessment courses.
                while (isActive) {
                    delay(1000L)

                    // latestDeviceTrainBean is lateinit, so hasNormalDeviceSnapshot must be
                    // checked before it is read, or the read throws. Sections and the device
                    // character must also have arrived.
                    val canProcess =
                        normalDeviceCharacterReady && hasNormalDeviceSnapshot && heartSections.isNotEmpty()
                    if (canProcess) {
                        handleNonAssessmentStatus(latestDeviceTrainBean)
                    }
                }
            }
        }
        mViewModel.assessmentAlgorithmParamsReady.observe(viewLifecycleOwner) { ready ->
            if (!isAssessmentCourse()) return@observe
            // A null emission counts as not ready.
            assessmentAlgorithmParamsReady = ready == true
            if (isAssessmentVideoMasterMode()) {
                flushPendingAssessmentVideoSecond()
            }
        }
        mViewModel.assessmentLessonPlan.observe(viewLifecycleOwner) { planBean ->
            if (!isAssessmentCourse()) return@observe
            getHeartAlgorithmFacadeAdapter().updateAssessmentCourseBroadcastEvents(planBean?.courseBroadcastEvent)

            val config = AssessmentVideoUrlSelector.buildPlaybackConfig(requireContext(), planBean)
            mViewModel.applyAssessmentPlaybackConfig(config)
            mViewModel.getCourseShowConfig(courseShowEquipInfoName(),getEquipmentId())
            when (config.timelineMode) {
                AssessmentTimelineMode.DEVICE_CLOCK -> {
                    // The device clock needs no video start, so the playback gate opens at once.
                    // In video-master mode the activity takes the config instead.
                    assessmentPlaybackGateOpen = true
                    assessmentUsesVideoMasterClock = false
                }
                AssessmentTimelineMode.VIDEO_MASTER -> (activity as? HeartTrainActivity)?.bindAssessmentVideoConfig(config)
                else -> Unit
            }
        }
        mViewModel.assessmentRuntimeSections.observe(viewLifecycleOwner) { runtimeSections ->
            if (!isAssessmentCourse()) return@observe
            getHeartAlgorithmFacadeAdapter().updateAssessmentRuntimeSections(runtimeSections.orEmpty())
            mViewModel.isDeepAssessmentCourse.postValue(getHeartAlgorithmFacadeAdapter().isDeepAssessmentActive())
            mViewModel.assessmentUiState.postValue(
                HeartAssessmentUiState(
                    totalSections = runtimeSections.orEmpty().size.takeIf { it > 0 } ?: 4
                )
            )
            if (isAssessmentVideoMasterMode()) {
                // The flush is retried from both this observer and the params observer, so the
                // pending second goes out whichever one arrives last. Empty sections keep it held
                // back.
                assessmentRuntimeSectionsReady = runtimeSections.orEmpty().isNotEmpty()
                flushPendingAssessmentVideoSecond()
            }
        }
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
        mViewModel.normalCourseRuntimeSections.observe(viewLifecycleOwner) { courseSections ->
            if (isAssessmentCourse()) return@observe
            heartSections = courseSections.orEmpty()
            getHeartAlgorithmFacadeAdapter().updateNormalCourseRuntimeSections(heartSections)
        }
        mViewModel.courseDetail.observe(viewLifecycleOwner) { courseDetail ->
            AlgorithmDataCollector.updateLesson(
                courseDetail,
                HeartRateHostAccess.trainingReporter().prepareId,
                getCourseSourceType().toString(),
                getAssessType()
            )
            getHeartAlgorithmFacadeAdapter().updateNormalCourseBroadcastEvents(courseDetail?.broadcastEvent)
            getHeartAlgorithmFacadeAdapter().updateNormalCourseScene(courseDetail?.scene ?: 0)
            // Assessment courses build their playback config from the lesson plan, so this only
            // runs for normal courses with a loaded detail.
            if (!isAssessmentCourse() && courseDetail != null) {
                val config = AssessmentVideoUrlSelector.buildPlaybackConfig(requireContext(), courseDetail)
                mViewModel.applyAssessmentPlaybackConfig(config)
                if (config.timelineMode == AssessmentTimelineMode.VIDEO_MASTER) {
                    (activity as? HeartTrainActivity)?.bindAssessmentVideoConfig(config)
                }
            }
        }

        mViewModel.deviceDetailBean.observe(viewLifecycleOwner) { deviceBean ->
            if (deviceBean != null) {
                val device = deviceBean.toDeviceDetailBean()
                registerDevice()
                if (isAssessmentCourse()) {
                    getHeartAlgorithmFacadeAdapter().updateAssessmentDeviceCharacter(deviceBean)
                }
                if (!isAssessmentCourse()) {
                    getHeartAlgorithmFacadeAdapter().updateNormalCourseDeviceCharacter(deviceBean)
                    normalDeviceCharacterReady = true
                }

                // Only showSlope == 1 turns slope on. Any other value turns it off.
                getSportDeviceSession().setSlopeEnabled(device.showSlope == 1)
                getSportDeviceSession().setDeviceDetail(device)
                // The device is restarted only when the session reports that playback should
                // resume.
                if (getSportDeviceSession().shouldResumePlay()) {
                    getSportDeviceSession().startDevice()
                }
            }
        }


        mViewModel.secondScreenUiState.observe(viewLifecycleOwner) { uiState ->
            uiState ?: return@observe
            if (!isAssessmentCourse()) {
                val totalSeconds = uiState.totalSeconds
                val elapsedSeconds = uiState.elapsedSeconds
                // Going back to second 0 lets the completion voice play again on the next run.
                if (elapsedSeconds == 0) {
                    hasPlayedNormalCompletionVoice = false
                }
                // The totalSeconds > 0 guard stops a course with no known length from ending at
                // its first update.
                if (totalSeconds > 0 && elapsedSeconds >= totalSeconds) {
                    normalCourseNormalCompletionStarted = true
                    endTrain(true)
                }
            }
        }
    }
}
