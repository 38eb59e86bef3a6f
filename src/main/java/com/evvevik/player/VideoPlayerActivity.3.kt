package com.evvevik.player

import android.media.MediaPlayer
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.cc.control.LiveDataBus
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.evvevik.common.CommonApp
import com.evvevik.common.dialog.CountdownLoadingDialog
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.interfaces.IOrderService
import com.evvevik.common.socket.SocketManagerListener
import com.evvevik.common.utils.AiManger
import com.evvevik.common.utils.BackgroundTrainingReminderOwner
import com.evvevik.common.utils.RateWarningManager
import com.evvevik.common.utils.TreadmillBackgroundWindow
import com.evvevik.common.utils.mmkvGet
import com.evvevik.devicedatareport.DeviceDataReport
import com.evvevik.player.databinding.PActivityVideoPlayerBinding
import com.evvevik.player.dialog.ReturnDialog
import com.evvevik.player.listener.PlayerListener
import com.evvevik.player.listener.VideoPlayerListener
import com.evvevik.player.recordedheartrate.RecordedCourseHeartRateHost
import com.evvevik.player.recordedheartrate.RecordedCourseHeartRateOverlayFragment
import com.evvevik.player.recordedheartrate.RecordedCourseHeartRateSessionViewModel
import com.evvevik.player.recordedheartrate.RecordedCourseHeartRateSidePanelFragment
import com.evvevik.player.utils.DeviceDispose
import com.evvevik.player.utils.TrainTypeEnum
import com.evvevik.player.viewmodel.VideoPlayViewModel
import com.v.base.VBActivity
import com.v.log.util.logE
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 播放器页面 - 主Activity
 */
