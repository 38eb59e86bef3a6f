/*
 * Runs full-screen course playback for four course kinds (live, live-record, video and music),
 * picked from an intent extra. It ties together the player view, a stack of overlay fragments, a
 * fitness-device handler and, for live and music, a socket session. initData starts the player and
 * a load timeout and asks for course data. When the videoPlayInit observer fires, it sets
 * EQUIPMENT_ID, loads the device list and calls setChangeFragment the first time; that call adds
 * the panels and creates DeviceDispose. For heart-rate-controlled recorded courses the activity is
 * also the RecordedCourseHeartRateHost: it decides between lesson-plan control and PID control
 * through the session view model and flags on DeviceDispose. A session ends through reportRecords,
 * then closePlayer, then feedback, challenge result, finishSport or data compensation, and finally
 * finish, which closes only after finishCoursePlanSport calls back.
 */
package com.evvevik.player

import com.evvevik.player.listener.deviceIsConnected
import android.media.MediaPlayer
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.evvevik.common.interfaces.IOrderService
import com.evvevik.common.socket.SocketManager
import com.evvevik.common.socket.SocketManagerListener
import com.evvevik.common.utils.BackgroundTrainingReminderOwner
import com.evvevik.common.utils.TreadmillBackgroundWindow
import com.evvevik.heartrate.algorithm.HeartControlSampleTracker
import com.evvevik.player.bean.CoursePlanBean
import com.evvevik.player.databinding.PActivityVideoPlayerBinding
import com.evvevik.player.listener.PlayerListener
import com.evvevik.player.listener.VideoPlayerListener
import com.evvevik.player.recordedheartrate.RecordedCourseHeartRateHost
import com.evvevik.player.utils.DeviceDispose
import com.evvevik.player.viewmodel.VideoPlayViewModel
import com.v.base.VBActivity
import kotlinx.coroutines.Job
import android.os.Bundle
import android.os.Handler
import androidx.activity.viewModels
import com.didi.drouter.api.DRouter
import com.evvevik.common.dialog.CountdownLoadingDialog
import com.evvevik.common.dialog.HintDialog
import com.evvevik.player.bean.LiveAndLiveRecordDetailsBean
import com.evvevik.player.dialog.ReturnDialog
import com.evvevik.player.recordedheartrate.RecordedCourseHeartRateOverlayFragment
import com.evvevik.player.recordedheartrate.RecordedCourseHeartRateSessionViewModel
import com.evvevik.player.recordedheartrate.RecordedCourseHeartRateSidePanelFragment
import com.evvevik.player.utils.TrainTypeEnum
import com.v.base.utils.vbGetFragment
import android.os.SystemClock
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.cc.control.LiveDataBus
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.evvevik.common.CommonApp
import com.evvevik.common.utils.AiManger
import com.evvevik.common.utils.RateWarningManager
import com.evvevik.common.utils.mmkvGet
import com.evvevik.devicedatareport.DeviceDataReport
import com.v.log.util.logE
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.core.os.bundleOf
import com.alibaba.fastjson.JSON
import com.evvevik.player.dialog.ExitFeedbackDialog
import com.evvevik.track.tagExposureData
import com.v.base.utils.vbAddFragment
import com.v.base.utils.vbCountDownCoroutines
import com.v.base.utils.vbLoad
import com.v.log.util.logSave
import android.app.Activity
import com.cc.control.BluetoothManager
import com.cc.control.bean.DevicePropertyBean
import com.cc.control.bean.DeviceTrainBO
import com.evvevik.player.listener.DeviceDisposeListener
import com.evvevik.player.recordedheartrate.RecordedSmartControlActiveSource
import com.evvevik.player.views.AliPlayerView
import com.v.log.util.log
import com.v.log.util.logI
import android.animation.Animator
import android.animation.ObjectAnimator
import com.evvevik.player.recordedheartrate.RecordedCourseHeartRateSectionMapper
import com.evvevik.player.recordedheartrate.RecordedSmartControlUserMode
import com.evvevik.player.utils.isFourDevice
import com.evvevik.player.utils.isThreeDevice
import com.evvevik.track.tagClick
import com.evvevik.track.tagExposure
import com.v.base.utils.vbHideFragment
import com.v.base.utils.vbShowFragment
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSONArray
import com.evvevik.common.bean.DeviceTrainEndNewBean
import com.evvevik.player.dialog.ChallengeResultDialog
import com.v.base.utils.vbRemoveFragment
import com.evvevik.common.AppConstant
import com.evvevik.common.RouterConstant
import com.evvevik.common.bean.TrainingFinishEvent
import com.evvevik.common.bean.WebBean
import com.evvevik.devicedatareport.bean.InterventionSummary
import com.evvevik.heartrate.algorithm.HeartControlRuntime
import com.evvevik.heartrate.algorithm.HeartControlSample
import com.evvevik.player.bean.MusicDetailsBean
import com.evvevik.player.bean.SeiBean
import com.evvevik.player.bean.VideoDetailsBean
import com.evvevik.player.bean.VideoPlayerErrorBean
import org.greenrobot.eventbus.EventBus
import com.evvevik.player.recordedheartrate.RecordedCourseHeartRateTopChromePolicy
import com.evvevik.player.recordedheartrate.RecordedCourseSmartControlAvailability
import com.evvevik.player.recordedheartrate.RecordedSmartControlDispatcher
import com.evvevik.player.recordedheartrate.RecordedSmartControlPolicy
import com.evvevik.player.recordedheartrate.RecordedSmartControlRuntimeContext
import com.evvevik.player.recordedheartrate.RecordedSmartControlTelemetry
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.cc.control.vbToBean
import com.evvevik.common.socket.SocketLiveBarrageBean
import com.evvevik.heartrate.algorithm.dispose.pid.HeartResistanceAdjustDirection
import com.evvevik.player.bean.VideoMallBean
import com.v.base.utils.vbFindFragment
import kotlin.math.roundToInt
/**
 * One instance serves as listener for the player view, the socket manager, the device service and
 * the heart-rate fragments, so callbacks from all of them land here and share its fields.
 */
