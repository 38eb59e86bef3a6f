/*
 * Runs a heart-rate-guided training or assessment session. It reads course parameters from the
 * intent extras and stacks sport, course-data, second-screen, optional assessment and a headless
 * device fragment in one container. A heart-rate device service reports through a listener that
 * feeds the view model and the fragments. View-model LiveData for the overlay, pause state and the
 * wear, sport-device and resolved heart rates drive fragment visibility, a five-second auto-return
 * from the second screen, dismissal of the heart-rate-lost dialog and uploads of sport-device
 * heart rate. AiHeartTrainingHeartRateSession holds the connection flags that the listener, a
 * seven-second reconnect window and the upload logic all consult. Exits set isEndingTrain, which
 * suppresses later dialogs and duplicate exits, and onDestroy releases the audio session, video
 * session, device service and session state.
 */
package com.evvevik.heartrate.heart

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import com.cc.control.protocol.DeviceConstants
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.evvevik.common.CommonApp
import com.evvevik.common.HeartDeviceManager
import com.evvevik.common.dialog.HintDialog
import com.evvevik.common.utils.toast
import com.evvevik.heartrate.algorithm.HeartCourseVoiceDebugLog
import com.evvevik.heartrate.algorithm.HeartCourseVoicePlayback
import com.evvevik.heartrate.algorithm.dispose.assessment.HeartAssessmentUiState
import com.evvevik.heartrate.api.HeartRateDeviceService
import com.evvevik.heartrate.api.HeartRateDeviceServiceFactory
import com.evvevik.heartrate.api.HeartRateHostAccess
import com.evvevik.heartrate.api.HeartRateHostRegistry
import com.evvevik.heartrate.api.HeartRateUiHost
import com.evvevik.heartrate.assessment.video.AssessmentSessionPlaybackConfig
import com.evvevik.heartrate.assessment.video.AssessmentTimelineMode
import com.evvevik.heartrate.bean.HeartTrainOverlayUiState
import com.evvevik.heartrate.databinding.HrActivityHeartTrainBinding
import com.evvevik.heartrate.dialog.AiHeartAssessmentNoticeDialog
import com.evvevik.heartrate.dialog.AiHeartNoticeDialog
import com.evvevik.heartrate.dialog.ReturnDialog
import com.evvevik.heartrate.router.AIHeartRouter
import com.evvevik.heartrate.utils.AiHeartTrainingHeartRateSession
import com.evvevik.heartrate.utils.AiHeartTrainingHeartRateUploadMapper
import com.evvevik.heartrate.utils.HeartRateTrack
import com.evvevik.heartrate.utils.RotationObserver
import com.evvevik.heartrate.viewmodel.HeartTrainViewModel
import com.evvevik.resourcesdk.audio.playback.ResourceAudioPlayback
import com.v.base.VBActivity

/**
 * Implements View.OnClickListener because initData binds this activity into the layout as `v`, and
 * onClick reacts only to taps on layoutRoot by toggling the overlay.
 */
