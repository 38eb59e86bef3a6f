package com.evvevik.heartrate.heart

import android.os.Looper
import com.cc.control.BluetoothManager
import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.CommonApp
import com.evvevik.heartrate.algorithm.HeartNormalCourseFacadeResult
import com.evvevik.heartrate.algorithm.dispose.pid.HeartNormalCourseControlEvent
import com.evvevik.heartrate.algorithm.dispose.pid.HeartNormalCourseNotice
import com.evvevik.heartrate.algorithm.dispose.pid.HeartRateTrendMarkerEvent
import com.evvevik.heartrate.algorithm.dispose.pid.HeartResistanceAdjustDirection
import com.evvevik.heartrate.api.HeartRateSportDeviceCommand
import com.evvevik.heartrate.bean.HeartTrainPlaybackPauseState
import com.evvevik.heartrate.databinding.HrFragmentHeartDeviceBinding
import com.evvevik.heartrate.viewmodel.HeartTrainViewModel
import com.v.base.VBFragment
import kotlin.math.roundToInt

class HeartDeviceFragment : VBFragment<HrFragmentHeartDeviceBinding, HeartTrainViewModel>() {
    private enum class ManualPauseReason {
        NONE,
        APP,
        DEVICE,
        DISCONNECT,
        BACKGROUND,
    }

    private var assessmentStopHandled = false
    private var isVideoFailurePending = false
    private var assessmentTimelineFrozen = false
    private var manualPauseReason = ManualPauseReason.NONE
    private var deviceAckedManualPause = false
    private var isDeviceRun = false
    private var pendingBackgroundSpeed: Int? = null
    private var pendingBackgroundIncline: Int? = null
    private var lastDispatchedResistance: Int? = null
    private var lastDispatchedSpeed: Int? = null
    private var lastDispatchedIncline: Int? = null
    private var lastPlayedSectionIndex: Int = 0
    private val playedSectionBoardEvents = mutableSetOf<String>()
    private var lastPublishedFrozen = false
    private var lastPublishedManualFrozen = false

