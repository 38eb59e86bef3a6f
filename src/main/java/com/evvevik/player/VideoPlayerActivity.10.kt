package com.evvevik.player

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.cc.control.vbToBean
import com.evvevik.common.CommonApp
import com.evvevik.common.socket.SocketLiveBarrageBean
import com.evvevik.common.socket.SocketManager
import com.evvevik.common.socket.SocketManagerListener
import com.evvevik.common.utils.BackgroundTrainingReminderOwner
import com.evvevik.common.utils.RateWarningManager
import com.evvevik.heartrate.algorithm.dispose.pid.HeartResistanceAdjustDirection
import com.evvevik.player.bean.VideoMallBean
import com.evvevik.player.databinding.PActivityVideoPlayerBinding
import com.evvevik.player.listener.PlayerListener
import com.evvevik.player.listener.VideoPlayerListener
import com.evvevik.player.recordedheartrate.RecordedCourseHeartRateHost
import com.evvevik.player.recordedheartrate.RecordedSmartControlDispatcher
import com.evvevik.player.recordedheartrate.RecordedSmartControlUserMode
import com.evvevik.player.utils.DeviceDispose
import com.evvevik.player.utils.TrainTypeEnum
import com.evvevik.player.viewmodel.VideoPlayViewModel
import com.v.base.VBActivity
import com.v.base.utils.vbAddFragment
import com.v.base.utils.vbFindFragment
import com.v.base.utils.vbHideFragment
import com.v.base.utils.vbShowFragment
import com.v.log.util.log
import com.v.log.util.logI
import kotlin.math.roundToInt

