package com.evvevik.player

import android.view.View
import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.CommonApp
import com.evvevik.common.socket.SocketManagerListener
import com.evvevik.common.utils.BackgroundTrainingReminderOwner
import com.evvevik.player.bean.CoursePlanBean
import com.evvevik.player.bean.LiveAndLiveRecordDetailsBean
import com.evvevik.player.databinding.PActivityVideoPlayerBinding
import com.evvevik.player.listener.PlayerListener
import com.evvevik.player.listener.VideoPlayerListener
import com.evvevik.player.recordedheartrate.RecordedCourseHeartRateHost
import com.evvevik.player.recordedheartrate.RecordedCourseHeartRateSectionMapper
import com.evvevik.player.recordedheartrate.RecordedCourseHeartRateTopChromePolicy
import com.evvevik.player.recordedheartrate.RecordedCourseSmartControlAvailability
import com.evvevik.player.recordedheartrate.RecordedSmartControlActiveSource
import com.evvevik.player.recordedheartrate.RecordedSmartControlDispatcher
import com.evvevik.player.recordedheartrate.RecordedSmartControlPolicy
import com.evvevik.player.recordedheartrate.RecordedSmartControlRuntimeContext
import com.evvevik.player.recordedheartrate.RecordedSmartControlTelemetry
import com.evvevik.player.recordedheartrate.RecordedSmartControlUserMode
import com.evvevik.player.utils.DeviceDispose
import com.evvevik.player.viewmodel.VideoPlayViewModel
import com.evvevik.player.views.AliPlayerView
import com.v.base.VBActivity
import com.v.base.utils.vbAddFragment
import com.v.base.utils.vbShowFragment
import com.v.log.util.log
import com.v.log.util.logSave

