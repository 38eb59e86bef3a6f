/*
 * Runs the assessment video for a training session and forwards the coordinator's callbacks to the
 * device fragment and the view model. Only VIDEO_MASTER timeline mode shows the player container
 * and builds a coordinator. Any other mode hides the container, releases any coordinator and
 * reports the playback gate opened with false. attachContainer must come before bindConfig, or
 * binding only sets the gate flag. Starting and resuming are blocked while canStartPlayback is
 * false, the resistance tip blocks interaction, or the notice dialog is showing.
 */
package com.evvevik.heartrate.heart

import android.view.View
import com.evvevik.heartrate.assessment.video.AssessmentSessionPlaybackConfig
import com.evvevik.heartrate.assessment.video.AssessmentTimelineMode
import com.evvevik.heartrate.assessment.video.AssessmentVideoCoordinator
import com.evvevik.heartrate.assessment.video.AssessmentVideoPlayerContainer
import com.evvevik.heartrate.dialog.AiHeartAssessmentNoticeDialog
import com.evvevik.heartrate.viewmodel.HeartTrainViewModel

/**
 * 训练页会话内视频编排（就绪、播放、失败与引导交互）。
 */
internal class HeartAssessmentVideoSession(
    private val deviceFragment: HeartDeviceFragment,
    private val viewModel: HeartTrainViewModel,
    private val canStartPlayback: () -> Boolean,
    private val onPlaybackFailed: () -> Unit
) : AssessmentVideoCoordinator.Callback {

    private var container: AssessmentVideoPlayerContainer? = null
    private var coordinator: AssessmentVideoCoordinator? = null
    /**
     * True once the fragment has been told the gate is open, or from the start in non-video modes.
     * This limits onReadyToStartTraining to one notification per binding.
     */
    private var readyGatePassed = false

    fun attachContainer(playerContainer: AssessmentVideoPlayerContainer) {
        container = playerContainer
    }

    fun bindConfig(config: AssessmentSessionPlaybackConfig, coverUrl: String? = null) {
        // Set before the container check, so a non-video mode counts as passed even when no
        // container is attached.
        readyGatePassed = config.timelineMode != AssessmentTimelineMode.VIDEO_MASTER
        val playerContainer = container ?: return
        if (config.timelineMode != AssessmentTimelineMode.VIDEO_MASTER) {
            coordinator?.release()
            coordinator = null
            playerContainer.visibility = View.GONE
            deviceFragment.onAssessmentPlaybackGateOpened(false)
            return
        }
        playerContainer.visibility = View.VISIBLE
        // The old coordinator is released before a new one is built, so a rebind never leaves two
        // coordinators driving the container.
        coordinator?.release()
        coordinator = AssessmentVideoCoordinator(playerContainer, this).apply {
            bindConfig(config, coverUrl)
        }
    }

    fun startIfReady() {
        if (!canStartPlayback()) return
        if (deviceFragment.isAssessmentResistanceTipInteractionBlocked()) return
        if (AiHeartAssessmentNoticeDialog.isNoticeShowing) return
        coordinator?.startPlaybackIfPrepared()
    }

    fun pause() {
        coordinator?.pausePlayback()
    }

    /**
     * Uses the same three checks as startIfReady; pause has no checks.
     */
    fun resume() {
        if (AiHeartAssessmentNoticeDialog.isNoticeShowing) return
        if (!canStartPlayback()) return
        if (deviceFragment.isAssessmentResistanceTipInteractionBlocked()) return
        coordinator?.resumePlayback()
    }

    fun seekToSection(sectionIndex: Int) {
        coordinator?.seekToSectionStart(sectionIndex)
    }

    fun applyVoiceDuck(active: Boolean) {
        coordinator?.applyVoiceDuck(active)
    }

    fun release() {
        coordinator?.release()
        coordinator = null
        container?.visibility = View.GONE
        // Reset so a later VIDEO_MASTER binding can report readiness again.
        readyGatePassed = false
    }

    override fun onReadyToStartTraining() {
        if (readyGatePassed) return
        readyGatePassed = true
        deviceFragment.onAssessmentPlaybackGateOpened(true)
    }

    override fun onPreparedToStartPlayback() {
        // When the device fragment reports the video device not ready, the gate is opened here, at
        // most once per binding. startIfReady still applies its own checks.
        if (!deviceFragment.isAssessmentVideoDeviceReady()) {
            onReadyToStartTraining()
        }
        startIfReady()
    }

    override fun onTimelineSecond(elapsedSecond: Int) {
        deviceFragment.onAssessmentVideoTimelineSecond(elapsedSecond)
    }

    /**
     * The message is dropped; only the constructor's callback runs.
     */
    override fun onPlaybackFailed(message: String) {
        onPlaybackFailed.invoke()
    }

    override fun onBufferingChanged(buffering: Boolean) {
        // postValue hands the value to the main thread, so this also works when called from
        // another thread. Values posted in quick succession may collapse to the last one.
        viewModel.assessmentVideoBuffering.postValue(buffering)
    }

    override fun onPlaybackCompleted() {
        deviceFragment.finishAssessmentByVideoCompletion()
    }
}