class VideoPlayerActivity : VBActivity<PActivityVideoPlayerBinding, VideoPlayViewModel>()
    , View.OnClickListener, BackgroundTrainingReminderOwner, VideoPlayerListener, SocketManagerListener, PlayerListener,
    RecordedCourseHeartRateHost {

    companion object {

        var backgroundReminderAudioUrl: String? = null
    }

    var socketManager: SocketManager? = null
    private var clickTime = 0L
    var deviceDispose: DeviceDispose? = null
        private set
    private var heartRatePidSafetyStopped = false
    private var EQUIPMENT_ID = ""

    /** 拖动进度后重新仲裁智能控制并同步心率浮层。 */
    override fun onRecordedSmartControlSeek(positionMs: Long) {
        // Seek handling runs only for heart-rate-controlled recorded playback. Arbitration runs
        // twice. The first pass runs with seekReconciling set, before the resync and overlay
        // update. The second runs after both, once the flag is cleared.
        if (!isHeartRateControlRecordedPlayback) return
        deviceDispose?.resetTreadmillLessonPlanSectionGate()
        // With no heart-rate UI state yet, the previous second is taken as 0.
        val prevSec = recordedHeartRateSessionViewModel.heartRateUiState.value?.elapsedSeconds ?: 0
        // The position is truncated to whole seconds, so 65 400 ms gives 65; a negative position
        // becomes 0.
        val nextSec = (positionMs / 1000L).toInt().coerceAtLeast(0)
        recordedHeartRateSessionViewModel.seekReconciling = true
        RecordedSmartControlDispatcher.onSeekOrResync()
        applyRecordedSmartControlArbitrationInternal(
            heartRateValid = recordedCurrentHeartRate() > 0,
            pidOutputReady = recordedHeartRateSessionViewModel.pidOutputReady,
            telemetryEvent = "seek_start",
        )
        recordedHeartRateSessionViewModel.seekReconciling = false
        notifyRecordedSmartControlResync()
        if (recordedHeartRateOverlayFragment.isAdded) {
            recordedHeartRateOverlayFragment.onPlaybackSeekDiscontinuity(prevSec, nextSec)
        }
        applyRecordedSmartControlArbitrationInternal(
            heartRateValid = recordedCurrentHeartRate() > 0,
            pidOutputReady = recordedHeartRateSessionViewModel.pidOutputReady,
            telemetryEvent = "seek_complete",
        )
    }

    override fun notifyRecordedSmartControlResync() {
        if (recordedHeartRateOverlayFragment.isAdded) {
            recordedHeartRateOverlayFragment.onRecordedSmartControlResync()
        }
    }

    private fun installRecordedSmartControlSeekHookIfNeeded() {
        // 设备类型 8 的录播课：拖动进度后只重置课程计划分段门控。
        if (EQUIPMENT_ID == "8" && playerEnum == TrainTypeEnum.LIVE_RECORD) {
            mDataBinding.videoPlayer.setRecordedSmartControlSeekListener {
                deviceDispose?.resetTreadmillLessonPlanSectionGate()
            }
            return
        }
        if (!isHeartRateControlRecordedPlayback) return
        mDataBinding.videoPlayer.setRecordedSmartControlSeekListener { posMs ->
            onRecordedSmartControlSeek(posMs)
        }
    }

    override fun requestRecordedToolsInfoSwitchIfAllowed() {
        if (shouldBlockLayoutSwitchForSmartControlMenu()) return
        // The switch time is recorded only when the smart-control menu does not block the layout
        // switch.
        clickTime = System.currentTimeMillis()
        setChangeFragment()
    }

    override fun openRecordedHeartRateDeviceConnect() {
        if (!isHeartRateControlRecordedPlayback) return
        ensureRateFragmentAttachedForRecordedHeartRate()
        if (!rateFragment.isAdded) return
        // searchHeart is retried once, posted to the fragment's view queue, if the first call
        // throws. If the view is null there is no retry, and a second failure is swallowed.
        runCatching {
            rateFragment.heartRateView.searchHeart()
        }.onFailure {
            rateFragment.view?.post {
                runCatching { rateFragment.heartRateView.searchHeart() }
            }
        }
    }

    override fun dispatchRecordedHeartRateControl(
        targetResistance: Int?,
        targetSpeedTenth: Int?,
        targetIncline: Int?,
    ) {
        tryDispatchRecordedHeartRateControl(targetResistance, targetSpeedTenth, targetIncline)
    }

    override fun stopRecordedHeartRateControlForSafety() {
        deviceDispose?.deviceControlPause()
        mDataBinding.videoPlayer.playerPause()
        // Once this flag is set, tryDispatchRecordedHeartRateControl rejects every command while
        // it stays true.
        heartRatePidSafetyStopped = true
        applyRecordedSmartControlUserMode(RecordedSmartControlUserMode.OFF)
    }

    override fun tryDispatchRecordedHeartRateControl(
        targetResistance: Int?,
        targetSpeedTenth: Int?,
        targetIncline: Int?,
    ): Boolean {
        // Commands are dropped in this order: after a safety stop, with no connected device or
        // paused video, during heart-rate protection, or when device detail or the control
        // function is missing.
        if (heartRatePidSafetyStopped) return false
        if (!recordedTrainingDeviceConnected() || recordedIsVideoPaused()) return false
        val rsManager = RateWarningManager.getInstance()
        if (rsManager.isInHeartRateProtection) {
            return false
        }
        val device = mViewModel.deviceDetailBean.value ?: return false
        val disposeFunction = deviceDispose?.getDeviceDisposeFunction() ?: return false
        when (EQUIPMENT_ID) {
            "1", "5", "6", "11" -> {
                val targetResistance = targetResistance ?: return false
                // Resistance is capped only when it is at least the device minimum and a nonzero
                // maximum exists. A value below the minimum passes through unchanged.
                val resistance = if (
                    targetResistance >= device.minResistance &&
                    device.maxResistance != 0 &&
                    targetResistance > device.maxResistance
                ) {
                    device.maxResistance
                } else {
                    targetResistance
                }
                // The current sport gradient, or 0, is resent unchanged with the new resistance.
                val gradient = deviceDispose?.getSportsBean()?.gradient ?: 0
                // A capped value is rejected rather than sent; with max 24, a target of 30 becomes
                // 24 and the call returns false.
                if (resistance != targetResistance) {
                    return false
                }
                disposeFunction.onControl(0, resistance, gradient)
                infoFragment.showRecordedPidControlTip(resistance)
                return true
            }
            "2" -> {
                if (targetSpeedTenth == null && targetIncline == null) return false
                if (deviceDispose?.isTreadmillDeviceCurrentlyRunning() != true) {
                    "录播PID 跑步机未运行不下发 speed:$targetSpeedTenth incline:$targetIncline".logI("下发指令")
                    return false
                }
                val trainBean = mViewModel.deviceTrainBean.value ?: return false
                // Speed is in tenths; a current speed of 6.5 falls back to 65.
                val speed = targetSpeedTenth ?: (trainBean.speed * 10.0).roundToInt()
                var incline = targetIncline ?: trainBean.gradient
                if (speed < device.minSpeed) {
                    return false
                }
                val clampedSpeed = speed.coerceAtMost(device.formatMaxSpeed())
                // When no target incline is given, the fallback incline is clamped silently and
                // still sent. Only an explicit target that needs clamping causes rejection.
                incline = incline.coerceAtMost(device.formatMaxSlope())
                    .coerceAtLeast(device.minSlope)
                // 速度或坡度超出设备范围需要裁剪时不下发
                if (clampedSpeed != speed || (targetIncline != null && incline != targetIncline)) {
                    return false
                }
                disposeFunction.onControl(clampedSpeed, 0, incline)
                infoFragment.showRecordedPidControlTip(null, clampedSpeed, incline)
                return true
            }
            else -> return false
        }
    }

    override fun onRecordedHeartRateMarker(
        second: Int,
        direction: HeartResistanceAdjustDirection,
        metricName: String,
    ) {
        recordedHeartRateOverlayFragment.appendAdjustMarker(second, direction)
    }

    override fun restoreRecordedPlayerView() {
        val player = mDataBinding.videoPlayer
        // Already under the root means nothing to do. Otherwise the player is detached and
        // re-added at index 0, below the other children, filling the root.
        if (player.parent == mDataBinding.root) return
        (player.parent as? ViewGroup)?.removeView(player)
        (mDataBinding.root as ViewGroup).addView(
            player,
            0,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT,
            ),
        )
    }

    override fun recordedPlayerActivityRoot(): ConstraintLayout {
        return mDataBinding.root as ConstraintLayout
    }

    override fun dismissRecordedPlaybackCoverIfNeeded() {
        if (mDataBinding.ivCover.visibility == View.VISIBLE) {
            setCoverHide()
        }
    }

    override fun setRecordedHeartRateSidePanelVisible(visible: Boolean) {
        if (!isHeartRateControlRecorded) return
        if (!recordedHeartRateSidePanelFragment.isAdded) return
        if (visible) {
            vbShowFragment(recordedHeartRateSidePanelFragment)
        } else {
            vbHideFragment(recordedHeartRateSidePanelFragment)
        }
    }

    override fun onSocketErrorEnd(status: Int) {
        super.onSocketErrorEnd(status)
        // Status 0 only pauses non-live playback; any other status reports the training records.
        if (status == 0) {
            if (playerEnum != TrainTypeEnum.LIVE) {
                mDataBinding.videoPlayer.playerPause()
            }
        } else {
            " 发送结束socketEnd 3次错误后退出 结束".log()
            reportRecords()
        }
    }

    override fun onSocketConnect(connectNum: Int) {
        super.onSocketConnect(connectNum)
        if (playerEnum == TrainTypeEnum.LIVE) {
            // Live courses resend the enter message on every connect.
            socketManager?.socketSendManager?.sendLiveEnter(courseId)
        }
        // A connectNum above 0 resumes non-live playback that onSocketErrorEnd may have paused.
        if (connectNum > 0 && playerEnum != TrainTypeEnum.LIVE) {
            mDataBinding.videoPlayer.playerStart()
        }
    }

    override fun onReceiveBarrageData(bean: SocketLiveBarrageBean?) {
        super.onReceiveBarrageData(bean)
        if (bean != null && bean.com_type == 2) {
            // This mutates the received bean, so type 1 messages from the current account reach
            // the panel as type 11.
            if (bean.bullet_message.msg_type == 1 && bean.bullet_message.uid == CommonApp.instance.userInfoBean.userBasicDataDTO.accountId) {
                bean.bullet_message.msg_type = 11
            }
            // Heart-rate-controlled recorded courses show barrage in the side panel instead of the
            // barrage fragment.
            if (isHeartRateControlRecorded) {
                recordedHeartRateSidePanelFragment.receiveSocketBarrage(bean.bullet_message)
            } else {
                barrageFragment.receiveSocketBarrage(bean.bullet_message)
            }
        }
    }

    override fun onSocketGoodsData(data: String) {
        if (mContext.vbFindFragment("VideoMallFragment")) {
            mallFragment.showGoods(data.vbToBean(VideoMallBean::class.java))
        } else {
            vbAddFragment(mallFragment, mDataBinding.layoutContent.id)
            // For a newly added mall fragment, goods are applied only once it resumes.
            mallFragment.setFragmentResume {
                mallFragment.showGoods(data.vbToBean(VideoMallBean::class.java))
            }
        }
    }

    fun sendLiveBarrage(bean: SocketLiveBarrageBean) {
        socketManager?.socketSendManager?.sendLiveBarrageContent(bean)
    }

    fun retryPlayer() {
        mDataBinding.videoPlayer.playerLiveReload()
    }

    override fun useTranslucent(): Boolean {
        return true
    }
}