class VideoPlayerActivity : VBActivity<PActivityVideoPlayerBinding, VideoPlayViewModel>(),
    View.OnClickListener, BackgroundTrainingReminderOwner, VideoPlayerListener, SocketManagerListener,
    PlayerListener, RecordedCourseHeartRateHost {
    private var EQUIPMENT_ID: String = ""

    private var deviceDispose: DeviceDispose? = null

    private var isPlayComplete = false

    private var lastRecordedZeroTargetLink: CoursePlanBean.CourseCataloguePOS.CourseLink? = null

    private var recordedMiniHeartTopChromeLatched = false

    fun refreshRecordedHeartRateTopChrome() {
        // This does nothing outside recorded heart-rate-controlled playback, including the latch
        // update.
        if (!isHeartRateControlRecordedPlayback) return
        val hasHeartRateDevice = mViewModel.deviceDetailBean.value?.isHeartRateControl == true
        val latch = RecordedCourseHeartRateTopChromePolicy.shouldShowMiniHeartChrome(
            isHeartRateControlRecorded = true,
            hasHeartRateDevice = hasHeartRateDevice,
            heartRate = recordedCurrentHeartRate(),
            chromeLatched = recordedMiniHeartTopChromeLatched,
            heartRateConnected = rateFragment.isRecordedIndependentHeartRateConnected
        )
        // The latch is sticky. Once the policy returns true, the flag stays set for the life of
        // this activity and is fed back as chromeLatched, so the mini heart chrome does not
        // disappear when the heart rate drops to zero or the device drops out.
        if (latch) recordedMiniHeartTopChromeLatched = true
        val showOrdinaryRateCard =
            RecordedCourseHeartRateTopChromePolicy.shouldShowOrdinaryHeartCard(latch)
        rateFragment.setRecordedHeartCardVisible(showOrdinaryRateCard)
        // The rate fragment must be attached before vbShowFragment below, and before its resume
        // hook can run registerDevice.
        ensureRateFragmentAttachedForRecordedHeartRate()
        if (recordedHeartRateOverlayFragment.isAdded) {
            recordedHeartRateOverlayFragment.setMiniHeartChromeEnabled(latch)
        }
        vbShowFragment(rateFragment)
    }

    private fun ensureRateFragmentAttachedForRecordedHeartRate() {
        if (isRateFragmentAttached()) return
        vbAddFragment(rateFragment, mDataBinding.layoutContent.id)
        // Device registration is deferred to the fragment's resume, so it happens only after the
        // fragment is actually attached.
        rateFragment.setFragmentResume {
            "rateFragment  设备注册开始".logSave()
            registerDevice()
        }
    }

    /* ---------- RecordedCourseHeartRateHost ---------- */

    override fun recordedDeviceTrainBean(): DeviceTrainBO? = mViewModel.deviceTrainBean.value

    override fun recordedAliPlayerView(): AliPlayerView = mDataBinding.videoPlayer

    override fun recordedIsPlaybackFinished(): Boolean = isPlayComplete

    override fun recordedIsVideoPaused(): Boolean {
        // Paused is taken as the inverse of isPlayer, so a player that has not started also reads
        // as paused.
        return !mDataBinding.videoPlayer.isPlayer
    }

    override fun setRecordedLessonPlanControlSuppressed(suppressed: Boolean) {
        deviceDispose?.setSuppressLessonPlanControlForHeartRatePid(suppressed)
    }

    override fun applyRecordedSmartControlUserMode(mode: RecordedSmartControlUserMode, fromUser: Boolean) {
        if (fromUser) {
            recordedHeartRateSessionViewModel.setUserManuallySelectedSmartControlMode(true)
        }
        val previous = recordedHeartRateSessionViewModel.selectedMode.value
        recordedHeartRateSessionViewModel.selectedMode.value = mode
        // Switching OFF clears both device gates, so the next non-OFF mode starts from a fresh
        // section and start state.
        if (mode == RecordedSmartControlUserMode.OFF) {
            deviceDispose?.resetTreadmillLessonPlanSectionGate()
            deviceDispose?.resetRecordedPidTrainingDeviceStartGate()
        }
        // 仅在模式真正变化且心率浮层已添加时通知浮层
        if (previous != mode && recordedHeartRateOverlayFragment.isAdded) {
            recordedHeartRateOverlayFragment.onSmartControlUserModeChanged(mode)
        }
        // Arbitration runs even when the mode did not change, so availability refreshes also
        // re-evaluate the active source.
        syncRecordedSmartControlArbitration(
            heartRateValid = recordedCurrentHeartRate() > 0,
            pidOutputReady = recordedHeartRateSessionViewModel.pidOutputReady
        )
    }

    override fun syncRecordedSmartControlArbitration(heartRateValid: Boolean, pidOutputReady: Boolean) {
        applyRecordedSmartControlArbitrationInternal(
            heartRateValid = heartRateValid,
            pidOutputReady = pidOutputReady,
            telemetryEvent = "sync"
        )
    }

    private fun applyRecordedSmartControlArbitrationInternal(
        heartRateValid: Boolean,
        pidOutputReady: Boolean,
        telemetryEvent: String
    ) {
        if (!isHeartRateControlRecorded) return
        // A missing selection is arbitrated as AI_HEART.
        val selected = recordedHeartRateSessionViewModel.selectedMode.value
            ?: RecordedSmartControlUserMode.AI_HEART
        val context = buildRecordedSmartControlRuntimeContext(heartRateValid, pidOutputReady)
        val previousSource = recordedHeartRateSessionViewModel.activeSource.value
        val source = selected.resolveActiveSource(context)
        recordedHeartRateSessionViewModel.activeSource.value = source

        deviceDispose?.setRecordedSmartControlUserMode(selected)
        deviceDispose?.setSuppressLessonPlanControlForHeartRatePid(
            RecordedSmartControlPolicy.shouldSuppressLessonPlanPush(source)
        )
        "仲裁 selected=$selected activeSource=$source suppressLessonPush=${deviceDispose?.suppressLessonPlanControlForHeartRatePid} second:${recordedVideoElapsedSeconds()}".log(
            "录播智控"
        )

        // Zero-target lesson-plan control is cleared on every arbitration, and the remembered link
        // is dropped with it.
        deviceDispose?.setRecordedZeroTargetLessonPlanControl(false)
        lastRecordedZeroTargetLink = null

        RecordedSmartControlTelemetry.logArbitration(
            courseId = courseId,
            elapsedSeconds = recordedVideoElapsedSeconds(),
            userMode = selected,
            activeSource = source,
            context = context,
            pidGeneration = RecordedSmartControlDispatcher.pidGeneration,
            eventType = telemetryEvent
        )
    }

    private fun isRecordedLessonPlanDispatchTargetCurrent(link: CoursePlanBean.CourseCataloguePOS.CourseLink): Boolean {
        val current = RecordedCourseHeartRateSectionMapper.linkAt(
            recordedVideoElapsedSeconds(),
            mViewModel.coursePlanBean.value
        ) ?: return false
        // A link counts as current only if id, beginTime and endTime all match the link at the
        // current video second. If there is no link at that second, the result is false.
        return link.id == current.id &&
            link.beginTime == current.beginTime &&
            link.endTime == current.endTime
    }

    private fun lessonPlanLinkHasNonZeroSpeedOrSlope(link: CoursePlanBean.CourseCataloguePOS.CourseLink?): Boolean {
        if (link == null) return false
        // "2" also counts a positive slope. "1", "5", "6" and "11" also count a positive minNum.
        // All other ids check only maxNum and adviseNum.
        return when (EQUIPMENT_ID) {
            "2" -> link.maxNum > 0.0 || link.adviseNum > 0 || link.slopeNum > 0
            "1", "5", "6", "11" -> link.adviseNum > 0 || link.maxNum > 0.0 || link.minNum > 0.0
            else -> link.maxNum > 0.0 || link.adviseNum > 0
        }
    }

    /** 是否显示课程计划倒计时 */
    override fun shouldShowRecordedLessonPlanCountdown(): Boolean {
        val selected = recordedSmartControlSelectedMode()
        val context = buildRecordedSmartControlRuntimeContext(
            heartRateValid = recordedCurrentHeartRate() > 0,
            pidOutputReady = recordedHeartRateSessionViewModel.pidOutputReady
        )
        return RecordedSmartControlPolicy.shouldShowLessonPlanCountdown(selected, context)
    }

    private fun buildRecordedSmartControlRuntimeContext(
        heartRateValid: Boolean,
        pidOutputReady: Boolean
    ): RecordedSmartControlRuntimeContext {
        val devDetail = mViewModel.deviceDetailBean.value
        val plan = mViewModel.coursePlanBean.value
        // 未设置最大心率时默认按 188 计算
        val mhr = CommonApp.instance.userInfoBean.userHealthDataDTO.maxRate.takeIf { it > 0 } ?: 188
        val sections = RecordedCourseHeartRateSectionMapper.buildSections(
            plan,
            mhr,
            devDetail,
            recordedHeartRateEquipmentId
        )
        val hasAiConfig = devDetail != null && RecordedCourseSmartControlAvailability.canOfferHeartRatePid(
            devDetail,
            sections,
            CommonApp.instance.userInfoBean,
            mViewModel.heartDeviceUserRelDetail.value
        )
        val link = RecordedCourseHeartRateSectionMapper.linkAt(recordedVideoElapsedSeconds(), plan)
        return RecordedSmartControlRuntimeContext(
            deviceConnected = deviceIsConnected,
            videoPlaying = (!handlesBackgroundTrainingReminder || !CommonApp.activityManger.isAppRunningBackground) &&
                !recordedIsVideoPaused() &&
                !recordedHeartRateSessionViewModel.isSeekReconciling,
            heartRateValid = heartRateValid,
            pidOutputReady = pidOutputReady,
            hasAiConfig = hasAiConfig,
            hasLessonPlanTarget = RecordedCourseHeartRateSectionMapper.requiresLessonPlan(
                link,
                recordedHeartRateEquipmentId
            )
        )
    }

    /** 该录播课程是否要求连接设备。 */
    private fun recordedCourseRequiresDeviceConnection(): Boolean {
        val details = mViewModel.videoPlayInit.value?.playDetails
        val csBean = details as? LiveAndLiveRecordDetailsBean
        // A null playDetails, a non-LiveAndLiveRecordDetailsBean value, or any value other than 1
        // all mean false.
        return csBean?.isSupportConnection == 1
    }

    override fun refreshRecordedSmartControlAvailability() {
        if (!isHeartRateControlRecordedPlayback) {
            return
        }
        val devDetail = mViewModel.deviceDetailBean.value
        val plan = mViewModel.coursePlanBean.value
        // The fallback of 188 must match the one in buildRecordedSmartControlRuntimeContext, or
        // the sections used for availability and for arbitration would differ.
        val mhr = CommonApp.instance.userInfoBean.userHealthDataDTO.maxRate.takeIf { it > 0 } ?: 188
        val sections = RecordedCourseHeartRateSectionMapper.buildSections(
            plan,
            mhr,
            devDetail,
            recordedHeartRateEquipmentId
        )
        val availability = RecordedCourseSmartControlAvailability.resolve(
            deviceDetail = devDetail,
            sections = sections,
            userInfo = CommonApp.instance.userInfoBean,
            deviceConnected = deviceIsConnected,
            requireDeviceWhenNone = recordedCourseRequiresDeviceConnection() && devDetail == null,
            heartDeviceUserRelDetail = mViewModel.heartDeviceUserRelDetail.value,
            isRecordedPlayback = isHeartRateControlRecordedPlayback
        )
        recordedHeartRateSessionViewModel.applyAvailability(availability)
        refreshRecordedHeartRateTopChrome()
        // A mode already in the session is kept. The availability default applies only while
        // nothing is selected. fromUser = false leaves the manual-selection flag untouched.
        val mode = recordedHeartRateSessionViewModel.selectedMode.value ?: availability.defaultMode
        applyRecordedSmartControlUserMode(mode, fromUser = false)
        if (toolsFragment.isAdded) {
            toolsFragment.refreshRecordedSmartControlSwitch()
        }
    }

    override fun recordedTrainingDeviceConnected(): Boolean = deviceIsConnected

    override fun onRecordedTrainingDeviceConnectionChanged(connected: Boolean) {
        if (!isHeartRateControlRecordedPlayback) {
            return
        }
        if (!connected) {
            // The dispatcher is notified before the resync and the gate resets, so the resync sees
            // the training device as gone.
            RecordedSmartControlDispatcher.onTrainingDeviceDisconnected()
            notifyRecordedSmartControlResync()
            deviceDispose?.resetRecordedPidTrainingDeviceStartGate()
            deviceDispose?.resetTreadmillLessonPlanSectionGate()
        }
        // On every call this ends in applyRecordedSmartControlUserMode, which already runs a
        // "sync" arbitration. The explicit sync below repeats it, and the log after that records a
        // second entry tagged with the connection event.
        refreshRecordedSmartControlAvailability()
        syncRecordedSmartControlArbitration(
            heartRateValid = recordedCurrentHeartRate() > 0,
            pidOutputReady = recordedHeartRateSessionViewModel.pidOutputReady
        )
        RecordedSmartControlTelemetry.logArbitration(
            courseId = courseId,
            elapsedSeconds = recordedVideoElapsedSeconds(),
            userMode = recordedHeartRateSessionViewModel.selectedMode.value
                ?: RecordedSmartControlUserMode.AI_HEART,
            activeSource = recordedHeartRateSessionViewModel.activeSource.value
                ?: RecordedSmartControlActiveSource.NONE,
            context = buildRecordedSmartControlRuntimeContext(
                heartRateValid = recordedCurrentHeartRate() > 0,
                pidOutputReady = recordedHeartRateSessionViewModel.pidOutputReady
            ),
            pidGeneration = RecordedSmartControlDispatcher.pidGeneration,
            eventType = if (connected) "device_connected" else "device_disconnected"
        )
    }

}