    internal fun handleNonAssessmentResult(
        result: HeartNormalCourseFacadeResult,
        bean: DeviceTrainBO,
        currentHeartRate: Int,
        isHeartConnected: Boolean,
        effectiveElapsedSeconds: Int,
    ) {
        // Control is rejected and the device paused before playback stops and training ends. The
        // early return skips every cadence, notice and control update for this result.
        if (result.stopRequested) {
            getHeartAlgorithmFacadeAdapter().recordNormalCourseControlAcceptance(accepted = false)
            getSportDeviceSession().pauseDevice()
            stopTrainingPlaybackForExit()
            endTrain(false)
            return
        }
        val targetCadenceMin = result.targetCadenceMin
        val targetCadenceMax = result.targetCadenceMax
        this.getMViewModel().getNormalCourseCadenceRange().postValue(
            if (targetCadenceMin != null && targetCadenceMax != null) {
                Pair(targetCadenceMin, targetCadenceMax)
            } else {
                null
            }
        )
        val nextSectionIndex = result.sectionIndex
        // A new section clears the spoken board events, so each section's events can be spoken
        // again.
        if (nextSectionIndex != lastPlayedSectionIndex) {
            playedSectionBoardEvents.clear()
            lastPlayedSectionIndex = nextSectionIndex
        }
        if (result.cadencePaused) {
            enterAutoPause()
        } else {
            exitAutoPause()
        }
        if (this.getMViewModel().isAiControlled().value != result.aiControlled) {
            this.getMViewModel().isAiControlled().postValue(result.aiControlled)
        }
        consumeNormalBusinessNotice(result.businessNotice)
        if (isHeartConnected &&
            result.businessNotice?.eventCode == HeartNormalCourseNotice.HEART_RATE_LOST.code
        ) {
            (activity as? HeartTrainActivity)?.showHeartRateLostDisconnectDialog()
        } else if (currentHeartRate > 0) {
            (activity as? HeartTrainActivity)?.dismissHeartRateLostDialogIfRecovered()
        }
        // Board events are not spoken while the cadence pause is active.
        if (!result.cadencePaused) {
            speakSectionBoardEventIfNeeded(nextSectionIndex, effectiveElapsedSeconds)
        }
        // When a pause starts, no command is dispatched this tick and the control is recorded as
        // not accepted.
        if (result.controlEvent == HeartNormalCourseControlEvent.CADENCE_PAUSE_STARTED ||
            result.controlEvent == HeartNormalCourseControlEvent.TREADMILL_ZERO_SPEED_PAUSE_STARTED
        ) {
            getHeartAlgorithmFacadeAdapter().recordNormalCourseControlAcceptance(accepted = false)
        } else {
            val desiredResistance = result.targetResistance
            val desiredIncline = result.targetIncline
            val (adjustDirection, reason) = when {
                desiredResistance != null -> {
                    // The algorithm's own direction wins. Otherwise the target is compared with
                    // the device drag, and a drag of 0 or below yields no direction.
                    val direction = result.resistanceAdjustDirection ?: when {
                        bean.drag > 0 && desiredResistance > bean.drag -> HeartResistanceAdjustDirection.UP
                        bean.drag > 0 && desiredResistance < bean.drag -> HeartResistanceAdjustDirection.DOWN
                        else -> null
                    }
                    direction to "阻力"
                }

                result.targetSpeed != null || desiredIncline != null -> {
                    // Speeds are compared in tenths, e.g. 5.4 km/h becomes 54. A current speed of
                    // 0 gives no speed direction, so the incline direction is tried instead.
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
            // A trend marker is posted only when a direction is known. Its position uses the
            // second-screen elapsed time, clamped to at least 0, and falls back to the effective
            // elapsed seconds.
            if (adjustDirection != null) {
                val elapsedSeconds = getMViewModel().getSecondScreenUiState().value?.elapsedSeconds
                    ?: effectiveElapsedSeconds
                val safeElapsedSeconds = elapsedSeconds.coerceAtLeast(0)
                this.getMViewModel().getHeartRateTrendMarkerEvent().postValue(
                    HeartRateTrendMarkerEvent(
                        desiredElapsedSeconds = effectiveElapsedSeconds,
                        markerElapsedSeconds = safeElapsedSeconds,
                        direction = adjustDirection,
                        controlLabel = reason,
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
            // Control also counts as accepted when the incline target is already reached, even if
            // nothing was dispatched.
            getHeartAlgorithmFacadeAdapter().recordNormalCourseControlAcceptance(
                accepted = deviceControlAccepted ||
                    result.inclineTargetAlreadyReached(
                        currentSpeedKmh = bean.speed,
                        currentIncline = bean.gradient,
                    ),
            )
        }
    }

    /**
     * Returns true when the device is accepted as being at, or commanded to, the targets, and
     * false when any guard blocks dispatch. The guard order matters: the background check runs
     * before the pause checks, so background targets are queued even while playback is frozen.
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
        if (!BluetoothManager.isConnect(getEquipmentId())) {
            return false
        }
        // While in the background with equipment "2", targets are only queued, and only if the
        // assessment may continue there. They are merged in as fallbacks on the next foreground
        // call.
        if (getEquipmentId() == "2" && CommonApp.activityManger.isAppRunningBackground()) {
            // In the background only remember the targets; they are sent later.
            if (canContinueAssessmentInBackground()) {
                if (targetSpeed != null) pendingBackgroundSpeed = targetSpeed
                if (targetIncline != null) pendingBackgroundIncline = targetIncline
            }
            return false
        }
        val speedTarget = targetSpeed ?: pendingBackgroundSpeed
        val inclineTarget = targetIncline ?: pendingBackgroundIncline
        if (isAssessmentCourse()) {
            if (assessmentStopHandled || assessmentTimelineFrozen) {
                return false
            }
            if (getEquipmentId() == "2" && !isDeviceRun) {
                return false
            }
        } else if (this.getMViewModel().currentPlaybackPauseState().isFrozen) {
            return false
        }
        if (targetResistance != null) {
            // The same resistance is re-sent while the device reading still differs. If the
            // reading already matches, it counts as accepted without sending.
            if (this.lastDispatchedResistance == null || this.lastDispatchedResistance != targetResistance || currentResistance != targetResistance) {
                this.lastDispatchedResistance = targetResistance
                if (currentResistance != targetResistance) {
                    accepted = getSportDeviceSession().tryDispatchControl(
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
        val shouldSendIncline = hasInclineTarget && (inclineTarget != this.lastDispatchedIncline || currentIncline != inclineTarget)// 当前坡度 与 目标坡度是否不同
        // Nothing needs sending here, so the queued background targets are dropped and the call
        // counts as accepted.
        if (!shouldSendSpeed && !shouldSendIncline) {
            pendingBackgroundSpeed = null
            pendingBackgroundIncline = null
            return true
        }
        // The last-dispatched values are recorded before the send result is known. A rejected
        // speed is retried only while the current speed is above zero and differs. A rejected
        // incline is retried whenever the current incline differs.
        if (shouldSendSpeed) this.lastDispatchedSpeed = speedTarget
        if (shouldSendIncline) this.lastDispatchedIncline = inclineTarget
        this.pendingBackgroundSpeed = null
        this.pendingBackgroundIncline = null
        return getSportDeviceSession().tryDispatchControl(
            HeartRateSportDeviceCommand(
                speed = if (shouldSendSpeed) speedTarget else null,
                incline = if (shouldSendIncline) inclineTarget else null
            )
        )
    }

    /**
     * Clearing these makes the next call resend every target, even one equal to the previous
     * target.
     */
    private fun resetLastDispatchedDeviceControls() {
        pendingBackgroundSpeed = null
        pendingBackgroundIncline = null
        lastDispatchedResistance = null
        lastDispatchedSpeed = null
        lastDispatchedIncline = null
    }

    /**
     * This returns early when already auto-paused, so freeze state is republished only on a real
     * change.
     */
    private fun enterAutoPause() {
        if (this.getMViewModel().currentPlaybackPauseState().autoPaused) {
            return
        }
        publishPlaybackFreeze(this.getMViewModel().updatePlaybackPauseState { copy(autoPaused = true) })
    }

    private fun exitAutoPause() {
        if (!this.getMViewModel().currentPlaybackPauseState().autoPaused) {
            return
        }
        publishPlaybackFreeze(this.getMViewModel().updatePlaybackPauseState { copy(autoPaused = false) })
    }

    /**
     * If already manually paused, this only records a device acknowledgement and keeps the first
     * reason. The state is republished either way.
     */
    private fun enterManualPause(reason: ManualPauseReason) {
        val currentState = this.getMViewModel().currentPlaybackPauseState()
        if (currentState.manualPaused) {
            if (reason == ManualPauseReason.DEVICE) deviceAckedManualPause = true
            if (manualPauseReason == ManualPauseReason.NONE) {
                manualPauseReason = reason
            }
            if ((reason == ManualPauseReason.APP || reason == ManualPauseReason.DEVICE) && !isAssessmentCourse()) {
                this.getMViewModel().updateOverlayUiState { copy(showNormalCoursePauseActions = true, showAppPausedHint = false) }
            }
            publishPlaybackFreeze(currentState)
            return
        }
        manualPauseReason = reason
        deviceAckedManualPause = reason == ManualPauseReason.DEVICE
        // Starting a manual pause suspends normal-course control and switches off the
        // AI-controlled flag.
        this.getHeartAlgorithmFacadeAdapter().notifyNormalCourseControlSuspended()
        if (this.getMViewModel().isAiControlled().value != false) {
            this.getMViewModel().isAiControlled().postValue(false)
        }
        publishPlaybackFreeze(
            this.getMViewModel().updatePlaybackPauseState {
                copy(manualPaused = true, manualPauseUiStable = false)
            }
        )
        if (reason == ManualPauseReason.APP || reason == ManualPauseReason.DEVICE) {
            if (!isAssessmentCourse()) {
                this.getMViewModel().updateOverlayUiState { copy(showNormalCoursePauseActions = true) }
            }
            // The notice is emitted for APP and DEVICE pauses even on assessment courses.
            emitNormalCourseEdgeNotice(HeartNormalCourseNotice.APP_FOREGROUND_PAUSE)
        }
    }

    private fun exitManualPause() {
        // While a video failure is pending, the manual pause cannot be lifted.
        if (isVideoFailurePending) {
            return
        }
        if (!this.getMViewModel().currentPlaybackPauseState().manualPaused) {
            return
        }
        manualPauseReason = ManualPauseReason.NONE
        deviceAckedManualPause = false
        publishPlaybackFreeze(
            this.getMViewModel().updatePlaybackPauseState {
                copy(manualPaused = false, manualPauseUiStable = false)
            }
        )
        this.getMViewModel().updateOverlayUiState {
            copy(showAppPausedHint = false, showNormalCoursePauseActions = false)
        }
    }

    /**
     * Resumes only in the foreground. DEVICE and BACKGROUND pauses resume. An APP pause resumes
     * only when the device acknowledged it on equipment "2". DISCONNECT keeps the pause.
     */
    private fun handleDeviceStarted() {
        if (isVideoFailurePending) {
            return
        }
        if (CommonApp.activityManger.isAppRunningBackground()) {
            return
        }
        if (this.getMViewModel().isManualPaused().not()) {
            return
        }
        when (manualPauseReason) {
            ManualPauseReason.DEVICE,
            ManualPauseReason.BACKGROUND,
            -> exitManualPause()
            ManualPauseReason.APP -> {
                if (deviceAckedManualPause && getEquipmentId() == "2"){
                    exitManualPause()
                }
            }
            else -> Unit
        }
    }

    private fun publishPlaybackFreeze(pauseState: HeartTrainPlaybackPauseState) {
        val frozen = pauseState.isFrozen
        lastPublishedFrozen = frozen
        lastPublishedManualFrozen = pauseState.manualPaused
        // On the main thread the value is set directly so later reads see it immediately. Other
        // threads must use postValue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.getMViewModel().isCadencePaused().value = frozen
        } else {
            this.getMViewModel().isCadencePaused().postValue(frozen)
        }
        this.getMViewModel().updateSecondScreenUiState {
            copy(cadencePaused = frozen)
        }
        // isDeviceRun follows only the manual pause and ignores the auto pause. It gates dispatch
        // for equipment "2" on assessment courses.
        isDeviceRun = !pauseState.manualPaused
    }

}
