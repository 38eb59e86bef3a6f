package com.evvevik.player

import android.app.Activity
import android.os.SystemClock
import android.view.View
import com.cc.control.BluetoothManager
import com.cc.control.bean.DevicePropertyBean
import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.socket.SocketManager
import com.evvevik.common.socket.SocketManagerListener
import com.evvevik.common.utils.BackgroundTrainingReminderOwner
import com.evvevik.devicedatareport.DeviceDataReport
import com.evvevik.heartrate.algorithm.HeartControlSampleTracker
import com.evvevik.player.databinding.PActivityVideoPlayerBinding
import com.evvevik.player.listener.DeviceDisposeListener
import com.evvevik.player.listener.PlayerListener
import com.evvevik.player.listener.VideoPlayerListener
import com.evvevik.player.recordedheartrate.RecordedCourseHeartRateHost
import com.evvevik.player.recordedheartrate.RecordedSmartControlActiveSource
import com.evvevik.player.utils.DeviceDispose
import com.evvevik.player.utils.TrainTypeEnum
import com.evvevik.player.viewmodel.VideoPlayViewModel
import com.evvevik.player.views.AliPlayerView
import com.v.base.VBActivity
import com.v.log.util.log
import com.v.log.util.logI

class VideoPlayerActivity : VBActivity<PActivityVideoPlayerBinding, VideoPlayViewModel>(),
    View.OnClickListener,
    BackgroundTrainingReminderOwner,
    VideoPlayerListener, SocketManagerListener,
    PlayerListener, RecordedCourseHeartRateHost {

    companion object {
        var backgroundReminderAudioUrl: String? = null
    }

    var socketManager: SocketManager? = null
        private set
    private val pendingPlayerListeners = mutableListOf<PlayerListener>()
    private var isVideoMutedForProtectionVoice = false
    private var videoMutedByUserSetting = false
    private val recordedAlgorithmSamples = HeartControlSampleTracker()

    /** 是否是第一次上报 */
    private var isFirstReport = true

    private fun registerDevice() {
        // Registering twice would create a second handler and add a second lifecycle observer.
        if (deviceDispose != null) {
            "[BIZ_DEVICES] tip=deviceDispose is not null ".logI("MRKBLE")
            return
        }
        deviceDispose = DeviceDispose(
            mContext as Activity, EQUIPMENT_ID, playerEnum,
            object : DeviceDisposeListener {
                override fun onDeviceConnect(bean: DevicePropertyBean, firstConnect: Boolean) {
                    ("[BIZ_DEVICES] status=" + bean.isConnect()).logI("MRKBLE")
                    val connected = bean.isConnect()
                    // A reconnect is marked only for a successful connection that is not the
                    // first.
                    if (connected && !firstConnect) {
                        DeviceDataReport.markCourseReconnect()
                    }
                    mViewModel.getDeviceIcon(EQUIPMENT_ID)
                    // Device details are fetched only while none are loaded. Type "100" skips this
                    // lookup and the disconnect UI.
                    if (bean.name.isNotEmpty() && mViewModel.deviceDetailBean.value == null && bean.getType() != "100") {
                        getDeviceProperty(bean)
                    }
                    // Only the first successful connection goes on to load the config or start
                    // observing details. Disconnects and reconnects stop here.
                    if (!connected || !firstConnect) {
                        if (!connected && bean.getType() != "100") {
                            infoFragment.disconnectDevice()
                        }
                        return
                    }
                    if (playerEnum == TrainTypeEnum.MUSIC) {
                        mViewModel.getCourseShowConfig(bean.name, EQUIPMENT_ID)
                    } else {
                        mViewModel.deviceDetailBean.observe(
                            this@VideoPlayerActivity,
                            deviceConnectObserver(this@VideoPlayerActivity, bean)
                        )
                    }
                }

                override fun onDeviceNotify(bean: DeviceTrainBO) {
                    // Samples use elapsedRealtime, which is monotonic and not moved by wall-clock
                    // changes.
                    recordedAlgorithmSamples.record(
                        "sport_device",
                        bean.deviceRate,
                        SystemClock.elapsedRealtime()
                    )
                    ("[BIZ_DEVICES] tip=数据接收 page=" + this@VideoPlayerActivity.javaClass.name + " data=" + bean)
                        .logI("MRKBLE")
                    // Under recorded heart-rate control the device's own calorie figure is kept.
                    // Otherwise it comes from the heart-rate view.
                    if (!isHeartRateControlRecorded()) {
                        bean.rateKcal = rateFragment.heartRateView.rateKcal
                    }
                    mViewModel.deviceTrainBean.value = bean
                    infoFragment.refreshSportsData(bean)
                    val deviceType = mViewModel.deviceDetailBean.value?.id ?: ""
                    // Data is pushed or reported only after device details have loaded (non-empty
                    // id) and the device reports running time.
                    if (deviceType != "" && bean.deviceTime > 0) {
                        if (playerEnum == TrainTypeEnum.MUSIC) {
                            socketManager?.socketSendManager?.let { sockerSendManager ->
                                sockerSendManager.sportsDataPush(bean)
                                if (sockerSendManager.isDeviceCancel) {
                                    deviceDispose?.deviceCancel(
                                        mViewModel.deviceDetailBean.value?.isClean == 1,
                                        infoFragment.childBean
                                    )
                                }
                            }
                        } else {
                            topAndReportFragment.reportDeviceData(
                                mViewModel.deviceDetailBean.value?.id ?: "0",
                                EQUIPMENT_ID,
                                if (playerEnum == TrainTypeEnum.LIVE || playerEnum == TrainTypeEnum.LIVE_RECORD || playerEnum == TrainTypeEnum.VIDEO) courseId else "",
                                infoFragment.getCurrentLinkedId(),
                                playbackReportHeartRate(),
                                playbackReportRateKcal(),
                                bean,
                                isFirstReport
                            )
                            isFirstReport = false
                            deviceDispose?.deviceCancel(
                                mViewModel.deviceDetailBean.value?.isClean == 1,
                                infoFragment.childBean
                            )
                        }
                    }

                    if (playerEnum == TrainTypeEnum.MUSIC) {
                        barFragment.refreshSportsData(bean)
                    }

                    if (isHeartRateControlRecorded()) {
                        runRecordedHeartRateOverlayTickIfReady()
                    }
                }

                override fun onDeviceStop() {
                    reportRecords()
                }

                override fun onDevicePause() {
                    //暂停
                    mViewModel.deviceTrainBean.value?.speed = 0f
                    mDataBinding.videoPlayer.playerPause(false)
                }
                override fun onDeviceLessonPlanPause() {
                    mViewModel.deviceTrainBean.value?.speed = 0f
                    if (isHeartRateControlRecorded() && recordedHeartRateOverlayFragment.isAdded) {
                        recordedHeartRateOverlayFragment.onLessonPlanTreadmillPausedByCourse()
                    }
                }

                override fun onDeviceStart() {
                    // The video does not resume while the tip dialog is shown.
                    if (!infoFragment.isShowMeritTipDialog()) {
                        mDataBinding.videoPlayer.playerStart()
                    }
                }

                override fun onDeviceConnectStatus(status: Int) {
                }
            }
        )
        // In recorded heart-rate playback, arbitration runs before each check. Lesson-plan
        // commands then pass only if auto control is on and the active source is LESSON.
        deviceDispose?.setLessonPlanDispatchAllowed {
            if (isHeartRateControlRecordedPlayback()) {
                applyRecordedSmartControlArbitrationInternal(
                    heartRateValid = recordedCurrentHeartRate() > 0,
                    pidOutputReady = recordedHeartRateSessionViewModel.pidOutputReady,
                    telemetryEvent = "lesson_plan_eligibility"
                )
            }
            infoFragment.isLessonPlanAutoControlEnabled() && !(
                isHeartRateControlRecordedPlayback() &&
                    recordedHeartRateSessionViewModel.activeSource.value != RecordedSmartControlActiveSource.LESSON
                )
        }
        // Outside recorded heart-rate playback the device may always start itself. Otherwise PID
        // needs AI capability, LESSON needs lesson-plan auto control, and any other source blocks
        // it.
        deviceDispose?.setAutomaticDeviceStartAllowed {
            if (!isHeartRateControlRecordedPlayback()) {
                true
            } else {
                val context = buildRecordedSmartControlRuntimeContext(
                    heartRateValid = recordedCurrentHeartRate() > 0,
                    pidOutputReady = recordedHeartRateSessionViewModel.pidOutputReady
                )
                when (recordedSmartControlSelectedMode().resolveActiveSource(context)) {
                    RecordedSmartControlActiveSource.PID ->
                        context.aiCapabilitySupported

                    RecordedSmartControlActiveSource.LESSON ->
                        infoFragment.isLessonPlanAutoControlEnabled()

                    else -> false
                }
            }
        }
        lifecycle.addObserver(deviceDispose!!)

    }

    /**
     *获取设备详情
     * */
    private fun getDeviceProperty(bean: DevicePropertyBean) {
        "获取设备详情".log()
        // On failure the dialog is shown only if the activity is not finishing and the dialog is
        // not already up.
        mViewModel.getDeviceProperty(playerEnum, courseId, bean.name, EQUIPMENT_ID, err = {
            deviceDialog.setClickListener(devicePropertyClickListener(this, bean))
            if (!isFinishing && !deviceDialog.isShowing)
                deviceDialog.show()
        })
    }

    /** 播放器*/
    override fun getAliPlayerView(): AliPlayerView {
        return mDataBinding.videoPlayer
    }

    /**
     * Once the binding is ready the listener goes straight to the player and leaves the queue, so
     * a later flush cannot add it twice. Before that it is queued once, however often it is
     * offered.
     */
    fun addAliPlayerListenerWhenReady(listener: PlayerListener) {
        if (isBindingReady()) {
            mDataBinding.videoPlayer.addAliPlayerListener(listener)
            pendingPlayerListeners.remove(listener)
            return
        }
        if (!pendingPlayerListeners.contains(listener)) {
            pendingPlayerListeners.add(listener)
        }
    }

    /**
     * Also drop it from the queue, so a listener removed before the binding is ready is never
     * attached later.
     */
    fun removeAliPlayerListener(listener: PlayerListener) {
        pendingPlayerListeners.remove(listener)
        if (isBindingReady()) {
            mDataBinding.videoPlayer.removeAliPlayerListener(listener)
        }
    }

    private fun flushPendingPlayerListeners() {
        if (!isBindingReady() || pendingPlayerListeners.isEmpty()) {
            return
        }
        // Iterate over a copy, then clear the queue, so every queued listener is attached once.
        pendingPlayerListeners.toList().forEach { listener ->
            mDataBinding.videoPlayer.addAliPlayerListener(listener)
        }
        pendingPlayerListeners.clear()
    }

    private fun isBindingReady(): Boolean {
        // Reading the binding throws until it has been set up, so any failure here counts as not
        // ready.
        return runCatching { mDataBinding.root }.isSuccess
    }

    override fun getDeviceIsConnected(): Boolean {
        return BluetoothManager.isConnect(EQUIPMENT_ID)
    }

    fun setPlayerMute(mute: Boolean) {
        if (playerEnum != TrainTypeEnum.MUSIC) {
            videoMutedByUserSetting = mute
            infoFragment.setMusicMute(mute)
            // The video stays muted while either the user setting or the protection-voice ducking
            // asks for it. Keeping the flags separate means ending the ducking never undoes a user
            // mute.
            mDataBinding.videoPlayer.setMute(mute || isVideoMutedForProtectionVoice)
        }
    }

    fun duckBackgroundMusicForProtectionVoice(duck: Boolean) {
        if (playerEnum != TrainTypeEnum.MUSIC) {
            isVideoMutedForProtectionVoice = duck
            mDataBinding.videoPlayer.setMute(duck || videoMutedByUserSetting)
        }
        // Background music is ducked in every mode, including music mode, where the video mute is
        // left alone.
        infoFragment.duckBackgroundMusicForProtectionVoice(duck)
    }

    //运动界面关闭标识
    private var fragmentType: Int = 0

    var deviceDispose: DeviceDispose? = null

    var EQUIPMENT_ID: String = ""


    fun setType(type: Int) {
        fragmentType = type
    }

}
