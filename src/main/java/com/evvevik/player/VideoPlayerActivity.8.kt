package com.evvevik.player

import android.os.SystemClock
import android.view.View
import com.evvevik.common.AppConstant
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.TrainingFinishEvent
import com.evvevik.common.bean.WebBean
import com.evvevik.common.socket.SocketManager
import com.evvevik.common.socket.SocketManagerListener
import com.evvevik.common.utils.BackgroundTrainingReminderOwner
import com.evvevik.devicedatareport.bean.InterventionSummary
import com.evvevik.heartrate.algorithm.HeartControlRuntime
import com.evvevik.heartrate.algorithm.HeartControlSample
import com.evvevik.heartrate.algorithm.HeartControlSampleTracker
import com.evvevik.player.bean.CoursePlanBean
import com.evvevik.player.bean.LiveAndLiveRecordDetailsBean
import com.evvevik.player.bean.MusicDetailsBean
import com.evvevik.player.bean.SeiBean
import com.evvevik.player.bean.VideoDetailsBean
import com.evvevik.player.bean.VideoPlayerErrorBean
import com.evvevik.player.databinding.PActivityVideoPlayerBinding
import com.evvevik.player.listener.PlayerListener
import com.evvevik.player.listener.VideoPlayerListener
import com.evvevik.player.recordedheartrate.RecordedCourseHeartRateHost
import com.evvevik.player.utils.DeviceDispose
import com.evvevik.player.utils.TrainTypeEnum
import com.evvevik.player.viewmodel.VideoPlayViewModel
import com.v.base.VBActivity
import com.v.base.utils.vbAddFragment
import com.v.base.utils.vbHideFragment
import com.v.base.utils.vbRemoveFragment
import com.v.base.utils.vbShowFragment
import com.v.log.util.log
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus

class VideoPlayerActivity : VBActivity<PActivityVideoPlayerBinding, VideoPlayViewModel>(), View.OnClickListener, BackgroundTrainingReminderOwner,
    VideoPlayerListener, SocketManagerListener, PlayerListener, RecordedCourseHeartRateHost {

    companion object {
        /**
         * Held in the companion, so the value is shared by every instance and outlives a single
         * activity.
         */
        var backgroundReminderAudioUrl: String? = null
    }

    private var currentSecond: Long = 0
    private var deviceDispose: DeviceDispose? = null
    private var loadJob: Job? = null
    private var socketManager: SocketManager? = null

    // Seconds a trial course may play before the VIP prompt is shown
    private val experienceTime: Int = 180
    private var EQUIPMENT_ID: String = ""
    private val recordedAlgorithmSamples = HeartControlSampleTracker()

    override fun onPlayerProgressCurrent(lengthCurrent: Long, formatCurrent: Int) {
        super.onPlayerProgressCurrent(lengthCurrent, formatCurrent)
        currentSecond = lengthCurrent / 1000
        // Checked on every progress tick, so once past 180 s (181 and up) showVipView runs again
        // on each later tick.
        if (currentSecond > experienceTime && infoFragment.isExperience) {
            showVipView()
        }
        // Fires only when progress lands exactly on a multiple of 5000 ms: 15000 sends a sports
        // start, 15001 does not.
        if (lengthCurrent % 5000 == 0L) {
            socketManager?.socketSendManager?.sportsStart()
        }
        if (playerEnum !== TrainTypeEnum.MUSIC) {
            // Non-live details default to 1, so device data is reported only for live details
            // whose isSupportConnection is 0.
            val isSupportConnection =
                if (mViewModel.videoPlayInit.value!!.playDetails is LiveAndLiveRecordDetailsBean) (mViewModel.videoPlayInit.value!!.playDetails as LiveAndLiveRecordDetailsBean).isSupportConnection else 1
            if (mViewModel.sportsDataBean.value != null && !mViewModel.sportsDataBean.value!!.configs.isEmpty() && isSupportConnection == 0) {
                deviceDispose!!.sportsBean.deviceTime = currentSecond
                deviceDispose!!.sportsBean.energy = infoFragment.littleDeviceKcal

                // Course id is sent only for live, live-record and video; device id falls back to
                // "0" when no device detail is loaded.
                topAndReportFragment.reportDeviceData(
                    mViewModel.deviceDetailBean.value?.id ?: "0",
                    EQUIPMENT_ID,
                    if (playerEnum === TrainTypeEnum.LIVE || playerEnum === TrainTypeEnum.LIVE_RECORD || playerEnum === TrainTypeEnum.VIDEO) courseId else "",
                    infoFragment.currentLinkedId,
                    playbackReportHeartRate(),
                    playbackReportRateKcal(),
                    deviceDispose!!.sportsBean,
                    false
                )
            }
        }
    }

    private var isPlayComplete = false

    fun meritToSettlement() {
        infoFragment.toMeritSettlement()
    }

    override fun onPlayComplete() {
        super.onPlayComplete()
        // Only these three types mark completion; music leaves isPlayComplete false.
        if (playerEnum === TrainTypeEnum.LIVE || playerEnum === TrainTypeEnum.LIVE_RECORD || playerEnum === TrainTypeEnum.VIDEO) {
            isPlayComplete = true
        }
        "播放完成 结束".log()
        reportRecords()
    }

    override fun onPlayerStart(isCommand: Boolean) {
        super.onPlayerStart(isCommand)
        if (isCommand) {
            deviceDispose?.deviceControlStart()
        }
        setCoverHide()
        // The socket is created once per activity and only for live; the lifecycle observer ties
        // it to this activity's lifecycle.
        if (socketManager == null && playerEnum === TrainTypeEnum.LIVE) {
            //Socket 连接
            socketManager = SocketManager(this, EQUIPMENT_ID, "", this)
            lifecycle.addObserver(socketManager!!)
            socketManager!!.createVideoLive()
        }
    }

    override fun onPlayerPause(isCommand: Boolean) {
        super.onPlayerPause(isCommand)
        // Pending stair control is dropped on every pause, while the device itself is paused only
        // for command pauses.
        deviceDispose?.cancelPendingStairControl()
        if (isCommand) {
            deviceDispose?.deviceControlPause()
        }
    }

    override fun onPlayerSeiData(bean: SeiBean) {
        super.onPlayerSeiData(bean)
        if (bean.isCloseLive == 1) {
            "Sei消息 结束".log()
            // Guards against reporting twice when both the SEI close flag and the failed-stream
            // status path end the session.
            if (!isPlayComplete) {
                reportRecords()
                isPlayComplete = true
            }
        }
    }

    override fun onPlayError(bean: VideoPlayerErrorBean) {
        super.onPlayError(bean)
        if (playerEnum === TrainTypeEnum.LIVE) {
            mViewModel.getVideoStatus(courseId) {
                // Status 50 with nothing reported yet ends the session and reports records instead
                // of showing the error dialog.
                if (it != null && it.status == 50 && !isPlayComplete) {
                    "直播拉流失败  判断直播状态 结束".log()
                    reportRecords()
                    isPlayComplete = true
                } else {
                    showError()
                }
            }

        } else {
            showError()
        }
    }

    private fun showError() {
        "显示错误弹窗 showError ".log()
        mDataBinding.ivCover.visibility = View.GONE
        loadJob?.cancel()
        loadingErrorDialog.dismiss()
        vbAddFragment(
            errorFragment,
            mDataBinding.layoutContent.id
        )
        vbShowFragment(
            errorFragment
        )
    }

    fun hideErrorView() {
        vbHideFragment(errorFragment)
        vbRemoveFragment(errorFragment)
    }

    override fun onSocketSportEnd(sportId: String?) {
        if (!sportId.isNullOrEmpty()) {
            "Socket 收到End 结束".log()
        }
        // The finish event is posted even when sportId is null or empty.
        EventBus.getDefault().post(TrainingFinishEvent(EQUIPMENT_ID, true))
        loadingDialog.dismiss()
        val equipmentName: String? =
            mViewModel.videoPlayInit.value?.run {
                when (playDetails) {
                    is LiveAndLiveRecordDetailsBean -> {
                        (playDetails as LiveAndLiveRecordDetailsBean).name
                    }

                    is VideoDetailsBean -> {
                        (playDetails as VideoDetailsBean).title
                    }

                    is MusicDetailsBean -> {
                        (playDetails as MusicDetailsBean).name
                    }

                    else -> {
                        ""
                    }
                }
            } ?: ""
        if (!isFinishing) {
            val isCompleted =
                if (isVideoChallenge() == true || playerEnum === TrainTypeEnum.VIDEO) false else isPlayComplete //完成的类型
            val webBean = WebBean(
                sportId ?: "",
                AppConstant.URL_SHARE_TRAINING_DETAILS,
                equipmentName.toString(),
                true,
                true,
                isCompleted,
                courseId
            )
            webBean.equipmentName = EQUIPMENT_ID
            webBean.isNew = true
            webBean.isCourse = true
            webBean.fromPage = "video_page"
            // New courses open the details page even without a sport id; other courses need a
            // non-empty one.
            if (isNewCourse()) {
                webBean.isNewCourse = true
                RouterConstant.AWebViewActivity().go(this, webBean)
            } else if (!sportId.isNullOrEmpty()) {
                RouterConstant.AWebViewActivity().go(this, webBean)
            }
        }
        // Runs whether or not the activity was already finishing.
        finish()
    }

    override fun finish() {
        //结束运动
        if (isHeartRateControlRecorded) {
            deviceDispose?.setSuppressLessonPlanControlForHeartRatePid(false)
        }
        // The real finish waits for the course-plan call to return, while the device stop below is
        // requested right away.
        mViewModel.finishCoursePlanSport(courseId) {
            super.finish()
        }
        deviceDispose?.stopDevice()
    }

    // --- RecordedCourseHeartRateHost -------------------------------
    override val recordedHeartRateEquipmentId: String? get() = EQUIPMENT_ID

    fun recordedHeartRateInterventionSummary(): InterventionSummary? =
        if (isHeartRateControlRecorded) recordedHeartRateSessionViewModel.interventionSummary() else null

    override fun recordedCoursePlan(): CoursePlanBean? = mViewModel.coursePlanBean.value

    /**
     * Prefers the player position in ms when the binding is ready: 65400 ms gives 65.
     */
    override fun recordedVideoElapsedSeconds(): Int =
        if (isBindingReady) (mDataBinding.videoPlayer.playerCurrentDuration / 1000L).toInt()
        else currentSecond.toInt()

    override fun recordedCurrentHeartRate(): Int = playbackReportHeartRate()

    override fun recordedDisplayedHeartRate(): Int {
        val currentHeartRate = recordedCurrentHeartRate()
        // Falls back to the raw current rate when the fragment resolves no displayed value.
        return rateFragment.resolveDisplayedHeartRate(currentHeartRate)
            ?: currentHeartRate
    }

    override fun recordedHeartControlRuntime(): HeartControlRuntime {
        val nowElapsedMillis = SystemClock.elapsedRealtime()
        // The UI heart rate counts only from a resumed fragment with a positive rate; runCatching
        // covers a view that is not ready.
        val uiHeart =
            if (rateFragment.isAdded && rateFragment.isResumed) {
                runCatching { rateFragment.heartRateView }
                    .getOrNull()
                    ?.takeIf { it.heartRate > 0 }
            } else {
                null
            }
        // Without a received timestamp there is no UI sample, so the tracker's sport_device sample
        // is used instead.
        val uiSample =
            uiHeart?.heartRateReceivedAtElapsedMillis?.let { received ->
                HeartControlSample(
                    packetId = uiHeart.heartRatePacketId,
                    receivedAtElapsedMillis = received,
                    streamId = "wearable",
                )
            }
        val sample = uiSample ?: recordedAlgorithmSamples.sample("sport_device")
        // Kept fractional here: 65400 ms gives 65.4.
        val playbackSeconds =
            if (isBindingReady) mDataBinding.videoPlayer.playerCurrentDuration / 1000.0
            else currentSecond.toDouble()
        return HeartControlRuntime(
            liveSessionSeconds = nowElapsedMillis / 1000.0,
            currentHeartSample = sample,
            heartRateAgeSeconds = sample?.ageSeconds(nowElapsedMillis),
            deviceConnected = recordedTrainingDeviceConnected(),
            videoPlaybackSeconds = playbackSeconds,
        )
    }

    /** Heart rate sent with device reports; recorded heart-rate courses fall back to the device value. */
    internal fun playbackReportHeartRate(): Int {
        // Recorded heart-rate courses read the fragment only while it is resumed, otherwise the
        // device rate or 0.
        if (isHeartRateControlRecorded) {
            if (rateFragment.isAdded && rateFragment.isResumed) {
                return rateFragment.resolveRecordedPlaybackHeartRate()
            }
            return mViewModel.deviceTrainBean.value?.deviceRate ?: 0
        }
        // Other courses report 0 until the rate fragment is added.
        if (!rateFragment.isAdded) {
            return 0
        }
        return rateFragment.heartRateView.heartRate
    }

    /** Heart-rate calories sent with device reports, resolved like [playbackReportHeartRate]. */
    private fun playbackReportRateKcal(): Float {
        if (isHeartRateControlRecorded) {
            if (rateFragment.isAdded && rateFragment.isResumed) {
                return rateFragment.resolveRecordedPlaybackRateKcal()
            }
            return mViewModel.deviceTrainBean.value?.rateKcal ?: 0f
        }
        if (!rateFragment.isAdded) {
            return 0f
        }
        return rateFragment.heartRateView.rateKcal
    }

    fun refreshRecordedHeartRateOverlayUi() {
        if (!isHeartRateControlRecorded) return
        runRecordedHeartRateOverlayTickIfReady()
    }

    private fun runRecordedHeartRateOverlayTickIfReady() {
        if (!recordedHeartRateOverlayFragment.isAdded) return
        recordedHeartRateOverlayFragment.onDeviceTrainTick()
        refreshRecordedHeartRateTopChrome()
    }

    // Also counts the rate fragment as attached while its tagged transaction is still pending
    private fun isRateFragmentAttached(): Boolean =
        rateFragment.isAdded || supportFragmentManager.findFragmentByTag("VideoPlayerRateFragment") != null

}