class VideoPlayerActivity :
    VBActivity<PActivityVideoPlayerBinding, VideoPlayViewModel>(),
    View.OnClickListener,
    BackgroundTrainingReminderOwner,
    VideoPlayerListener,
    SocketManagerListener,
    PlayerListener,
    RecordedCourseHeartRateHost {

    /**
     * Shared by all instances of the page; null or blank disables the reminder audio.
     */
    companion object {
        /** 后台提醒语音地址；为空表示未配置语音地址。 */
        var backgroundReminderAudioUrl: String? = null
    }

    private var currentSecond: Long = 0
    var deviceDispose: DeviceDispose? = null
    private var duration: Long = 0
    val tag = VideoPlayerActivity::class.java.simpleName

    private val experienceTime = 0

    val courseId by lazy {
        intent?.getStringExtra("courseId") ?: ""
    }

    var EQUIPMENT_ID: String = ""

    var courseEquipmentType: String = ""

    val isNewCourse by lazy {
        intent?.getBooleanExtra("isNewCourse", false) ?: false
    }

    val isVideoChallenge by lazy {
        // Null when the intent is null, unlike isNewCourse, which falls back to false.
        intent?.getBooleanExtra("isVideoChallenge", false)
    }

    private val service = IOrderService.factory()

    /** 展示的弹框 */
    private val loadingDialog by lazy { CountdownLoadingDialog.newInstance(this@VideoPlayerActivity) }

    private val returnDialog by lazy { ReturnDialog(this@VideoPlayerActivity) }

    /**
     * The tag is per instance, so removing this page's bus observer leaves other instances'
     * observers in place.
     */
    private val recordedBackgroundObserverTag = "RECORDED_${this.hashCode()}"

    private val recordedBackgroundWindow = TreadmillBackgroundWindow()

    private var recordedBackgroundReminderPlayer: MediaPlayer? = null

    private var recordedBackgroundReminderJob: Job? = null

    private var recordedPausedForBackground = false

    private var isClosingRecoveredInstance = false

    /**
     * Only heart-rate-controlled recorded playback with EQUIPMENT_ID "2" handles the background
     * reminder; in every other mode handleRecordedBackground returns at once.
     */
    override val handlesBackgroundTrainingReminder: Boolean
        get() = isHeartRateControlRecordedPlayback() && EQUIPMENT_ID == "2"

    private val rotationObserver: RotationObserver by lazy {
        RotationObserver(
            this
        ) {
            // Orientation changes are skipped while the recorded smart-control menu is showing.
            if (equipmentSupportsViewRotation && !shouldBlockLayoutSwitchForSmartControlMenu()) {
                adjustOrientation(100)
            }
        }
    }

    private val isHeartRateControlRecorded: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        intent?.getBooleanExtra(KEY_IS_HEART_RATE_CONTROL_RECORDED, false) ?: false
    }

    /** 是否为心率控制录播 */
    fun isHeartRateControlRecordedPlayback(): Boolean = isHeartRateControlRecorded

    private val recordedHeartRateSessionViewModel: RecordedCourseHeartRateSessionViewModel by lazy {
        ViewModelProvider(this).get(RecordedCourseHeartRateSessionViewModel::class.java)
    }

    private fun shouldBlockLayoutSwitchForSmartControlMenu(): Boolean =
        isHeartRateControlRecordedPlayback() && toolsFragment.isRecordedSmartControlMenuShowing()

    val playerEnum: TrainTypeEnum by lazy {
        // 课程
        when {
            // Order matters: isLive false gives DEVICE even when courseId is set. A null intent
            // fails this test and falls through.
            intent?.getBooleanExtra("isLive", false) == false -> {
                TrainTypeEnum.DEVICE
            }
            // 视频点播
            courseId.isNotEmpty() -> {
                TrainTypeEnum.VIDEO
            }
            // 直播
            intent?.getStringExtra("liveGarden").isNullOrEmpty() -> {
                TrainTypeEnum.LIVE
            }
            // 录播
            else -> {
                TrainTypeEnum.LIVE_RECORD
            }
        }
    }

    /** 设备断开连接弹框 */
    val deviceDialog: HintDialog by lazy { HintDialog() }
    private val loadingErrorDialog: HintDialog by lazy { HintDialog() }

    /**
     * 页面初始化函数
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 页面被回收后重建：不做初始化，直接结束页面
        if (savedInstanceState != null) {
            // Marks this instance so onResume and onPause skip all player work while it closes.
            isClosingRecoveredInstance = true
            // Null is passed instead of the saved state so fragments from the reclaimed instance
            // are not restored before the page finishes.
            super.onCreate(null)
            "App被回收:${CommonApp.mCommonViewModel.mSportPrepareId.value}".logE()
            super.finish()
            return
        }
        super.onCreate(null)
        // observeForever is not bound to the lifecycle; onDestroy removes it by the per-instance
        // tag.
        LiveDataBus.with("BACKGROUND_AUTO_CONNECT_KEY")
            .observeForever(recordedBackgroundObserverTag) { shouldRemind ->
                if (shouldRemind as Boolean) {
                    handleRecordedBackground()
                } else {
                    cancelRecordedBackgroundReminder()
                }
            }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR)
    }

    /** 打点集合数据 */
    internal val eventMap by lazy {
        hashMapOf(
            "CLICK" to "click", "COURSE_ID" to courseId, "PAGE" to tag,
            "LOCK_SCREEN" to "lockScreen"
        )
    }

    override fun onResume() {
        super.onResume()
        if (isClosingRecoveredInstance) return
        duration = System.currentTimeMillis()

        if (playerEnum == TrainTypeEnum.LIVE_RECORD) {
            // While the reminder is active, playback restarts only if onPause saw it playing; a
            // pause the user made stays in place.
            if (!handlesBackgroundTrainingReminder || recordedPausedForBackground) {
                // experienceTime is 0, so a non-member resumes only while currentSecond is still 0
                // or below.
                if (CommonApp.instance.userInfoBean.memberInfoDataDTO.isMember == 1 || currentSecond <= experienceTime) {
                    if (deviceDispose?.isResumePlay() == true) {
                        mDataBinding.videoPlayer.playerStart()
                    }
                }
            }
            // Cleared on every resume so an old flag cannot restart playback on a later resume.
            recordedPausedForBackground = false
        }

        if (playerEnum == TrainTypeEnum.LIVE) {
            if (CommonApp.instance.userInfoBean.memberInfoDataDTO.isMember == 1) {
                if (deviceDispose?.isResumePlay() == true) {
                    mDataBinding.videoPlayer.playerStart()
                }
            }
        }
    }

    override fun onPause() {
        if (!isClosingRecoveredInstance && handlesBackgroundTrainingReminder) {
            // Recorded on each pause so onResume knows whether playback was running when the page
            // left the foreground.
            recordedPausedForBackground = mDataBinding.videoPlayer.isPlayer()
        }
        super.onPause()
    }

    override fun onDestroy() {
        // Must run on destroy, or the forever-observer keeps calling into a destroyed page.
        LiveDataBus.removeObserver("BACKGROUND_AUTO_CONNECT_KEY", recordedBackgroundObserverTag)
        cancelRecordedBackgroundReminder()
        super.onDestroy()
        AiManger.setAiPlanClick(false)
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) // 取消页面常亮
        service.unregister(this)
        RateWarningManager.getInstance().destroy()
        DeviceDataReport.clear()
    }

    private fun handleRecordedBackground() {
        if (!handlesBackgroundTrainingReminder || isFinishing || isDestroyed) return
        // A false result means a background window is already open, so no second pause or timer is
        // started.
        if (!recordedBackgroundWindow.start(SystemClock.elapsedRealtime())) return

        // 进入后台时暂停播放，15 秒后仍在后台则播放提醒语音
        mDataBinding.videoPlayer.playerPause(false)
        recordedBackgroundReminderJob = lifecycleScope.launch {
            // After 15 s the reminder plays only if the page is alive, the app is still in the
            // background and the window answers REMIND.
            delay(15000L)
            if (isFinishing || isDestroyed || !CommonApp.activityManger.isAppRunningBackground()) return@launch
            if (recordedBackgroundWindow.poll(SystemClock.elapsedRealtime()) ==
                TreadmillBackgroundWindow.Action.REMIND
            ) {
                playRecordedBackgroundReminder()
            }
        }
    }

    private fun playRecordedBackgroundReminder() {
        val offlineReminderEnabled: Boolean = mmkvGet("MMKV_BACKGROUND_VOICE", true)
        if (!offlineReminderEnabled) return

        // A blank URL counts as not configured, the same as null.
        val audioUrl = backgroundReminderAudioUrl?.takeIf { it.isNotBlank() }
        if (audioUrl == null) {
            "RecordedBackground: reminder audio URL is not configured".logE()
            return
        }

        val player = MediaPlayer()
        recordedBackgroundReminderPlayer = player
        player.setOnPreparedListener {
            // The identity check drops a player that was cancelled or replaced while preparing, so
            // a stale reminder never starts late.
            if (!isFinishing && !isDestroyed && CommonApp.activityManger.isAppRunningBackground() &&
                recordedBackgroundReminderPlayer === it
            ) {
                it.start()
            }
        }
        player.setOnCompletionListener {
            if (recordedBackgroundReminderPlayer === it) {
                recordedBackgroundReminderPlayer = null
            }
            it.release()
        }
        player.setOnErrorListener { failedPlayer, what, extra ->
            "RecordedBackground: reminder failed what=$what extra=$extra".logE()
            if (recordedBackgroundReminderPlayer === failedPlayer) {
                recordedBackgroundReminderPlayer = null
            }
            failedPlayer.release()
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener, which would release the player a second time.
            true
        }
        try {
            player.setDataSource(audioUrl)
            player.prepareAsync()
        } catch (error: Exception) {
            "RecordedBackground: reminder load failed ${error.message}".logE()
            // setDataSource can throw on a bad URL; no listener will fire then, so the player is
            // released here.
            recordedBackgroundReminderPlayer = null
            player.release()
        }
    }

    private fun cancelRecordedBackgroundReminder() {
        recordedBackgroundReminderJob?.cancel()
        recordedBackgroundReminderJob = null
        recordedBackgroundWindow.cancel()
        // Releasing also stops a reminder that is still preparing or playing.
        recordedBackgroundReminderPlayer?.release()
        recordedBackgroundReminderPlayer = null
    }

    /**
     * NONE does no locking, so first access to these fragments must come from the main thread.
     */
    val infoFragment: VideoPlayerInfoFragment by lazy(LazyThreadSafetyMode.NONE) { VideoPlayerInfoFragment() }

    private val errorFragment: VideoPlayerLiveDisconnectFragment by lazy(LazyThreadSafetyMode.NONE) { VideoPlayerLiveDisconnectFragment() }

    private val vipFragment: VideoPlayerVipFragment by lazy(LazyThreadSafetyMode.NONE) { VideoPlayerVipFragment() }

    internal val topAndReportFragment: VideoPlayerTopAndAddReportFragment by lazy(LazyThreadSafetyMode.NONE) { VideoPlayerTopAndAddReportFragment() }

    private val toolsFragment: VideoPlayerToolsFragment by lazy(LazyThreadSafetyMode.NONE) { VideoPlayerToolsFragment() }

    private val barFragment: VideoPlayerBarFragment by lazy(LazyThreadSafetyMode.NONE) { VideoPlayerBarFragment() }

    private val rankingFragment: VideoPlayerRankingFragment by lazy(LazyThreadSafetyMode.NONE) { VideoPlayerRankingFragment() }

    internal val challengeRankFragment: VideoChallengeRankFragment by lazy(LazyThreadSafetyMode.NONE) { VideoChallengeRankFragment() }

    private val barrageFragment: VideoPlayerBarrageFragment by lazy(LazyThreadSafetyMode.NONE) { VideoPlayerBarrageFragment() }

    private val rateFragment: VideoPlayerRateFragment by lazy(LazyThreadSafetyMode.NONE) { VideoPlayerRateFragment() }

    private val recordedHeartRateOverlayFragment: RecordedCourseHeartRateOverlayFragment by lazy(LazyThreadSafetyMode.NONE) {
        RecordedCourseHeartRateOverlayFragment()
    }

    private val recordedHeartRateSidePanelFragment: RecordedCourseHeartRateSidePanelFragment by lazy(LazyThreadSafetyMode.NONE) {
        RecordedCourseHeartRateSidePanelFragment()
    }

    private val mallFragment: VideoMallFragment by lazy { VideoMallFragment() }

}