class HeartTrainActivity : VBActivity<HrActivityHeartTrainBinding, HeartTrainViewModel>(),
    View.OnClickListener {
    /**
     * Assigned in initData. onDestroy checks isInitialized before releasing it, but
     * getCourseVoicePlayback reads it unchecked and throws if called before initData.
     */
    internal lateinit var courseVoicePlayback: HeartCourseVoicePlayback

    /**
     * Limits the HEART_RATE_LOST dialog to one showing per loss cycle. It is reset when an
     * effective rate above zero arrives or when the device reaches CONNECTED.
     */
    private var hasShownHeartRateLostDialogThisCycle = false
    /**
     * Set when the reconnect-failure dialog is shown and cleared only on CONNECTED. While it is
     * set, both further reconnect-failure dialogs and heart-rate-lost dialogs are suppressed.
     */
    private var hasShownHeartReconnectFailThisDisconnect = false
    /**
     * Shared by both notice dialogs, so at most one notice is shown per activity instance.
     */
    private var hasShownNotice = false
    /**
     * Reason behind the disconnect dialog currently on screen, or null when none is showing. A
     * HEART_RATE_LOST dialog can therefore be switched in place to DEVICE_RECONNECT_FAILED, and
     * recovery dismisses only the lost-rate variant.
     */
    internal var heartDisconnectDialogReason: HeartDisconnectDialogReason? = null
    /**
     * Set once an exit starts and never reset. It blocks the back dialog, disconnect dialogs,
     * background handling and reconnect-timeout work.
     */
    var isEndingTrain = false
    /**
     * A null snapshot from the listener keeps the previous value. currentHeartRateDeviceName uses
     * it as the second fallback for the device name.
     */
    private var latestHeartRateDeviceSnapshot: HeartRateDeviceService.DeviceSnapshot? = null
    private var latestHeartRateSample: HeartRateDeviceService.HeartRateSample? = null
    /**
     * True from a user-started connectLastKnown until CONNECTED or a failure. The listener uses it
     * to tell a manual connect from an automatic reconnect when choosing hints, toasts and the
     * loading dialog.
     */
    private var pendingManualHeartConnect = false
    /**
     * Reset only in onDestroy, so showVideoFailureDialog builds at most one dialog per activity
     * instance.
     */
    private var videoFailureDialog: HintDialog? = null


    /**
     * These lazy reads use non-null assertions on intent.extras, so a launch without extras throws
     * on first access. Missing keys fall back to "" or 0.
     */
    private val equipmentId by lazy {
        intent.extras!!.getString("equipmentId", "")!!
    }
    private val courseSourceType by lazy {
        intent.extras!!.getInt("course_source_type", 0)
    }
    private val assessType by lazy {
        intent.extras!!.getInt("assess_type", 0)
    }
    private val classMode by lazy {
        intent.extras!!.getString("class_mode", "")!!
    }
    private val courseId by lazy {
        intent.extras!!.getString("course_id", "")!!
    }
    private val modeCode by lazy {
        intent.extras!!.getInt("mode_code", 0)
    }

    /**
     * The value 3 switches the whole screen to the assessment flow: a different notice dialog, an
     * extra assessment fragment, no course-detail loading and no heart disconnect dialogs.
     */
    private val isAssessmentCourse: Boolean by lazy {
        courseSourceType == 3
    }

    private val backDialog: ReturnDialog by lazy {
        // The ReturnDialog result is routed through BackDialogResultHandler, which receives this
        // activity.
        ReturnDialog(mContext).setClickListener(BackDialogResultHandler(this))
    }
    /**
     * Title, content and button text are rewritten by applyHeartDisconnectDialogCopy before every
     * show. Button 0 exits the training. The other button reopens the heart-rate device search 300
     * ms later, posted on the root view rather than called directly.
     */
    private val heartDisconnectDialog: HintDialog by lazy {
        HintDialog(mContext)
            .setTitle("心率数据获取失败")
            .setButtonText("退出训练", "继续运动")
            .setClickListener { dialog, btnID ->
                dialog.dismiss()
                if (btnID == 0) {
                    confirmExitTraining()
                } else {
                    mDataBinding.root.postDelayed(
                        { openHeartRateDeviceConnect() },
                        300,
                    )
                }
            }
    }
    /**
     * Shown from onConnectionStart only while a manual connect is pending. It is dismissed on
     * CONNECTED, on connection failure, or in onDestroy.
     */
    private val heartConnectLoadingDialog: HeartRateUiHost.LoadingHandle by lazy {
        HeartRateHostAccess.uiHost().createLoading(this, "连接中...")
    }

    /**
     * Last rate sent through the sport-device upload path, or -1 when nothing is pending. -1 lets
     * the next positive rate always upload. For example, rates 90, 90, 92 produce uploads of 90
     * and 92 only.
     */
    private var lastSportDeviceUploadRate = -1

    /**
     * Both handlers are on the main looper, so their runnables may touch views and view-model
     * state directly.
     */
    private val autoReturnHandler = Handler(Looper.getMainLooper())
    private val independentHeartReconnectHandler = Handler(Looper.getMainLooper())
    private val independentHeartReconnectTimeoutRunnable = Runnable {
        onIndependentHeartReconnectWindowElapsed()
    }

    /**
     * Set to false while a notice dialog awaits the user's answer and back to true on agreement.
     * VideoReadyCheck receives this activity and can read the flag.
     */
    internal var videoPlaybackStartAllowed = true

    /**
     * Built lazily with the device fragment and view model. Playback failures route to
     * showVideoFailureDialog.
     */
    internal val assessmentVideoSession: HeartAssessmentVideoSession by lazy {
        HeartAssessmentVideoSession(
            deviceFragment = deviceFragment,
            viewModel = mViewModel,
            canStartPlayback = VideoReadyCheck(this),
            onPlaybackFailed = {
                showVideoFailureDialog()
            },
        )
    }

    /**
     * Runs AUTO_RETURN_DELAY_MS after syncSecondScreenAutoReturn. It rechecks that the second
     * screen is still shown and nothing is paused, then flips the overlay back to the course view
     * and clears userManualBack and isAutoPausedByInactive.
     */
    private val autoReturnRunnable = Runnable {
        val uiState = mViewModel.overlayUiState.value
        val showSecondScreen = uiState?.showSecondScreen == true
        val isPaused =
            mViewModel.isManualPaused() || mViewModel.isAutoPausedOnly()
        if (showSecondScreen && !isPaused) {
            // A null overlay state is treated as a default HeartTrainOverlayUiState before
            // copying.
            mViewModel.updateOverlayUiState { state ->
                val snapshot = state ?: HeartTrainOverlayUiState()
                snapshot.copy(
                    showSecondScreen = false,
                    userManualBack = false,
                    isAutoPausedByInactive = false,
                )
            }
        }
    }
    /**
     * The fragments are created lazily but only attached by initSportFragment. Until then, every
     * isAdded check against them fails and the guarded calls are skipped.
     */
    private val sportFragment by lazy {
        HeartTrainSportFragment.newInstance(equipmentId, courseSourceType)
    }
    private val assessmentFragment by lazy {
        HeartAssessmentSportFragment()
    }
    internal val courseDataFragment by lazy {
        HeartTrainCourseDataFragment.newInstance(
            equipmentId = equipmentId,
            courseSourceType = courseSourceType,
            courseId = courseId,
            modeCode = modeCode
        )
    }
    private val secondScreenFragment by lazy {
        HeartTrainSecondScreenFragment.newInstance(isAssessmentCourse)
    }
    internal val deviceFragment by lazy { HeartDeviceFragment() }
    /**
     * Throws immediately if no host registry or factory is installed. The service is created in
     * INFINITE reconnect mode and tagged with the training reporter's prepareId, which is also
     * used as sourceId for sport-device uploads.
     */
    private val heartRateDeviceService by lazy {
        HeartRateHostRegistry.current()?.deviceServiceFactory?.create(
            this,
            HeartRateDeviceServiceFactory.Options(
                reconnectMode = HeartRateDeviceServiceFactory.ReconnectMode.INFINITE,
                sourceId = HeartRateHostAccess.trainingReporter().prepareId
            )
        ) ?: error("HeartRateHostRegistry is not installed")
    }

    /**
     * Callbacks may arrive off the main thread, so most of them hop through runOnUiThread.
     * onConnectionStart and onConnectionFailed do not. Their dialog display goes through
     * showHeartDisconnectDialog, which switches threads itself.
     */
    private val heartRateDeviceListener = object : HeartRateDeviceService.Listener {
        override fun onHeartRateChanged(sample: HeartRateDeviceService.HeartRateSample) {
            runOnUiThread {
                // Samples that arrive while the session reports the independent device as
                // disconnected are dropped, so a late sample cannot revive a cleared rate.
                if (!isHeartRateDeviceConnected()) return@runOnUiThread
                latestHeartRateSample = sample
                mViewModel.updateWearHeartRate(sample.rate)
                if (deviceFragment.isAdded) {
                    deviceFragment.dispatchWearHeartRate(sample.rate)
                }
            }
        }

        override fun onHeartRateReset() = Unit

        override fun onConnectionStart() {
            if (pendingManualHeartConnect && !heartConnectLoadingDialog.isShowing()) {
                heartConnectLoadingDialog.show()
            }
        }

        // A reconnect zeroes the wear rate in the view model and the device fragment so a stale
        // value is not shown.
        override fun onReconnectStart() {
            runOnUiThread {
                AiHeartTrainingHeartRateSession.onIndependentConnectionChanged(false)
                mViewModel.clearWearHeartRate()
                if (deviceFragment.isAdded) {
                    deviceFragment.dispatchWearHeartRate(0)
                }
                // The seven-second reconnect window is opened only for automatic reconnects and
                // only when heart rate is not locked to the sport device.
                if (!pendingManualHeartConnect &&
                    !AiHeartTrainingHeartRateSession.lockedSportDeviceHeartRate
                ) {
                    scheduleIndependentHeartReconnectWindow()
                }
                if (courseDataFragment.isAdded) {
                    // Passes true only for automatic reconnects, so the reconnect hint stays
                    // hidden during a manual connect.
                    courseDataFragment.onHeartReconnectStateChanged(!pendingManualHeartConnect)
                }
            }
        }

        override fun onConnectionStateChanged(
            state: HeartRateDeviceService.ConnectionState,
            snapshot: HeartRateDeviceService.DeviceSnapshot?,
        ) {
            runOnUiThread {
                // The session's independent-connection flag follows the service state on every
                // change, not only on CONNECTED.
                AiHeartTrainingHeartRateSession.onIndependentConnectionChanged(
                    state == HeartRateDeviceService.ConnectionState.CONNECTED
                )
                latestHeartRateDeviceSnapshot = snapshot ?: latestHeartRateDeviceSnapshot
                if (state != HeartRateDeviceService.ConnectionState.CONNECTED) {
                    mViewModel.clearWearHeartRate()
                    if (deviceFragment.isAdded) {
                        deviceFragment.dispatchWearHeartRate(0)
                    }
                }
                if (courseDataFragment.isAdded) {
                    // The reconnect hint is on only while the state is CONNECTING and the connect
                    // was not started manually.
                    courseDataFragment.onHeartReconnectStateChanged(
                        state == HeartRateDeviceService.ConnectionState.CONNECTING &&
                            !pendingManualHeartConnect
                    )
                }
                // A pending manual connect ends here on success. The loading dialog closes and the
                // fragment's manual-connect indicator is cleared.
                if (state == HeartRateDeviceService.ConnectionState.CONNECTED &&
                    pendingManualHeartConnect
                ) {
                    pendingManualHeartConnect = false
                    heartConnectLoadingDialog.dismiss()
                    if (courseDataFragment.isAdded) {
                        courseDataFragment.onManualHeartConnectStateChanged(false)
                    }
                }
                // On success the reconnect timeout is cancelled and the session records success.
                // The wear source is republished as connected, both disconnect-dialog guards
                // reset, and any disconnect dialog closes.
                if (state == HeartRateDeviceService.ConnectionState.CONNECTED) {
                    cancelIndependentHeartReconnectTimeout()
                    AiHeartTrainingHeartRateSession.completeIndependentReconnectSuccess()
                    mViewModel.markHeartRateDeviceReconnected()
                    mViewModel.publishResolvedHeartRate(
                        wearConnected = true
                    )
                    hasShownHeartRateLostDialogThisCycle = false
                    hasShownHeartReconnectFailThisDisconnect = false
                    dismissHeartDisconnectDialog()
                }
                if (courseDataFragment.isAdded) {
                    courseDataFragment.refreshConnectionStatusOnEnter()
                }
            }
        }

        override fun onConnectionFailed(isAutoReconnect: Boolean) {
            // Captured before the flag is cleared so that the toast branch below still knows this
            // was a manual attempt.
            val wasManual = pendingManualHeartConnect
            if (pendingManualHeartConnect) {
                pendingManualHeartConnect = false
                heartConnectLoadingDialog.dismiss()
                if (courseDataFragment.isAdded) {
                    courseDataFragment.onManualHeartConnectStateChanged(false)
                }
            }
            // An automatic failure inside an open reconnect window republishes the resolved rate
            // with the wear device marked disconnected, so the sport device can take over.
            if (isAutoReconnect &&
                AiHeartTrainingHeartRateSession.independentReconnectInProgress
            ) {
                mViewModel.publishResolvedHeartRate(
                    wearConnected = false,
                    sportConnected = isSportDeviceConnected()
                )
            }
            // Assessment courses never show a heart disconnect dialog. They only clear the
            // fragment's dialog-showing state.
            if (isAssessmentCourse) {
                if (courseDataFragment.isAdded) {
                    courseDataFragment.onHeartDisconnectDialogShowingChanged(false)
                }
                return
            }
            // While the sport-device fallback is active and already supplies an effective rate
            // above zero, an automatic failure stays silent.
            if (isAutoReconnect && AiHeartTrainingHeartRateSession.sportDeviceFallbackActive) {
                if (mViewModel.currentEffectiveHeartRate() > 0) {
                    return
                }
            }
            if (wasManual) {
                toast("连接失败")
                return
            }
            // Only the first failure after a disconnect shows the dialog. The guard is cleared on
            // the next CONNECTED.
            if (hasShownHeartReconnectFailThisDisconnect) {
                return
            }
            hasShownHeartReconnectFailThisDisconnect = true
            showHeartDisconnectDialog(HeartDisconnectDialogReason.DEVICE_RECONNECT_FAILED)
        }

    }

    private val rotationObserver by lazy {
        // Handler() binds to the looper of the creating thread, which is the main thread when
        // initData calls create(). The observer registers itself with the lifecycle as soon as it
        // is built.
        RotationObserver(this, Handler()).also { lifecycle.addObserver(it) }
    }

    fun getCourseVoicePlayback(): HeartCourseVoicePlayback = courseVoicePlayback

    /**
     * True only for assessment courses whose equipmentId is exactly "2".
     */
    fun isTreadmillAssessment(): Boolean {
        return isAssessmentCourse && equipmentId == "2"
    }

    fun markAssessmentAppPassivePause(active: Boolean) {
        // Releasing the pause is ignored while the resistance-tip dialog still blocks interaction,
        // so the tip dialog keeps the assessment paused until it is left.
        if (!active && deviceFragment.isAdded &&
            deviceFragment.isAssessmentResistanceTipInteractionBlocked()
        ) {
            return
        }
        if (deviceFragment.isAdded) {
            deviceFragment.markAssessmentAppPassivePause(active)
        }
        // The video is paused and resumed here only in video-master mode. Other modes leave the
        // video session alone.
        if (mViewModel.isAssessmentVideoMasterMode()) {
            if (active) {
                assessmentVideoSession.pause()
            } else {
                assessmentVideoSession.resume()
            }
        }
    }

    /**
     * Freezes assessment interaction first, then applies the passive pause. Both steps are skipped
     * outside assessment courses or before the device fragment is attached.
     */
    fun enterAssessmentResistanceTipDialogBlocking() {
        if (isAssessmentCourse && deviceFragment.isAdded) {
            deviceFragment.freezeAssessmentInteractionForResistanceTipDialog()
            markAssessmentAppPassivePause(true)
        }
    }

    /**
     * The passive pause is released only when shouldResume is true. Otherwise the assessment stays
     * paused after the tip dialog closes.
     */
    fun leaveAssessmentResistanceTipDialogBlocking(shouldResume: Boolean) {
        if (isAssessmentCourse && deviceFragment.isAdded) {
            deviceFragment.leaveAssessmentResistanceTipDialogBlocking(shouldResume)
            if (shouldResume) {
                markAssessmentAppPassivePause(false)
            }
        }
    }

    fun bindAssessmentVideoConfig(config: AssessmentSessionPlaybackConfig) {
        // Only VIDEO_MASTER configs are bound; other timeline modes are ignored.
        if (config.timelineMode != AssessmentTimelineMode.VIDEO_MASTER) {
            return
        }
        bindAssessmentVideoConfig(config, delayFrames = 0)
    }

    // Retries on later frames until the sport fragment has been added
    private fun bindAssessmentVideoConfig(config: AssessmentSessionPlaybackConfig, delayFrames: Int) {
        mDataBinding.root.post {
            if (!sportFragment.isAdded) {
                // Retries stop after delayFrames reaches 20, which is 21 posts in total. After
                // that the config is dropped without any callback.
                if (delayFrames < 20) {
                    bindAssessmentVideoConfig(config, delayFrames + 1)
                }
                return@post
            }
            // The container must be attached before bindConfig so the session has a view to play
            // into.
            assessmentVideoSession.attachContainer(sportFragment.provideAssessmentVideoContainer())
            assessmentVideoSession.bindConfig(
                config = config,
                coverUrl = if (isAssessmentCourse) {
                    // The lesson-plan cover is passed only for assessment courses. Other courses
                    // pass null.
                    mViewModel.assessmentLessonPlan.value?.cover
                } else {
                    null
                },
            )
        }
    }

    fun seekAssessmentVideoToSection(sectionIndex: Int) {
        if (!mViewModel.isAssessmentVideoMasterMode()) return
        assessmentVideoSession.seekToSection(sectionIndex)
    }

    fun applyAssessmentVideoVoiceDuck(active: Boolean) {
        if (!mViewModel.isAssessmentVideoMasterMode()) return
        assessmentVideoSession.applyVoiceDuck(active)
    }

    fun canHandleAssessmentBackground(): Boolean {
        // Background continuation is allowed only while not ending, only for the equipmentId "2"
        // assessment, and only when the device fragment is attached and agrees.
        if (isEndingTrain || !isTreadmillAssessment()) return false
        if (!deviceFragment.isAdded) return false
        return deviceFragment.canContinueAssessmentInBackground()
    }

    /**
     * Runs on the UI thread and updates background audio only when the app is actually in the
     * background and the assessment fragment is attached.
     */
    fun updateAssessmentBackgroundAudio(state: HeartAssessmentUiState) {
        runOnUiThread {
            if (!canHandleAssessmentBackground() || !assessmentFragment.isAdded) return@runOnUiThread
            if (!CommonApp.activityManger.isAppRunningBackground()) return@runOnUiThread
            assessmentFragment.updateBackgroundAudioState(state)
        }
    }

    fun pauseAssessmentForBackground() {
        if (deviceFragment.isAdded) {
            deviceFragment.pauseAssessmentForBackground()
        }
    }

    fun resumeAssessmentFromBackground() {
        if (deviceFragment.isAdded) {
            deviceFragment.resumeAssessmentFromBackground()
        }
    }

    fun isSportDeviceConnected(): Boolean {
        return HeartRateHostAccess.sportDeviceService().isConnected(equipmentId)
    }

    /**
     * An empty equipmentId returns "" without querying the sport device service.
     */
    fun connectedCourseEquipInfoName(): String {
        if (equipmentId.isEmpty()) return ""
        return HeartRateHostAccess.sportDeviceService().connectedDeviceName(equipmentId)
    }

    /**
     * The dialog is requested only when the effective rate is 0 and some heart stream is expected.
     * A locked sport-device rate with the sport device disconnected suppresses it.
     * applyHeartDisconnectDialog further requires the independent device to be connected.
     */
    fun showHeartRateLostDisconnectDialog() {
        if (mViewModel.currentEffectiveHeartRate() > 0) return
        val heartStreamActive = AiHeartTrainingHeartRateSession.lockedSportDeviceHeartRate ||
            AiHeartTrainingHeartRateSession.sportDeviceFallbackActive ||
            isHeartRateDeviceConnected()
        if (!heartStreamActive) return
        if (AiHeartTrainingHeartRateSession.lockedSportDeviceHeartRate &&
            !isSportDeviceConnected()
        ) {
            return
        }
        showHeartDisconnectDialog(HeartDisconnectDialogReason.HEART_RATE_LOST)
    }

    /**
     * The lock extra switches the session to sport-device heart rate for this screen. The screen
     * stays on until onDestroy clears the flag.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getBooleanExtra(
                "extra_locked_sport_device_heart_rate",
                false
            )
        ) {
            AiHeartTrainingHeartRateSession.lockSportDeviceHeartRate()
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        toggleStatusBar(isStatusBarVisible = true)
    }

    private fun toggleStatusBar(isStatusBarVisible: Boolean) {
        if (isStatusBarVisible) {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
        } else {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR).init()
        }
    }

    /**
     * Order matters here. The voice session opens first, then the rotation observer and the device
     * service are configured, the debug upload override is bound before the listener is
     * registered, exposure is tracked, and a notice dialog may hold back video start before
     * startTraining attaches the fragments.
     */
    override fun initData() {
        mDataBinding.v = this
        courseVoicePlayback = HeartCourseVoicePlayback(
            ResourceAudioPlayback.openSession(
                namespace = "ai_heart_voice",
                ownerId = "ai-heart-training",
            ),
        )
        HeartCourseVoiceDebugLog.d(
            "[播放器初始化] useLocalResource=${HeartCourseVoicePlayback.useLocalResource} assessment=${isAssessmentCourse}",
        )

        rotationObserver.create()
        heartRateDeviceService.setDarkSkin()
        bindDebugHeartRateUploadOverride()
        heartRateDeviceService.observe(this, heartRateDeviceListener)
        trackTrainExposure()
        if (isAssessmentCourse) {
            maybeShowAssessmentNoticeDialog()
        } else {
            maybeShowTrainNoticeDialog()
        }
        startTraining()
    }

    private fun bindDebugHeartRateUploadOverride() {
        // Every change to the debug manual rate is forwarded to the device service as the uploaded
        // heart rate. onDestroy sets it back to null.
        mViewModel.debugManualHeartRate.observe(this) { manualRate ->
            heartRateDeviceService.setUploadHeartRateOverride(manualRate)
        }
    }

    /**
     * Drives fragment visibility, video pause or resume, dialog recovery and sport-device uploads
     * from view-model LiveData.
     */
    override fun createObserver() {
        mViewModel.overlayUiState.observe(this) { uiState ->
            val showSecondScreen = uiState?.showSecondScreen == true
            // Overlay changes before the fragments are attached are ignored. Once they are, the
            // second screen and the course view, together with the assessment fragment, swap
            // visibility.
            if (!secondScreenFragment.isAdded) return@observe
            val transaction = supportFragmentManager.beginTransaction()
            if (showSecondScreen) {
                transaction.show(secondScreenFragment).hide(courseDataFragment)
                if (isAssessmentCourse && assessmentFragment.isAdded) {
                    transaction.hide(assessmentFragment)
                }
            } else {
                transaction.hide(secondScreenFragment).show(courseDataFragment)
                if (isAssessmentCourse && assessmentFragment.isAdded) {
                    transaction.show(assessmentFragment)
                }
            }
            // Allowing state loss keeps a LiveData update that arrives after the state is saved
            // from throwing. The auto-return timer is re-armed after every overlay change.
            transaction.commitAllowingStateLoss()
            syncSecondScreenAutoReturn()
        }
        // Any pause cancels the auto-return timer and pauses the video. Unpausing always resumes
        // the video, and re-arms auto-return only while the second screen is shown.
        mViewModel.playbackPauseState.observe(this) { state ->
            val paused = state?.manualPaused == true || state?.autoPaused == true
            if (paused) {
                cancelSecondScreenAutoReturn()
                assessmentVideoSession.pause()
            } else {
                val showSecondScreen = mViewModel.overlayUiState.value?.showSecondScreen == true
                if (showSecondScreen) {
                    syncSecondScreenAutoReturn()
                    assessmentVideoSession.resume()
                } else {
                    assessmentVideoSession.resume()
                }
            }
        }
        // A change in either heart-rate stream may close the lost-rate dialog and re-evaluates the
        // upload path.
        mViewModel.wearHeartRate.observe(this) {
            onEffectiveHeartRateMaybeRecovered(mViewModel.currentEffectiveHeartRate())
            syncResolvedHeartRateUpload()
        }
        mViewModel.sportDeviceHeartRate.observe(this) {
            onEffectiveHeartRateMaybeRecovered(mViewModel.currentEffectiveHeartRate())
            syncResolvedHeartRateUpload()
        }
        mViewModel.resolvedHeartRateSource.observe(this) {
            syncResolvedHeartRateUpload()
        }
        // Setting the value back to null consumes the message, and that null emission is filtered
        // out, so each message is toasted once.
        mViewModel.heartRateSourceSwitchMessage.observe(this) { message ->
            if (!message.isNullOrBlank()) {
                toast(message)
                mViewModel.heartRateSourceSwitchMessage.value = null
            }
        }
        // A positive debug rate counts as recovery even when the device streams report nothing.
        mViewModel.debugManualHeartRate.observe(this) { debugRate ->
            if (debugRate != null && debugRate > 0) {
                onEffectiveHeartRateMaybeRecovered(debugRate)
            }
            syncResolvedHeartRateUpload()
        }
    }

    override fun onBackPressed() {
        requestExitTraining()
    }

    /**
     * Back presses are ignored while ending, while a video-failure exit is pending, or while the
     * back dialog is already open.
     */
    fun requestExitTraining() {
        if (isEndingTrain || deviceFragment.isVideoFailurePending ||
            backDialog.isShowing()
        ) {
            return
        }
        backDialog.show()
    }

    /**
     * Closes the back dialog, the auto-return timer and any disconnect dialog first. The text
     * comes from the course's broadcast event with eventCode -11, or is empty if none exists. The
     * dialog cannot be cancelled and its single button exits with fromVideoFailurePrompt = true.
     */
    fun showVideoFailureDialog() {
        if (isFinishing || isDestroyed || videoFailureDialog != null) return
        if (backDialog.isShowing) {
            backDialog.dismiss()
        }
        cancelSecondScreenAutoReturn()
        dismissHeartDisconnectDialog()
        val content = mViewModel.courseDetail.value
            ?.broadcastEvent
            ?.firstOrNull { it.eventCode == -11 }
            ?.displayText.orEmpty()
        videoFailureDialog = HintDialog(this)
            .setContent(content)
            .setButtonText("退出训练")
            .setClickListener { dialog, _ ->
                dialog.dismiss()
                confirmExitTraining(fromVideoFailurePrompt = true)
            }
            .also { dialog ->
                dialog.setCanceled(false)
                dialog.show()
            }
    }

    /**
     * A pending video failure blocks every exit except the one from its own prompt. isEndingTrain
     * is set before the stop call so repeated taps return early. Without an attached device
     * fragment the router closes the screen directly.
     */
    fun confirmExitTraining(fromVideoFailurePrompt: Boolean = false) {
        if (deviceFragment.isVideoFailurePending && !fromVideoFailurePrompt) return
        if (isEndingTrain) return
        if (fromVideoFailurePrompt) {
            deviceFragment.confirmVideoFailureExit()
        }
        isEndingTrain = true
        dismissHeartDisconnectDialog()
        if (deviceFragment.isAdded) {
            if (isAssessmentCourse) {
                deviceFragment.stopAssessmentByUser()
            } else {
                deviceFragment.stopNormalCourseByUser()
            }
        } else {
            AIHeartRouter.close(this)
        }
    }

    fun stopAssessmentBackgroundVoice() {
        if (isAssessmentCourse && assessmentFragment.isAdded) {
            assessmentFragment.stopBackgroundVoiceForExit()
        }
    }

    fun stopAssessmentByBackground() {
        // Applies only when canHandleAssessmentBackground allows it, and marks the session as
        // ending before handing the stop to the device fragment.
        if (!canHandleAssessmentBackground()) return
        isEndingTrain = true
        if (deviceFragment.isAdded) {
            deviceFragment.stopAssessmentByBackground()
        } else {
            AIHeartRouter.close(this)
        }
    }

    /**
     * Releases dialogs, the video and voice sessions and both timers. It then clears the debug
     * override, releases the device service and resets the global simulated-connection flag and
     * the session state. The keep-screen-on flag is cleared last, after super.onDestroy.
     */
    override fun onDestroy() {
        videoFailureDialog?.dismiss()
        videoFailureDialog = null
        assessmentVideoSession.release()
        if (::courseVoicePlayback.isInitialized) {
            courseVoicePlayback.release()
        }
        cancelIndependentHeartReconnectTimeout()
        cancelSecondScreenAutoReturn()
        mViewModel.updateDebugManualHeartRate(null)
        dismissHeartDisconnectDialog()
        if (heartConnectLoadingDialog.isShowing()) {
            heartConnectLoadingDialog.dismiss()
        }
        heartRateDeviceService.release()
        HeartDeviceManager.debugSimulatedHeartRateConnected = false
        AiHeartTrainingHeartRateSession.clear()
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * replace clears the container and adds the sport fragment. Course data, second screen and,
     * for assessments, the assessment fragment stack on top, and the device fragment is added
     * headless under a tag. The second screen starts hidden. commitNow makes isAdded true as soon
     * as this returns.
     */
    private fun initSportFragment() {
        val transaction = supportFragmentManager.beginTransaction()
            .replace(mDataBinding.layoutContent.id, sportFragment)
            .add(mDataBinding.layoutContent.id, courseDataFragment)
            .add(mDataBinding.layoutContent.id, secondScreenFragment)
            .add(deviceFragment, "HeartDeviceFragment")
        if (isAssessmentCourse) {
            transaction.add(mDataBinding.layoutContent.id, assessmentFragment)
        }
        transaction.hide(secondScreenFragment)
            .commitNowAllowingStateLoss()
    }

    override fun onClick(v: View?) {
        if (v?.id == mDataBinding.layoutRoot.id) {
            toggleOverlayScreen()
        }
    }

    /**
     * Flips showSecondScreen from the current state, or from a default state when null, and clears
     * both auto-back flags.
     */
    fun toggleOverlayScreen() {
        mViewModel.updateOverlayUiState { snapshot ->
            val currentState = snapshot ?: HeartTrainOverlayUiState()
            val shouldShowSecond = !currentState.showSecondScreen
            currentState.copy(
                showSecondScreen = shouldShowSecond,
                userManualBack = false,
                isAutoPausedByInactive = false,
            )
        }
    }

    private fun syncSecondScreenAutoReturn() {
        // Cancelling first keeps at most one auto-return pending. A new one is posted only while
        // the second screen is shown and playback is not paused.
        cancelSecondScreenAutoReturn()
        val showSecondScreen = mViewModel.overlayUiState.value?.showSecondScreen == true
        val paused = mViewModel.isManualPaused() || mViewModel.isAutoPausedOnly()
        if (showSecondScreen && !paused) {
            autoReturnHandler.postDelayed(autoReturnRunnable, AUTO_RETURN_DELAY_MS)
        }
    }

    private fun cancelSecondScreenAutoReturn() {
        autoReturnHandler.removeCallbacks(autoReturnRunnable)
    }

    fun openSportDeviceConnect() {
        if (deviceFragment.isAdded) {
            deviceFragment.openSportDeviceConnect()
        }
    }

    fun notifyAssessmentSportReconnectHint(isReconnecting: Boolean) {
        if (courseDataFragment.isAdded) {
            courseDataFragment.onSportReconnectStateChanged(isReconnecting)
        }
    }

    fun syncAssessmentVideoWithDeviceState() {
        if (deviceFragment.isAssessmentVideoDeviceReady()) {
            assessmentVideoSession.resume()
        } else {
            assessmentVideoSession.pause()
        }
    }

    /**
     * Starting requires a connected sport device. In that case the device runs and the video
     * resumes; otherwise a dialog offers to connect, where button 1 opens the sport device
     * connection. Stopping pauses the video before stopping the device.
     */
    fun setSportDeviceRunning(running: Boolean) {
        if (!deviceFragment.isAdded) return
        if (running) {
            if (HeartRateHostAccess.sportDeviceService().isConnected(equipmentId)) {
                deviceFragment.setSportDeviceRunning(true)
                assessmentVideoSession.resume()
                return
            }

            val deviceName = DeviceConstants.getDeviceName(equipmentId)
            HintDialog(this)
                .setTitle("${deviceName}已断开连接")
                .setContent("开始需要先连接设备")
                .setButtonText("暂不连接", "连接${deviceName}")
                .setClickListener { dialog, btnId ->
                    dialog.dismiss()
                    if (btnId == 1) {
                        openSportDeviceConnect()
                    }
                }
                .show()
            return
        }

        assessmentVideoSession.pause()
        deviceFragment.setSportDeviceRunning(false)
    }

    fun openHeartRateDeviceConnect() {
        // The session can block opening the independent heart-rate search, for example while
        // another source is locked in.
        if (AiHeartTrainingHeartRateSession.shouldBlockIndependentHeartConnectEntry()) {
            return
        }
        heartRateDeviceService.search()
    }

    fun showDebugHeartRatePicker() {
        heartRateDeviceService.showDebugHeartRatePicker()
    }

    /**
     * The manual flag is set before connectLastKnown so any listener callback it triggers sees a
     * manual connect. If the connect does not start, the flag and the fragment indicator are
     * rolled back.
     */
    fun connectLastHeartRateDeviceDirectly(): Boolean {
        pendingManualHeartConnect = true
        if (courseDataFragment.isAdded) {
            courseDataFragment.onManualHeartConnectStateChanged(true)
        }
        val started = heartRateDeviceService.connectLastKnown()
        if (!started) {
            pendingManualHeartConnect = false
            if (courseDataFragment.isAdded) {
                courseDataFragment.onManualHeartConnectStateChanged(false)
            }
        }
        return started
    }

    fun isManualHeartConnectInProgress(): Boolean = pendingManualHeartConnect

    fun isHeartRateDeviceConnected(): Boolean {
        // The session decides using HeartDeviceManager's connection state as input.
        return AiHeartTrainingHeartRateSession.isIndependentConnected(
            HeartDeviceManager.isHeartRateDeviceConnected()
        )
    }

    fun isHeartRateChromeConnected(): Boolean {
        // The heart-rate UI mirrors the sport device's connection when the session says so,
        // otherwise the independent heart-rate device.
        return if (AiHeartTrainingHeartRateSession.shouldMirrorSportDeviceConnectionForHeartChrome()) {
            isSportDeviceConnected()
        } else {
            isHeartRateDeviceConnected()
        }
    }

    fun currentHeartRateDeviceType(): String {
        // The raw type comes from the latest sample if it is non-blank, otherwise from the last
        // known device's productId, otherwise "". The mapper then adjusts it for the resolved
        // source.
        val raw = latestHeartRateSample?.deviceType
            ?.takeIf { it.isNotBlank() }
            ?: HeartDeviceManager.getLastDeviceInfo()?.productId.orEmpty()
        return AiHeartTrainingHeartRateUploadMapper.algorithmHeartRateDeviceType(
            currentResolvedHeartRateSource(),
            raw,
        )
    }

    fun currentHeartRateDeviceName(): String {
        // The name falls back from the latest sample to the last snapshot, then to the last known
        // device, then to "". Blank values are skipped at the first two steps.
        val raw = latestHeartRateSample?.deviceName
            ?.takeIf { it.isNotBlank() }
            ?: latestHeartRateDeviceSnapshot?.deviceName?.takeIf { it.isNotBlank() }
            ?: HeartDeviceManager.getLastDeviceInfo()?.name
            ?: ""
        return AiHeartTrainingHeartRateUploadMapper.algorithmHeartRateDeviceName(
            currentResolvedHeartRateSource(),
            raw,
        )
    }

    private fun currentResolvedHeartRateSource(): AiHeartTrainingHeartRateSession.OutputSource {
        // Before the view model resolves a source, NONE is used.
        return mViewModel.resolvedHeartRateSource.value
            ?: AiHeartTrainingHeartRateSession.OutputSource.NONE
    }

    /**
     * Each call first sets whether the device service may upload wearable heart rate for the
     * current source. Only the SPORT_DEVICE source uploads from here. Any other source resets the
     * dedup value to -1.
     */
    private fun syncResolvedHeartRateUpload() {
        val source = currentResolvedHeartRateSource()
        val allowWearableUpload = AiHeartTrainingHeartRateUploadMapper.shouldAllowWearableUpload(source)
        heartRateDeviceService.setAllowWearableHeartRateUpload(allowWearableUpload)

        if (source != AiHeartTrainingHeartRateSession.OutputSource.SPORT_DEVICE) {
            lastSportDeviceUploadRate = -1
            return
        }

        val manualRate = mViewModel.debugManualHeartRate.value
        // A debug manual rate takes precedence over the effective rate. With manual 0 the
        // effective rate is not consulted, so nothing uploads.
        val rate = manualRate ?: mViewModel.currentEffectiveHeartRate()
        // Repeated rates are skipped, and a rate of 0 or less resets the dedup value. For example,
        // 88 uploads, 88 again is skipped, 0 resets to -1, and the next 88 uploads again.
        if (rate <= 0 || rate == lastSportDeviceUploadRate) {
            if (rate <= 0) {
                lastSportDeviceUploadRate = -1
            }
            return
        }

        val payload = AiHeartTrainingHeartRateUploadMapper.buildSportDeviceUpload(
            rate = rate,
            deviceUserRelId = resolveSportDeviceUserRelId(),
            sportDeviceBluetoothName = connectedCourseEquipInfoName(),
            sourceId = HeartRateHostAccess.trainingReporter().prepareId
        ) ?: return
        lastSportDeviceUploadRate = rate

        HeartRateHostAccess.uploadGateway().uploadHeartRate(
            rate = payload.rate,
            source = AiHeartTrainingHeartRateUploadMapper.UPLOAD_SOURCE_MERIT_OR_EXTERNAL_DEVICE,
            deviceId =payload.deviceId,
            battery = "0",
            bluetoothName = payload.bluetoothName,
            sourceId = payload.sourceId
        )
    }

    /**
     * Prefers the intent extra. Next comes the current sport device when its productId matches
     * equipmentId and its rel id is non-blank, then the first cached device meeting the same test,
     * else "".
     */
    private fun resolveSportDeviceUserRelId(): String {
        val fromIntent = intent.extras?.getString("device_user_rel_id", "").orEmpty()
        if (fromIntent.isNotBlank()) return fromIntent

        val service = HeartRateHostAccess.sportDeviceService()
        return service.currentDevice()
            ?.takeIf { it.productId == equipmentId && it.deviceUserRelId.isNotBlank() }
            ?.deviceUserRelId
            ?: service.cachedDevices()
                .firstOrNull { it.productId == equipmentId && it.deviceUserRelId.isNotBlank() }
                ?.deviceUserRelId
                .orEmpty()
    }

    fun isHeartRateBluetoothAvailable(): Boolean {
        return heartRateDeviceService.isBluetoothAvailable()
    }

    private fun scheduleIndependentHeartReconnectWindow() {
        // The session refuses to open a second window while one is running. An accepted window
        // arms a 7 000 ms timeout and republishes with the wear device disconnected.
        if (!AiHeartTrainingHeartRateSession.beginIndependentReconnectWindow()) {
            return
        }
        cancelIndependentHeartReconnectTimeout()
        independentHeartReconnectHandler.postDelayed(
            independentHeartReconnectTimeoutRunnable,
            7_000L,
        )
        mViewModel.publishResolvedHeartRate(
            wearConnected = false,
            sportConnected = isSportDeviceConnected(),
        )
    }

    private fun cancelIndependentHeartReconnectTimeout() {
        independentHeartReconnectHandler.removeCallbacks(
            independentHeartReconnectTimeoutRunnable,
        )
    }

    /**
     * Ignored once ending or finishing. Only when the session reports that the failure newly
     * completed is the resolved rate republished; the course-data fragment's reconnect hint and
     * status are refreshed either way.
     */
    private fun onIndependentHeartReconnectWindowElapsed() {
        if (isEndingTrain || isFinishing || isDestroyed) return
        if (AiHeartTrainingHeartRateSession.completeIndependentReconnectFailure()) {
            mViewModel.publishResolvedHeartRate(
                wearConnected = false,
                sportConnected = isSportDeviceConnected(),
            )
        }
        if (courseDataFragment.isAdded) {
            courseDataFragment.onHeartReconnectStateChanged(false)
            courseDataFragment.refreshConnectionStatusOnEnter()
        }
    }

    /**
     * Shown at most once and only when the dialog's own check allows it. Video start is held until
     * agreement. Button 0 closes the screen; agreement tracks the click and starts the video only
     * in video-master mode.
     */
    private fun maybeShowAssessmentNoticeDialog() {
        if (hasShownNotice) return
        if (!AiHeartAssessmentNoticeDialog.shouldShowNotice()) return

        hasShownNotice = true
        videoPlaybackStartAllowed = false
        AiHeartAssessmentNoticeDialog(this, equipmentId)
            .setCanceled(false)
            .setClickListener { dialog, btnID ->
                dialog.dismiss()
                if (btnID == 0) {
                    AIHeartRouter.close(this)
                } else {
                    videoPlaybackStartAllowed = true
                    trackTrainWarningAgree()
                    if (mViewModel.isAssessmentVideoMasterMode()) {
                        assessmentVideoSession.startIfReady()
                    }
                }
            }
            .show()
    }

    /**
     * Same gating as the assessment notice, but agreement calls startIfReady without checking
     * video-master mode.
     */
    private fun maybeShowTrainNoticeDialog() {
        if (hasShownNotice) return
        if (!AiHeartNoticeDialog.shouldShowNotice()) return

        hasShownNotice = true
        videoPlaybackStartAllowed = false
        AiHeartNoticeDialog(this)
            .setCanceled(false)
            .setClickListener { dialog, btnID ->
                dialog.dismiss()
                if (btnID == 0) {
                    AIHeartRouter.close(this)
                } else {
                    videoPlaybackStartAllowed = true
                    trackTrainWarningAgree()
                    assessmentVideoSession.startIfReady()
                }
            }
            .show()
    }

    /**
     * Course-detail sections load only for non-assessment courses. Fragments are attached
     * synchronously, and the connection-status refresh is posted to run after this pass.
     */
    private fun startTraining() {
        if (!isAssessmentCourse) {
            mViewModel.loadCourseDetailSections(courseId)
        }
        initSportFragment()
        mDataBinding.root.post {
            courseDataFragment.refreshConnectionStatusOnEnter()
        }
    }

    private fun trackTrainExposure() {
        HeartRateTrack.expose(
            HeartRateTrack.trainPage(courseSourceType),
            data = trainTrackAttrs(),
        )
    }

    private fun trackTrainWarningAgree() {
        HeartRateTrack.click(
            HeartRateTrack.trainPage(courseSourceType),
            "warnning_agree",
            trainTrackAttrs(),
        )
    }

    /**
     * Tracking attributes always send an empty test state together with the intent-derived course
     * values.
     */
    private fun trainTrackAttrs(): HashMap<String, String> {
        return HeartRateTrack.trainAttrs(
            sourceType = courseSourceType,
            equipmentId = equipmentId,
            modeCode = modeCode,
            assessType = assessType,
            testStateValue = "",
            classModeValue = classMode,
        )
    }

    fun dismissHeartRateLostDialogIfRecovered() {
        onEffectiveHeartRateMaybeRecovered(mViewModel.currentEffectiveHeartRate())
    }

    /**
     * Rates of 0 or less are ignored. A positive rate re-arms the lost-rate dialog for the next
     * loss and closes it if that is the reason currently on screen.
     */
    private fun onEffectiveHeartRateMaybeRecovered(rate: Int) {
        if (rate <= 0) return
        hasShownHeartRateLostDialogThisCycle = false
        if (heartDisconnectDialogReason == HeartDisconnectDialogReason.HEART_RATE_LOST) {
            dismissHeartDisconnectDialog()
        }
    }

    private fun showHeartDisconnectDialog(reason: HeartDisconnectDialogReason) {
        // No disconnect dialog for assessments, while ending, or while a video failure is pending.
        // Calls from background threads are moved to the main thread.
        if (isAssessmentCourse || isEndingTrain || deviceFragment.isVideoFailurePending) return
        if (isFinishing || isDestroyed) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            applyHeartDisconnectDialog(reason)
        } else {
            runOnUiThread { applyHeartDisconnectDialog(reason) }
        }
    }

    private fun applyHeartDisconnectDialog(reason: HeartDisconnectDialogReason) {
        if (isFinishing || isDestroyed) return

        // While a dialog is visible, only a switch from HEART_RATE_LOST to DEVICE_RECONNECT_FAILED
        // rewrites it. Every other request leaves it unchanged.
        if (heartDisconnectDialog.isShowing) {
            val current = heartDisconnectDialogReason
            if (reason == HeartDisconnectDialogReason.DEVICE_RECONNECT_FAILED &&
                current == HeartDisconnectDialogReason.HEART_RATE_LOST
            ) {
                applyHeartDisconnectDialogCopy(reason)
                heartDisconnectDialogReason = reason
            }
            return
        }

        // A lost-rate dialog is suppressed if one was already shown this cycle or a
        // reconnect-failure dialog was shown during this disconnect.
        if (reason == HeartDisconnectDialogReason.HEART_RATE_LOST &&
            (hasShownHeartRateLostDialogThisCycle || hasShownHeartReconnectFailThisDisconnect)
        ) {
            return
        }

        // The lost-rate dialog needs the independent device connected and an effective rate still
        // at 0 at the moment of showing. Its cycle guard is set before the dialog appears.
        if (reason == HeartDisconnectDialogReason.HEART_RATE_LOST) {
            if (!isHeartRateDeviceConnected()) return
            if (mViewModel.currentEffectiveHeartRate() > 0) return
            hasShownHeartRateLostDialogThisCycle = true
        }

        applyHeartDisconnectDialogCopy(reason)
        heartDisconnectDialogReason = reason
        heartDisconnectDialog.show()
        if (courseDataFragment.isAdded) {
            courseDataFragment.onHeartDisconnectDialogShowingChanged(true)
        }
    }

    private fun applyHeartDisconnectDialogCopy(reason: HeartDisconnectDialogReason) {
        // Each reason maps to a fixed title and content pair. The button labels are reapplied
        // unchanged.
        val (title, content) = when (reason) {
            HeartDisconnectDialogReason.HEART_RATE_LOST -> {
                "心率数据获取失败" to "心率数据持续丢失，继续运动将在心率智控停止情况下进行"
            }

            HeartDisconnectDialogReason.DEVICE_RECONNECT_FAILED -> {
                "心率设备连接失败" to "心率设备重连失败，继续运动心率数据将不记录，心率智控将停止"
            }
        }
        heartDisconnectDialog.setTitle(title)
        heartDisconnectDialog.setContent(content)
        heartDisconnectDialog.setButtonText("退出训练", "继续运动")
    }

    /**
     * The reason is always cleared and the fragment notified, even when no dialog was showing.
     */
    private fun dismissHeartDisconnectDialog() {
        if (heartDisconnectDialog.isShowing) {
            heartDisconnectDialog.dismiss()
        }
        heartDisconnectDialogReason = null
        if (courseDataFragment.isAdded) {
            courseDataFragment.onHeartDisconnectDialogShowingChanged(false)
        }
    }

    override fun useTranslucent(): Boolean = true

    companion object {
        /**
         * Delay in milliseconds before autoReturnRunnable leaves the second screen.
         */
        private const val AUTO_RETURN_DELAY_MS = 5_000L
    }
}
