package com.evvevik.motion

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.evvevik.common.utils.formattedTime
import com.evvevik.motion.databinding.MMotionPlayerActivityBinding
import com.evvevik.motion.viewmodel.MotionPlayerViewModel
import com.evvevik.track.tagClick
import com.v.base.VBActivity
import kotlinx.coroutines.launch

/**
 * Route target for motion playback. It hosts the web player widget, the video view and the voice
 * countdown. The route parameters are injected into the fields below.
 */
@Route(path = "/m/motion_play")
@RegisterMessage(services = ["course", "Account"])
class MotionPlayerActivity : VBActivity<MMotionPlayerActivityBinding, MotionPlayerViewModel>(),
    PlayerManage.PlayerCallBack, MRestTimeView.RestTimeAction {
    @JmlAutoWired
    @RouteParams("chapterId")
    @JvmField
    var chapterId: String = ""

    @JmlAutoWired
    @RouteParams("request")
    @JvmField
    var request: String = ""

    @JmlAutoWired
    @RouteParams("subjectId")
    @JvmField
    var subjectId: String =""

    @JmlAutoWired
    @RouteParams("sourceType")
    @JvmField
    var sourceType: String = "1"

    /**
     * Last positive player position, after the division in onCountFinish. It is passed to the
     * start-time and init-time calls on motionDataDeal.
     */
    private var startTime = 0.0
    private val mEndDialog: MotionLandDialog by lazy {
        MotionLandDialog(this).apply { hideReplay() }
    }

    // Landscape player dialog; its end button opens the end dialog
    private val mLandPlayerDialog by lazy {
        MotionLandPlayerDialog(this).apply {
            setOnEndAction {
                mEndDialog.show()
                tagClick("btn_play_end", "page_course_landscape_play")
            }
        }
    }

    private val playerManager by lazy { PlayerManage(this).apply { showTime = 1 } }

    private val voiceManage: VoicePlayerManage by lazy { VoicePlayerManage(this) }

    /**
     * True once the spoken countdown has ended or been skipped. It gates countdown ticks and is
     * passed to setMyStartTime.
     */
    private var voiceGoFinish = false

    override fun initData() {
        voiceManage.openMirror = mViewModel.openVoiceMirror()

        mDataBinding.let {
            it.m = mViewModel.getMViewModel()
            it.activity = this
            it.lifecycleOwner = this
            it.pvWebView.let { webWidget ->
                webWidget.biAddParams("chapterId" to chapterId, "isMember" to "1", "page_name" to "course_landscape_play")

                // The end action fires only while newUrl is null or empty, and newUrl is then
                // cleared. After enter_full_screen sets it to "1", play-end events are ignored.
                webWidget.onPlayEnd = {
                    if (mDataBinding?.pvWebView?.newUrl?.isEmpty() != false) {
                        mDataBinding?.pvWebView?.newUrl = null
                        playerManager.mEndAction.invoke()
                    }

                }
                webWidget.onPlayStart = { playerManager.mStartAction.invoke() }
                webWidget.onNotify = {
                    val event = it.getString("event")
                    if (event == "enter_full_screen"){
                        mDataBinding?.pvWebView?.newUrl = "1"
                    }else if (event=="exit_full_screen"){
                        keepScreenAlwaysOn = true
                    }
                }

                webWidget.initWidget()

            }

            restStatus()

            it.videoView.let { videoView ->
                playerManager.callback = this
                videoView.init(this)
                onCountFinish()
            }
        }

        // The spoken countdown runs only when countdown is enabled and sourceType is "1".
        // Otherwise the start time is recorded at once as finished.
        if (mViewModel.getOpenCountDown() && sourceType == "1") {
            voiceGoFinish = false // 标识未完成
            body.postDelayed({
                voiceManage.voiceData.value = VoiceDataBean("准备开始", "8")
            }, 600)
        } else {
            voiceGoFinish = true
            mViewModel.motionDataDeal.value?.setMyStartTime(startTime, true)
        }

        // Playback resumes only after the countdown dialog finishes or is skipped. Without the
        // dialog it resumes immediately.
        if (mViewModel.getOpenCountDown() && mViewModel.motionDataDeal.value?.develop?.startsOn == "1") {
            val motionCountDownDialog = MotionCountDownDialog(this)
            motionCountDownDialog
                .setOnFinishAction {
                    motionCountDownDialog.dismiss()
                    mDataBinding.pvWebView.playAction("resume")
                    countDownDialogDisMiss()
                }
                .setOnNotSpeakAction {
                    voiceGoFinish = true
                    mViewModel.motionDataDeal.value?.setMyStartTime(startTime, voiceGoFinish)

                    mDataBinding.tvCountDown.visibility = View.GONE
                    motionCountDownDialog.dismiss()
                    mDataBinding.pvWebView.playAction("resume")
                    countDownDialogDisMiss()
                }
                .show()
        } else {
            mDataBinding.pvWebView.playAction("resume")
        }

    }


    /**
     * Offers to continue from the last play time only on the first page, with a positive time and
     * sourceType "0". The seek adds half a second and converts to thousandths, so s = 12 sends
     * "seek_to:12500.0".
     */
    private fun countDownDialogDisMiss() {
        val s = mViewModel.getLastPlayTime()
        mDataBinding.pvWebView.btnLeft.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        if (mViewModel.isFirstPage() && s > 0 && sourceType == "0") {
            val motionRediagonalDialog = MotionRediagonalDialog(this, s.formattedTime(true))
            motionRediagonalDialog.show()
            motionRediagonalDialog.setBackBtnAction {
                mDataBinding.pvWebView.playAction("seek_to:${(s + 0.5) * 1000}")
            }
        }

    }

    // Follows the player position and forwards it (in seconds) to the motion data
    private fun onCountFinish() {
        lifecycleScope.launch {
            playerManager.currentPositionMs.collect {
                // Zero or negative positions are skipped, so startTime keeps the last positive
                // value.
                if (it > 0) {
                    // The value is divided by 1,000,000, so 2,500,000 becomes 2.5.
                    val time = it/1000000.toDouble()
                    startTime = time
                    mViewModel.motionDataDeal.value?.playTime(time)
                }
            }
        }
    }

    /**
     * Ticks arriving while voiceGoFinish is false are dropped. Values below 2 show "开始", so 3
     * shows "3" and 1 shows "开始". At 0 the voice is closed, the start time is recorded and the
     * player returns to 0.
     */
    private fun collectVoiceCurrentPosition() {
        voiceManage.voiceDuration
            .collect(body) { time ->
                if (!voiceGoFinish) {
                    return@collect
                }
                mDataBinding.tvCountDown.text = if (time < 2) "开始" else "$time"
                if (time <= 0) {
                    voiceManage.onCloseCallBack()
                    voiceGoFinish = true
                    mViewModel.motionDataDeal.value?.setMyStartTime(
                        startTime,
                        true
                    )
                    playerManager.seekTo(0)

                    mDataBinding.tvCountDown.visibility = View.GONE
                }
            }
    }

    /**
     * Saves the initial time info before the voice starts. The voice completion callback repeats
     * the same finish steps as the countdown reaching 0.
     */
    private fun startVoiceBegin() {
        voiceGoFinish = false
        mViewModel.motionDataDeal.value?.saveInitTimeInfo(startTime)
        mDataBinding.tvCountDown.visibility = View.VISIBLE
        collectVoiceCurrentPosition()
        "开始,".let {
            voiceManage.voiceData.value = voiceManage.onSealVoiceData(it) {
                voiceManage.onCloseCallBack()
                voiceGoFinish = true
                mViewModel.motionDataDeal.value?.setMyStartTime(startTime, true)
                playerManager.seekTo(0)
                mDataBinding.tvCountDown.visibility = View.GONE
            }
        }
    }

    override fun createObserver() {
        // Any non-null type value restarts the spoken countdown.
        mViewModel.type.observe(this) {
            it?.let {
                startVoiceBegin()
            }
        }

        mViewModel.mMotionNumberLimit.observe(this) {
            val data = it ?: ""
            mDataBinding.tvLimitDesc.setText(data)
        }

        mViewModel.mMotionRequestPic.observe(this) { pictureUrl: String? ->
            mDataBinding.ivPicture.loadUrl(pictureUrl ?: "")
        }

        mViewModel.restTimeShowAction.observe(this) {
            mDataBinding.restTimeView.setRestTime(it)
        }
    }

    /**
     * The view model receives the route parameters before it becomes mViewModel.
     */
    override fun initDataModel() {
        super.initDataModel()
        val model = createModel(MotionPlayerViewModel::class.java)
        model.setDataId(chapterId )
        model.subId = subjectId
        model.sourceType = sourceType
        model.request  = request
        mViewModel = model
    }


    override fun useTranslucent() = true

    override fun enableKeepScreenOn() = true

    /**
     * Both voice and player stop here, but only the player is resumed in onResume.
     */
    override fun onStop() {
        super.onStop()
        voiceManage.onStop()
        playerManager.onStop()
    }

    override fun onResume() {
        super.onResume()
        playerManager.onResume()
    }

    private fun restStatus() {
        mDataBinding.restTimeView.apply {
            toWebAction = { toWebPage(it) }
            finishAction = { finish() }
        }
    }
}