class VideoPlayerActivity : VBActivity<PActivityVideoPlayerBinding, VideoPlayViewModel>(),
    View.OnClickListener, BackgroundTrainingReminderOwner, VideoPlayerListener, SocketManagerListener,
    PlayerListener, RecordedCourseHeartRateHost {

    /**
     * 免费体验（非完整课程内容的展示）
     */
    private val experienceTime = 0
    /**
     * 是否是vip课程
     */
    private var isShowVip = false

    /**
     * fragments 类型: -1 until setChangeFragment has added the panels (its first call), then 1 with
     * the course info shown and 0 with the tools shown.
     */
    private var fragmentType = -1

    /**
     * 封面
     */
    private var cover:String? = null

    /**
     * 处理补偿逻辑的错误
     */
    var isDataCompensationError = false

    /** 录播进入推流房间的数据采集 */
    private var dataCompensationMap: Map<String, Any>? = null

    /** socket链接 */
    var socketManager: SocketManager? = null

    /**
     * Assigned only in showFoodView; onBackPressed checks isInitialized before reading it, because
     * most sessions never create it.
     */
    lateinit var videoPlayerFoodFragment: Fragment

    /**
     * Falls back to an empty id when the launch intent has no course id; the id is passed to data
     * loading, reports, closePlayer and the share page.
     */
    val courseId by lazy { intent.getStringExtra(RouterConstant.RouterPlayerNew.COURSE_ID) ?: "" }
    /**
     * Resolved when the object is constructed, before onCreate. The property is non-null, so a
     * null result fails construction. The device service is served through DRouter's service table
     * (alias "DeviceService"), as on the route-training screen; no ARouter table is generated.
     */
    private val service: IOrderService =
        DRouter.build(IOrderService::class.java).setAlias("DeviceService").getService()
    private val tag = ""
    /**
     * Time of the last single tap on layoutContent. A second tap less than 300 ms later disposes
     * the player instead of switching panels. requestRecordedToolsInfoSwitchIfAllowed also stamps
     * it.
     */
    private var clickTime = 0L
    /**
     * Empty until the videoPlayInit observer fills it from the play details. Device queries,
     * registerDevice and every equipment branch read it, so they only act correctly after that
     * first emission.
     */
    var EQUIPMENT_ID: String = ""
    /**
     * Whole seconds of the last progress callback. It is compared with experienceTime and used by
     * recordedVideoElapsedSeconds while the binding is not ready.
     */
    private var currentSecond: Long = 0L
    private var duration: Long = 0L
    /**
     * Set only for live, live-record and video courses, on completion, on a closing SEI message or
     * when a failed live stream reports status 50. The SEI and error paths check it so they call
     * reportRecords at most once each.
     */
    private var isPlayComplete = false
    /**
     * Holds listeners that arrive before the binding exists. Entries are deduplicated and then
     * attached all at once by flushPendingPlayerListeners in initData.
     */
    private val pendingPlayerListeners = mutableListOf<PlayerListener>()
    /**
     * Load timeout started in initData. setCoverHide, cancelErrorJob and showError cancel it; if
     * it runs out first, the load-error dialog appears.
     */
    private var loadJob: Job? = null

    /** 是否是第一次上报 */
    private var isFirstReport = true

    // 课程设备类型
    var courseEquipmentType: String?= null

    /**
     * Read once from the intent; defaults to false. It suppresses the music bar, the side panels
     * and the exit pop layer, and forces the share page on exit.
     */
    val isNewCourse: Boolean by lazy {
        intent.getBooleanExtra(RouterConstant.RouterPlayerNew.IS_NOVICE_EXPERIENCE, false)
    }
    /**
     * Defaults to false. When true for a video course, it adds the challenge rank panel and routes
     * completion to ChallengeResultDialog.
     */
    val isVideoChallenge: Boolean by lazy {
        intent.getBooleanExtra(RouterConstant.RouterPlayerNew.STATUS_CHALLENGE, false)
    }

    /**
     * Cannot be cancelled by the user. It is shown while music data compensation runs and
     * dismissed in onSocketSportEnd.
     */
    private val loadingDialog by lazy {
        CountdownLoadingDialog(this@VideoPlayerActivity, onFinish = LoadingDialogAction(this)).setCanceled(false)
    }
    /**
     * Being lazy, the coach avatar is read at its first show. If videoPlayInit has no live-type
     * details then, the avatar stays empty for the rest of the session.
     */
    private val returnDialog by lazy {
        val coachAvatar =
            (mViewModel.videoPlayInit.value?.playDetails as? LiveAndLiveRecordDetailsBean)?.coachPO?.avatar ?: ""
        ReturnDialog(this, coachAvatar, playerEnum, isVideoChallenge)
            .setClickListener(ReturnDialogResultHandler(this))
    }
    /**
     * Adds itself as a lifecycle observer on first access; initData touches it through create().
     */
    private val rotationObserver by lazy { RotationObserver(this, Handler()).also { lifecycle.addObserver(it) } }
    /**
     * Scoped to this activity. It holds the selected smart-control mode, the active control
     * source, pidOutputReady and the seek-reconciling flag that the arbitration methods read and
     * write.
     */
    private val recordedHeartRateSessionViewModel: RecordedCourseHeartRateSessionViewModel by viewModels()
    private val isHeartRateControlRecorded: Boolean by lazy {
        intent.getBooleanExtra(RouterConstant.RouterPlayerNew.IS_HEART_RATE_CONTROL, false)
    }
    /**
     * Decides, through start, poll and cancel with elapsedRealtime stamps, whether a background
     * reminder is due for the recorded heart-rate course.
     */
    private val recordedBackgroundWindow = TreadmillBackgroundWindow()
    /**
     * Includes this instance's hash code, so onDestroy removes only this instance's
     * forever-observer from LiveDataBus.
     */
    private val recordedBackgroundObserverTag = "VideoPlayerRecordedHr:${hashCode()}"
    /**
     * The callbacks compare identity with this field, so a player that has been replaced neither
     * starts nor clears the newer reference.
     */
    private var recordedBackgroundReminderPlayer: MediaPlayer? = null
    private var recordedBackgroundReminderJob: Job? = null
    /**
     * Set in onPause only when this instance handles the background reminder. onResume resumes the
     * video only if it was playing at pause time, and then clears the flag.
     */
    private var recordedPausedForBackground = false
    /**
     * Once the policy asks for the mini heart chrome, this stays true for the rest of the activity
     * and is passed back as hasShownMiniHeartChrome.
     */
    private var recordedMiniHeartTopChromeLatched = false
    private var lastRecordedZeroTargetLink: CoursePlanBean.CourseCataloguePOS.CourseLink? = null
    /**
     * Set by stopRecordedHeartRateControlForSafety. Once true, tryDispatchRecordedHeartRateControl
     * refuses every later dispatch, and nothing in this class clears it.
     */
    private var heartRatePidSafetyStopped = false
    /**
     * True when the activity is recreated from saved state. Every lifecycle and setup method
     * returns early, so no binding, device or socket work starts before the activity closes.
     */
    private var isClosingRecoveredInstance = false

    /**
     * User mute and protection-voice ducking are kept apart and ORed when applied. Example: user
     * muted, ducking starts and then ends, and the video stays muted.
     */
    private var videoMutedByUserSetting = false
    private var isVideoMutedForProtectionVoice = false
    /**
     * Created once in registerDevice and null before that, which is why callers use safe calls.
     */
    internal var deviceDispose: DeviceDispose? = null

    /**
     * Any status other than live, live-record or music, including a missing extra, resolves to
     * VIDEO.
     */
    val playerEnum by lazy {
        when (intent.getIntExtra(RouterConstant.RouterPlayerNew.STATUS, RouterConstant.RouterPlayerNew.STATUS_VIDEO)) {
            RouterConstant.RouterPlayerNew.STATUS_LIVE -> TrainTypeEnum.LIVE
            RouterConstant.RouterPlayerNew.STATUS_LIVE_RECORD -> TrainTypeEnum.LIVE_RECORD
            RouterConstant.RouterPlayerNew.STATUS_MUSIC -> TrainTypeEnum.MUSIC
            else -> TrainTypeEnum.VIDEO
        }
    }
    /**
     * Cannot be cancelled. getDeviceProperty sets its click listener again on each failure, so the
     * retry always uses the latest device bean.
     */
    private val deviceDialog by lazy {
        HintDialog(mContext).setContent("获取设备信息失败").setButtonText("退出", "重试").setCanceled(false)
    }
    /**
     * Shown when the load countdown ends. Its close handler is attached once, at creation.
     */
    private val loadingErrorDialog by lazy {
        HintDialog(mContext).setContent("视频加载失败，请退出后重试").setButtonText("退出").setCanceled(false)
            .setClickListener(LoadingErrorDialogClosedHandler(this))
    }
    /**
     * Exposure-tracking data, sent once from initData.
     */
    val eventMap by lazy { hashMapOf<String, Any>() }

    /**
     * Every panel fragment below is created lazily on first access. setChangeFragment and the show
     * or hide helpers decide which ones are added to layoutContent and when.
     */
    val infoFragment by lazy { VideoPlayerInfoFragment() }
    private val errorFragment by lazy { VideoPlayerLiveDisconnectFragment() }
    private val vipFragment by lazy { VideoPlayerVipFragment() }
    val topAndReportFragment by lazy { VideoPlayerTopAndAddReportFragment() }
    private val toolsFragment by lazy {
        VideoPlayerToolsFragment()
    }
    private val barFragment by lazy { VideoPlayerBarFragment() }
    private val rankingFragment by lazy { VideoPlayerRankingFragment() }
    val challengeRankFragment by lazy { VideoChallengeRankFragment() }
    private val barrageFragment by lazy { VideoPlayerBarrageFragment() }
    private val rateFragment by lazy { VideoPlayerRateFragment() }
    private val recordedHeartRateOverlayFragment by lazy { RecordedCourseHeartRateOverlayFragment() }
    private val recordedHeartRateSidePanelFragment by lazy { RecordedCourseHeartRateSidePanelFragment() }
    private val mallFragment by lazy { VideoMallFragment() }
    /**
     * Receives the sport device's heart rate with an elapsedRealtime stamp on each device
     * notification. recordedHeartControlRuntime falls back to this sample when the wearable gives
     * none.
     */
    private val recordedAlgorithmSamples =
        HeartControlSampleTracker()

    companion object {
        private const val DEFAULT_RECORDED_HR_MAX = 188
        // Stored in the companion, so it is shared by every instance. While it is null or blank,
        // the background reminder logs an error and plays nothing.
        var backgroundReminderAudioUrl: String? = null

        // Runs once when the class is initialized. runCatching swallows any Throwable from loading
        // the library, so the activity class still loads without it.
        init {
            // The RTS native library ships with the Aliyun player SDK; under its stand-in it is
            // absent, and the stand-in player never pulls an RTS stream.
            runCatching { System.loadLibrary("RtsSDK") }
        }
    }

    /**
     * 60 * 5 = 300.
     */
    //课程设备类型















    /** 展示的弹框 */








    override val handlesBackgroundTrainingReminder: Boolean
        get() = isHeartRateControlRecordedPlayback() && EQUIPMENT_ID == "2"



    /** 是否为心率控制录播 */
    override fun isHeartRateControlRecordedPlayback(): Boolean = isHeartRateControlRecorded


    /**
     * True while the smart-control menu of a recorded heart-rate course is open in the tools
     * panel. Taps, external switch requests and later setChangeFragment calls check it so the menu
     * is not hidden under the user.
     */
    private fun shouldBlockLayoutSwitchForSmartControlMenu(): Boolean =
        isHeartRateControlRecordedPlayback() && toolsFragment.isRecordedSmartControlMenuShowing()


    /** 设备断开连接弹框 */

    /**
     * 页面初始化函数
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 页面被回收后重建：不做初始化，直接结束页面
        if (savedInstanceState != null) {
            // Set before super.onCreate, so the createObserver and initData overrides, which check
            // it, do nothing for this instance.
            isClosingRecoveredInstance = true
            // Passing null instead of the saved bundle keeps the fragment manager from restoring
            // the old panel fragments.
            super.onCreate(null)
            "App被回收:${CommonApp.mCommonViewModel.mSportPrepareId.value}".logE()
            // Calls the base finish directly and skips this class's finish, which would call
            // finishCoursePlanSport and stopDevice on a session that was never set up.
            super.finish()
            return
        }
        super.onCreate(null)
        // A forever-observer keeps firing while the activity is stopped, which it must, because
        // the event arrives with the app in the background. true pauses the video and schedules
        // the reminder; false cancels it.
        LiveDataBus.with("BACKGROUND_AUTO_CONNECT_KEY")
            .observeForever(recordedBackgroundObserverTag) { shouldRemind ->
                if (shouldRemind as Boolean) {
                    handleRecordedBackground()
                } else {
                    cancelRecordedBackgroundReminder()
                }
            }
        // Keeps the screen on for the whole session; onDestroy clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR)
    }

    /** 打点集合数据 */

    override fun onResume() {
        super.onResume()
        // A recovered instance has no initialized playback state, so the resume logic is skipped.
        if (isClosingRecoveredInstance) return
        duration = System.currentTimeMillis()

        if (playerEnum == TrainTypeEnum.LIVE_RECORD) {
            // Resumes a recorded course either when this instance does not handle background
            // reminders, or when the video was playing at pause time. A video the user had paused
            // stays paused.
            if (!handlesBackgroundTrainingReminder || recordedPausedForBackground) {
                // With experienceTime at 0, a non-member is resumed only while the last progress
                // is still at second 0.
                if (CommonApp.instance.userInfoBean.memberInfoDataDTO.isMember == 1 || currentSecond <= experienceTime) {
                    // Resumes only when the device handler reports that playback may continue.
                    if (deviceDispose?.isResumePlay == true) {
                        mDataBinding.videoPlayer.playerStart()
                    }
                }
            }
            // Cleared on every resume of a recorded course, so an old pause state cannot cause a
            // resume later.
            recordedPausedForBackground = false
        }

        // Live courses resume only for members, and likewise only when the device handler allows
        // it.
        if (playerEnum == TrainTypeEnum.LIVE) {
            if (CommonApp.instance.userInfoBean.memberInfoDataDTO.isMember == 1) {
                if (deviceDispose?.isResumePlay == true) {
                    mDataBinding.videoPlayer.playerStart()
                }
            }
        }
    }

    override fun onPause() {
        if (!isClosingRecoveredInstance && handlesBackgroundTrainingReminder) {
            // Read before super.onPause dispatches ON_PAUSE to lifecycle observers, one of which
            // is the player view.
            recordedPausedForBackground = mDataBinding.videoPlayer.isPlayer
        }
        super.onPause()
    }

    override fun onDestroy() {
        // Removes the bus observer before cancelling, so no late event can schedule a new reminder
        // after teardown.
        LiveDataBus.removeObserver("BACKGROUND_AUTO_CONNECT_KEY", recordedBackgroundObserverTag)
        cancelRecordedBackgroundReminder()
        super.onDestroy()
        // Resets a process-wide flag, so later screens do not see this session's value.
        AiManger.isAiPlanClick = false
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) // 取消页面常亮
        // Pairs with service.register(this) in initData.
        service.unregister(this)
        RateWarningManager.getInstance().destroy()
        DeviceDataReport.clear()
    }

    private fun handleRecordedBackground() {
        // Acts only for a live recorded heart-rate course that handles reminders. start must
        // accept a new window, so a second background event inside an open window does nothing.
        if (!handlesBackgroundTrainingReminder || isFinishing || isDestroyed) return
        if (!recordedBackgroundWindow.start(SystemClock.elapsedRealtime())) return

        // 进入后台时暂停播放，15 秒后仍在后台则播放提醒语音
        mDataBinding.videoPlayer.playerPause(false)
        // The job is kept so that cancelRecordedBackgroundReminder can stop it before the
        // 15-second wait ends.
        recordedBackgroundReminderJob = lifecycleScope.launch {
            delay(15000L)
            // After the wait, nothing happens if the activity is gone or the app is back in the
            // foreground.
            if (isFinishing || isDestroyed || !CommonApp.activityManger.isAppRunningBackground()) return@launch
            // The window returns REMIND only if a reminder is due at this elapsed time; any other
            // action plays nothing.
            if (recordedBackgroundWindow.poll(SystemClock.elapsedRealtime()) ==
                TreadmillBackgroundWindow.Action.REMIND
            ) {
                playRecordedBackgroundReminder()
            }
        }
    }

    private fun playRecordedBackgroundReminder() {
        // The user's voice-reminder preference; it counts as enabled when never set.
        val offlineReminderEnabled: Boolean = mmkvGet("MMKV_BACKGROUND_VOICE", true)
        if (!offlineReminderEnabled) return

        val audioUrl = backgroundReminderAudioUrl?.takeIf { it.isNotBlank() }
        if (audioUrl == null) {
            "RecordedBackground: reminder audio URL is not configured".logE()
            return
        }

        // A new MediaPlayer for each reminder, kept in the field so that cancel and the callbacks
        // can release it.
        val player = MediaPlayer()
        recordedBackgroundReminderPlayer = player
        player.setOnPreparedListener {
            // Playback starts only if the app is still in the background and this player is still
            // the current one.
            if (!isFinishing && !isDestroyed && CommonApp.activityManger.isAppRunningBackground() &&
                recordedBackgroundReminderPlayer === it
            ) {
                it.start()
            }
        }
        // After playback ends, the field is cleared only if it still points at this player; the
        // player is released either way.
        player.setOnCompletionListener {
            if (recordedBackgroundReminderPlayer === it) {
                recordedBackgroundReminderPlayer = null
            }
            it.release()
        }
        // Returning true marks the error as handled, so MediaPlayer does not call the completion
        // listener for this player afterwards.
        player.setOnErrorListener { failedPlayer, what, extra ->
            "RecordedBackground: reminder failed what=$what extra=$extra".logE()
            if (recordedBackgroundReminderPlayer === failedPlayer) {
                recordedBackgroundReminderPlayer = null
            }
            failedPlayer.release()
            true
        }
        // setDataSource and prepareAsync can throw synchronously; the catch clears and releases
        // the player so no half-set player stays in the field.
        try {
            player.setDataSource(audioUrl)
            player.prepareAsync()
        } catch (error: Exception) {
            "RecordedBackground: reminder load failed ${error.message}".logE()
            recordedBackgroundReminderPlayer = null
            player.release()
        }
    }

    /**
     * Can be called repeatedly. Each step copes with a job, window or player that is already
     * cleared.
     */
    private fun cancelRecordedBackgroundReminder() {
        recordedBackgroundReminderJob?.cancel()
        recordedBackgroundReminderJob = null
        recordedBackgroundWindow.cancel()
        recordedBackgroundReminderPlayer?.release()
        recordedBackgroundReminderPlayer = null
    }

















    //封面图地址

    //上次点击的时间，用于判断双击



    //加载超时倒计时


    override fun createObserver() {
        // Without this guard, a recovered instance would register observers that touch an
        // uninitialized session.
        if (isClosingRecoveredInstance) return
        //视频详情和设置
        mViewModel.videoPlayInit.observe(this) {
            // Set before getDeviceList and setChangeFragment, because both read it.
            this.EQUIPMENT_ID = it.playDetails.getEQUIPMENT_ID()
            CommonApp.mCommonViewModel.getDeviceList(oneType = EQUIPMENT_ID, onSuccess = DeviceListObserver(this))
            if (it.playDetails is LiveAndLiveRecordDetailsBean) {
                courseEquipmentType = it.playDetails.equipmentType
            }
            // The first emission adds all panels (type -1 becomes 1). Any later emission toggles
            // between the info and tools panels.
            setChangeFragment()
            // Installed here because the hook depends on EQUIPMENT_ID, which has just been set.
            installRecordedSmartControlSeekHookIfNeeded()
            // Requested with an empty device name. For music courses, onDeviceConnect asks again
            // with the connected device's name.
            mViewModel.getCourseShowConfig("", EQUIPMENT_ID)
        }
        mViewModel.exitFeedbackBean.observe(this) { beanList ->
            val videoPlayInit = mViewModel.videoPlayInit.value
            val coachAvatar =
                if (videoPlayInit?.playDetails is LiveAndLiveRecordDetailsBean) {
                    // The is-check above guarantees that the cast succeeds.
                    mViewModel.videoPlayInit.value?.playDetails.run {
                        (this as LiveAndLiveRecordDetailsBean).coachPO.avatar
                    }
                } else {
                    ""
                }
            // Closes the ranking or side panel before the feedback dialog opens over the player.
            finishRankingPanel()
            JSON.toJSONString(beanList).logSave()
            ExitFeedbackDialog(
                mContext,
                beanList,
                coachAvatar
            ).setClickListener(ExitFeedbackHandler(this)).show()
        }
        mViewModel.deviceDetailBean.observe(this) { deviceDetailBean ->
            if (deviceDetailBean != null) {
                // Course calorie calculation is configured only for recorded heart-rate courses on
                // equipment "2".
                if (EQUIPMENT_ID == "2" && playerEnum == TrainTypeEnum.LIVE_RECORD && isHeartRateControlRecordedPlayback()) {
                    DeviceDataReport.configureTreadmillCourseCalories(CalorieCalculation(this))
                }
                if (playerEnum == TrainTypeEnum.MUSIC) {
                    // Music courses open the socket on the first non-null detail; the null check
                    // keeps later emissions from starting another one.
                    if (socketManager == null) {
                        lifecycleScope.launch {
                            startSocketManager(deviceDetailBean)
                        }
                    }
                }
                // Slope control is on only when showSlope is exactly 1.
                deviceDispose?.isSlope(deviceDetailBean.showSlope == 1)
                deviceDispose?.setDeviceDetailBean(deviceDetailBean)
                // Any non-zero isElectromagneticControl counts as electromagnetic.
                RateWarningManager.instance.deviceIsElectromagnetic(deviceDetailBean.isElectromagneticControl != 0)
                // Asks for the heart-device link when the equipment id is known. The result
                // arrives through heartDeviceUserRelDetail, whose observer refreshes availability
                // again.
                if (isHeartRateControlRecordedPlayback() && deviceDetailBean.equipmentInfoId.isNotBlank()) {
                    mViewModel.fetchHeartDeviceUserRelForRecorded(deviceDetailBean.equipmentInfoId)
                }
            }
            // Also runs for a null detail, so availability can show its loading state while a
            // connection-requiring course waits for details.
            if (isHeartRateControlRecordedPlayback()) {
                refreshRecordedSmartControlAvailability()
            }
        }
        mViewModel.heartDeviceUserRelDetail.observe(this) {
            if (isHeartRateControlRecordedPlayback()) {
                refreshRecordedSmartControlAvailability()
            }
        }
        // Mode 0 shows the barrage; any other value hides it. Passing false keeps these calls from
        // writing mode back, which would trigger this observer again.
        mViewModel.mode.observe(this) {
            if (it == 0) {
                showBarrageView(false)
            } else {
                hideBarrageView(false)
            }
        }
        mViewModel.heartWarningBean.observe(this) {
            // A new callback object handles each warning.
            HeartRateWarningCallback().invoke(it)
        }
        mViewModel.mallBean.observe(this) { bean ->
            if (bean.isNotEmpty()) {
                // The arguments are set before the fragment is added. The fragment is only added
                // when the list is non-empty.
                mallFragment.arguments = bundleOf("bean" to bean)
                vbAddFragment(
                    mallFragment,
                    mDataBinding.layoutContent.id
                )
            }
        }
    }

    override fun initData() {
        // Skips all setup for a recovered instance that is about to close.
        if (isClosingRecoveredInstance) return
        mDataBinding.let {
            // Binds the activity as the layout variable, so the layout's click bindings reach
            // onClick.
            it.v = this
            it.layoutContent.setOnClickListener(this)
        }
        rotationObserver.create()
        // Both !! operators throw if the intent has no extras or no "cover" string, so every
        // launch must supply a cover.
        cover = intent.extras!!.getString("cover")!!
        mDataBinding.let {
            it.ivCover
        }.vbLoad(cover)
        //加载超时后弹出错误提示
        loadJob = vbCountDownCoroutines(
            3,
            5000,
            onFinish = {
                loadingErrorDialog.show()
            },
            scope = lifecycleScope
        )
        // The player follows the activity lifecycle, reports events to this activity, and is
        // created for the resolved course kind.
        mDataBinding.videoPlayer.let {
            lifecycle.addObserver(it)
            it.addAliPlayerListener(this)
            it.create(playerEnum)
        }
        // Runs after the player is created, so listeners queued earlier by fragments get attached.
        flushPendingPlayerListeners()
        // The loaded data arrives through videoPlayInit, which drives the rest of the setup.
        mViewModel.getData(playerEnum, courseId)
        // Registered here and unregistered in onDestroy.
        service.register(this)
        eventMap.tagExposureData()
    }

    override fun onClick(view: View) {
        when (view.id) {
            mDataBinding.layoutContent.id -> {
                // While the smart-control menu is open, a tap neither switches panels nor counts
                // toward a double tap.
                if (shouldBlockLayoutSwitchForSmartControlMenu()) {
                    return
                }
                if (playerEnum == TrainTypeEnum.VIDEO || playerEnum == TrainTypeEnum.LIVE_RECORD) {
                    // Example: taps at 1000 ms and 1250 ms, a 250 ms gap, dispose the player. The
                    // second tap leaves clickTime at 1000, so a third tap at 1290 ms also counts.
                    if (System.currentTimeMillis() - clickTime < 300) {
                        mDataBinding.videoPlayer.playerDispose()
                    } else {
                        clickTime = System.currentTimeMillis()
                        setChangeFragment()
                    }
                } else {
                    // Live and music courses switch panels on every tap, with no double-tap check.
                    setChangeFragment()
                }
            }

            mDataBinding.ivBack.id -> {
                onBackPressed()
            }
        }
    }




    /** 是否是第一次上报 */

    private fun registerDevice() {
        // Can be reached from setChangeFragment, from the rate fragment's resume callback and from
        // ensureRateFragmentAttachedForRecordedHeartRate. Only the first call creates the handler.
        if (deviceDispose != null) {
            "[BIZ_DEVICES] tip=deviceDispose is not null ".logI("MRKBLE")
            return
        }
        // The handler needs the hosting Activity, so it must be called after EQUIPMENT_ID is
        // known.
        deviceDispose = DeviceDispose(
            mContext as Activity, EQUIPMENT_ID, playerEnum,
            object : DeviceDisposeListener {
                override fun onDeviceConnect(bean: DevicePropertyBean, firstConnect: Boolean) {
                    ("[BIZ_DEVICES] status=" + bean.isConnect).logI("MRKBLE")
                    val connected = bean.isConnect
                    // A reconnect is counted only when a connection comes up again, not on the
                    // first connection.
                    if (connected && !firstConnect) {
                        DeviceDataReport.markCourseReconnect()
                    }
                    mViewModel.getDeviceIcon(EQUIPMENT_ID)
                    // Device properties are fetched once, for a named device of any type other
                    // than "100", while no detail is loaded yet.
                    if (bean.name.isNotEmpty() && mViewModel.deviceDetailBean.value == null && bean.type != "100") {
                        getDeviceProperty(bean)
                    }
                    // Disconnects and reconnects stop here, and a disconnected device of a type
                    // other than "100" updates the info panel. Only the first successful
                    // connection goes on.
                    if (!connected || !firstConnect) {
                        if (!connected && bean.type != "100") {
                            infoFragment.disconnectDevice()
                        }
                        return
                    }
                    // Music courses reload the show config with the device name. Other courses add
                    // a new observer on deviceDetailBean that acts on this connected bean.
                    if (playerEnum == TrainTypeEnum.MUSIC) {
                        mViewModel.getCourseShowConfig(bean.name, EQUIPMENT_ID)
                    } else {
                        mViewModel.deviceDetailBean.observe(
                            this@VideoPlayerActivity,
                            DeviceConnectedHandler(this@VideoPlayerActivity, bean)
                        )
                    }
                }

                override fun onDeviceNotify(bean: DeviceTrainBO) {
                    // Logs the device heart rate with elapsedRealtime, for
                    // recordedHeartControlRuntime's fallback sample.
                    recordedAlgorithmSamples.record(
                        "sport_device",
                        bean.deviceRate,
                        SystemClock.elapsedRealtime()
                    )
                    ("[BIZ_DEVICES] tip=数据接收 page=" + this@VideoPlayerActivity.javaClass.name + " data=" + bean)
                        .logI("MRKBLE")
                    // Outside heart-rate-controlled courses, the wearable view's calories replace
                    // the bean's calories before the bean is published.
                    if (!isHeartRateControlRecorded) {
                        bean.rateKcal = rateFragment.heartRateView.rateKcal
                    }
                    // Published before the info panel refresh, so anything that reads
                    // deviceTrainBean sees the same packet.
                    mViewModel.deviceTrainBean.value = bean
                    infoFragment.refreshSportsData(bean)
                    // Reporting waits until the device detail has loaded and the device reports a
                    // positive training time.
                    val deviceType = mViewModel.deviceDetailBean.value?.id ?: ""
                    if (deviceType != "" && bean.deviceTime > 0) {
                        if (playerEnum == TrainTypeEnum.MUSIC) {
                            // Music courses push each packet over the socket. When the send
                            // manager asks for it, the device is cancelled with the course's clean
                            // setting.
                            socketManager?.socketSendManager?.let { sockerSendManager ->
                                sockerSendManager.sportsDataPush(bean)
                                if (sockerSendManager.isDeviceCancel()) {
                                    deviceDispose?.deviceCancel(
                                        mViewModel.deviceDetailBean.value?.isClean == 1,
                                        infoFragment.childBean
                                    )
                                }
                            }
                        } else {
                            // Sends the course id for live, live-record and video courses. It also
                            // sends the current link id and the heart rate and calories resolved
                            // by the playback helpers.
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
                            // Only the first report of the session carries the first-report flag.
                            isFirstReport = false
                            // Runs after every report on non-music courses, with the same
                            // arguments as the music path.
                            deviceDispose?.deviceCancel(
                                mViewModel.deviceDetailBean.value?.isClean == 1,
                                infoFragment.childBean
                            )
                        }
                    }

                    if (playerEnum == TrainTypeEnum.MUSIC) {
                        barFragment.refreshSportsData(bean)
                    }

                    if (isHeartRateControlRecorded) {
                        // Every device packet advances the recorded heart-rate overlay and
                        // re-checks the top chrome.
                        runRecordedHeartRateOverlayTickIfReady()
                    }
                }

                override fun onDeviceStop() {
                    // A device stop ends the session through the normal reporting path.
                    reportRecords()
                }

                override fun onDevicePause() {
                    //暂停
                    mViewModel.deviceTrainBean.value?.speed = 0f
                    mDataBinding.videoPlayer.playerPause(false)
                }
                override fun onDeviceLessonPlanPause() {
                    // Pauses caused by the lesson plan zero the speed and tell the overlay, but
                    // leave the video playing.
                    mViewModel.deviceTrainBean.value?.speed = 0f
                    if (isHeartRateControlRecorded && recordedHeartRateOverlayFragment.isAdded) {
                        recordedHeartRateOverlayFragment.onLessonPlanTreadmillPausedByCourse()
                    }
                }

                override fun onDeviceStart() {
                    // The video does not resume while the merit tip dialog is showing.
                    if (!infoFragment.isShowMeritTipDialog()) {
                        mDataBinding.videoPlayer.playerStart()
                    }
                }

                override fun onDeviceConnectStatus(status: Int) {
                }
            }
        )
        // DeviceDispose runs this before each lesson-plan dispatch. For heart-rate courses it
        // first re-runs arbitration, then allows dispatch only when the resulting source is
        // LESSON. Example: source PID returns false even with auto control enabled.
        deviceDispose?.lessonPlanDispatchAllowed = {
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
        // Allows automatic device start everywhere outside heart-rate courses. In those courses it
        // depends on the resolved source: PID needs AI capability, LESSON needs lesson auto
        // control, and any other source refuses.
        deviceDispose?.automaticDeviceStartAllowed = {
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
        // Lets the handler follow the activity lifecycle; deviceDispose was assigned just above.
        lifecycle.addObserver(deviceDispose!!)

    }

    /**
     *获取设备详情
     * */
    fun getDeviceProperty(bean: DevicePropertyBean) {
        "获取设备详情".log()
        // On failure, the retry dialog is bound to this device bean. It is shown only if the
        // activity is not finishing and the dialog is not already open.
        mViewModel.getDeviceProperty(playerEnum, courseId, bean.name, EQUIPMENT_ID, error = {
            deviceDialog.setClickListener(DevicePropertyDialogHandler(this, bean))
            if (!isFinishing && !deviceDialog.isShowing)
                deviceDialog.show()
        })
    }

    /** 播放器*/
    override fun getAliPlayerView(): AliPlayerView {
        return mDataBinding.videoPlayer
    }

    fun addAliPlayerListenerWhenReady(listener: PlayerListener) {
        // Once the binding exists, the listener is attached directly and removed from the queue,
        // so the next flush cannot attach it twice.
        if (isBindingReady()) {
            mDataBinding.videoPlayer.addAliPlayerListener(listener)
            pendingPlayerListeners.remove(listener)
            return
        }
        if (!pendingPlayerListeners.contains(listener)) {
            pendingPlayerListeners.add(listener)
        }
    }

    fun removeAliPlayerListener(listener: PlayerListener) {
        // Removes the listener from the queue and, if the binding exists, from the player, so it
        // is detached wherever it was.
        pendingPlayerListeners.remove(listener)
        if (isBindingReady()) {
            mDataBinding.videoPlayer.removeAliPlayerListener(listener)
        }
    }

    private fun flushPendingPlayerListeners() {
        if (!isBindingReady() || pendingPlayerListeners.isEmpty()) {
            return
        }
        // Iterates over a copy and then clears the queue, so changes made during iteration cannot
        // disturb the loop.
        pendingPlayerListeners.toList().forEach { listener ->
            mDataBinding.videoPlayer.addAliPlayerListener(listener)
        }
        pendingPlayerListeners.clear()
    }

    private fun isBindingReady(): Boolean {
        // Any exception from reading the binding counts as not ready.
        return runCatching { mDataBinding.root }.isSuccess
    }

    override fun getDeviceIsConnected(): Boolean {
        return BluetoothManager.isConnect(EQUIPMENT_ID)
    }

    fun setPlayerMute(mute: Boolean) {
        // Music courses ignore this; the player gets the combined user and protection-voice mute.
        if (playerEnum != TrainTypeEnum.MUSIC) {
            videoMutedByUserSetting = mute
            infoFragment.setMusicMute(mute)
            mDataBinding.videoPlayer.setMute(mute || isVideoMutedForProtectionVoice)
        }
    }

    fun duckBackgroundMusicForProtectionVoice(duck: Boolean) {
        // For music courses only the info panel is told to duck. Example: user unmuted and duck
        // true mutes the video; duck false unmutes it again.
        if (playerEnum != TrainTypeEnum.MUSIC) {
            isVideoMutedForProtectionVoice = duck
            mDataBinding.videoPlayer.setMute(duck || videoMutedByUserSetting)
        }
        infoFragment.duckBackgroundMusicForProtectionVoice(duck)
    }

    //运动界面关闭标识




    fun setType(type: Int) {
        // Overrides the panel state that setChangeFragment switches on: -1 re-adds the panels, 0
        // shows info next, 1 shows tools next.
        fragmentType = type
    }

    fun returnToInfoIfToolsShowing() {
        // Switches back only when the tools panel is visible and its smart-control menu is closed.
        if (fragmentType == 0 && toolsFragment.isAdded && !toolsFragment.isHidden && !toolsFragment.isRecordedSmartControlMenuShowing()) {
            setChangeFragment()
        }
    }
    override fun setChangeFragment() {
        // The menu guard applies only after the first call, so the initial panel setup is never
        // blocked.
        if (fragmentType >= 0 && shouldBlockLayoutSwitchForSmartControlMenu()) return
        "fragment切换 $fragmentType".logSave()
        // A small state machine: -1 adds every panel and ends at 1; 0 shows info and goes to 1;
        // any other value shows tools and goes to 0.
        fragmentType = when (fragmentType) {
            -1 -> {
                "排查流程 $isNewCourse".log(tag)
                // Music courses get the bar panel unless this is a novice experience.
                if (!isNewCourse && playerEnum == TrainTypeEnum.MUSIC) {
                    vbAddFragment(barFragment, mDataBinding.layoutContent.id)
                }
                if (isHeartRateControlRecorded) {
                    vbAddFragment(recordedHeartRateOverlayFragment, mDataBinding.layoutContent.id)
                }
                if (isVideoChallenge == true && playerEnum == TrainTypeEnum.VIDEO) {//挑战赛课程需要展示排行榜
                    // Challenge video courses add the rank panel only for equipment that passes
                    // isThreeDevice; the exposure tag is sent either way.
                    if (EQUIPMENT_ID.isThreeDevice()) {
                        challengeRankFragment.arguments = bundleOf("courseId" to courseId)
                        vbAddFragment(
                            challengeRankFragment,
                            mDataBinding.layoutContent.id
                        )//显示挑战赛视图
                    }


                    tagExposure("page_LiveVideoCourses", 0L, hashMapOf("type" to "live_challenge"))

                }

                if (playerEnum == TrainTypeEnum.VIDEO) {
                    tagExposure("page_LiveVideoCourses", 0L, hashMapOf("type" to "live_video"))
                }

                // Tools are added hidden, so the first later toggle, from state 1, reveals them.
                vbAddFragment(toolsFragment, mDataBinding.layoutContent.id)
                vbHideFragment(toolsFragment)
                vbAddFragment(infoFragment, mDataBinding.layoutContent.id)
                if (playerEnum != TrainTypeEnum.MUSIC) {
                    vbAddFragment(topAndReportFragment, mDataBinding.layoutContent.id)
                }
                // Outside heart-rate courses, device registration waits until the rate fragment
                // resumes. Heart-rate courses register at once and set up the top chrome, which
                // can add the rate fragment itself.
                if (!isHeartRateControlRecorded) {
                    vbAddFragment(rateFragment, mDataBinding.layoutContent.id)
                    rateFragment.setFragmentResume {
                        "rateFragment  设备注册开始".logSave()
                        registerDevice()
                    }
                } else {
                    registerDevice()
                    refreshRecordedHeartRateTopChrome()
                }

                // Non-novice live and live-record courses get side panels. Heart-rate courses get
                // the combined side panel; others get ranking, for isFourDevice or equipment "7",
                // plus the barrage.
                if (!isNewCourse && (playerEnum == TrainTypeEnum.LIVE_RECORD || playerEnum == TrainTypeEnum.LIVE)) {
                    if (isHeartRateControlRecorded) {
                        vbAddFragment(recordedHeartRateSidePanelFragment, mDataBinding.layoutContent.id)
                    } else {
                        if (EQUIPMENT_ID.isFourDevice() || EQUIPMENT_ID == "7") {
                            vbAddFragment(rankingFragment, mDataBinding.layoutContent.id)
                        }
                        vbAddFragment(barrageFragment, mDataBinding.layoutContent.id)
                    }
                    toolsFragment.isShowMode = true

                }
                // Novice courses outside heart-rate control keep the rate fragment added but
                // hidden.
                if (isNewCourse && !isHeartRateControlRecorded) {
                    vbHideFragment(rateFragment)
                }

                1
            }

            0 -> {
                vbHideFragment(toolsFragment)
                vbShowFragment(infoFragment)
                1
            }

            else -> {
                vbHideFragment(infoFragment)
                vbShowFragment(toolsFragment)
                0
            }
        }

    }

    override fun setGoDeviceConnect() {
        // The sport prepare id tells the connection flow whether an activity session already
        // exists.
        val hasActivity = DeviceDataReport.mSportPrepareId.isNotEmpty()
        deviceDispose?.goDeviceConnect(mViewModel.deviceList.value ?: emptyList(), hasActivity)
        tagClick("btn_play_click_connect",hashMapOf("course_id" to (mContext as VideoPlayerActivity).courseId))
    }

    private fun recordedSmartControlSelectedMode(): RecordedSmartControlUserMode {
        // When no mode has been chosen yet, AI_HEART is the default.
        return recordedHeartRateSessionViewModel.selectedMode.value ?: RecordedSmartControlUserMode.AI_HEART
    }

    private fun isRecordedCourseLessonSmartControlSelected(): Boolean {
        return isHeartRateControlRecordedPlayback() &&
            recordedSmartControlSelectedMode() == RecordedSmartControlUserMode.LESSON
    }

    /**
     * 课程详情（播放器）推送的课程计划小节
     */
    override fun setPushControl(bean: CoursePlanBean.CourseCataloguePOS.CourseLink) {
        if (isHeartRateControlRecordedPlayback()) {
            val hasValidHeartRate = recordedCurrentHeartRate() > 0
            // Arbitration runs again before each pushed section, so the current active source is
            // up to date.
            applyRecordedSmartControlArbitrationInternal(
                heartRateValid = hasValidHeartRate,
                pidOutputReady = recordedHeartRateSessionViewModel.pidOutputReady,
                telemetryEvent = "lesson_plan_dispatch"
            )
            // With lesson smart control selected, a section is pushed only if it still matches the
            // section at the current playback second. Here it is pushed without the original
            // lesson level.
            if (isRecordedCourseLessonSmartControlSelected()) {
                val second = recordedVideoElapsedSeconds()
                val mapped = RecordedCourseHeartRateSectionMapper.linkAt(
                    second,
                    mViewModel.coursePlanBean.value
                )

                // Compares id, begin time and end time with the section mapped from the playback
                // second, so a section that went stale after a seek is dropped.
                val targetCurrent = isRecordedLessonPlanDispatchTargetCurrent(bean)
                "setPushControl 课程智控 elapsed=$second dispatchLinkId:${bean.id} pos:${bean.position} maxNum:${bean.maxNum} bt:${bean.beginTime}-${bean.endTime} mappedLinkId:${mapped?.id} mappedBt:${mapped?.beginTime}-${mapped?.endTime} targetCurrent=$targetCurrent running:${deviceDispose?.isTreadmillDeviceCurrentlyRunning()}".log(
                    "录播智控"
                )
                if (!targetCurrent) {
                    "教案控制拦截 课程智控小节已过期 second:${recordedVideoElapsedSeconds()} linkId:${bean.id}".logI(
                        "下发指令"
                    )
                    return
                }
                deviceDispose?.pushControl(bean, infoFragment.isControlSlope)

                return
            }
            // Other modes follow the arbitrated source: PID may only start the device, LESSON goes
            // on to the common push below, and any other source drops the section.
            when (val source = recordedHeartRateSessionViewModel.activeSource.value) {
                RecordedSmartControlActiveSource.PID -> {
                    // PID 主控时只在设备未运行且小节有非零速度或坡度时启动设备，不下发教案
                    if (isRecordedLessonPlanDispatchTargetCurrent(bean) && lessonPlanLinkHasNonZeroSpeedOrSlope(bean)) {
                        if (deviceDispose?.isTreadmillDeviceCurrentlyRunning() != true) {
                            deviceDispose?.ensureRecordedPidTrainingDeviceStartForNonZeroLesson(bean)
                        }
                    }
                    "教案控制拦截(PID仅start) source:$source running:${deviceDispose?.isTreadmillDeviceCurrentlyRunning()} second:${recordedVideoElapsedSeconds()} linkId:${bean.id}".logI(
                        "下发指令"
                    )
                    return
                }

                RecordedSmartControlActiveSource.LESSON -> {
                    if (!isRecordedLessonPlanDispatchTargetCurrent(bean)) {
                        "教案控制拦截 小节已过期 second:${recordedVideoElapsedSeconds()} linkId:${bean.id}".logI(
                            "下发指令"
                        )
                        return
                    }
                    if (deviceDispose?.recordedZeroTargetLessonPlanControl == true) {
                        "教案控制已由零值回退处理 second:${recordedVideoElapsedSeconds()} linkId:${bean.id}".logI(
                            "下发指令"
                        )
                        return
                    }
                }

                else -> {
                    "教案控制拦截 source:$source second:${recordedVideoElapsedSeconds()} linkId:${bean.id}".logI(
                        "下发指令"
                    )
                    return
                }
            }
        }
        // Reached outside heart-rate courses, or for a heart-rate course whose LESSON source
        // passed the checks. Pushes with the section's original lesson level.
        deviceDispose?.pushControl(bean, infoFragment.isControlSlope, infoFragment.originalLessonLevel(bean.id))
    }

    override fun setCurrentChildPosition(position: Int) {
        //音乐视频
        if (playerEnum == TrainTypeEnum.MUSIC) {
            // Only music courses have the scrolling bar panel.
            barFragment.smoothScrollToPosition(position)
        }
    }



    override fun setCoverHide() {
        // Only the GONE check guards this, and the cover becomes GONE only when the 400 ms fade
        // ends.
        if (mDataBinding.ivCover.visibility == View.GONE) {
            return
        }
        // The tools guide appears together with the first reveal of the video.
        toolsFragment.showGuide()
        ObjectAnimator.ofFloat(mDataBinding.ivCover, "alpha", 1f, 0f).apply {
            duration = 400
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    mDataBinding.ivCover.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }.start()
        // Once the video shows, the back button is hidden and the load timeout and its dialog are
        // cleared.
        mDataBinding.ivBack.visibility = View.GONE
        loadingErrorDialog.dismiss()
        loadJob?.cancel()
    }







    internal fun reportRecords() {
        mViewModel.closePlayer(
            courseId,
            (mDataBinding.videoPlayer.getPlayerCurrentDuration() / 1000).toInt(),
            playerEnum
        ) {
            // After the server acknowledges, reporting stops, the video pauses and the socket
            // heartbeat ends before the exit path is chosen.
            deviceDispose?.closeDataReporting()
            mDataBinding.videoPlayer.playerPause(false)
            socketManager?.heartbeatStop()
            if (playerEnum == TrainTypeEnum.MUSIC) {
                // Music courses with an open send manager upload cached data and show the loading
                // dialog; without one they finish at once.
                if (socketManager != null && socketManager!!.socketSendManager != null) {
                    loadingDialog.show()
                    dataCompensation()
                } else {
                    finish()
                }
            } else if (mViewModel.deviceDetailBean.value == null && (deviceDispose == null || deviceDispose?.sportsBean?.energy == 0f) && courseEquipmentType == "1") {
                finish()
            } else {
                // Unfinished live courses ask for exit feedback. Video, live-record and completed
                // courses go on to the challenge result or finishSport.
                if ((playerEnum != TrainTypeEnum.VIDEO && playerEnum != TrainTypeEnum.LIVE_RECORD) && !isPlayComplete) {
                    mViewModel.getExitFeedbackBean()
                } else {
                    // A completed challenge sends the video data and shows the rank dialog. Its
                    // action gets the total time and the flag 1.
                    if (isPlayComplete && isVideoChallenge == true) {
                        val isFinishVideo = isPlayComplete && isVideoChallenge == true
                        infoFragment.toSendVideoData(true)
                        val totalTime = challengeRankFragment.getTotalTime()
                        ChallengeResultDialog(
                            mContext as FragmentActivity,
                            challengeRankFragment.getCurrentRank(),
                            totalTime,
                            ReportRecordsAction(this, totalTime, if (isFinishVideo) 1 else 0)
                        ).show()
                    } else {
                        // Ends the sport with the device model id, falling back to "0", and the
                        // equipment id.
                        topAndReportFragment.finishSport(
                            modelId = mViewModel.deviceDetailBean.value?.id ?: "0",
                            equipmentId = EQUIPMENT_ID,
                            courseId = when (playerEnum) {
                                TrainTypeEnum.LIVE,
                                TrainTypeEnum.LIVE_RECORD,
                                TrainTypeEnum.VIDEO -> {
                                    courseId
                                }
                                else -> {
                                    ""
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    private fun dataCompensation() {
        // Stops retrying once the compensation error flag is set.
        if (isDataCompensationError) {
            return
        }
        val list = socketManager?.socketSendManager?.getMotionDataCacheBean()
        // With nothing cached, the socket is told to end the sport directly.
        if (list.isNullOrEmpty()) {
            socketManager?.socketSendManager?.sportsEnd()
        } else {
            // Built once and reused on retries, so endTime stays at the first attempt. startTime
            // uses the first cached item's onlyId, and all items go in one page.
            if (dataCompensationMap == null) {
                val bean = list[0]
                val jsonArray = JSONArray()
                list.forEach {
                    jsonArray.add(JSON.parseObject(it.json))
                }
                dataCompensationMap = mapOf(
                    Pair("localId", bean.onlyId),
                    Pair("bizType", bean.bizType),
                    Pair("bizId", bean.sportId),
                    Pair("courseId", courseId),
                    Pair("startTime", bean.onlyId),
                    Pair("endTime", System.currentTimeMillis()),
                    Pair("pageIndex", 1),
                    Pair("totalPage", 1),
                    Pair("deviceData", jsonArray)
                )
            }
            // Success ends the sport over the socket. Failure calls this method again with the
            // same map, until it succeeds or the error flag is set.
            mViewModel.dataCompensation(dataCompensationMap, {
                socketManager?.socketSendManager?.sportsEnd()
            }, {
                dataCompensation()
            })
        }

    }

    /**
     * 营养
     */
    fun showFoodView(endBean: DeviceTrainEndNewBean) {
        // The return dialog closes first, because this is reached from its exit flow.
        returnDialog.dismiss()
        if (isNewCourse) {
            endBean.isPopLayer = false
        }
        // For every course kind except video, a pop-layer result opens the food panel and stops
        // the device. Leaving it with back then ends the session through onSocketSportEnd.
        if (endBean.isPopLayer && playerEnum != TrainTypeEnum.VIDEO) {
            videoPlayerFoodFragment = vbGetFragment(
                "VideoPlayerFoodFragment",
                VideoPlayerFoodFragment::class.java,
                bundleOf(
                    Pair("Bean", endBean),
                    Pair("cover", cover)
                )
            )
            vbAddFragment(videoPlayerFoodFragment, mDataBinding.layoutContent.id)
            deviceDispose?.stopDevice()
            return
        }
        // Without a pop layer, the session ends at once with the training record id.
        onSocketSportEnd(endBean.trainingRecordId)
    }

    fun cancelErrorJob() {
        loadingErrorDialog.dismiss()
        loadJob?.cancel()
    }



    /**
     * 显示VIP引导页面
     */
    fun showVipView() {
        // Playback pauses and the cover is removed, so the VIP panel is shown over a paused video.
        mDataBinding.videoPlayer.playerPause()
        if (mDataBinding.ivCover.visibility == View.VISIBLE) {
            setCoverHide()
        }
        // isShowVip stays true after hideVipView removes the panel, so the VIP panel is added at
        // most once per activity.
        if (!isShowVip && !vipFragment.isAdded) {
            vbAddFragment(vipFragment, mDataBinding.layoutContent.id)
            isShowVip = true
        }
    }

    fun hideVipView() {
        vbRemoveFragment(vipFragment)
        mDataBinding.videoPlayer.playerStart()
        // Turning off experience keeps the progress callback from opening the VIP panel again.
        infoFragment.isExperience = false
    }

    fun setIsExperience(flag: Boolean) {
        infoFragment.isExperience = flag
    }

    fun hideBarrageView(isToolBack: Boolean) {
        // Heart-rate courses hand barrage visibility to the side panel, and only when the request
        // comes from tools. A ranking status of 1 sets mode to 1.
        if (isHeartRateControlRecorded) {
            if (isToolBack) {
                recordedHeartRateSidePanelFragment.hideBarrageIfNeeded()
                if (recordedHeartRateSidePanelFragment.isAdded && recordedHeartRateSidePanelFragment.rankingStatus() == 1)
                    mViewModel.mode.value = 1
            }
            return
        }
        // A barrage that is absent or already hidden is left as it is.
        if (!barrageFragment.isAdded || !barrageFragment.isVisible)
            return
        vbHideFragment(barrageFragment)
        // From tools, mode becomes 1 only while the ranking panel is visible with status 1.
        if (isToolBack && rankingFragment.isAdded && rankingFragment.isVisible && rankingFragment.getStatus() == 1) {
            mViewModel.mode.value = 1
        }
    }

    fun showBarrageView(isToolBack: Boolean) {
        // Mirrors hideBarrageView: the side panel shows the barrage, and ranking status 0 sets
        // mode to 0.
        if (isHeartRateControlRecorded) {
            if (isToolBack) {
                recordedHeartRateSidePanelFragment.showBarrageIfNeeded()
                if (recordedHeartRateSidePanelFragment.isAdded && recordedHeartRateSidePanelFragment.rankingStatus() == 0)
                    mViewModel.mode.value = 0
            }
            return
        }
        if (barrageFragment.isVisible || !barrageFragment.isAdded) {
            return
        }
        vbShowFragment(barrageFragment)
        if (isToolBack && rankingFragment.isAdded && rankingFragment.isVisible && rankingFragment.getStatus() == 0) {
            mViewModel.mode.value = 0
        }
    }

    fun rankStatus(isShow: Boolean) {
        if (isHeartRateControlRecorded) {
            // Heart-rate courses map the flag straight to mode: shown gives 0, hidden gives 1.
            mViewModel.mode.value = if (isShow) 0 else 1
            return
        }
        // For other courses mode changes only when the barrage's current visibility matches the
        // request.
        if (barrageFragment.isAdded && isShow && barrageFragment.isVisible) {
            mViewModel.mode.value = 0
        }
        if (barrageFragment.isAdded && !isShow && barrageFragment.isHidden) {
            mViewModel.mode.value = 1
        }
    }

    private fun finishRankingPanel() {
        if (isHeartRateControlRecorded)
            recordedHeartRateSidePanelFragment.finishSidePanel()
        else
            rankingFragment.finishView()
    }

    fun playerDownDefinition(definition: String) {
        toolsFragment.playerDownDefinition(definition)
    }

    override fun onBackPressed() {
        // The return click is tracked before any branch runs.
        tagClick("btn_play_return")
        // While the cover or VIP panel is up, back finishes at once with no report.
        if (mDataBinding.ivCover.isVisible || vipFragment.isVisible) {
            finish()
        } else if (this::videoPlayerFoodFragment.isInitialized && videoPlayerFoodFragment.isVisible) {
            onSocketSportEnd(mViewModel.deviceTrainEndBean.value?.trainingRecordId)
        } else if (mViewModel.sportsDataBean.value?.configs?.isEmpty() == true) {
            finish()
        } else {
            returnDialog.show()
        }
    }




    // Seconds a trial course may play before the VIP prompt is shown

    override fun onPlayerProgressCurrent(lengthCurrent: Long, formatCurrent: Int) {
        super.onPlayerProgressCurrent(lengthCurrent, formatCurrent)
        // Integer division gives whole seconds; 12,345 ms becomes 12.
        currentSecond = lengthCurrent / 1000
        // With experienceTime at 0, any progress past second 0 opens the VIP panel while in
        // experience mode.
        if (currentSecond > experienceTime && infoFragment.isExperience) {
            showVipView()
        }
        // Fires only when the progress lands exactly on a multiple of 5000 ms.
        if (lengthCurrent % 5000 == 0L) {
            socketManager?.socketSendManager?.sportsStart()
        }
        if (playerEnum !== TrainTypeEnum.MUSIC) {
            // The !! requires videoPlayInit to be loaded by the time progress arrives. Details
            // that are not live-type count as supporting connection (1).
            val isSupportConnection =
                if (mViewModel.videoPlayInit.value!!.playDetails is LiveAndLiveRecordDetailsBean) (mViewModel.videoPlayInit.value!!.playDetails as LiveAndLiveRecordDetailsBean).isSupportConnection else 1
            // For courses that do not support device connection but have configs, progress drives
            // a report built from the playback second and the info panel's calories; deviceDispose
            // must already exist.
            if (mViewModel.sportsDataBean.value != null && !mViewModel.sportsDataBean.value!!.configs.isEmpty() && isSupportConnection == 0) {
                deviceDispose!!.sportsBean.deviceTime = currentSecond.toInt()
                deviceDispose!!.sportsBean.energy = infoFragment.getLittleDeviceKcal()

                topAndReportFragment.reportDeviceData(
                    mViewModel.deviceDetailBean.value?.id ?: "0",
                    EQUIPMENT_ID,
                    if (playerEnum === TrainTypeEnum.LIVE || playerEnum === TrainTypeEnum.LIVE_RECORD || playerEnum === TrainTypeEnum.VIDEO) courseId else "",
                    infoFragment.getCurrentLinkedId(),
                    playbackReportHeartRate(),
                    playbackReportRateKcal(),
                    deviceDispose!!.sportsBean,
                    false
                )
            }
        }
    }


    fun meritToSettlement() {
        infoFragment.toMeritSettlement()
    }

    override fun onPlayComplete() {
        super.onPlayComplete()
        // Music courses never set the completion flag.
        if (playerEnum === TrainTypeEnum.LIVE || playerEnum === TrainTypeEnum.LIVE_RECORD || playerEnum === TrainTypeEnum.VIDEO) {
            isPlayComplete = true
        }
        "播放完成 结束".log()
        // Every completion ends the session through reportRecords.
        reportRecords()
    }

    override fun onPlayerStart(isCommand: Boolean) {
        super.onPlayerStart(isCommand)
        // Only a user command starts the device; automatic starts leave it alone.
        if (isCommand) {
            deviceDispose?.deviceControlStart()
        }
        setCoverHide()
        // Live courses open one socket on their first start; the null check stops later starts
        // from opening another.
        if (socketManager == null && playerEnum === TrainTypeEnum.LIVE) {
            //Socket 连接
            socketManager = SocketManager(this, EQUIPMENT_ID, "", this)
            lifecycle.addObserver(socketManager!!)
            socketManager!!.createVideoLive()
        }
    }

    override fun onPlayerPause(isCommand: Boolean) {
        super.onPlayerPause(isCommand)
        // Any pause cancels pending stair control; only a command pause also pauses the device.
        deviceDispose?.cancelPendingStairControl()
        if (isCommand) {
            deviceDispose?.deviceControlPause()
        }
    }

    override fun onPlayerSeiData(bean: SeiBean) {
        super.onPlayerSeiData(bean)
        if (bean.isCloseLive == 1) {
            "Sei消息 结束".log()
            // A closing SEI message ends the session only once.
            if (!isPlayComplete) {
                reportRecords()
                isPlayComplete = true
            }
        }
    }

    override fun onPlayError(bean: VideoPlayerErrorBean) {
        super.onPlayError(bean)
        if (playerEnum === TrainTypeEnum.LIVE) {
            // A failed live stream asks the server for its status. Status 50 ends a session not
            // yet completed; anything else shows the error panel.
            mViewModel.getVideoStatus(courseId) {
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
        // The error panel replaces the cover and stops the load timeout and its dialog.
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
        // The panel is hidden and then removed, so the next showError adds it afresh.
        vbHideFragment(errorFragment)
        vbRemoveFragment(errorFragment)
    }

    override fun onSocketSportEnd(sportId: String?) {
        if (!sportId.isNullOrEmpty()) {
            "Socket 收到End 结束".log()
        }
        // The finish event is posted before navigation, so listeners hear about the end even if no
        // share page opens.
        EventBus.getDefault().post(TrainingFinishEvent(EQUIPMENT_ID, true))
        loadingDialog.dismiss()
        // The title comes from whichever detail type is loaded, or empty when none is.
        val equipmentName: String? =
            mViewModel.videoPlayInit.value?.run {
                when (playDetails) {
                    is LiveAndLiveRecordDetailsBean -> {
                        playDetails.name
                    }

                    is VideoDetailsBean -> {
                        playDetails.title
                    }

                    is MusicDetailsBean -> {
                        playDetails.name
                    }

                    else -> {
                        ""
                    }
                }
            } ?: ""
        if (!isFinishing) {
            val isCompleted =
                if (isVideoChallenge == true || playerEnum === TrainTypeEnum.VIDEO) false else isPlayComplete //完成的类型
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
            // Novice sessions always open the training detail page; other sessions open it only
            // with a non-empty sport id.
            if (isNewCourse) {
                webBean.isNewCourse = true
                RouterConstant.AWebViewActivity().go(this, webBean)
            } else if (!sportId.isNullOrEmpty()) {
                RouterConstant.AWebViewActivity().go(this, webBean)
            }
        }
        finish()
    }

    override fun finish() {
        //结束运动
        if (isHeartRateControlRecorded) {
            deviceDispose?.suppressLessonPlanControlForHeartRatePid = (false)
        }
        // The activity closes only in the callback of finishCoursePlanSport, while stopDevice
        // below runs at once, before that callback.
        mViewModel.finishCoursePlanSport(courseId) {
            super.finish()
        }
        deviceDispose?.stopDevice()
    }

    // --- RecordedCourseHeartRateHost -------------------------------
    override fun getRecordedHeartRateEquipmentId(): String? = EQUIPMENT_ID

    fun recordedHeartRateInterventionSummary(): InterventionSummary? =
        if (isHeartRateControlRecorded) recordedHeartRateSessionViewModel.interventionSummary() else null

    override fun recordedCoursePlan(): CoursePlanBean? = mViewModel.coursePlanBean.value

    override fun recordedVideoElapsedSeconds(): Int =
        if (isBindingReady()) (mDataBinding.videoPlayer.getPlayerCurrentDuration() / 1000L).toInt()
        else currentSecond.toInt()

    override fun recordedCurrentHeartRate(): Int = playbackReportHeartRate()

    override fun recordedDisplayedHeartRate(): Int {
        val currentHeartRate = recordedCurrentHeartRate()
        // Falls back to the raw value when the rate fragment resolves no displayed rate.
        return rateFragment.resolveDisplayedHeartRate(currentHeartRate)
            ?: currentHeartRate
    }

    override fun recordedHeartControlRuntime(): HeartControlRuntime {
        val nowElapsedMillis = SystemClock.elapsedRealtime()
        // The wearable reading counts only when the rate fragment is resumed, its view can be read
        // and the rate is positive.
        val uiHeart =
            if (rateFragment.isAdded && rateFragment.isResumed) {
                runCatching { rateFragment.heartRateView }
                    .getOrNull()
                    ?.takeIf { it.heartRate > 0 }
            } else {
                null
            }
        val uiSample =
            uiHeart?.heartRateReceivedAtElapsedMillis?.let { received ->
                HeartControlSample(
                    packetId = uiHeart.heartRatePacketId,
                    receivedAtMillis = received,
                    source = "wearable",
                )
            }
        // The device sample recorded in onDeviceNotify is used only when the wearable gives no
        // timestamped sample.
        val sample = uiSample ?: recordedAlgorithmSamples.sample("sport_device")
        val playbackSeconds =
            if (isBindingReady()) mDataBinding.videoPlayer.getPlayerCurrentDuration() / 1000.0
            else currentSecond.toDouble()
        // Times are in seconds, so 125,500 ms elapsed becomes 125.5.
        return HeartControlRuntime(
            physicalTimeSeconds = nowElapsedMillis / 1000.0,
            heartSample = sample,
            heartSampleAgeSeconds = sample?.ageSeconds(nowElapsedMillis),
            deviceConnected = recordedTrainingDeviceConnected(),
            courseTimeSeconds = playbackSeconds,
        )
    }

    /** Heart rate sent with device reports; recorded heart-rate courses fall back to the device value. */
    internal fun playbackReportHeartRate(): Int {
        // Heart-rate courses use the resolved playback rate while the rate fragment is resumed,
        // and the latest device packet's rate otherwise. Other courses report 0 until the fragment
        // is added.
        if (isHeartRateControlRecorded) {
            if (rateFragment.isAdded && rateFragment.isResumed) {
                return rateFragment.resolveRecordedPlaybackHeartRate()
            }
            return mViewModel.deviceTrainBean.value?.deviceRate ?: 0
        }
        if (!rateFragment.isAdded) {
            return 0
        }
        return rateFragment.heartRateView.heartRate
    }

    /** Heart-rate calories sent with device reports, resolved like [playbackReportHeartRate]. */
    private fun playbackReportRateKcal(): Float {
        // Resolved the same way as the heart rate, with 0f as the fallback.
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
        // The overlay ticks only once it is added; the top chrome is then checked again.
        if (!recordedHeartRateOverlayFragment.isAdded) return
        recordedHeartRateOverlayFragment.onDeviceTrainTick()
        refreshRecordedHeartRateTopChrome()
    }

    // Also counts the rate fragment as attached while its tagged transaction is still pending
    private fun isRateFragmentAttached(): Boolean =
        rateFragment.isAdded || supportFragmentManager.findFragmentByTag("VideoPlayerRateFragment") != null






    fun refreshRecordedHeartRateTopChrome() {
        if (!isHeartRateControlRecordedPlayback()) return
        // The device detail's heart-rate-control flag and the current rate decide the mini chrome.
        val hasHeartRateDevice = mViewModel.deviceDetailBean.value?.isHeartRateControl == true
        val latch = RecordedCourseHeartRateTopChromePolicy.shouldShowMiniHeartChrome(
            isHeartRateControlRecordedPlayback = true,
            deviceSupportsHeartRateCoach = hasHeartRateDevice,
            currentHeartRate = recordedCurrentHeartRate(),
            hasShownMiniHeartChrome = recordedMiniHeartTopChromeLatched,
            independentHeartRateConnected = rateFragment.isRecordedIndependentHeartRateConnected()
        )
        // Once the mini chrome has been requested, it stays on.
        if (latch) recordedMiniHeartTopChromeLatched = true
        val showOrdinaryRateCard =
            RecordedCourseHeartRateTopChromePolicy.shouldShowOrdinaryHeartCard(latch)
        rateFragment.setRecordedHeartCardVisible(showOrdinaryRateCard)
        // The rate fragment is attached and shown each time, so the card visibility set just above
        // is applied to a live fragment.
        ensureRateFragmentAttachedForRecordedHeartRate()
        if (recordedHeartRateOverlayFragment.isAdded) {
            recordedHeartRateOverlayFragment.setMiniHeartChromeEnabled(latch)
        }
        vbShowFragment(rateFragment)
    }

    private fun ensureRateFragmentAttachedForRecordedHeartRate() {
        // The tag lookup also counts a pending transaction, so the fragment is not added twice.
        if (isRateFragmentAttached()) return
        vbAddFragment(rateFragment, mDataBinding.layoutContent.id)
        rateFragment.setFragmentResume {
            "rateFragment  设备注册开始".logSave()
            // registerDevice returns early if the handler already exists.
            registerDevice()
        }
    }

    /* ---------- RecordedCourseHeartRateHost ---------- */

    override fun recordedDeviceTrainBean(): DeviceTrainBO? = mViewModel.deviceTrainBean.value

    override fun recordedAliPlayerView(): AliPlayerView = mDataBinding.videoPlayer

    override fun recordedIsPlaybackFinished(): Boolean = isPlayComplete

    override fun recordedIsVideoPaused(): Boolean {
        // Counts as paused whenever the player is not playing.
        return !mDataBinding.videoPlayer.isPlayer
    }

    override fun setRecordedLessonPlanControlSuppressed(suppressed: Boolean) {
        deviceDispose?.suppressLessonPlanControlForHeartRatePid = (suppressed)
    }

    override fun applyRecordedSmartControlUserMode(mode: RecordedSmartControlUserMode, fromUser: Boolean) {
        // A user choice is marked manual before the mode changes.
        if (fromUser) {
            recordedHeartRateSessionViewModel.setUserManuallySelectedSmartControlMode(true)
        }
        val previous = recordedHeartRateSessionViewModel.selectedMode.value
        recordedHeartRateSessionViewModel.selectedMode.value = mode
        // OFF clears the lesson section gate and the PID start gate, so a later mode starts clean.
        if (mode == RecordedSmartControlUserMode.OFF) {
            deviceDispose?.resetTreadmillLessonPlanSectionGate()
            deviceDispose?.resetRecordedPidTrainingDeviceStartGate()
        }
        // 仅在模式真正变化且心率浮层已添加时通知浮层
        if (previous != mode && recordedHeartRateOverlayFragment.isAdded) {
            recordedHeartRateOverlayFragment.onSmartControlUserModeChanged(mode)
        }
        // Every mode change ends with a new arbitration using the current heart rate.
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
        // Does nothing outside heart-rate-controlled courses.
        if (!isHeartRateControlRecorded) return
        val selected = recordedHeartRateSessionViewModel.selectedMode.value
            ?: RecordedSmartControlUserMode.AI_HEART
        val context = buildRecordedSmartControlRuntimeContext(heartRateValid, pidOutputReady)
        val previousSource = recordedHeartRateSessionViewModel.activeSource.value
        // The active source comes from the selected mode and the runtime context. The session view
        // model and DeviceDispose both receive it.
        val source = selected.resolveActiveSource(context)
        recordedHeartRateSessionViewModel.activeSource.value = source

        // Before registerDevice runs, these writes are skipped and only the view model is updated.
        deviceDispose?.recordedSmartControlUserMode = selected
        deviceDispose?.suppressLessonPlanControlForHeartRatePid = (
            RecordedSmartControlPolicy.shouldSuppressLessonPlanPush(source)
        )
        "仲裁 selected=$selected activeSource=$source suppressLessonPush=${deviceDispose?.suppressLessonPlanControlForHeartRatePid} second:${recordedVideoElapsedSeconds()}".log(
            "录播智控"
        )

        // Every arbitration pass clears the zero-target lesson state.
        deviceDispose?.recordedZeroTargetLessonPlanControl = false
        lastRecordedZeroTargetLink = null

        RecordedSmartControlTelemetry.logArbitration(
            courseId = courseId,
            courseSecond = recordedVideoElapsedSeconds(),
            selectedMode = selected,
            activeSource = source,
            ctx = context,
            pidGeneration = RecordedSmartControlDispatcher.pidGeneration,
            event = telemetryEvent
        )
    }

    private fun isRecordedLessonPlanDispatchTargetCurrent(link: CoursePlanBean.CourseCataloguePOS.CourseLink): Boolean {
        // No plan, or no section at the current second, means no section is current.
        val current = RecordedCourseHeartRateSectionMapper.linkAt(
            recordedVideoElapsedSeconds(),
            mViewModel.coursePlanBean.value
        ) ?: return false
        return link.id == current.id &&
            link.beginTime == current.beginTime &&
            link.endTime == current.endTime
    }

    private fun lessonPlanLinkHasNonZeroSpeedOrSlope(link: CoursePlanBean.CourseCataloguePOS.CourseLink?): Boolean {
        if (link == null) return false
        // The fields that count depend on equipment. Example: for "2", maxNum 0, adviseNum 0 and
        // slopeNum 3 give true. A null link gives false.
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
            EQUIPMENT_ID
        )
        // AI capability requires a loaded device detail and the availability check on sections,
        // user and heart-device link.
        val hasAiConfig = devDetail != null && RecordedCourseSmartControlAvailability.canOfferHeartRatePid(
            devDetail,
            sections,
            CommonApp.instance.userInfoBean,
            mViewModel.heartDeviceUserRelDetail.value
        )
        val link = RecordedCourseHeartRateSectionMapper.linkAt(recordedVideoElapsedSeconds(), plan)
        // Auto control is blocked while the app is backgrounded (when reminders are handled),
        // while the video is paused, and while a seek is being reconciled.
        return RecordedSmartControlRuntimeContext(
            trainingDeviceConnected = deviceIsConnected,
            playbackAllowsAutoControl = (!handlesBackgroundTrainingReminder || !CommonApp.activityManger.isAppRunningBackground()) &&
                !recordedIsVideoPaused() &&
                !recordedHeartRateSessionViewModel.isSeekReconciling,
            heartRateValid = heartRateValid,
            pidOutputReady = pidOutputReady,
            aiCapabilitySupported = hasAiConfig,
            zeroTargetRequiresLessonPlan = RecordedCourseHeartRateSectionMapper.requiresLessonPlan(
                link,
                EQUIPMENT_ID
            )
        )
    }

    /** 该录播课程是否要求连接设备。 */
    private fun recordedCourseRequiresDeviceConnection(): Boolean {
        val details = mViewModel.videoPlayInit.value?.playDetails
        val csBean = details as? LiveAndLiveRecordDetailsBean
        // Only live-type details with isSupportConnection of 1 require a connection.
        return csBean?.isSupportConnection == 1
    }

    override fun refreshRecordedSmartControlAvailability() {
        if (!isHeartRateControlRecordedPlayback()) {
            return
        }
        val devDetail = mViewModel.deviceDetailBean.value
        val plan = mViewModel.coursePlanBean.value
        val mhr = CommonApp.instance.userInfoBean.userHealthDataDTO.maxRate.takeIf { it > 0 } ?: 188
        val sections = RecordedCourseHeartRateSectionMapper.buildSections(
            plan,
            mhr,
            devDetail,
            EQUIPMENT_ID
        )
        val availability = RecordedCourseSmartControlAvailability.resolve(
            deviceDetail = devDetail,
            sections = sections,
            userInfo = CommonApp.instance.userInfoBean,
            trainingDeviceConnected = deviceIsConnected,
            capabilityLoading = recordedCourseRequiresDeviceConnection() && devDetail == null,
            heartDeviceUserRel = mViewModel.heartDeviceUserRelDetail.value,
            heartRateControlRecordedCourse = isHeartRateControlRecordedPlayback()
        )
        recordedHeartRateSessionViewModel.applyAvailability(availability)
        refreshRecordedHeartRateTopChrome()
        // A mode chosen earlier survives the refresh; the default applies only when none is set.
        val mode = recordedHeartRateSessionViewModel.selectedMode.value ?: availability.defaultMode
        applyRecordedSmartControlUserMode(mode, fromUser = false)
        // The tools switch updates only after the tools fragment has been added.
        if (toolsFragment.isAdded) {
            toolsFragment.refreshRecordedSmartControlSwitch()
        }
    }

    override fun recordedTrainingDeviceConnected(): Boolean = deviceIsConnected

    override fun onRecordedTrainingDeviceConnectionChanged(connected: Boolean) {
        if (!isHeartRateControlRecordedPlayback()) {
            return
        }
        // A disconnect tells the dispatcher, resyncs the overlay and resets both gates before
        // availability is recomputed.
        if (!connected) {
            RecordedSmartControlDispatcher.onTrainingDeviceDisconnected()
            notifyRecordedSmartControlResync()
            deviceDispose?.resetRecordedPidTrainingDeviceStartGate()
            deviceDispose?.resetTreadmillLessonPlanSectionGate()
        }
        refreshRecordedSmartControlAvailability()
        // Runs again after the refresh, then logs telemetry tagged with the connection event.
        syncRecordedSmartControlArbitration(
            heartRateValid = recordedCurrentHeartRate() > 0,
            pidOutputReady = recordedHeartRateSessionViewModel.pidOutputReady
        )
        RecordedSmartControlTelemetry.logArbitration(
            courseId = courseId,
            courseSecond = recordedVideoElapsedSeconds(),
            selectedMode = recordedHeartRateSessionViewModel.selectedMode.value
                ?: RecordedSmartControlUserMode.AI_HEART,
            activeSource = recordedHeartRateSessionViewModel.activeSource.value
                ?: RecordedSmartControlActiveSource.NONE,
            ctx = buildRecordedSmartControlRuntimeContext(
                heartRateValid = recordedCurrentHeartRate() > 0,
                pidOutputReady = recordedHeartRateSessionViewModel.pidOutputReady
            ),
            pidGeneration = RecordedSmartControlDispatcher.pidGeneration,
            event = if (connected) "device_connected" else "device_disconnected"
        )
    }




    /** 拖动进度后重新仲裁智能控制并同步心率浮层。 */
    override fun onRecordedSmartControlSeek(positionMs: Long) {
        if (!isHeartRateControlRecordedPlayback()) return
        deviceDispose?.resetTreadmillLessonPlanSectionGate()
        // The previous second comes from the overlay's UI state, or 0 when there is none.
        val prevSec = recordedHeartRateSessionViewModel.heartRateUiState.value?.elapsedSeconds ?: 0
        // Negative positions are clamped, so -500 ms gives second 0.
        val nextSec = (positionMs / 1000L).toInt().coerceAtLeast(0)
        // While this flag is set, the runtime context blocks auto control, so the first
        // arbitration sees no auto-control source.
        recordedHeartRateSessionViewModel.isSeekReconciling = true
        RecordedSmartControlDispatcher.onSeekOrResync()
        applyRecordedSmartControlArbitrationInternal(
            heartRateValid = recordedCurrentHeartRate() > 0,
            pidOutputReady = recordedHeartRateSessionViewModel.pidOutputReady,
            telemetryEvent = "seek_start",
        )
        recordedHeartRateSessionViewModel.isSeekReconciling = false
        notifyRecordedSmartControlResync()
        if (recordedHeartRateOverlayFragment.isAdded) {
            recordedHeartRateOverlayFragment.onPlaybackSeekDiscontinuity(prevSec, nextSec)
        }
        // The second pass, after the overlay catches up, restores the source for the new position.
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
            mDataBinding.videoPlayer.recordedSmartControlSeekListener = {
                deviceDispose?.resetTreadmillLessonPlanSectionGate()
            }
            return
        }
        // Other courses that are not heart-rate-controlled get no seek listener.
        if (!isHeartRateControlRecordedPlayback()) return
        mDataBinding.videoPlayer.recordedSmartControlSeekListener = { posMs ->
            onRecordedSmartControlSeek(posMs)
        }
    }

    override fun requestRecordedToolsInfoSwitchIfAllowed() {
        if (shouldBlockLayoutSwitchForSmartControlMenu()) return
        // Stamping clickTime makes a tap within 300 ms after this switch count as a double tap.
        clickTime = System.currentTimeMillis()
        setChangeFragment()
    }

    override fun openRecordedHeartRateDeviceConnect() {
        if (!isHeartRateControlRecordedPlayback()) return
        ensureRateFragmentAttachedForRecordedHeartRate()
        // The fragment may still be pending after it was attached; the search waits for a later
        // call.
        if (!rateFragment.isAdded) return
        // If the heart-rate view is not ready, the search is tried once more after the fragment's
        // view lays out.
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
        // Pauses the device and the video, and latches the stop, before control is switched off.
        deviceDispose?.deviceControlPause()
        mDataBinding.videoPlayer.playerPause()
        heartRatePidSafetyStopped = true
        applyRecordedSmartControlUserMode(RecordedSmartControlUserMode.OFF)
    }

    override fun tryDispatchRecordedHeartRateControl(
        targetResistance: Int?,
        targetSpeedTenth: Int?,
        targetIncline: Int?,
    ): Boolean {
        // Returns whether a command was sent. It refuses after a safety stop, when disconnected or
        // paused, during heart-rate protection, or without device detail or a control function.
        if (heartRatePidSafetyStopped) return false
        if (!recordedTrainingDeviceConnected() || recordedIsVideoPaused()) return false
        val rsManager = RateWarningManager.getInstance()
        if (rsManager.isInHeartRateProtection()) {
            return false
        }
        val device = mViewModel.deviceDetailBean.value ?: return false
        val disposeFunction = deviceDispose?.deviceDisposeFunction ?: return false
        when (EQUIPMENT_ID) {
            "1", "5", "6", "11" -> {
                val targetResistance = targetResistance ?: return false
                // Clamps to the maximum only when the target is at least the minimum and the
                // maximum is non-zero. Example: min 1, max 16, target 20 clamps to 16, which
                // differs, so nothing is sent; target 10 is sent with the current gradient.
                val resistance = if (
                    targetResistance >= device.minResistance &&
                    device.maxResistance != 0 &&
                    targetResistance > device.maxResistance
                ) {
                    device.maxResistance
                } else {
                    targetResistance
                }
                val gradient = deviceDispose?.sportsBean?.gradient ?: 0
                if (resistance != targetResistance) {
                    return false
                }
                disposeFunction.onControl(0, resistance, gradient)
                infoFragment.showRecordedPidControlTip(resistance)
                return true
            }
            "2" -> {
                if (targetSpeedTenth == null && targetIncline == null) return false
                // Speed or incline commands go only to a device that is running.
                if (deviceDispose?.isTreadmillDeviceCurrentlyRunning() != true) {
                    "录播PID 跑步机未运行不下发 speed:$targetSpeedTenth incline:$targetIncline".logI("下发指令")
                    return false
                }
                val trainBean = mViewModel.deviceTrainBean.value ?: return false
                // Missing speed comes from the current speed, scaled by ten and rounded; 6.25
                // gives 63. Missing incline comes from the current gradient.
                val speed = targetSpeedTenth ?: (trainBean.speed * 10.0).roundToInt()
                var incline = targetIncline ?: trainBean.gradient
                if (speed < device.minSpeed) {
                    return false
                }
                val clampedSpeed = speed.coerceAtMost(device.formatMaxSpeed())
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
        // The overlay marks the adjustment at this second.
        recordedHeartRateOverlayFragment.appendAdjustMarker(second, direction)
    }

    override fun restoreRecordedPlayerView() {
        val player = mDataBinding.videoPlayer
        // Nothing happens if the player is already under the root. Otherwise it returns at index
        // 0, behind the other children, at full size.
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
        // The fade runs only while the cover is still visible.
        if (mDataBinding.ivCover.visibility == View.VISIBLE) {
            setCoverHide()
        }
    }

    override fun setRecordedHeartRateSidePanelVisible(visible: Boolean) {
        // Does nothing outside heart-rate-controlled courses or before the side panel is added.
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
        // Status 0 pauses non-live playback. Any other status ends the session.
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
        // Live courses announce entry on every connect. Non-live courses resume the video on
        // reconnects, where connectNum is above 0.
        if (playerEnum == TrainTypeEnum.LIVE) {
            socketManager?.socketSendManager?.sendLiveEnter(courseId)
        }
        if (connectNum > 0 && playerEnum != TrainTypeEnum.LIVE) {
            mDataBinding.videoPlayer.playerStart()
        }
    }

    override fun onReceiveBarrageData(bean: SocketLiveBarrageBean?) {
        super.onReceiveBarrageData(bean)
        // Only com_type 2 messages are barrage. The user's own type-1 messages are relabeled 11
        // before the panel sees them.
        if (bean != null && bean.com_type == 2) {
            if (bean.bullet_message.msg_type == 1 && bean.bullet_message.uid == CommonApp.instance.userInfoBean.userBasicDataDTO.accountId) {
                bean.bullet_message.msg_type = 11
            }
            if (isHeartRateControlRecorded) {
                recordedHeartRateSidePanelFragment.receiveSocketBarrage(bean.bullet_message)
            } else {
                barrageFragment.receiveSocketBarrage(bean.bullet_message)
            }
        }
    }

    override fun onSocketGoodsData(data: String) {
        // If the mall panel already exists it shows the goods at once; otherwise they are shown
        // after the newly added panel resumes.
        if (mContext.vbFindFragment("VideoMallFragment")) {
            mallFragment.showGoods(data.vbToBean(VideoMallBean::class.java))
        } else {
            vbAddFragment(mallFragment, mDataBinding.layoutContent.id)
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
